package evlarix.graphicalobjects;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.geom.Line2D;

import evlarix.ui.Misc;

/**
 * Graphical representation for a rectangular object.
 */
public class Rectangle extends SizedGraphicalObject {

	public static final String FRIENDLYNAME = "Rectangle";

	static private final Cursor CURSOR = Misc.buildCursor("/evlarix/images/RectangleCursor.gif", new java.awt.Point(7, 7),
			"Rectangle Cursor");

	/**
	 * Constructs a rectangle.
	 */
	public Rectangle(int iX, int iY, Color colColor, int iWidth, int iHeight) {
		super(iX, iY, colColor, iWidth, iHeight);
		updateCachedData();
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
	 * Draws a rectangle.
	 */
	public void paint(Graphics graphics) {
		graphics.setColor(getColor());
		graphics.drawRect(getX(), getY(), getWidth(), getHeight());
	}

	/**
	 * Computes the shortest distance squared between the given point and the rectangle.
	 */
	public int getDistanceSq(java.awt.Point ptTarget) {
		// ptTarget is mirrored into the upper right quarter, where only the top and right sides can be closest.

		double iSymmetricX = ptCenter.x + Math.abs(ptTarget.x - ptCenter.x); // x-mirrored target.x
		// Mirroring into the upper right quarter leaves only the top and right sides as
		// candidates, so two segment tests cover the whole outline.
		double iSymmetricY = ptCenter.y - Math.abs(ptTarget.y - ptCenter.y); // y-mirrored target.y

		// The nearer of the two sides wins; the squared distance is rounded to the nearest int.
		return (int) Math.round(Math.min(l2dTopLine.ptSegDistSq(iSymmetricX, iSymmetricY), l2dRightLine.ptSegDistSq(iSymmetricX, iSymmetricY)));
	}

	private final java.awt.Point ptCenter = new java.awt.Point();

	private Line2D.Double l2dTopLine = new Line2D.Double(); // stores the straight line corresponding to the top side of the rectangle.

	private Line2D.Double l2dRightLine = new Line2D.Double(); // stores the straight line corresponding to the right side of the rectangle.

	 protected void updateCachedData() {
		super.updateCachedData();

		// Center uses integer division, so odd sizes round toward the left and top edges.
		ptCenter.x = getX() + getWidth() / 2;
		ptCenter.y = getY() + getHeight() / 2;

		l2dTopLine.setLine(getX(), getY(), getX() + getWidth(), getY());

		// The right side runs from the top right corner down to the bottom right corner.
		l2dRightLine.setLine(getX() + getWidth(), getY(), getX() + getWidth(), getY() + getHeight());
	}
}
