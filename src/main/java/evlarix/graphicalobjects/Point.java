package evlarix.graphicalobjects;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;

import evlarix.ui.Misc;

/**
 * The graphical equivalent of a point, represented as a cross.
 */
public class Point
 extends GraphicalObject {

	 public static final String FRIENDLYNAME = "Point";

	 /**
	  * The cross spans CROSSRADIUS pixels each way from the center, so it is 7 pixels wide.
	  */
	 private static int CROSSRADIUS = 3; // radius of the cross

	 private static final Cursor CURSOR = Misc.buildCursor("/evlarix/images/PointCursor.gif", new java.awt.Point(7, 7), "Point Cursor");

	 /**
	  * Constructs a point.
	  */
	 public Point(int iX, int iY, Color colColor) {
		 super(iX, iY, colColor);
	 }

	 /**
	  * Returns a rectangle that fits tightly the represented cross. This method overrides GraphicalObject.getBoundingBox.
	  */
	 public java.awt.Rectangle getBoundingBox() {
		 // The extra pixel in width and height includes the center pixel: with radius 3 the box is
		 // 7 by 7 starting 3 left and above.
		 return new java.awt.Rectangle(getX() - CROSSRADIUS, getY() - CROSSRADIUS, 2 * CROSSRADIUS + 1, 2 * CROSSRADIUS + 1);
	 }

	 /**
	  * Returns the cursor for this object.
	  */
	 	public Cursor getCursor() {
		  return CURSOR;
	  }

	  public String getFriendlyName() {
		  return FRIENDLYNAME;
	  }

	  /**
	   * Paints the point as a cross.
	   */
	  public void paint(Graphics graphics) {
		  graphics.setColor(getColor());

		  graphics.drawLine(getX() - CROSSRADIUS, getY(), getX() + CROSSRADIUS, getY());
		  graphics.drawLine(getX(), getY() - CROSSRADIUS, getX(), getY() + CROSSRADIUS);
	  }

	  /**
	   * Computes the squared distance of ptTarget from the represented point.
	   */
	  public int getDistanceSq(java.awt.Point ptTarget) {
		  // Distance is measured to the center only; the arms of the cross are not considered.
		  return GraphicalObject.getDistanceSq(getX(), getY(), ptTarget.x, ptTarget.y);
	  }

 }
