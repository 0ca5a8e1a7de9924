package evlarix.graphics;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Point;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.util.Vector;

/**
 * An abstract class containing static methods to return polygons
 * to be used as arrow tips in lines, polygons, rectangles and curves
 *
 */
public abstract class ArrowTip
{
  /**
   * Generates the path of an open arrow.  The arrow is the
   * polygon:  ( { x - 5, y - 5 }, { x, y }, { x - 5, y + 5 } )
   * scaled by the zoom, then rotated by theta about the
   * zoomed head point.
   * @param headPoint the arrow's top vertex
   * @param tailPoint the line point adjacent to head point
   * @param zoom the zoom scale
   * @return a GeneralPath object for the arrow
   */
  public static GeneralPath getArrowPath (Point2D.Double headPoint, Point2D.Double tailPoint, float zoom)
  {
    GeneralPath arrowPath = new GeneralPath();
    arrowPath.moveTo( (float) ( (headPoint.getX() - 5) * zoom), (float) ( (headPoint.getY() - 5) * zoom));
    arrowPath.lineTo( (float) (headPoint.getX() * zoom), (float) (headPoint.getY() * zoom));
    arrowPath.lineTo( (float) ( (headPoint.getX() - 5) * zoom), (float) ( (headPoint.getY() + 5) * zoom));
    
    double theta;
    
    // When the head is straight above or below the tail the slope is undefined, so the angle is
    // set to plus or minus a quarter turn directly instead of dividing by zero.
    if (headPoint.getX() - tailPoint.getX() == 0)
    {
      if (headPoint.getY() > tailPoint.getY())
        theta = Math.PI / 2;
      else
        theta =  - Math.PI / 2;
    }
    else
    {
      double deltaX = headPoint.getX() - tailPoint.getX();
      double deltaY = headPoint.getY() - tailPoint.getY();
      theta = Math.atan(deltaY / deltaX);
      
      // Math.atan only returns angles between -PI/2 and PI/2, so a tail to the right of the head
      // needs a half turn added; for head (0,0) and tail (10,0), atan gives 0 and theta becomes
      // PI, pointing the tip left.
      if (deltaX < 0)
        theta = theta + Math.PI;
    }
    
    AffineTransform aTrans = new AffineTransform();
    // The rotation centre must be the zoomed head point, because the path was already built in
    // zoomed coordinates.
    aTrans.setToRotation(theta, headPoint.getX() * zoom, headPoint.getY() * zoom);

    arrowPath.transform(aTrans);
      
    return arrowPath;
  }
  
  /**
   * Builds the same three-point tip as getArrowPath, but as a filled black PolygonObject whose
   * corners are truncated to whole pixels.
   */
  public static PolygonObject getArrowPathSolid (Point2D.Double headPoint, Point2D.Double tailPoint, float zoom, BasicStroke stroke, int brush)
  {
    Point point = new Point( (int) ( (headPoint.getX() - 5) * zoom), (int) ( (headPoint.getY() - 5) * zoom));
    Point point2 = new Point( (int) (headPoint.getX() * zoom), (int) (headPoint.getY() * zoom));
    Point point3 = new Point( (int) ( (headPoint.getX() - 5) * zoom), (int) ( (headPoint.getY() + 5) * zoom));
    
    int fillPattern = 6;
    Vector paint = new Vector();
    paint.addElement(new Float(0.0));
    paint.addElement(new Float(0.0));
    paint.addElement(new Float( -1));
    paint.addElement(new Float( -1));
    
    PolygonObject graphicObject = new PolygonObject(point, Color.black,
                                               Color.black, paint, stroke,fillPattern, brush);

    // Each point is set as the last point before being added, so the polygon begins with point,
    // point2 and point3 as its vertices.
    graphicObject.setLastPoint(point2);
    graphicObject.addPoint(point2);    
    graphicObject.setLastPoint(point3);
    graphicObject.addPoint(point3);

    double theta;
    
    if (headPoint.getX() - tailPoint.getX() == 0)
    {
      if (headPoint.getY() > tailPoint.getY())
        theta = Math.PI / 2;
      else
        theta =  - Math.PI / 2;
    }
    else
    {
      double deltaX = headPoint.getX() - tailPoint.getX();
      double deltaY = headPoint.getY() - tailPoint.getY();
      theta = Math.atan(deltaY / deltaX);
      
      if (deltaX < 0)
        theta = theta + Math.PI;
    }
    
    // Rotation about the zoomed head keeps the tip fixed to the line end while it turns to face
    // away from the tail.
    graphicObject.rotate(theta, headPoint.getX() * zoom, headPoint.getY() * zoom);    
      
    return graphicObject;
  }

}
