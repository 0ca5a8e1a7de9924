package evlarix.graphicalobjects;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;

import evlarix.ui.Misc;

/**
 * Graphical representation for an elliptical object.
 */
public class Ellipse extends SizedGraphicalObject {

	public static final String FRIENDLYNAME = "Ellipse";

	static private final Cursor CURSOR = Misc.buildCursor("/evlarix/images/EllipseCursor.gif", new java.awt.Point(7, 7),
			"Ellipse Cursor");

	/**
	 * Constructs an ellipse.
	 */
	public Ellipse(int iX, int iY, Color colColor, int iWidth, int iHeight) {
		super(iX, iY, colColor, iWidth, iHeight);
		// The center and radii are cached here because getDistanceSq reads them instead of
		// recomputing from position and size.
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
	 * Paints the represented oval.
	 */
	public void paint(Graphics graphics) {
		graphics.setColor(getColor());
		graphics.drawOval(getX(), getY(), getWidth(), getHeight());
	}

	/**
	 * Computes the shortest distance squared between the given point and the ellipse.
	 */
	public int getDistanceSq(java.awt.Point ptTarget) {
		// The target is mirrored into the upper right quarter, which is valid because the ellipse
		// is symmetric about both axes through its center.
		double iSymmetricX = ptCenter.x + Math.abs(ptTarget.x - ptCenter.x); // x-mirrored target.x
		double iSymmetricY = ptCenter.y - Math.abs(ptTarget.y - ptCenter.y); // y-mirrored target.y

		// Width over height rescales the mirrored x so the ellipse maps to a circle of radius
		// height/2; a zero height divides by zero and yields an infinite or NaN ratio.
		double iSymmetricRescaledX = (double) getWidth() / getHeight(); // x-coordinate of the symmetric point translated to equivalent circle coordinates.
		iSymmetricRescaledX = ptCenter.x + (iSymmetricX - ptCenter.x) / iSymmetricRescaledX;

		// x/y-coordinate of the point on ellipse which belongs to the short straight line from center of ellipse to iSymmetricResacledX.
		// atan2 gives the same angle in this quarter, and 0 rather than NaN at the center.
		double iProjectionX = ptCenter.x + iXRadius * Math.cos(Math.atan2(-(iSymmetricY - ptCenter.y), (iSymmetricRescaledX - ptCenter.x)));
		double iProjectionY = ptCenter.y - iYRadius * Math.sin(Math.atan2(-(iSymmetricY - ptCenter.y), (iSymmetricRescaledX - ptCenter.x)));

		return GraphicalObject.getDistanceSq(iSymmetricX, iSymmetricY, iProjectionX, iProjectionY);
	}

	private final java.awt.Point ptCenter = new java.awt.Point();

	public java.awt.Point getCenter() {
		return ptCenter;
	}

	protected void updateCenter() {
		ptCenter.x = getX() + getWidth() / 2;
		ptCenter.y = getY() + getHeight() / 2;
	}

	private int iXRadius;
	private int iYRadius;

	public int getXRadius() {
		return iXRadius;
	}

	public int getYRadius() {
		return iYRadius;
	}

	protected void updateRadii() {
		// Integer division truncates odd sizes: a width of 7 gives an x radius of 3.
		iXRadius = Math.abs(getWidth() / 2);
		iYRadius = Math.abs(getHeight() / 2);
	}

	 protected void updateCachedData() {
		super.updateCachedData();
		// The center must be refreshed before any distance query, since getDistanceSq reads
		// ptCenter and the radii directly.
		updateCenter();
		updateRadii();
	}
}
