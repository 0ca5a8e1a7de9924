package evlarix.graphics;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Vector;

/**
 * A graphic object which draws a curved line
 * with arrow heads optional on either end
 *
 */
public class CurveObject
  extends GraphicObject
{
  /**
   * Creates a new <code>CurveObject</code> initially 
   * from a pre-built shape
   * @param shape the initial shape of this graphic object
   * @param color the outline color of this graphic object
   * @param bgcolor the interior color of this graphic object
   * @param paint the fill pattern and colors of this graphic object
   * @param cPoints the control points of this graphic object
   * @param stroke the line and stroke characteristics of this line
   * @param fillPattern the renderer's pattern rotation, progression, 
   *               number of bands and spread
   * @param brush another value defining the pattern of the line stroke
   * @param arrows terminating arrows on this line: none, head, tail or both
   */ 
   public CurveObject(Shape shape,Color color,Color bgcolor,Vector paint,Vector cPoints,
                      BasicStroke stroke,int fillPattern,int brush, int arrows)
  {
    super(color,bgcolor,paint,cPoints,stroke,fillPattern,brush);
    this.shape = shape;
    // The control points are rebuilt from the given shape here, so a cloned shape and its copied
    // control points agree.
    setControlPoints();
    graphicType = 7;
    arrowsOn = arrows;
  }

  /**
   * Creates a new <code>CurveObject</code> initially 
   * from a collection of control points
   * @param color the outline color of this graphic object
   * @param bgcolor the interior color of this graphic object
   * @param paint the fill pattern and colors of this graphic object
   * @param cPoints the control points of this graphic object
   * @param stroke the line and stroke characteristics of this line
   * @param fillPattern the renderer's pattern rotation, progression, 
   *               number of bands and spread
   * @param brush another value defining the pattern of the line stroke
   * @param arrows terminating arrows on this line: none, head, tail or both
   */ 
  public CurveObject(Color color,Color bgcolor,Vector paint,Vector cPoints,
                     BasicStroke stroke,int fillPattern,int brush, int arrows)
  {
    super(color,bgcolor,paint,cPoints,stroke,fillPattern,brush);
    setShape();
    graphicType = 7;
    arrowsOn = arrows;
  }

  /**
   * Creates a new <code>CurveObject</code> initially with a single point
   * Clears the collection of control points and sets the first 
   * control point to the parameter value.  Generates a degenerate path 
   * containing only this point
   * @param pt1 the first control point
   * @param color the outline color of this graphic object
   * @param bgcolor the interior color of this graphic object
   * @param paint the fill pattern and colors of this graphic object
   * @param stroke the line and stroke characteristics of this line
   * @param fillPattern the renderer's pattern rotation, progression, 
   *               number of bands and spread
   * @param brush another value defining the pattern of the line stroke
   * @param arrows terminating arrows on this line: none, head, tail or both
   */ 
  public CurveObject(Point pt1,Color color,Color bgcolor,Vector paint,
                     BasicStroke stroke,int fillPattern,int brush, int arrows)
  {
    super(color,bgcolor,paint,new Vector(),stroke,fillPattern,brush);
    // The first point is added twice because setShape reads elements 0 and 1 and needs at least
    // two points.
    controlPoints.add(pt1);
    controlPoints.add(pt1);
    setShape();
    arrowsOn = arrows;
    graphicType = 7;
  }

   /**
   * Clones this <code>CurveObject</code>
   * @return a cloned version of this <code>CurveObject</code>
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
    // The shape is copied into a new path so later edits to the clone do not change this object's
    // path.
    Shape copiedShape = new GeneralPath(shape);
    BasicStroke bs = new BasicStroke(stroke.getLineWidth(), stroke.getEndCap(),
                                     stroke.getLineJoin(),
                                     stroke.getMiterLimit(),
                                     stroke.getDashArray(),
                                     stroke.getDashPhase());
    return new CurveObject(copiedShape, c, bgc, fill, cPoints, bs, pattern, brush, arrowsOn);
  }

  /**
   * Alters the last control point, then calls setShape()
   * to re-generate the line path
   * @param dragPoint the last control point 
   */
  public void setLastPoint(Point dragPoint)
  {
    // Replaces the point being dragged in place; the list must already hold at least one point.
    controlPoints.setElementAt(dragPoint,controlPoints.size()-1);
    setShape();
  }

  /**
   * Adds a new control point, then calls setShape()
   * to re-generate the line path
   * @param clickedPoint the newly added control point 
   */
  public void addPoint(Point clickedPoint)
  {
    controlPoints.addElement(clickedPoint);
    setShape();
  }

/**
 * Returns true if the point is on the line as defined by setShape()
 * otherwise it returns false
 * @param clickedPoint the Point for which to test containment
 * @return true if this polyline contains this <code>clickedPoint</code> otherwise
 * it returns false
 */
  public boolean isPointOnShape(Point clickedPoint)
  {
    // A 6 by 6 box centred on the click gives a tolerance of 3 units on each side of the line.
    Rectangle2D.Double pointBounds = new Rectangle2D.Double(clickedPoint.getX() - 3, clickedPoint.getY() - 3, 6, 6);
    boolean pointOnShape = false;
    if (shape.intersects(pointBounds))
    {
      // A box wholly inside the path's enclosed area is not on the line itself, so only a box that
      // crosses the outline counts as a hit.
      if (!shape.contains(pointBounds))
        pointOnShape = true;
    }
    return pointOnShape;
  }

/*
 * The draw method renders the line and terminator
 * arrowsOn state is used to optionally draw an arrow head
 */

  /**
   * Renders this object's path with its stroke and color, then
   * draws the arrow tips selected by the arrow state
   * @param g2D the Graphics2D with which to draw the object
   * @param zoom the current ratio of full size to displayed size   
   */
  public void draw(Graphics2D g2D, float zoom)
  {
    // The path is scaled by the zoom here, and the stroke width below is scaled to match.
    GeneralPath shape = deriveImage(zoom);

    if(stroke != null)
    {
      float width = stroke.getLineWidth()*zoom;
      int cap = stroke.getEndCap();
      int join = stroke.getLineJoin();
      float miterlimit = stroke.getMiterLimit();
      float dash[] = stroke.getDashArray();
      float dash_phase = stroke.getDashPhase();
      BasicStroke zoomedStroke = new BasicStroke(width, cap, join,
                                                 miterlimit, dash, dash_phase);
      g2D.setStroke(zoomedStroke);
    }
    g2D.setColor(color);
    g2D.draw(shape);

    if (arrowsOn != 0)
    {
      // The tips use the first two and last two control points, so with only two points both tips
      // share the same segment in opposite directions.
      Point p1 = (Point) controlPoints.elementAt(0);
      Point p2 = (Point) controlPoints.elementAt(1);
      Point p3 = (Point) controlPoints.elementAt(controlPoints.size() - 2);
      Point p4 = (Point) controlPoints.elementAt(controlPoints.size() - 1);
      Point2D.Double head1 = new Point2D.Double(p1.getX(), p1.getY());
      Point2D.Double tail1 = new Point2D.Double(p2.getX(), p2.getY());
      Point2D.Double tail2 = new Point2D.Double(p3.getX(), p3.getY());
      Point2D.Double head2 = new Point2D.Double(p4.getX(), p4.getY());
      PolygonObject arrow1 = ArrowTip.getArrowPathSolid(head1, tail1, zoom, stroke,aBrush);
      PolygonObject arrow2 = ArrowTip.getArrowPathSolid(head2, tail2, zoom, stroke,aBrush);
      // Odd arrow values draw the tip at the first point and values above 1 draw the tip at the
      // last point, so 3 draws both. ArrowTip builds them already zoomed, so they are drawn
      // unzoomed.
      if (arrowsOn%2 == 1)
      {
        // The tip outline is drawn with a thin round stroke so a wide or dashed line stroke does
        // not distort it.
        g2D.setStroke(new BasicStroke(1.0f, BasicStroke.CAP_ROUND,
                                      BasicStroke.JOIN_ROUND));
        arrow1.draw(g2D, 1);
      }
      if (arrowsOn > 1)
      {
        g2D.setStroke(new BasicStroke(1.0f, BasicStroke.CAP_ROUND,
                                      BasicStroke.JOIN_ROUND));
        arrow2.draw(g2D, 1);
      }
    }
  }

/**
 * This routine creates a new shape from the collection of points
 * It coerces a degenerate GeneralPath to a two point line if no other
 * points have been added to the collection.
 */
  public void setShape()
  {
    // A straight segment runs from the first point to the midpoint of the first two points; each
    // inner point is then the control point of a quadratic-style cubic from midpoint to midpoint.
    Point tp0 = (Point) controlPoints.elementAt(0);
    Point tp1 = (Point) controlPoints.elementAt(1);
    // Midpoints are truncated to int, so (0,0) and (5,3) give (2,1).
    Point midPoint2 = new Point((int)((tp0.getX() + tp1.getX())/2),(int)((tp1.getY() + tp0.getY())/2));
    Point midPoint1;
    shape = new GeneralPath();
    ((GeneralPath) shape).moveTo((float) tp0.getX(), (float) tp0.getY());
    ((GeneralPath) shape).lineTo((float) midPoint2.getX(), (float) midPoint2.getY());
    for (int index = 1; index < controlPoints.size() - 1; index ++)
    {
      // The segment runs from the previous midpoint to the next one with the shared control point
      // as its bend.
      tp0 = (Point) tp1.clone();
      tp1 = (Point) controlPoints.elementAt(index + 1);
      midPoint1 = (Point) midPoint2.clone();
      midPoint2 = new Point((int)((tp0.getX() + tp1.getX())/2),(int)((tp1.getY() + tp0.getY())/2));
      ((GeneralPath) shape).curveTo((float) midPoint1.getX(), (float) midPoint1.getY(), 
                                    (float) tp0.getX(), (float) tp0.getY(),
                                    (float) midPoint2.getX(), (float) midPoint2.getY());
    }
    ((GeneralPath) shape).lineTo((float) tp1.getX(), (float) tp1.getY());
  }

/**
 * This routine parses the current shape, and produces the collection of
 * control points: the start point, the control point of each curve
 * segment and the end point.  It leaves out the interior midpoints.
 */
  public void setControlPoints()
  {
    // Reverses setShape: it reads the first moveTo point, skips the opening straight segment, then
    // takes the control point of each curve.
    PathIterator pIterator = shape.getPathIterator(null);
    float[] coords = {0,0,0,0,0,0};  //coordinate array to hold the segment coordinates
    Point tp0 = new Point(), tp1 = new Point();

    controlPoints = new Vector();
    pIterator.currentSegment(coords);
    controlPoints.add(new Point((int) coords[0], (int) coords[1]));
    // Two calls to next skip the moveTo and the first lineTo so the loop starts at the first
    // curve.
    pIterator.next();
    pIterator.next();
    while (!pIterator.isDone())
    {
      coords = new float[]{0,0,0,0,0,0};
      pIterator.currentSegment(coords);
      tp1 = new Point((int) coords[0], (int) coords[1]);
      // The closing lineTo has its end point in coords 0 and 1, so tp1 ends holding that end point
      // while tp0 holds a point that is dropped below.
      tp0 = new Point((int) coords[2], (int) coords[3]);
      controlPoints.add(tp0);
      pIterator.next();
    }

    // The last entry added comes from the final lineTo and is swapped for its end point so the end
    // point closes the list.
    controlPoints.removeElementAt(controlPoints.size() - 1);
    controlPoints.addElement(tp1);
  }

/**
 * Bundles this graphics object's attributes for saving.
 * The order of the elements is significant for serialization
 * This method is overridden so we can provide arrow status
 * @return the current <code>CurveObject</code> as a <code>Vector</code>
 */
  public Vector getSaveBundle()
  {
    Vector bundle = new Vector();
    bundle.addElement(new Integer(graphicType));
    bundle.addElement(color);
    bundle.addElement(backgroundColor);
    bundle.addElement(paint);
    Vector strokeVector = new Vector();
    Float width = new Float(stroke.getLineWidth());
    Integer cap = new Integer(stroke.getEndCap());
    Integer join = new Integer(stroke.getLineJoin());
    float dashArray[] = stroke.getDashArray();
    Float phase = new Float(stroke.getDashPhase());
    strokeVector.addElement(width);
    strokeVector.addElement(cap);
    strokeVector.addElement(join);
    // Arrow state is stored as the last element of the stroke vector, after the phase, and readers
    // must keep that order.
    strokeVector.addElement(dashArray);
    strokeVector.addElement(phase);
    strokeVector.addElement(new Integer(arrowsOn));
    bundle.addElement(strokeVector);
    // The order of the bundle elements is the save format and must match the loader.
    bundle.addElement(controlPoints);
    bundle.addElement(new Integer(fillPattern));
    bundle.addElement(new Integer(aBrush));

    return bundle;
  }

  public void setArrows(int arrows)
  {
    arrowsOn = arrows;
    // Changing the arrows redraws nothing by itself; rebuilding the path keeps it in step with the
    // control points.
    setShape();
  }

  public int getArrows(int arrows)
  {
    return arrowsOn;
  }
}
