/*
 * Models an ellipse inscribed in the object's sized box and drawn as an oval outline. Every change
 * of position or size runs updateCachedData, which recomputes the cached center and radii that
 * getDistanceSq reads to measure how far a point lies from the outline.
 */
package evlarix.graphicobjects;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;

import evlarix.ui.Misc;

public
class Ellipse extends SizedGraphicObject {
	public static final String FRIENDLY_NAME = "Ellipse";
	private static final Cursor CURSOR = 
        Misc.buildCursor("/evlarix/images/EllipseCursor.gif",
			              new java.awt.Point(7,7), "Ellipse Cursor");
	
    private final java.awt.Point   center   = new java.awt.Point();  	
    private       int              x_radius;
    private       int              y_radius;

	/**
	 * The guard runs updateCachedData once, after this constructor has set everything. The
	 * superclass constructors skip it because the runtime class is Ellipse, and while they run,
	 * center is still null.
	 */
	public 
    Ellipse(int x, int y, Color color, int width, int height) {
		super(x, y, color, width, height);
        //if sub-class do not perform updateCachedData
		if (getClass() == Ellipse.class) updateCachedData();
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
		g.drawOval(getX(), getY(), getWidth(), getHeight());
	}

	/**
	 * Folds the point into the quadrant above and right of the center, divides its x offset by
	 * width/height so the ellipse scales toward a circle, and uses that angle as the parameter of
	 * a point on the outline. Example: box (0,0,20,10) and point (30,5) give center (10,5), scaled
	 * point (20,5), angle 0, outline point (20,5) and result 100.
	 */
	public int 
    getDistanceSq(java.awt.Point p) {
        //fold the point into the upper-right quadrant
        double xx = center.x + Math.abs(p.x - center.x);
        double yy = center.y - Math.abs(p.y - center.y);
        
        double diff_x = xx - center.x;
        
        double alpha = ((double)getWidth())/((double)getHeight());
        double xxx    = center.x+diff_x/alpha;
        double yyy    = yy;
        
        double radius_x = ((double)x_radius);
        double radius_y = ((double)y_radius);
        
        double t = Math.atan(-(yyy-center.y)/(xxx-center.x));

        return GraphicObject.getDistanceSq(xx, yy,
                                           center.x+radius_x*Math.cos(t), 
                                           center.y-radius_y*Math.sin(t)); 
    }

	public void 
    updateCachedData() {
        super.updateCachedData();
        updateCenter();
        updateRadii();
    }
    
    public java.awt.Point
    getCenter() { return center; }

    protected void
    updateCenter() {
        center.x = getX() + getWidth()/2;
        center.y = getY() + getHeight()/2;
    }
    
    protected void
    updateRadii() {
        x_radius = Math.abs(getWidth()/2);
        y_radius = Math.abs(getHeight()/2);
    }

    public int
    getXRadius() { return x_radius; }
    
    public int
    getYRadius() { return y_radius; }
}//Ellipse
