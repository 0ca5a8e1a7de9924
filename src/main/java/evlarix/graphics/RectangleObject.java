package evlarix.graphics;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Point;
import java.util.Vector;

/**
 * A rectangle of four corner points running around it as the ellipse's do: 0 and 2 are
 * opposite corners, 0-1 is the side at the first corner's x and 3-2 the side at the second's,
 * so that a text highlight dragged from x1 to x2 gives TextObject its start at x1 and its
 * end at x2.
 */
public class RectangleObject extends GraphicObject
{
  /**
   * The corner where drawing began, kept so that setSecondPoint can rebuild the corners while
   * the opposite one is dragged.
   */
  protected Point firstPoint;

  /**
   * Creates a new <code>RectangleObject</code> from its four corners.
   */
  public RectangleObject(Color color, Color bgcolor, Vector paint, Vector cPoints,
                         BasicStroke stroke, int fillPattern, int brush)
  {
    super(color, bgcolor, paint, cPoints, stroke, fillPattern, brush);
    setShape();
    graphicType = 1;
  }

  /**
   * Creates a new <code>RectangleObject</code> between two opposite corners.
   */
  public RectangleObject(Point pt1, Point pt2, Color color, Color bgcolor, Vector paint,
                         BasicStroke stroke, int fillPattern, int brush)
  {
    super(color, bgcolor, paint, new Vector(), stroke, fillPattern, brush);
    // Cloned, so later changes to the caller's point do not move this corner.
    firstPoint = (Point) pt1.clone();
    setSecondPoint(pt2);
    graphicType = 1;
  }

  public Object clone()
  {
    // The clone is built from its corners and has no firstPoint.
    return new RectangleObject(color, backgroundColor, copyPaint(), copyControlPoints(), stroke,
                               fillPattern, aBrush);
  }

  public void setSecondPoint(Point pt2)
  {
    // A new Vector on every drag. First (10, 20) and second (50, 60) give (10, 20), (10, 60), (50,
    // 60), (50, 20).
    controlPoints = new Vector();
    controlPoints.add(firstPoint);
    controlPoints.add(new Point(firstPoint.x, pt2.y));
    // pt2 is stored as given, not copied.
    controlPoints.add(pt2);
    controlPoints.add(new Point(pt2.x, firstPoint.y));
    setShape();
  }

  public void setShape()
  {
    setShapeThroughPoints(true);
  }
}
