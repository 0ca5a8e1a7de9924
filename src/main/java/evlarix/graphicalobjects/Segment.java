package evlarix.graphicalobjects;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.geom.Line2D;

import evlarix.ui.Misc;

/**
 * Graphical representation of a line segment.
 */
public class Segment extends SizedGraphicalObject {
	public static final String FRIENDLYNAME = "Segment";

	static private final Cursor CURSOR = Misc.buildCursor("/evlarix/images/SegmentCursor.gif", new java.awt.Point(7, 7),
			"Segment Cursor");

	/**
	 * Constructs a Segment.
	 */
	public Segment(int iX1, int iY1, Color colColor, int iWidth, int iHeight) {
		super(iX1, iY1, colColor, iWidth, iHeight);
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
	 * Paints a segment.
	 */
	public void paint(Graphics graphics) {
		graphics.setColor(getColor());
		graphics.drawLine(getX(), getY(), getX() + getWidth(), getY() + getHeight());
	}

	/**
	 * Computes the shortest distance squared between the given point and the segment.
	 */
	public int getDistanceSq(java.awt.Point ptTarget) {
		// Distance is to the finite segment, so points beyond an end are measured to that end
		// point.
		return (int) Math.round(l2dLine.ptSegDistSq(ptTarget.x, ptTarget.y));
	}

	private Line2D.Double l2dLine = new Line2D.Double();

	protected void updateCachedData() {
		super.updateCachedData();

		// The segment runs from the origin to origin plus width and height, so negative sizes draw
		// toward the upper left.
		l2dLine.setLine(getX(), getY(), getX() + getWidth(), getY() + getHeight());
	}
}
