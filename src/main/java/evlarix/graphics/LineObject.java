/*
 * Draws a straight line between two control points, with optional solid arrow heads at either end.
 * The unzoomed outline is a one-segment path that setShape builds from the two points. draw scales
 * a copy of it by zoom and widens the stroke to match, while translate moves the path and then
 * reads the points back from it. arrowsOn selects the heads: odd values put one at the first point
 * and values above 1 put one at the second, so 1, 2 and 3 give first, second and both.
 */
package evlarix.graphics;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Vector;

public class LineObject extends GraphicObject {

    /**
     * Start of a line being dragged out; setSecondPoint pairs it with each new end point.
     */
    protected Point firstPoint;

    public LineObject(Color c, Color bgc, Vector paint, Vector cPoints,
            BasicStroke bs, int pattern, int brush, int arrows) {
        super(c, bgc, paint, cPoints, bs, pattern, brush);
        // setShape reads the first two control points, so at least two must already be in place.
        setShape();
        graphicType = 2;
        arrowsOn = arrows;
    }
    
    public LineObject(Point pt1, Point pt2, Color c, Color bgc, Vector paint,
            BasicStroke bs, int pattern, int brush, int arrows) {
        super(c, bgc, paint, new Vector(), bs, pattern, brush);
        // pt1 itself becomes the first control point while firstPoint is a separate copy, so
        // translate, which builds new points, leaves firstPoint where the line began.
        firstPoint = (Point) pt1.clone();
        controlPoints.add(pt1);
        controlPoints.add(pt2);
        setShape();
        graphicType = 2;
        arrowsOn = arrows;
    }

    public Object clone() {
        Color c = new Color(color.getRed(), color.getGreen(), color.getBlue(), color.getAlpha());
        Color bgc = new Color(backgroundColor.getRed(),
                backgroundColor.getGreen(), backgroundColor.getBlue(), backgroundColor.getAlpha());
        Vector fill;
        if (paint != null)
        fill = (Vector)paint.clone();
        else fill = null;
        int theBrush = aBrush;
        int aPattern = fillPattern;
        Vector cPoints = new Vector();
        // Each control point is cloned, so moving the copy leaves this line untouched.
        for (int index=0;index < controlPoints.size();index++) {
           Point thisPoint = (Point)controlPoints.elementAt(index);
            cPoints.addElement(thisPoint.clone());
        }
        BasicStroke bs = new BasicStroke (stroke.getLineWidth(), 
        stroke.getEndCap(), stroke.getLineJoin(), stroke.getMiterLimit(),
        stroke.getDashArray(), stroke.getDashPhase());
        return new LineObject(
        c, bgc, fill, cPoints,bs, aPattern,
                theBrush, arrowsOn);
    }

    public void setSecondPoint(Point pt2) {
        // Each call starts again from firstPoint, so only the latest end point counts.
        controlPoints = new Vector();
        controlPoints.add(firstPoint);
        controlPoints.add(pt2);
        setShape();
    }

    public boolean isPointOnShape(Point clickedPoint) {
        // A 6 by 6 box centred on the click counts as a hit, so a click within 3 units of the line
        // on both axes selects it. The path is unzoomed, so the click must already be in unzoomed
        // units.
        Rectangle2D.Double pointBounds = new Rectangle2D.Double(clickedPoint
                .getX() - 3, clickedPoint.getY() - 3, 6, 6);
        boolean pointOnShape = false;
        if (shape.intersects(pointBounds)) pointOnShape = true;
        return pointOnShape;
    }

    public void draw(Graphics2D g2D, float zoom) {
    	// Scaled copy for drawing; the stored unzoomed shape is left unchanged.
    	GeneralPath shape = deriveImage(zoom);
    	if (stroke != null) {
    		// Line width follows zoom, so width 2 at zoom 1.5 draws 3 wide.
    		float width = stroke.getLineWidth() * zoom;
    		int cap = stroke.getEndCap();
    		int join = stroke.getLineJoin();
    		float miterlimit = stroke.getMiterLimit();
    		float [] dash = stroke.getDashArray();
    		float dash_phase = stroke.getDashPhase();
    		BasicStroke zoomedStroke = new BasicStroke(width,cap,join,miterlimit,dash,dash_phase);
    		g2D.setStroke(zoomedStroke);
    	}
    	g2D.setColor(color);
    	g2D.draw(shape);
		//below draws solid arrow heads at the selected ends
    	if (arrowsOn!=0) {
    		Point p1 = (Point) controlPoints
    		.elementAt(0);
    		Point p2 = (Point) controlPoints
    		.elementAt(1);
    		Point2D.Double headPoint = new Point2D.Double(p1.getX(),
    				p1.getY());
    		Point2D.Double tailPoint = new Point2D.Double(p2.getX(),
    				p2.getY());
    		// arrow1 points at the first control point and arrow2 at the second. ArrowTip builds
    		// them already zoomed, so they are drawn unzoomed.
    		PolygonObject arrow1 = ArrowTip.getArrowPathSolid(headPoint, tailPoint, zoom, stroke,aBrush);
    		PolygonObject arrow2 = ArrowTip.getArrowPathSolid(tailPoint, headPoint,zoom, stroke,aBrush);
    		if (arrowsOn % 2 == 1){
    			// Each head is drawn with a 1-unit round stroke instead of the zoomed line stroke.
    			g2D.setStroke(new BasicStroke(1,BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND));
    				arrow1.draw(g2D,1);
    		}
    		if (arrowsOn > 1) {
    			g2D.setStroke(new BasicStroke(1,BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND));
    				arrow2.draw(g2D,1);
    		}
    	}
    }

    public void setShape() {
        shape = new GeneralPath();
        Point p1 = (Point) controlPoints.elementAt(0);
        Point p2 = (Point) controlPoints.elementAt(1);
        ((GeneralPath) shape).moveTo((float) p1.getX(), (float) p1.getY());
        ((GeneralPath) shape).lineTo((float) p2.getX(), (float) p2.getY());
    }

	public GeneralPath deriveImage(float zoom) {
		// Scales about the origin, so position and length both grow with zoom: (10,20) at zoom 2
		// becomes (20,40).
		GeneralPath image = new GeneralPath(shape);
		AffineTransform scaleTransform = new AffineTransform();
		scaleTransform.setToScale(zoom, zoom);
		image.transform(scaleTransform);
		return image;
	}
    
	public Vector getSaveBundle() {
		Vector bundle = new Vector();
        bundle.addElement(new Integer(graphicType));
        bundle.addElement(color);
        bundle.addElement(backgroundColor);
        bundle.addElement(paint);
        //need to create vector to store Stroke elements
        Vector strokeVector = new Vector();
        Float width = new Float(stroke.getLineWidth());
        Integer cap = new Integer(stroke.getEndCap());
        Integer join = new Integer(stroke.getLineJoin());
        float [] dashArray = stroke.getDashArray();
        Float phase = new Float(stroke.getDashPhase());
        strokeVector.addElement(width);
        strokeVector.addElement(cap);
        strokeVector.addElement(join);
        strokeVector.addElement(dashArray);
        strokeVector.addElement(phase);
        // arrowsOn is saved as the sixth entry of the stroke vector, not as a bundle element of
        // its own, so a reader must look for it there.
        strokeVector.addElement(new Integer(arrowsOn));
        bundle.addElement(strokeVector);
        
        bundle.addElement(controlPoints);
        bundle.addElement(new Integer(fillPattern));
        bundle.addElement(new Integer(aBrush));
        return bundle;
 }
    
    /**
     * Every segment, including the first moveTo, gives a point, so the two-point path yields
     * exactly two. Coordinates truncate, so a point moved to 10.6 is kept as 10 while the path
     * keeps 10.6 until setShape rebuilds it.
     */
    public void setControlPoints() {
        PathIterator pIterator = shape.getPathIterator(null);
        controlPoints = new Vector();
        while (!pIterator.isDone()) {
            float[] coords = { 0, 0, 0, 0, 0, 0 };
            pIterator.currentSegment(coords);
            controlPoints.add(new Point((int) coords[0], (int) coords[1]));
            pIterator.next();
        }
    }

    public void translate(float deltaX, float deltaY) {
        AffineTransform translationTransform = new AffineTransform();
        // The path moves in float precision and the control points are then read back from it as
        // ints.
        translationTransform.setToTranslation(deltaX, deltaY);
        ((GeneralPath) shape).transform(translationTransform);
        setControlPoints();
    }

    public void setArrows(int arrows) {
    	arrowsOn = arrows;
    	// The path does not depend on arrowsOn; draw reads arrowsOn directly.
    	setShape();
    }
    
    public int getArrows(int arrows) {
		return arrowsOn;
	}
}
