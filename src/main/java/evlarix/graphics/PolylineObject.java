package evlarix.graphics;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.Point2D;
import java.util.Vector;

/**
 * An open line of straight segments through its control points. In arrowsOn, an odd value
 * adds a head at the first point and any value above 1 one at the last point.
 */
public class PolylineObject extends GraphicObject
{
  /**
   * Creates a new <code>PolylineObject</code> from a collection of control points.
   */
  public PolylineObject(Color color, Color bgcolor, Vector paint, Vector cPoints,
                        BasicStroke stroke, int fillPattern, int brush, int arrows)
  {
    super(color, bgcolor, paint, cPoints, stroke, fillPattern, brush);
    setShape();
    graphicType = 6;
    arrowsOn = arrows;
  }

  /**
   * Creates a new <code>PolylineObject</code> from a first point, which stands twice so that
   * the mouse can move the second copy until the next click.
   */
  public PolylineObject(Point pt1, Color color, Color bgcolor, Vector paint,
                        BasicStroke stroke, int fillPattern, int brush, int arrows)
  {
    super(color, bgcolor, paint, new Vector(), stroke, fillPattern, brush);
    controlPoints.add(pt1);
    controlPoints.add(pt1);
    setShape();
    graphicType = 6;
    arrowsOn = arrows;
  }

  public Object clone()
  {
    return new PolylineObject(color, backgroundColor, copyPaint(), copyControlPoints(), stroke,
                              fillPattern, aBrush, arrowsOn);
  }

  public void setShape()
  {
    setShapeThroughPoints(false);
  }

  /**
   * Draws the line, unfilled, and the arrow heads its arrow state asks for.
   */
  public void draw(Graphics2D g2D, float zoom)
  {
    // Overrides the base draw so a line is never filled, whatever its pattern.
    g2D.setStroke(deriveStroke(zoom));
    g2D.setColor(color);
    g2D.draw(deriveImage(zoom));
    int last = controlPoints.size() - 1;
    // 1 puts a head at the start, 2 at the end and 3 at both. Any arrow needs at least two control
    // points.
    if (arrowsOn % 2 == 1)
      drawArrow(g2D, zoom, 0, 1);
    if (arrowsOn > 1)
      drawArrow(g2D, zoom, last, last - 1);
  }

  /**
   * Draws a solid arrow head on the control point head, pointing away from the point tail.
   * ArrowTip builds it already zoomed, so it is drawn unzoomed.
   */
  protected void drawArrow(Graphics2D g2D, float zoom, int head, int tail)
  {
    Point h = (Point) controlPoints.elementAt(head);
    Point t = (Point) controlPoints.elementAt(tail);
    PolygonObject arrow = ArrowTip.getArrowPathSolid(new Point2D.Double(h.getX(), h.getY()),
        new Point2D.Double(t.getX(), t.getY()), zoom, stroke, aBrush);
    g2D.setStroke(new BasicStroke(1, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
    arrow.draw(g2D, 1);
  }

  /**
   * The arrow state travels as a sixth element of the stroke vector, as for lines.
   */
  public Vector getSaveBundle()
  {
    Vector bundle = super.getSaveBundle();
    ((Vector) bundle.elementAt(4)).addElement(new Integer(arrowsOn));
    return bundle;
  }
}
