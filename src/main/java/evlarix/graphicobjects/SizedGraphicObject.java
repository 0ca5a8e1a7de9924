package evlarix.graphicobjects;

import java.awt.Color;
import java.awt.Frame;

import evlarix.ui.GraphicObjectProperties;
import evlarix.ui.SizedGraphicObjectProperties;

/**
 * Adds width and height to a GraphicObject; the bounding box spans from (x, y) by those sizes,
 * back to the left or up where they are negative.
 */
public abstract 
class SizedGraphicObject extends GraphicObject {
	private int width;
	private int height;

	public SizedGraphicObject(int x, int y, Color color, int width, int height) {
		super(x,y,color);
		this.width = width;
		this.height = height;
        //if sub-class do not perform updateCachedData
		if (getClass() == SizedGraphicObject.class) updateCachedData();
	}


	/**
	 * A new Rectangle each call, so the box saved before a change keeps its old values.
	 */
	public java.awt.Rectangle getBoundingBox() {
		return new java.awt.Rectangle(Math.min(getX(),getX()+getWidth()),Math.min(getY(),getY()+getHeight()),
				Math.abs(getWidth()),Math.abs(getHeight()));
	}

    public GraphicObjectProperties
    getPropertyDialog(Frame frame) {
        GraphicObjectProperties p =
		    new SizedGraphicObjectProperties(frame, this);
        p.loadValues();
        p.pack();
        return p;
    }

	public int getWidth() {
		return this.width;
	}

	public void setWidth(int newwidth) {
        prepareBoudingBoxEvent();
		setWidth_silent(newwidth);
        fireBoudingBoxChange();
	}

    public void setWidth_silent(int newwidth) {
        width = newwidth;
        updateCachedData();
    }

    public int
    getHeight() {
		return height;
	}

	public void
    setHeight(int newheight) {
        prepareBoudingBoxEvent();
		setHeight_silent(newheight);
        fireBoudingBoxChange();
	}

    public void
    setHeight_silent(int newheight) {
        height = newheight;
        updateCachedData();
    }
}//SizedGraphicObject
