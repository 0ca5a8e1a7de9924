package evlarix.graphics;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Point;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.util.Vector;

/**
 * A graphic object which draws an ellipse
 * shape using a general path generator
 *
 */
public class EllipseObject extends GraphicObject
{
  /**
   * The corner where drawing began, kept so that setSecondPoint can rebuild the box while the
   * opposite corner is dragged.
   */
  protected Point firstPoint;

  /**
   * Creates a new <code>EllipseObject</code> initially
   * from a collection of control points
   * @param color the outline color of this graphic object
   * @param bgcolor the interior color of this graphic object
   * @param paint the fill pattern and colors of this graphic object
   * @param cPoints the control points of this graphic object
   * @param stroke the line and stroke characteristics of this curve
   * @param fillPattern the renderer's pattern rotation, progression,
   *               number of bands and spread
   * @param brush another value defining the pattern of the stroke
   */
  public EllipseObject(Color color, Color bgcolor, Vector paint,
                       Vector cPoints,
                       BasicStroke stroke, int fillPattern, int brush)
  {
    super(color, bgcolor, paint, cPoints, stroke, fillPattern, brush);
    setShape();
    graphicType = 3;
  }

  /**
   * Creates a new <code>EllipseObject</code> initially using a first point
   * and a second point
   * @param pt1 the first point of this ellipse
   * @param pt2 the second point of this ellipse
   * @param color the outline color of this graphic object
   * @param bgcolor the interior color of this graphic object
   * @param paint the fill pattern and colors of this graphic object
   * @param stroke the line and stroke characteristics of this curve
   * @param fillPattern the renderer's pattern rotation, progression,
   *               number of bands and spread
   * @param brush another value defining the pattern of the stroke
   */
  public EllipseObject(Point pt1, Point pt2, Color color, Color bgcolor,
                       Vector paint,
                       BasicStroke stroke, int fillPattern, int brush)
  {
    super(color, bgcolor, paint, new Vector(), stroke, fillPattern, brush);
    firstPoint = (Point) pt1.clone();
    controlPoints.add(pt1);
    // The four corners run around the bounding box in order, and the midpoint curves through them
    // trace an ellipse inscribed in it.
    controlPoints.add(new Point(pt1.x, pt2.y));
    controlPoints.add(pt2);
    controlPoints.add(new Point(pt2.x, pt1.y));
    setShape();
    graphicType = 3;
  }

  /**
   * Clones this <code>EllipseObject</code>
   * @return a cloned version of this <code>EllipseObject</code>
   */
  public Object clone()
  {
    Color c = new Color(color.getRed(), color.getGreen(), color.getBlue(), color.getAlpha());
    Color bgc = new Color(backgroundColor.getRed(), backgroundColor.getGreen(),
                          backgroundColor.getBlue(), backgroundColor.getAlpha());
    Vector fill = null;
    if (paint != null)
    {
      fill = (Vector) paint.clone();
    }
    int thePattern = fillPattern;
    Vector cPoints = new Vector();
    for (int index = 0; index < controlPoints.size(); index++)
    {
      Point thisPoint = (Point) controlPoints.elementAt(index);
      cPoints.addElement(thisPoint.clone());
    }
    BasicStroke bs = new BasicStroke(stroke.getLineWidth(), stroke.getEndCap(),
                                     stroke.getLineJoin(),
                                     stroke.getMiterLimit(),
                                     stroke.getDashArray(),
                                     stroke.getDashPhase());
    // The copied control points are handed to the new object, which calls setShape to rebuild the
    // same outline from them.
    return new EllipseObject(c, bgc, fill, cPoints, bs, thePattern,
                             aBrush);
  }

  public void setSecondPoint(Point pt2)
  {
    // The corner list is rebuilt each call from firstPoint, so any earlier edit to the points is
    // discarded.
    controlPoints = new Vector();
    controlPoints.add(firstPoint);
    controlPoints.add(new Point(firstPoint.x, pt2.y));
    controlPoints.add(pt2);
    controlPoints.add(new Point(pt2.x, firstPoint.y));
    setShape();
  }

  /**
   * This routine creates a new shape from the collection of points
   */
  public void setShape()
  {
    shape = new GeneralPath();

    Point tp0 = (Point) controlPoints.elementAt(0);
    Point tp1 = (Point) controlPoints.elementAt(1);
    // Midpoints are kept as doubles here, unlike the curve classes, so odd sizes do not shift the
    // outline by a truncated pixel.
    Point2D.Double midPoint2 = new Point2D.Double( (tp0.getX() + tp1.getX()) / 2,
        (tp1.getY() + tp0.getY()) / 2);
    Point2D.Double midPoint1, firstMid = (Point2D.Double) midPoint2.clone();
    Point firstPoint = (Point) tp0.clone();
    ( (GeneralPath) shape).moveTo( (float) midPoint2.getX(),
                                  (float) midPoint2.getY());

    for (int ind = 1; ind < controlPoints.size() - 1; ind++)
    {
      tp0 = (Point) tp1.clone();
      tp1 = (Point) controlPoints.elementAt(ind + 1);
      midPoint1 = (Point2D.Double) midPoint2.clone();
      midPoint2 = new Point2D.Double( (tp0.getX() + tp1.getX()) / 2,
                                     (tp1.getY() + tp0.getY()) / 2);
      ( (GeneralPath) shape).curveTo( (float) midPoint1.getX(),
                                     (float) midPoint1.getY(),
                                     (float) tp0.getX(), (float) tp0.getY(),
                                     (float) midPoint2.getX(),
                                     (float) midPoint2.getY());
    }

    // Two closing curves through the last corner and then the first corner complete the loop back
    // to the first midpoint.
    Point lastPoint = (Point) controlPoints.elementAt(controlPoints.size() - 1);
    Point2D.Double lastMid = new Point2D.Double(
        (firstPoint.getX() + lastPoint.getX()) / 2,
        (firstPoint.getY() + lastPoint.getY()) / 2);
    ( (GeneralPath) shape).curveTo( (float) midPoint2.getX(),
                                   (float) midPoint2.getY(),
                                   (float) lastPoint.getX(),
                                   (float) lastPoint.getY(),
                                   (float) lastMid.getX(),
                                   (float) lastMid.getY());
    ( (GeneralPath) shape).curveTo( (float) lastMid.getX(),
                                   (float) lastMid.getY(),
                                   (float) firstPoint.getX(),
                                   (float) firstPoint.getY(),
                                   (float) firstMid.getX(),
                                   (float) firstMid.getY());
  }

  /**
   * This routine uses the current shape in order to define the set of
   * control points
   */
  public void setControlPoints()
  {
    // Each curve's middle coordinates are a corner, so the four corners come back in the order
    // they were drawn.
    PathIterator pIterator = shape.getPathIterator(null);
    float[] coords; //coordinate array to hold the segment coordinates

    controlPoints = new Vector();
    // Skips the moveTo, which holds a midpoint and not a corner.
    pIterator.next();
    while (!pIterator.isDone())
    {
      coords = new float[]
          {
          0, 0, 0, 0, 0, 0};
      pIterator.currentSegment(coords);
      controlPoints.add(new Point( (int) coords[2], (int) coords[3]));
      pIterator.next();
    }
  }

  // Control points of an ellipse are not moved individually
  public void translateControlPoint(int cp, int h, int v)
  {
  }
}
