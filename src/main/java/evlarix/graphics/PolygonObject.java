package evlarix.graphics;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Point;
import java.util.Vector;

/**
 * A closed, fillable shape of straight sides through its control points.
 */
public class PolygonObject extends GraphicObject
{
  /**
   * Creates a new <code>PolygonObject</code> from a collection of control points.
   */
  public PolygonObject(Color color, Color bgcolor, Vector paint, Vector cPoints,
                       BasicStroke stroke, int fillPattern, int brush)
  {
    super(color, bgcolor, paint, cPoints, stroke, fillPattern, brush);
    setShape();
    graphicType = 5;
  }

  /**
   * Creates a new <code>PolygonObject</code> from a first point, which stands twice so that
   * the mouse can move the second copy until the next click.
   */
  public PolygonObject(Point pt1, Color color, Color bgcolor, Vector paint,
                       BasicStroke stroke, int fillPattern, int brush)
  {
    super(color, bgcolor, paint, new Vector(), stroke, fillPattern, brush);
    // Both entries are the same Point. setLastPoint replaces the second rather than changing it,
    // so the first stays put.
    controlPoints.add(pt1);
    controlPoints.add(pt1);
    setShape();
    graphicType = 5;
  }

  public Object clone()
  {
    // The clone shares no Points with this object. The stroke is shared, and BasicStroke cannot be
    // changed.
    return new PolygonObject(color, backgroundColor, copyPaint(), copyControlPoints(), stroke,
                             fillPattern, aBrush);
  }

  public void setShape()
  {
    // Closed, so the fill covers the polygon. The closing side is not stored as a point.
    setShapeThroughPoints(true);
  }
}
