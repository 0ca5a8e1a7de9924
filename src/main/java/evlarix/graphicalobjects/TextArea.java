package evlarix.graphicalobjects;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.font.LineMetrics;
import java.awt.image.BufferedImage;

import static javax.swing.SwingConstants.CENTER;
import static javax.swing.SwingConstants.EAST;
import static javax.swing.SwingConstants.NORTH;
import static javax.swing.SwingConstants.NORTH_EAST;
import static javax.swing.SwingConstants.NORTH_WEST;
import static javax.swing.SwingConstants.SOUTH;
import static javax.swing.SwingConstants.SOUTH_EAST;
import static javax.swing.SwingConstants.SOUTH_WEST;
import static javax.swing.SwingConstants.WEST;

import evlarix.ui.GraphicalObjectProperties;
import evlarix.ui.Misc;
import evlarix.ui.TextAreaProperties;

/**
 * Graphical representation of a rectangular area which holds a text string displayed with a given font.
 */
public class TextArea extends GraphicalObject {

	public static final String FRIENDLYNAME = "Text Area";

	static private final Cursor CURSOR = Misc.buildCursor("/evlarix/images/TextCursor.gif", new java.awt.Point(7, 7),
			"Text Cursor");

	/**
	 * A dummy image used to grab a graphic context which is not possible in this context outside the canvas. The image is 1x1.
	 */
	private static final BufferedImage biDummyImage = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);

	/**
	 * A rectangle which defines the bounding box of this object. It may not represent exactly the current position of a textual object according to the
	 * alignment options, but it is used to draw and construct the corresponding graphical objects.
	 */
	private final java.awt.Rectangle rectBoundingBox = new java.awt.Rectangle();

	/**
	 * The rounded ascent of the text: the box's top lies this far above the baseline.
	 */
	private int iAscent;

	/**
	 * A text string to be displayed.
	 */
	private String strText;

	public TextArea(int iX, int iY, Color colColor, String strText) {
		// Defaults to a 12 point plain serif font and, through the chained constructor, alignment
		// CENTER.
		this(iX, iY, colColor, strText, new Font("serif", Font.PLAIN, 12));
	}

	public TextArea(int iX, int iY, Color colColor, String strText, int iAligment) {
		this(iX, iY, colColor, strText, new Font("serif", Font.PLAIN, 12), iAligment);
	}

	public TextArea(int iX, int iY, Color colColor, String strText, Font fntFont) {
		this(iX, iY, colColor, strText, fntFont, CENTER);
	}

	/**
	 * Constructs a text area.
	 * @param iAlignment code defining the position of the text relative to the origin point
	 */
	public TextArea(int iX, int iY, Color colColor, String strText, Font fntFont, int iAlignment) {
		super(iX, iY, colColor);

		this.strText = strText;
		this.fntFont = fntFont;
		this.iAlignment = iAlignment;

		// The bounding box must be measured at construction because paint and getDistanceSq read
		// rectBoundingBox directly.
		updateBoundingBox();
	}

	/**
	 * Returns a rectangle of the appropriate size.
	 */
	public java.awt.Rectangle getBoundingBox() {
		// The west alignments put the origin at the right edge, the east ones at the left edge; others center the text.
		rectBoundingBox.x = (iAlignment == WEST || iAlignment == NORTH_WEST || iAlignment == SOUTH_WEST)
				? getX() - rectBoundingBox.width
				: (iAlignment == EAST || iAlignment == NORTH_EAST || iAlignment == SOUTH_EAST) ? getX()
						: getX() - rectBoundingBox.width / 2;
		// The north alignments put the origin at the baseline, so the drawn text sits above it; the
		// south ones shift the baseline down by the full height, others by half. The box's top is the
		// ascent above the baseline.
		rectBoundingBox.y = ((iAlignment == NORTH || iAlignment == NORTH_WEST || iAlignment == NORTH_EAST)
				? getY()
				: (iAlignment == SOUTH || iAlignment == SOUTH_WEST || iAlignment == SOUTH_EAST) ? getY() + rectBoundingBox.height
						: getY() + rectBoundingBox.height / 2) - iAscent;

		// The shared rectangle itself is returned, so callers that keep it see later changes;
		// prepareBoudingBoxEvent therefore holds the same object as the new box.
		return rectBoundingBox;
	}

	/**
	 * Returns the cursor for this object.
	 */
	public Cursor getCursor() {
		return CURSOR;
	}

	public GraphicalObjectProperties getPropertyDialog(Frame owner) {
		GraphicalObjectProperties dlgProp = new TextAreaProperties(owner, this);
		dlgProp.loadValues(); // initialize the dialog values
		dlgProp.pack();
		return dlgProp;
	}

	public String getFriendlyName() {
		return FRIENDLYNAME;
	}

	/**
	 * Displays the messsage on the ui.
	 */
	public void paint(Graphics graphics) {
		graphics.setColor(getColor());
		graphics.setFont(fntFont);
		// The stored box position is the top left corner of the text; the baseline passed to
		// drawString lies the ascent below it.
		graphics.drawString(strText, rectBoundingBox.x, rectBoundingBox.y + iAscent);
	}

	protected void updateBoundingBox() {
		// Get a graphic context to validate the text as it will appear in the screen.
		Graphics graphics = biDummyImage.createGraphics(); // this image may need to be modified to determine a size according to the screen effective dpis
		FontMetrics fntmFontMetrics = graphics.getFontMetrics(fntFont);
		// Line metrics are taken before dispose because they need the live graphics context.
		LineMetrics lmLineMetrics = fntmFontMetrics.getLineMetrics(strText, graphics);
		graphics.dispose();

		int iRoundedStringWidth = fntmFontMetrics.stringWidth(strText);
		// Ascent and descent are each rounded up separately, so an ascent of 9.2 and descent of
		// 2.3 give a height of 13.
		iAscent = (int) Math.ceil(lmLineMetrics.getAscent());
		int iRoundedStringHeight = iAscent + (int) Math.ceil(lmLineMetrics.getDescent());
		// A west alignment ends the text at the origin, an east one starts it there, and any
		// other code, including CENTER, centers it horizontally.
		rectBoundingBox.x = (iAlignment == WEST || iAlignment == NORTH_WEST || iAlignment == SOUTH_WEST) ? getX()
				- iRoundedStringWidth
				: (iAlignment == EAST || iAlignment == NORTH_EAST || iAlignment == SOUTH_EAST) ? getX()
						: getX() - iRoundedStringWidth / 2;
		rectBoundingBox.y = ((iAlignment == NORTH || iAlignment == NORTH_WEST || iAlignment == NORTH_EAST) ? getY()
				: (iAlignment == SOUTH || iAlignment == SOUTH_WEST || iAlignment == SOUTH_EAST) ? getY() + iRoundedStringHeight
						: getY() + iRoundedStringHeight / 2) - iAscent;
		// Width and height are set after x and y here, but getBoundingBox reuses these stored
		// sizes to recompute the position.
		rectBoundingBox.width = iRoundedStringWidth;
		rectBoundingBox.height = iRoundedStringHeight;
	}

	/**
	 * Computes the squared distance of a point from the represented object.
	 */
	public int getDistanceSq(java.awt.Point ptTarget) {
		// Hit testing is all or nothing: inside the box is distance 0, outside is the largest int
		// so any other object is nearer.
		return rectBoundingBox.contains(ptTarget.x, ptTarget.y) ? 0 : Integer.MAX_VALUE;
	}

	/**
	 * A font used to display the string in the text area.
	 */
	private Font fntFont;

	public Font getFont() {
		return fntFont;
	}

	public String getFontName() {
		return fntFont.getName();
	}

	public int getFontSize() {
		return fntFont.getSize();
	}

	public int getFontStyle() {
		return fntFont.getStyle();
	}

	public void setFont(String strFontName, int iFontStyle, int iFontSize) {
		prepareBoudingBoxEvent();
		setFont_silent(strFontName, iFontStyle, iFontSize);
		fireBoudingBoxChange();
	}

	protected void setFont_silent(String strFontName, int iFontStyle, int iFontSize) {
		// The new Font is built from name, style and size, so other attributes of the previous
		// font are not carried over.
		setFont_silent(new Font(strFontName, iFontStyle, iFontSize));
	}

	protected void setFont_silent(Font fntFont) {
		this.fntFont = fntFont;
		// Changing font, text or alignment remeasures the box, because all three change the text
		// width, height or offset.
		updateBoundingBox();
	}

	public String getText() {
		return strText;
	}

	public void setText(String strText) {
		prepareBoudingBoxEvent();
		setText_silent(strText);
		fireBoudingBoxChange();
	}

	protected void setText_silent(String strText) {
		this.strText = strText;
		updateBoundingBox();
	}

	/**
	 * Holds a code which defines the position of the origin point according to the conventional second coordinate when defining the position in the first
	 * quarter.
	 */
	private int iAlignment = NORTH;

	public int getAligment() {
		return iAlignment;
	}

	public void setAlignment(int iAlignment) {
		prepareBoudingBoxEvent();
		setAlignment_silent(iAlignment);
		fireBoudingBoxChange();
	}

	protected void setAlignment_silent(int iAlignment) {
		this.iAlignment = iAlignment;
		updateBoundingBox();
	}
}
