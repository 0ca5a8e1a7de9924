package evlarix.graphics;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Point;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.util.Vector;

/**
 * An object representing a polygon drawn with a Bezier curve
 *
 */
public class CurvedShapeObject extends GraphicObject
{
  /**
     * Creates a new <code>CurvedShapeObject</code> initially with a single point
     * Clears the collection of control points and sets the first
     * control point to the parameter value.  Generates a degenerate path
     * containing only this point
     * @param pt1 first point of this curved shape
     * @param color the outline color of this graphic object
     * @param bgcolor the interior color of this graphic object
     * @param paint the fill pattern and colors of this graphic object
     * @param stroke the line and stroke characteristics of this curve
     * @param fillPattern the renderer's pattern rotation, progression,
     *               number of bands and spread
     * @param brush another value defining the pattern of the stroke
     */
  public CurvedShapeObject(Point pt1,Color color,Color bgcolor,Vector paint,
                           BasicStroke stroke,int fillPattern,int brush)
  {
    super(color,bgcolor,paint,new Vector(),stroke,fillPattern,brush);
    // The starting point is added twice because setShape needs at least two points to compute the
    // first midpoint.
    controlPoints.add(pt1);
    controlPoints.add(pt1);
    setShape();
    graphicType = 8;
  }

  /**
   * Creates a new <code>CurvedShapeObject</code> initially
   * from a collection of control points
   * @param cPoints the control points of this graphic object
   * @param color the outline color of this graphic object
   * @param bgcolor the interior color of this graphic object
   * @param paint the fill pattern and colors of this graphic object
   * @param stroke the line and stroke characteristics of this curve
   * @param fillPattern the renderer's pattern rotation, progression,
   *               number of bands and spread
   * @param brush another value defining the pattern of the stroke
   */
  public CurvedShapeObject(Color color,Color bgcolor,Vector paint,Vector cPoints,
                           BasicStroke stroke,int fillPattern,int brush)
  {
    super(color,bgcolor,paint,cPoints,stroke,fillPattern,brush);
    setShape();
    graphicType = 8;
  }

  /**
   * Clones this <code>CurvedShapeObject</code>
   * @return a cloned version of this <code>CurvedShapeObject</code>
   */
  public Object clone()
  {
    Color c = new Color(color.getRed(), color.getGreen(), color.getBlue(), color.getAlpha());
    Color bgc = new Color(backgroundColor.getRed(), backgroundColor.getGreen(), backgroundColor.getBlue(), backgroundColor.getAlpha());
    Vector fill = null;
    if (paint != null)
    {
      fill = (Vector) paint.clone();
    }
    Vector cPoints = new Vector();
    for (int index = 0; index < controlPoints.size(); index++)
    {
      Point thisPoint = (Point) controlPoints.elementAt(index);
      cPoints.addElement(thisPoint.clone());
    }
    int pattern = fillPattern;
    int brush = aBrush;
    BasicStroke bs = new BasicStroke(stroke.getLineWidth(), stroke.getEndCap(),
                                     stroke.getLineJoin(),
                                     stroke.getMiterLimit(),
                                     stroke.getDashArray(),
                                     stroke.getDashPhase());
    return new CurvedShapeObject(c, bgc, fill, cPoints, bs, pattern, brush);
  }

  /**
   * Alters the last control point, then calls setShape()
   * to re-generate the curved shape path
   * @param dragPoint the last control point
   */
  public void setLastPoint(Point dragPoint)
  {
    controlPoints.setElementAt(dragPoint,controlPoints.size()-1);
    setShape();
  }

  /**
   * Adds a new control point, then calls setShape()
   * to re-generate the curved shape path
   * @param clickedPoint the newly added control point
   */
  public void addPoint(Point clickedPoint)
  {
    controlPoints.addElement(clickedPoint);
    setShape();
  }

  /*
   * This routine creates a new shape from the collection of points
   */
  public void setShape()
  {
    // The closed outline starts at the midpoint of the first two points and runs through
    // midpoints, with each control point as the bend of the curve between them.
    shape = new GeneralPath();

    Point tp0 = (Point) controlPoints.elementAt(0);
    Point tp1 = (Point) controlPoints.elementAt(1);
    Point midPoint2 = new Point((int)((tp0.getX() + tp1.getX())/2),(int)((tp1.getY() + tp0.getY())/2));
    // The first midpoint and first point are kept so the two closing curves can return to where
    // the path began.
    Point midPoint1, firstMid = (Point) midPoint2.clone(), firstPoint = (Point) tp0.clone();
    ((GeneralPath) shape).moveTo((float) midPoint2.getX(), (float) midPoint2.getY());

    for (int ind = 1; ind < controlPoints.size() - 1; ind ++)
    {
      tp0 = (Point) tp1.clone();
      tp1 = (Point) controlPoints.elementAt(ind + 1);
      midPoint1 = (Point) midPoint2.clone();
      midPoint2 = new Point((int)((tp0.getX() + tp1.getX())/2),(int)((tp1.getY() + tp0.getY())/2));
      ((GeneralPath) shape).curveTo((float) midPoint1.getX(), (float) midPoint1.getY(),
                                    (float) tp0.getX(), (float) tp0.getY(),
                                    (float) midPoint2.getX(), (float) midPoint2.getY());
    }

    Point lastPoint = (Point) controlPoints.elementAt(controlPoints.size() - 1);
    // The midpoint of the last and first points joins the two closing curves; with points (0,0)
    // and (4,2) it is (2,1).
    Point lastMid = new Point((int)((firstPoint.getX() + lastPoint.getX())/2),(int)((firstPoint.getY() + lastPoint.getY())/2));
    ((GeneralPath) shape).curveTo((float) midPoint2.getX(), (float) midPoint2.getY(),
                                  (float) lastPoint.getX(), (float) lastPoint.getY(),
                                  (float) lastMid.getX(), (float) lastMid.getY());
    ((GeneralPath) shape).curveTo((float) lastMid.getX(), (float) lastMid.getY(),
                                  (float) firstPoint.getX(), (float) firstPoint.getY(),
                                  (float) firstMid.getX(), (float) firstMid.getY());
  }

  /**
   * This routine parses the current shape, and collects the control
   * point of each curve segment.  It leaves out the midpoints.
   */
  public void setControlPoints()
  {
    // Reverses setShape: every segment after the moveTo is a curve whose middle coordinates are a
    // control point. The last curve bends at the first point, which is moved back to the front so
    // they come back in order.
    PathIterator pIterator = shape.getPathIterator(null);
    float[] coords;  //coordinate array to hold the segment coordinates

    controlPoints = new Vector();
    // Skips the moveTo, which holds a midpoint and not a control point.
    pIterator.next();
    while (!pIterator.isDone())
    {
      coords = new float[]{0,0,0,0,0,0};
      pIterator.currentSegment(coords);
      controlPoints.add(new Point((int) coords[2], (int) coords[3]));
      pIterator.next();
    }
    controlPoints.insertElementAt(controlPoints.remove(controlPoints.size() - 1), 0);
  }
}
