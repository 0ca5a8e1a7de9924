package evlarix.graphics;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Toolkit;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.awt.geom.Rectangle2D;
import java.awt.image.ImageProducer;
import java.util.Vector;

import javax.swing.ImageIcon;

/**
 * Base of every shape on a canvas. The control points and the shape are kept in step:
 * setShape() builds the shape from the points and setControlPoints() reads the points back
 * from the shape. The fill follows the pattern number: 0 or a null paint gives no fill, 1 the
 * background colour, 6 the foreground colour, and any other pattern a cyclic gradient from the
 * foreground colour at (x1, y1) to the background colour at (x2, y2) of the paint vector.
 */
public abstract class GraphicObject implements Cloneable
{
  /**
   * paint and cPoints are kept as given, not copied, so the caller must not reuse them.
   * savedStroke starts as the current stroke.
   */
  public GraphicObject(Color color, Color bgcolor, Vector paint, Vector cPoints,
                       BasicStroke stroke, int fillPattern, int brush)
  {
    this.color = color;
    this.backgroundColor = bgcolor;
    this.paint = paint;
    this.controlPoints = cPoints;
    this.stroke = stroke;
    this.savedStroke = stroke;
    this.fillPattern = fillPattern;
    this.aBrush = brush;
  }

  public abstract Object clone();

  /**
   * Returns a copy of the paint vector for a clone, or null.
   */
  protected Vector copyPaint()
  {
    // A shallow copy. The Floats inside cannot change, so sharing them is harmless.
    return paint == null ? null : (Vector) paint.clone();
  }

  /**
   * Returns copies of the control points for a clone.
   */
  protected Vector copyControlPoints()
  {
    Vector cPoints = new Vector();
    // Every Point is cloned, since Points are mutable and a clone must not move the original's
    // points.
    for (int index = 0; index < controlPoints.size(); index++)
      cPoints.addElement(((Point) controlPoints.elementAt(index)).clone());
    return cPoints;
  }

  /**
   * Builds the shape from the control points.
   */
  public abstract void setShape();

  /**
   * Reads the control points back from the shape: the end point of every segment, the
   * closing segment left out.
   */
  public void setControlPoints()
  {
    // A null transform gives the shape's own coordinates.
    PathIterator pIterator = shape.getPathIterator(null);
    controlPoints = new Vector();
    while (!pIterator.isDone())
    {
      // A fresh array for each segment. For a move or a straight segment, coords[0] and coords[1]
      // hold the end point.
      float[] coords = {0, 0, 0, 0, 0, 0};
      if (pIterator.currentSegment(coords) != PathIterator.SEG_CLOSE)
        controlPoints.add(new Point(Math.round(coords[0]), Math.round(coords[1])));
      pIterator.next();
    }
  }

  /**
   * Builds a path of straight segments through the control points, closed or open.
   */
  protected void setShapeThroughPoints(boolean closed)
  {
    shape = new GeneralPath();
    for (int index = 0; index < controlPoints.size(); index++)
    {
      Point p = (Point) controlPoints.elementAt(index);
      // The first point starts the path and each later one adds a side. No points gives an empty
      // path.
      if (index == 0)
        ((GeneralPath) shape).moveTo((float) p.getX(), (float) p.getY());
      else
        ((GeneralPath) shape).lineTo((float) p.getX(), (float) p.getY());
    }
    // The closing side is dropped again by setControlPoints, so a round trip keeps the number of
    // points.
    if (closed)
      ((GeneralPath) shape).closePath();
  }

  /**
   * Fills the zoomed shape with its pattern, then outlines it with the zoomed stroke.
   */
  public void draw(Graphics2D g2D, float zoom)
  {
    // The fill goes first so the outline is drawn on top of it.
    GeneralPath image = deriveImage(zoom);
    Paint fill = getFillPaint();
    if (fill != null)
    {
      g2D.setPaint(fill);
      g2D.fill(image);
    }
    g2D.setStroke(deriveStroke(zoom));
    g2D.setColor(color);
    g2D.draw(image);
  }

  /**
   * Returns the paint of the fill pattern, or null for no fill.
   */
  protected Paint getFillPaint()
  {
    // A paint with fewer than four values also means no fill, even for the solid patterns 1 and 6.
    if (fillPattern == 0 || paint == null || paint.size() < 4)
      return null;
    if (fillPattern == 1)
      return backgroundColor;
    if (fillPattern == 6)
      return color;
    // The last argument makes the gradient cyclic, so it repeats beyond the two points. The four
    // elements must be Floats.
    return new GradientPaint(((Float) paint.elementAt(0)).floatValue(),
                             ((Float) paint.elementAt(1)).floatValue(), color,
                             ((Float) paint.elementAt(2)).floatValue(),
                             ((Float) paint.elementAt(3)).floatValue(), backgroundColor, true);
  }

  /**
   * Returns the stroke with its width scaled by the zoom.
   */
  protected BasicStroke deriveStroke(float zoom)
  {
    // Only the width is zoomed, while dash lengths stay as they are. Width 2 at zoom 3 draws 6
    // wide.
    return new BasicStroke(stroke.getLineWidth() * zoom, stroke.getEndCap(), stroke.getLineJoin(),
                           stroke.getMiterLimit(), stroke.getDashArray(), stroke.getDashPhase());
  }

  /**
   * Returns a copy of the shape scaled by the zoom.
   */
  public GeneralPath deriveImage(float zoom)
  {
    // The copy is zoomed, so the stored shape always stays at zoom 1.
    GeneralPath image = new GeneralPath(shape);
    image.transform(AffineTransform.getScaleInstance(zoom, zoom));
    return image;
  }

  /**
   * True when a 6 by 6 box around the point meets the shape.
   */
  public boolean isPointOnShape(Point clickedPoint)
  {
    // The box is centred on the click: a click at (10, 10) tests (7, 7) to (13, 13).
    Rectangle2D.Double pointBounds = new Rectangle2D.Double(clickedPoint.getX() - 3,
                                                            clickedPoint.getY() - 3, 6, 6);
    return shape.intersects(pointBounds);
  }

  public Shape getShape()
  {
    return shape;
  }

  public Vector getControlPoints()
  {
    return controlPoints;
  }

  /**
   * Transforms the shape and reads the control points back from it.
   */
  protected void transform(AffineTransform transform)
  {
    // A new path replaces the old one rather than changing it. The control points are then
    // rebuilt, so they follow every transform.
    GeneralPath newShape = new GeneralPath(shape);
    newShape.transform(transform);
    shape = newShape;
    setControlPoints();
  }

  public void translate(float deltaX, float deltaY)
  {
    transform(AffineTransform.getTranslateInstance(deltaX, deltaY));
  }

  public void rotate(double theta, double anchorX, double anchorY)
  {
    transform(AffineTransform.getRotateInstance(theta, anchorX, anchorY));
  }

  /**
   * Scales by the factors about the origin; callers move the result where it belongs.
   */
  public void scale(double sx, double sy)
  {
    transform(AffineTransform.getScaleInstance(sx, sy));
  }

  /**
   * Changes the size by chgx and chgy pixels, keeping the top left corner in place. A side
   * with no length, or one that would vanish, keeps its size.
   */
  public void scale(int chgx, int chgy)
  {
    Rectangle2D bounds = shape.getBounds2D();
    double width = bounds.getWidth();
    double height = bounds.getHeight();
    // Width 50 with chgx 10 gives sx 1.2. With chgx -60 the width would reach -10, so sx stays 1.
    double sx = (width > 0 && width + chgx > 0) ? (width + chgx) / width : 1;
    double sy = (height > 0 && height + chgy > 0) ? (height + chgy) / height : 1;
    // The steps apply last first: move the corner to the origin, scale, then move it back. A point
    // p goes to corner + s * (p - corner), so the corner stays fixed.
    AffineTransform transform = AffineTransform.getTranslateInstance(bounds.getX(), bounds.getY());
    transform.scale(sx, sy);
    transform.translate(-bounds.getX(), -bounds.getY());
    transform(transform);
  }

  /**
   * Mirrors the shape left to right within its own bounds.
   */
  public void flipHorizontally()
  {
    Rectangle2D bounds = shape.getBounds2D();
    // x becomes minX + maxX - x. With bounds from 10 to 30, x = 10 goes to 30 and 25 goes to 15.
    AffineTransform transform = AffineTransform.getTranslateInstance(bounds.getMinX() + bounds.getMaxX(), 0);
    transform.scale(-1, 1);
    transform(transform);
  }

  /**
   * Mirrors the shape top to bottom within its own bounds.
   */
  public void flipVertically()
  {
    Rectangle2D bounds = shape.getBounds2D();
    AffineTransform transform = AffineTransform.getTranslateInstance(0, bounds.getMinY() + bounds.getMaxY());
    transform.scale(1, -1);
    transform(transform);
  }

  public int getMinX()
  {
    // getBounds rounds outward to whole pixels, so it can be up to a pixel larger than the exact
    // bounds.
    return shape.getBounds().x;
  }

  public int getMinY()
  {
    return shape.getBounds().y;
  }

  public int getMaxX()
  {
    Rectangle bounds = shape.getBounds();
    return bounds.x + bounds.width;
  }

  public int getMaxY()
  {
    Rectangle bounds = shape.getBounds();
    return bounds.y + bounds.height;
  }

  public void setMinX(int newMinX)
  {
    // Moves by the difference: from 10 to 25 is a move of 15.
    translate(newMinX - getMinX(), 0);
  }

  public void setMinY(int newMinY)
  {
    translate(0, newMinY - getMinY());
  }

  public void setMaxX(int newMaxX)
  {
    translate(newMaxX - getMaxX(), 0);
  }

  public void setMaxY(int newMaxY)
  {
    translate(0, newMaxY - getMaxY());
  }

  /**
   * Moves the object so that the centre of its bounds lies on x.
   */
  public void setVerticalCenter(float x)
  {
    translate((float) (x - shape.getBounds2D().getCenterX()), 0);
  }

  /**
   * Moves the object so that the centre of its bounds lies on y.
   */
  public void setHorizontalCenter(float y)
  {
    translate(0, (float) (y - shape.getBounds2D().getCenterY()));
  }

  /**
   * Moves one control point and rebuilds the shape. A new Point takes its place, since other
   * objects may hold the old one.
   */
  public void translateControlPoint(int index, int deltaX, int deltaY)
  {
    Point p = (Point) controlPoints.elementAt(index);
    controlPoints.setElementAt(new Point(p.x + deltaX, p.y + deltaY), index);
    setShape();
  }

  /**
   * Replaces the last control point, as the mouse moves while a shape is built point by point.
   */
  public void setLastPoint(Point dragPoint)
  {
    // At least one control point must exist.
    controlPoints.setElementAt(dragPoint, controlPoints.size() - 1);
    setShape();
  }

  /**
   * Adds a control point, as a click does while a shape is built point by point.
   */
  public void addPoint(Point clickedPoint)
  {
    // The point is stored as given, not copied.
    controlPoints.addElement(clickedPoint);
    setShape();
  }

  public void setColor(Color color)
  {
    this.color = color;
  }

  public Color getColor()
  {
    return color;
  }

  public Color getBackgroundColor()
  {
    return backgroundColor;
  }

  public void setBackgroundColor(Color bgcolor)
  {
    backgroundColor = bgcolor;
  }

  public void setPaint(Vector paint)
  {
    this.paint = paint;
  }

  public Vector getPaint()
  {
    return paint;
  }

  public void setFillPattern(int pattern)
  {
    fillPattern = pattern;
  }

  public int getPattern()
  {
    return fillPattern;
  }

  public void setStroke(BasicStroke stroke)
  {
    this.stroke = stroke;
  }

  public BasicStroke getStroke()
  {
    return stroke;
  }

  public void setArrows(int arrows)
  {
    arrowsOn = arrows;
  }

  public int getArrows()
  {
    return arrowsOn;
  }

  public void setBrushNumber(int brush)
  {
    aBrush = brush;
  }

  public int getBrushNumber()
  {
    return aBrush;
  }

  /**
   * The save and reset pairs below let an outlined layer be shown again as it was. A value
   * is remembered once, and a reset with nothing remembered leaves the object alone.
   */
  public void saveCurrentColor()
  {
    // Only the first save counts. A second save before the reset keeps the first value.
    if (savedColor == null)
      savedColor = color;
  }

  public void resetColor()
  {
    if (savedColor != null)
      color = savedColor;
    savedColor = null;
  }

  public void saveCurrentStroke()
  {
    // A flag marks a saved stroke because savedStroke is never null after construction.
    if (!strokeSaved)
      savedStroke = stroke;
    strokeSaved = true;
  }

  public void resetStroke()
  {
    if (strokeSaved)
      stroke = savedStroke;
    strokeSaved = false;
  }

  public void saveCurrentPattern()
  {
    // -1 marks nothing saved, so a negative pattern cannot be remembered.
    if (savedPattern < 0)
      savedPattern = fillPattern;
  }

  public void resetPattern()
  {
    if (savedPattern >= 0)
      fillPattern = savedPattern;
    savedPattern = -1;
  }

  /**
   * Returns the object as the Vector that File.save writes and Canvas.addGraphicObject reads:
   * type, color, background color, paint, stroke (width, cap, join, dash array, dash phase),
   * control points, fill pattern and brush.
   */
  public Vector getSaveBundle()
  {
    Vector bundle = new Vector();
    // The order is the format: Canvas.addGraphicObject reads by position, and PolylineObject
    // appends to element 4.
    bundle.addElement(new Integer(graphicType));
    bundle.addElement(color);
    bundle.addElement(backgroundColor);
    // paint and the control points go in as the object's own Vectors, not copies.
    bundle.addElement(paint);
    Vector strokeVector = new Vector();
    strokeVector.addElement(new Float(stroke.getLineWidth()));
    strokeVector.addElement(new Integer(stroke.getEndCap()));
    strokeVector.addElement(new Integer(stroke.getLineJoin()));
    // A solid stroke has a null dash array. The miter limit is not saved.
    strokeVector.addElement(stroke.getDashArray());
    strokeVector.addElement(new Float(stroke.getDashPhase()));
    bundle.addElement(strokeVector);
    bundle.addElement(controlPoints);
    bundle.addElement(new Integer(fillPattern));
    bundle.addElement(new Integer(aBrush));
    return bundle;
  }

  /**
   * Makes a fully loaded image from the producer.
   */
  public Image createImage(ImageProducer producer)
  {
    // ImageIcon waits until the image has loaded, so its size is known on return.
    return new ImageIcon(Toolkit.getDefaultToolkit().createImage(producer)).getImage();
  }

  protected Color color;
  protected Color backgroundColor;
  /** x1, y1, x2, y2 of the fill as four Floats, or null */
  protected Vector paint;
  /** Vector of Point */
  protected Vector controlPoints;
  protected BasicStroke stroke;
  protected int fillPattern;
  protected int aBrush;
  protected Shape shape;
  /**
   * Set by each subclass constructor: 1 for a rectangle, 5 for a polygon, 6 for a polyline.
   */
  protected int graphicType;
  protected int arrowsOn;
  protected BasicStroke savedStroke;
  protected boolean strokeSaved = false;
  protected Color savedColor;
  protected int savedPattern = -1;
}
