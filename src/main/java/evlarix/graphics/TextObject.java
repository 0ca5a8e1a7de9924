package evlarix.graphics;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Vector;

public class TextObject extends GraphicObject
{
    /**
     * TextObject constructor function
     * 
     * @param c
     *            Color of object
     * @param bgc
     *            Background color for object
     * @param p
     *            Vector of paints
     * @param cPoints
     *            Vector of control points for the object
     * @param bs
     *            BasicStroke of the object
     * @param pattern
     *            Int representing whether to use fill pattern or outline
     * @param brush
     *            aBrush value
     * @param t
     *            String to be drawn
     * @param font
     *            Font to use in drawing the text
     * @param theta
     *            Double representing the angle to rotate the object
     */
    public TextObject (Color c, Color bgc, Vector p, Vector cPoints,
                       BasicStroke bs, int pattern, int brush, String t,
                       Font font, double theta)
    {
	super (c, bgc, p, cPoints, bs, pattern, brush);
	this.text = t;
	// Type code 4 is the value written first by getSaveBundle.
	graphicType = 4;
	this.font = font;
	// The Text menu shows these, so a text read from a file shows its own style and size there.
	style = font.getStyle ();
	size = MENU_SIZES.contains (font.getSize ()) ? MENU_SIZES.indexOf (font.getSize ()) : 8;
	// The fourth control point (index 3) is taken as the location and kept by reference, so
	// translate moves that Point2D.Double inside the caller's vector as well.
	this.location = (Point2D.Double) cPoints.elementAt (3);
	angle = theta;
    }

    /**
     * Alternate TextObject constructor function
     * 
     * @param pt1
     *            Location of Text object (top left hand corner)
     * @param c
     *            Color of object
     * @param bgc
     *            Background color for object
     * @param p
     *            Vector of paints
     * @param bs
     *            BasicStroke of the object
     * @param pattern
     *            Int representing whether to use fill pattern or outline
     * @param brush
     *            aBrush value
     * @param t
     *            String to be drawn
     * @param font
     *            Font to use in drawing the text
     * @param theta
     *            Double representing the angle to rotate the object
     */
    public TextObject (Point2D.Double pt1, Color c, Color bgc, Vector p,
                       BasicStroke bs, int pattern, int brush, String t,
                       Font font, double theta)
    {
	// Control points start empty. Any call that reads shape or controlPoints, such as setShape,
	// getMinX or the bounds setters, must wait until draw has rebuilt them.
	super (c, bgc, p, new Vector<> (), bs, pattern, brush);
	this.text = t;
	graphicType = 4;
	this.font = font;
	style = font.getStyle ();
	size = MENU_SIZES.contains (font.getSize ()) ? MENU_SIZES.indexOf (font.getSize ()) : 8;
	// This copy keeps clones of the object apart, so translating one leaves the other where it
	// was.
	this.location = (Point2D.Double) pt1.clone ();
	angle = theta;
    }

    /**
     * Colors are rebuilt from their RGB and alpha parts. The font and text are shared, the font
     * size ID is copied (the style follows the shared font), and the location is copied by the
     * constructor.
     */
    public Object clone ()
    {
	Color c = new Color (color.getRed (), color.getGreen (),
		color.getBlue (), color.getAlpha ());
	Color bgc = new Color (backgroundColor.getRed (), 
		backgroundColor.getGreen (), backgroundColor.getBlue (), backgroundColor.getAlpha ());
	Vector fill = null;	
	if (paint != null)
	{
            fill = (Vector) paint.clone ();		
	}
	int brush = aBrush;
	int pattern = fillPattern;
	BasicStroke bs = new BasicStroke (stroke.getLineWidth (),
		stroke.getEndCap (), stroke.getLineJoin (),
		stroke.getMiterLimit (), stroke.getDashArray (),
		stroke.getDashPhase ());
	TextObject go = new TextObject (location, c, bgc, fill, bs, pattern,
		brush, text, font, angle);
	go.size = size;
	return go;
    }

    /**
     * Creates a Path2D object for the shape of this object. Used to make
     * intersection/contains selection easier.
     */
    public void setShape ()
    {
	shape = new GeneralPath ();
	// Expects at least four control points of type java.awt.Point in corner order. Any other
	// element type throws ClassCastException.
	Point p1 = (Point) controlPoints.elementAt (0);
	Point p2 = (Point) controlPoints.elementAt (1);
	Point p3 = (Point) controlPoints.elementAt (2);
	Point p4 = (Point) controlPoints.elementAt (3);
	((GeneralPath) shape).moveTo ((float) p1.getX (), (float) p1.getY ());
	((GeneralPath) shape).lineTo ((float) p2.getX (), (float) p2.getY ());
	((GeneralPath) shape).lineTo ((float) p3.getX (), (float) p3.getY ());
	((GeneralPath) shape).lineTo ((float) p4.getX (), (float) p4.getY ());
	((GeneralPath) shape).lineTo ((float) p1.getX (), (float) p1.getY ());
    }

    /**
     * Creates the controlPoints for each object from the coordinates
     * of the Path2D object that's stored in shape.
     */
    public void setControlPoints ()
    {
	PathIterator pIterator = shape.getPathIterator (null);
	controlPoints = new Vector ();
	// Skips the initial moveTo. Only the four lineTo ends are kept, so the closing lineTo back to
	// p1 becomes the fourth point and the order is p2, p3, p4, p1. Coordinates are truncated to
	// int.
	pIterator.next ();
	while (!pIterator.isDone ())
	{
	    float coords[] =
	    { 0, 0, 0, 0, 0, 0 };
	    pIterator.currentSegment (coords);
            controlPoints.add (new Point ((int) coords[0], (int) coords[1]));
	    pIterator.next ();
	}
    }

    /**
     * Draws the given shape on the graphics context Defaults to transparent
     * filling unless filled flag set. Then it fills in using the poly's
     * backgroundColor.
     * 
     * @param g2D
     *            Graphics context
     * @param zoom
     *            Magnification factor
     */
    public void draw (Graphics2D g2D, float zoom)
    {
	// Control points are rebuilt on every draw from the current text and font, which keeps caret
	// hit-testing in line with the last drawn state.
	controlPoints = new Vector ();
	Font newFont = font.deriveFont (font.getSize () * zoom);
	/** Calculating the new point of the text object based on the zoom factor */
	Point2D.Double newPoint = new Point2D.Double (location.x * zoom,
		location.y * zoom);
	/**
	 * getting the rectangle of the text object with the unzoomed font at its location, so that
	 * the outline and control points stay in page units, as every other object's do
	 */
	java.awt.Rectangle bounds = getTextSize (font, location);
	/**
	 * Creating control points based on the bounding rectangle with
	 * rotation angle 0
	 */
	controlPoints.add (new Point (bounds.x, bounds.y));
	controlPoints.add (new Point (bounds.x + bounds.width, bounds.y));
	controlPoints.add (new Point (bounds.x + bounds.width, bounds.y
		+ bounds.height));
	controlPoints.add (new Point (bounds.x, bounds.y + bounds.height));
	/**
	 * Creating the rectangle using the control points and then rotating it
	 * based on the given angle of rotation
	 */
	setShape ();
	AffineTransform rotationTransform = new AffineTransform ();
	rotationTransform.setToRotation (angle, location.x, location.y);
	((GeneralPath) shape).transform (rotationTransform);
	/** Operation performed to refresh the control points projected onto the shape */
	setControlPoints ();
	rotationTransform = new AffineTransform ();
	/** Calculating the height and other line metrics of the text */
	LineMetrics lineMetrics = newFont.getLineMetrics (text,
		new FontRenderContext (new AffineTransform (), false, false));
	// Caret and hit-test widths are measured with the unzoomed font, as the outline is.
	// moveLineObject and getCharacterPosition throw NullPointerException if they run before the
	// first draw.
	fontMetrics = g2D.getFontMetrics (font);
	// Gives the baseline offset from the top-left corner before rotation. For a height of 15 and a
	// descent of 3, the point is (1, 11). It is then rotated by angle about the origin, so the
	// baseline follows the rotated box.
	Point2D.Double baselineOffset = new Point2D.Double (1, -1.0f
		+ lineMetrics.getHeight () - lineMetrics.getDescent ());
	Point2D.Double translation = new Point2D.Double ();
	rotationTransform.setToRotation (angle, 0, 0);
	rotationTransform.transform (baselineOffset, translation);
	// The rotation goes into the font rather than the Graphics2D, so the context transform set by
	// the caller is left unchanged.
	g2D.setFont (newFont.deriveFont (rotationTransform));
	if (fillPattern != 0)
	{
            g2D.setColor (backgroundColor);
            g2D.fill (AffineTransform.getScaleInstance (zoom, zoom).createTransformedShape (shape));
	}
	g2D.setColor (color);
	/** Drawing the text on the screen after translating it */
	g2D.drawString (text, (int) (newPoint.getX () + translation.x),
		(int) (newPoint.getY () + translation.y));
    }

    /**
     * Translates a copy of the flyweighted Text object from one place to
     * another. The necessary translation tx and ty are calculated by the
     * selection tool as it calculates corresponding changes to the control
     * points of the bounding box.
     * 
     * @param tx
     *            The float value for the x displacement
     * @param ty
     *            The float value for the y displacement
     */
    public void translate (float tx, float ty)
    {
	location.x += tx;
	location.y += ty;
    }

    /**
     * Appends the given character to a text object.
     * 
     * @param c
     *            The character to append
     */
    public void appendText (char c)
    {
	text += c;
    }

    /**
     * Enters a character in the TextObject at the location of the user click.
     * 
     * @param lineObject
     *            The Carat Metaphor
     * @return returnStr The string that must be displayed on the next line down
     */
    public String enterAtLine (LineObject lineObject)
    {
	/**
	 * Strategy: Take the string. First, figure out where the user clicked.
	 * Then break the string into two pieces. Put the second half of the
	 * string on a new separate line, and put the first half of the string
	 * back where it was. This is like carriage return in a word processor.
	 */
	String text2 = null;
	// getCharacterPosition returns the index of the character before the caret, or -1. Adding 1
	// gives the split index, from 0 to text.length().
	int position = 1 + getCharacterPosition (lineObject);
	if ((position >= 0) && (position <= text.length ()))
	{
	    text2 = text.substring (position, text.length ());
	    text = text.substring (0, position);
	}
	return text2;
    }

    public String enterInRect (RectangleObject ro)
    {
	/**
	 * Now, when the user clicks on the text, hilights with an area in a
	 * rectangle and hits enter, instead of enter, all the text that is in
	 * the rectangle area is deleted and the first half of the broken text
	 * becomes the text in the text box for THIS particular text.
	 */
	String text2 = null;
	Vector cPoints = ro.getControlPoints ();
	Point point1 = (Point) cPoints.elementAt (0);
	Point point2 = (Point) cPoints.elementAt (1);
	Point point3 = (Point) cPoints.elementAt (2);
	Point point4 = (Point) cPoints.elementAt (3);
	LineObject lineObject = new LineObject (point1, point2,
		Color.blue,Color.blue, null, savedStroke, 0, 0, 0);
	LineObject lineObject2 = new LineObject (point4, point3,
		Color.blue,Color.blue, null, savedStroke, 0, 0, 0);
	// The top edge of the selection gives the start index and the bottom edge gives the end index.
	// Only the start is checked for being at least 0 and only the end for being at most the
	// length. If the start comes after the end, the middle part is both kept and returned.
	int position = 1 + getCharacterPosition (lineObject);
	int position2 = 1 + getCharacterPosition (lineObject2);
	if ((position >= 0) && (position2 <= text.length ()))
	{
	    text2 = text.substring (position2, text.length ());
	    text = text.substring (0, position);
	}
	return text2;
    }

    /**
     * Moves the LineObject to the right.
     * 
     * @param lineObject
     *            The Carat Metaphor
     */
    public void moveLineRight (LineObject lineObject)
    {
	int position = getCharacterPosition (lineObject);
	moveLineObject (lineObject, position + 1);
    }

    public LineObject moveRect (RectangleObject ro)
    {
	/**
	 * Returns a caret line along the bottom edge of the highlighted
	 * rectangular area.
	 */
	Vector cPoints = ro.getControlPoints ();
	Point point1 = (Point) cPoints.elementAt (0);
	Point point2 = (Point) cPoints.elementAt (1);
	Point point3 = (Point) cPoints.elementAt (2);
	Point point4 = (Point) cPoints.elementAt (3);
	LineObject lineObject2 = new LineObject (point4, point3,
		Color.blue,Color.blue, null, savedStroke, 0, 0, 0);
	return lineObject2;
    }

    /**
     * Moves the LineObject to the left.
     * 
     * @param lineObject
     *            The Carat Metaphor
     */
    public void moveLineLeft (LineObject lineObject)
    {
	int position = getCharacterPosition (lineObject);
	moveLineObject (lineObject, position - 1);
    }

    /**
     * Appends the given character to a text object at the location of the user
     * click.
     * 
     * @param c
     *            The character to append
     * @param lineObject
     *            The LineObject to figure out where to insert the character
     */
    public void appendTextAtLine (char c, LineObject lineObject)
    {
	int position = 1 + getCharacterPosition (lineObject);
	if ((position >= 0) && (position <= text.length ()))
	{
	    text = text.substring (0, position) + c
		    + text.substring (position, text.length ());
	}
	// This runs even when the insert was skipped, and it places the caret after the inserted
	// character.
	moveLineObject (lineObject, position);
    }

    public LineObject appendTextInRect (char c,
				       RectangleObject ro)
    {
	/**
	 * Now, when the user clicks on the text, hilights with an area in a
	 * rectangle and selects one of the keys, all the text that is in the
	 * rectangle area is deleted and replaced by the one character entered.
	 */
	Vector cPoints = ro.getControlPoints ();
	Point point1 = (Point) cPoints.elementAt (0);
	Point point2 = (Point) cPoints.elementAt (1);
	Point point3 = (Point) cPoints.elementAt (2);
	Point point4 = (Point) cPoints.elementAt (3);
	LineObject lineObject = new LineObject (point1, point2,
		Color.blue,Color.blue, null, savedStroke, 0, 0, 0);
	LineObject lineObject2 = new LineObject (point4, point3,
		Color.blue,Color.blue, null, savedStroke, 0, 0, 0);
	int position = 1 + getCharacterPosition (lineObject);
	int position2 = 1 + getCharacterPosition (lineObject2);
	// The selected range is replaced by c. This relies on position being no greater than position2
	// and no greater than the text length.
	if ((position >= 0) && (position2 <= text.length ()))
	{
	    text = text.substring (0, position) + c
		    + text.substring (position2, text.length ());
	}
	moveLineObject (lineObject, position);
	return lineObject;
    }

    /**
     * Deletes all the characters in a highlighted rectangular array
     * 
     * @param rectObject
     *            the metaphor for the RectangleObject
     */

    public LineObject deleteCharsInRect (RectangleObject rectObject)
    {
	Vector cPoints = rectObject.getControlPoints ();
	Point point1 = (Point) cPoints.elementAt (0);
	Point point2 = (Point) cPoints.elementAt (1);
	Point point3 = (Point) cPoints.elementAt (2);
	Point point4 = (Point) cPoints.elementAt (3);
	LineObject lineObject = new LineObject (point1, point2,
		Color.blue,Color.blue, null, savedStroke, 0, 0, 0);
	LineObject lineObject2 = new LineObject (point4, point3,
		Color.blue,Color.blue, null, savedStroke, 0, 0, 0);
	int position = 1 + getCharacterPosition (lineObject);
	int position2 = 1 + getCharacterPosition (lineObject2);
	if ((position >= 0) && (position2 >= 0) && (position <= text.length ())
		&& (position2 <= text.length ()))
	{
	    text = text.substring (0, position)
		    + text.substring (position2, text.length ());
	}
	// Puts the caret after the character just before the deleted range. A position of 0 gives -1,
	// which sums no widths and leaves the caret at the left edge.
	moveLineObject (lineObject, position - 1);
	return lineObject;
    }

    /**
     * Deletes the character of a text object at the location of the user
     * click.
     * 
     * @param lineObject
     *            The LineObject to figure out where to delete the character
     */

    public void deleteCharAtLinePosition (LineObject lineObject)
    {
	int position = getCharacterPosition (lineObject);
	// Deletes the character left of the caret, at the index getCharacterPosition returns. A result
	// of -1 changes nothing.
	if ((position >= 0) && (position < text.length ()))
	{
	    text = text.substring (0, position)
		    + text.substring (position + 1, text.length ());
	}
    }

    public String deleteString (Vector stringVector)
    {
	((Integer) stringVector.elementAt (0)).intValue ();
	return "this";
    }

    /**
     * Deletes the character to the left of the cursor
     * 
     */
    public void deleteChar ()
    {
	if (text.length () > 0)
	{
	    text = text.substring (0, text.length () - 1);
	}
    }

    /**
     * Returns the character at the given index.
     * 
     * @param num
     *            The index of the character to return
     * @return The character at the given index
     */
    public char getChar (int num)
    {
	return text.charAt (num);
    }

    public void moveLineObject (LineObject lineObject, int position)
    {
	int charWidth = 0;
	int total = 0;		//length before position
	int posX = lineObject.getMinX ();	//point position
	// Sums widths of characters 0 through position inclusive, so the caret lands after character
	// position. Indices past the end or below zero throw inside the loop and are skipped, so the
	// width just stops growing.
	for (int i = 0; i <= position; i++)
	{
	    try
	    {
		charWidth = fontMetrics.charWidth(text.charAt(i));
		total = total + charWidth;
	    }
	    catch (Exception ex)
	    {
	    }
	}
	int posLen = total + getMinX ();
	lineObject.translateControlPoint (0, posLen - posX, 0);
	lineObject.translateControlPoint (1, posLen - posX, 0);
    }

    public int getCharacterPosition (LineObject lineObject)
    {
	int posX = lineObject.getMinX ();
	int totalLen = 0;			//length before position
	int charWidth = 0;
	boolean cont = true;
	// Gives the caret offset from the left edge of the rotated shape. A caret at or left of that
	// edge maps to -1, so callers adding 1 get index 0.
	int posLen = posX - getMinX ();
	if(posLen <= 0)
	{
	    return -1;
	}
	for ( int i=0; ( i < text.length () && cont == true )  ; i++ )
	{
	    int previousWidth = charWidth;
	    charWidth = fontMetrics.charWidth (text.charAt (i));
	    totalLen = totalLen + charWidth;
	    //if totalLen is > point 
	    //then return i and stop search
	    if (totalLen > posLen)
	    {
		//moves lineObject to the beginning of a character.
		int subLen = totalLen - charWidth - previousWidth;
		lineObject.translateControlPoint (0, subLen - posLen, 0);
		lineObject.translateControlPoint (1, subLen - posLen, 0);
		return i - 1;
	    }
	} 
	// When the caret is past the end, it snaps to the start of the last character and the result
	// is text.length() - 1. For empty text, charWidth is 0 and the caret snaps to the left edge.
	lineObject.translateControlPoint (0, totalLen - charWidth - posLen, 0);
	lineObject.translateControlPoint (1, totalLen - charWidth - posLen, 0);
	return text.length ()-1; 
    }

    /**
    Returns a Rectangle representing the area taken up by this TextObject.
    @return newBounds a Rectangle representing the area taken up by this TextObject
                                                                     */
    public Rectangle getTextSize (Font textFont, Point2D.Double topLeft)
    {
	// Empty text still gets a small 1 x 10 box so the caret and selection have something to hit.
	if (!"".equals (text))
	{
	    Rectangle2D bounds = textFont.getStringBounds (text,
		    new FontRenderContext (new AffineTransform (), false,
			    false));
	    textFont.getLineMetrics (text,
		    new FontRenderContext (new AffineTransform (), false,
			    false));
	    int x = (int) topLeft.x;
	    int y = (int) topLeft.y;
	    // Adds 2 pixels of padding in each direction around the string bounds, which are measured
	    // with an identity, unantialiased render context.
	    int height = (int) bounds.getHeight () + 2;	
	    int width = (int) bounds.getWidth () + 2;
	    return new Rectangle (x, y, width, height);
	}
	else
	{
	    return new Rectangle ((int) topLeft.x, (int) topLeft.y, 1, 10);
	}
    }

    /**
     * Override of superclass getSaveBundle
     * @return Vector bundle
     */
    public Vector getSaveBundle ()
    { 
	// The field order here is the save format: type, color, background, paint, stroke vector,
	// location (x, y), fill pattern, brush, font, text, angle. A reader must follow the same
	// order.
	Vector bundle = new Vector ();
	bundle.addElement (new Integer (graphicType));
	bundle.addElement (this.color);
	bundle.addElement (backgroundColor);
	bundle.addElement (this.paint);
	Vector strokeVector = new Vector ();
	Float width = new Float (stroke.getLineWidth ());
	Integer cap = new Integer (stroke.getEndCap ());
	Integer join = new Integer (stroke.getLineJoin ());
	float[] dashArray = stroke.getDashArray ();
	Float phase = new Float (stroke.getDashPhase ());
	Vector locationInfo = new Vector ();
	locationInfo.addElement(new Double(location.getX()));
	locationInfo.addElement(new Double(location.getY()));
	strokeVector.addElement (width);
	strokeVector.addElement (cap);
	strokeVector.addElement (join);
	strokeVector.addElement (dashArray);
	strokeVector.addElement (phase);
	bundle.addElement (strokeVector);
	bundle.addElement (locationInfo);
	bundle.addElement (new Integer (this.fillPattern));
	bundle.addElement (new Integer (this.aBrush));        
	bundle.addElement (this.font);
	bundle.addElement (this.text);
	bundle.addElement (new Double (this.angle));
	return bundle;
    }

    public void setFont(Font f)
    {
	// Keeps the current size and style and takes only the face from f.
	float size = font.getSize();
	int style = font.getStyle();
	font = f.deriveFont(style, size);
    }
    
    public void setFontSize(int size, int textSize)
    {
	// The stored size for getFontSize is textSize, which can differ from the size actually applied
	// to the font.
	this.size = textSize;
	font = font.deriveFont((float)size);
    }
    
    public void setFontStyle(int style)
    {
	this.style = style;
	font = font.deriveFont(style);
    }
    
    public int getFontSize()
    {
	return this.size;
    }
    
    public int getFontStyle()
    {
	return this.style;
    }
    
    public void translateControlPoint (int i, int x, int y)
    {
    }
    
    public void rotate (double theta, double anchorX, double anchorY)
    {
	angle += theta;
	AffineTransform rotationTransform = new AffineTransform ();
	rotationTransform.setToRotation (theta, anchorX, anchorY);
	Point2D.Double original = new Point2D.Double (location.x, location.y);
	Point2D.Double rotated = new Point2D.Double ();
	rotationTransform.transform (original, rotated);
	// The new location keeps its fractions, so repeated small rotations do not drift.
	location.x = rotated.x;
	location.y = rotated.y;
    }
    
    /**
     * Returns true if the clicked point is on the shape, else false.
     * 
     * @param clickedPoint the point where the user clicked
     */
    public boolean isPointOnShape (Point clickedPoint)
    {
        Rectangle2D.Double pointBounds = new Rectangle2D.Double (clickedPoint.getX () - 3, clickedPoint.getY () - 3, 6, 6);

        boolean pointOnShape = false;
        // The text rectangle turned by the angle about the location, as draw lays it out.
        Shape textBounds = AffineTransform.getRotateInstance (angle, location.x, location.y)
            .createTransformedShape (getTextSize (font, location));

        // True when the 6 x 6 box around the click straddles the text border or the click is
        // inside. Both tests use the turned text rectangle in page units.
        if (textBounds.intersects (pointBounds) && !textBounds.contains (pointBounds)) 
            pointOnShape = true;
        // if point is contained in the shape
        else if (textBounds.contains (clickedPoint))
            pointOnShape = true;
        return pointOnShape;
    }
    
    public int getMinX ()
    {
	// Bounds come from the last-drawn shape, which is rotated, in page units. The setters translate
	// location by the difference, so they work in that space.
	Rectangle bounds = shape.getBounds ();
	return bounds.x;
    }
    
    public java.awt.Rectangle getBoundary ()
    {
	return shape.getBounds ();
    }
    
    public int getMinY ()
    {
	Rectangle bounds = shape.getBounds ();
	return bounds.y;
    }
    
    public int getMaxX ()
    {
	Rectangle bounds = shape.getBounds ();
	return bounds.x + bounds.width;
    }
    
    public int getMaxY ()
    {
	Rectangle bounds = shape.getBounds ();
	return bounds.y + bounds.height;
    }
    
    public void setMinX (int newMinX)
    {
	Rectangle bounds = shape.getBounds ();
	int deltaX = newMinX - bounds.x;
	translate (deltaX, 0);
    }
    
    public void setMinY (int newMinY)
    {
	Rectangle bounds = shape.getBounds ();
	int deltaY = newMinY - bounds.y;
	translate (0, deltaY);
    }
    
    public void setMaxX (int newMaxX)
    {
	Rectangle bounds = shape.getBounds ();
	int deltaX = newMaxX - (bounds.x + bounds.width);
	translate (deltaX, 0);
    }
    
    public void setMaxY (int newMaxY)
    {
	Rectangle bounds = shape.getBounds ();
	int deltaY = newMaxY - (bounds.y + bounds.height);
	translate (0, deltaY);
    }
    
    public Font getFont ()
    {
	return font;
    }
    
    protected double angle = 0;

    protected Font font;

    protected int style;

    /** The Text menu's size ID: the size's place among MENU_SIZES, or 8 for Other... */
    protected int size;

    /** The sizes the Text menu lists, in its order. */
    protected static final java.util.List<Integer> MENU_SIZES = java.util.Arrays.asList (8, 9, 10, 11, 12, 14, 18, 24);

    /** Location of this Text object (top left hand corner position) */
    protected Point2D.Double location;

    /**
     * The text that will be displayed
     */
    protected String text;

    protected FontMetrics fontMetrics;
}
