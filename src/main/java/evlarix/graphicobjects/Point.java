/*
 * A point drawn as a small cross with arms CROSS_RADIUS long, centred on (x, y). Hit distance is
 * measured to that centre only.
 */
package evlarix.graphicobjects;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;

import evlarix.ui.Misc;

public
class Point extends GraphicObject {
	public static final String FRIENDLY_NAME = "Point";
	private static final Cursor CURSOR = 
        Misc.buildCursor("/evlarix/images/PointCursor.gif",
			              new java.awt.Point(7,7), "Point Cursor");
	
	private static int CROSS_RADIUS = 3;

	public 
    Point(int x, int y, Color color) {
		super(x, y, color);
        //if sub-class do not perform updateCachedData
		if (getClass() == Point.class) updateCachedData();
	}


	public java.awt.Rectangle getBoundingBox() {
		// The box covers the whole cross: for (10,10) and radius 3 it is Rectangle(7,7,7,7),
		// pixels 7 through 13 on each axis.
		return new java.awt.Rectangle(getX()-CROSS_RADIUS,
									  getY()-CROSS_RADIUS,
									  2*CROSS_RADIUS+1,
									  2*CROSS_RADIUS+1);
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
		g.drawLine(getX()-CROSS_RADIUS, getY(),
				   getX()+CROSS_RADIUS, getY());
		g.drawLine(getX(), getY()-CROSS_RADIUS,
				   getX(), getY()+CROSS_RADIUS);
	}

	/**
	 * Squared distance to the centre only, so a click on the tip of an arm counts as 9 away.
	 */
	public int 
    getDistanceSq(java.awt.Point p) {
		return GraphicObject.getDistanceSq(getX(), getY(),p.x, p.y);
	}
}//Point
