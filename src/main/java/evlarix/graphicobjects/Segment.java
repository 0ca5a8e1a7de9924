/*
 * A straight segment from (x, y) to (x+width, y+height); a negative width or height makes it run
 * left or up. updateCachedData rebuilds the Line2D that getDistanceSq measures against.
 */
package evlarix.graphicobjects;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.geom.Line2D;

import evlarix.ui.Misc;

public
class Segment extends SizedGraphicObject {
	public static final String FRIENDLY_NAME = "Segment";
	private static final Cursor CURSOR = 
        Misc.buildCursor("/evlarix/images/SegmentCursor.gif",
			              new java.awt.Point(7,7), "Segment Cursor");
	
    private Line2D.Double  line = new Line2D.Double();  	

	public 
    Segment(int x, int y, Color color, int width, int height) {
		super(x, y, color, width, height);
        //if sub-class do not perform updateCachedData
		if (getClass() == Segment.class) updateCachedData();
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
		g.drawLine(getX(), getY(),
				   getX()+getWidth(), getY()+getHeight());
	}

	/**
	 * ptSegDistSq measures to the finite segment, so past an end the distance is to that endpoint.
	 * Segment (0,0)-(10,0) and point (13,4) give 25.
	 */
	public int 
    getDistanceSq(java.awt.Point p) {
        return (int)Math.round(line.ptSegDistSq(p.x, p.y));           
	}

	public void 
    updateCachedData() {
        super.updateCachedData();
        
        line.setLine(
                getX(), getY(),
                getX()+getWidth(), getY()+getHeight());
    }
}//Segment
