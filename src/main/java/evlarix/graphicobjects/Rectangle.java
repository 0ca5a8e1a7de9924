/*
 * Draws a rectangle outline over the sized box. It keeps a center and the top and right edge
 * lines, which updateCachedData recomputes and getDistanceSq measures against.
 */
package evlarix.graphicobjects;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.geom.Line2D;

import evlarix.ui.Misc;

public
class Rectangle extends SizedGraphicObject {
	public static final String FRIENDLY_NAME = "Rectangle";
	private static final Cursor CURSOR = 
        Misc.buildCursor("/evlarix/images/RectangleCursor.gif",
			              new java.awt.Point(7,7), "Rectangle Cursor");
	
    private final java.awt.Point center   = new java.awt.Point();  	

    private Line2D.Double  top_line = new Line2D.Double();  	
    private Line2D.Double  right_line = new Line2D.Double();  	

	public 
    Rectangle(int x, int y, Color color, int width, int height) {
		super(x, y, color, width, height);
        //if sub-class do not perform updateCachedData
		if (getClass() == Rectangle.class) updateCachedData();
	}

	public Cursor 
    getCursor() {
		return CURSOR;
	}

	public String 
    getFriendlyName() {
		return FRIENDLY_NAME;
	}

	public void 
    paint(Graphics g) {
		g.setColor(getColor());
		g.drawRect(getX(), getY(), getWidth(), getHeight());
	}

	/**
	 * By the rectangle's symmetry, a point folded into the upper-right quadrant is nearest to
	 * either the top or the right edge, so only those two segments are tested. Example: box
	 * (0,0,10,4) and point (-1,3) give center (5,2) and folded point (11,1); the top edge gives 2,
	 * the right edge gives 1, and the result is 1.
	 */
	public int 
    getDistanceSq(java.awt.Point p) {
        //fold the point into the upper-right quadrant
        double xx = center.x + Math.abs(p.x - center.x);
        double yy = center.y - Math.abs(p.y - center.y);
        
        return (int)Math.round(Math.min(top_line.ptSegDistSq(xx, yy),
                                        right_line.ptSegDistSq(xx, yy)));           
	}

	/**
	 * Runs from the constructor and from every _silent setter, keeping the center and both edge
	 * lines in step with position and size.
	 */
	public void 
    updateCachedData() {
        super.updateCachedData();
        
        center.x = getX() + getWidth()/2;
        center.y = getY() + getHeight()/2;
        
        top_line.setLine(
               getX(), getY(), getX()+getWidth(), getY());

        right_line.setLine(
               getX()+getWidth(), getY(), getX()+getWidth(),getY()+getHeight());
    }
}//Rectangle
