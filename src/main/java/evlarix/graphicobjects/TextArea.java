/*
 * A single line of text anchored at (x, y) by a compass alignment. updateCachedData measures the
 * text in the current font through a scratch image and places a bounding box around the anchor.
 * paint draws inside that box, and getDistanceSq hits only inside it. The font, text and alignment
 * setters follow the base class order of prepare, silent change and fire, so every change
 * remeasures the box.
 */
package evlarix.graphicobjects;

import static javax.swing.SwingConstants.EAST;
import static javax.swing.SwingConstants.NORTH;
import static javax.swing.SwingConstants.NORTH_EAST;
import static javax.swing.SwingConstants.NORTH_WEST;
import static javax.swing.SwingConstants.SOUTH;
import static javax.swing.SwingConstants.SOUTH_EAST;
import static javax.swing.SwingConstants.SOUTH_WEST;
import static javax.swing.SwingConstants.WEST;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.font.LineMetrics;
import java.awt.image.BufferedImage;

import evlarix.ui.GraphicObjectProperties;
import evlarix.ui.Misc;

public
class TextArea extends GraphicObject {
	public static final String FRIENDLY_NAME = "Text Area";
	private static final Cursor CURSOR =
        Misc.buildCursor("/evlarix/images/TextCursor.gif",
			              new java.awt.Point(7,7), "Text Cursor");

    //only used to obtain font metrics
    private static final BufferedImage dummy_image = new BufferedImage(1,1,BufferedImage.TYPE_INT_RGB);
	
	private String text;
	private Font font;
    private int  alignment = NORTH;

    private final java.awt.Rectangle  bounding_box = 
	              new java.awt.Rectangle();

	/**
	 * Ascent from the last measurement, kept as a float; paint adds it to the top of the box to
	 * get the baseline.
	 */
	private float ascent=0;
	
	public 
    TextArea(int x, int y, Color color, String text) {
        this(x,y,color,text,new Font("serif", Font.PLAIN, 12));
    }


	public 
    TextArea(int x, int y, Color color, String text, int alignment) {
        this(x,y,color,text,new Font("serif", Font.PLAIN, 12), alignment);
    }

	public 
    TextArea(int x, int y, Color color, String text, Font font) {
        // Alignment 0 matches none of the compass values tested in updateCachedData, so the text
        // is centred on (x, y) in both directions.
        this(x,y,color,text,font,0);
	}

	public 
    TextArea(int x, int y, Color color, String text, Font font, int al) {
		super(x, y, color);
		
		this.text = text;
		this.font = font;
        // Overrides the NORTH field default, which has already been applied by the time this body
        // runs.
        alignment = al;
		
        //if sub-class do not perform updateCachedData
		if (getClass() == TextArea.class) updateCachedData();
	}

	/**
	 * Returns the cached rectangle itself, which updateCachedData overwrites in place.
	 */
	public java.awt.Rectangle getBoundingBox() {
		return bounding_box;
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
		g.setFont(font);
		g.drawString(text,
                     bounding_box.x, (int)(bounding_box.y+ascent));
	}

	/**
	 * WEST alignments put the left edge on x, EAST alignments the right edge, and others centre on
	 * x; NORTH and SOUTH place the top or bottom edge on y the same way. Example: text 60 wide and
	 * 16 high with SOUTH_EAST at (100,100) gets the box (40,84,60,16); with WEST it is at
	 * (100,92).
	 */
	public void
    updateCachedData() {
        super.updateCachedData();

        // Graphics from the 1x1 image supply font metrics without an on-screen component, and it
        // is disposed once the metrics are read.
        Graphics g = dummy_image.createGraphics();
        FontMetrics     fm = g.getFontMetrics(font);
        LineMetrics     lm = fm.getLineMetrics(text, g);
        g.dispose();

        ascent = lm.getAscent();
        bounding_box.width  = fm.stringWidth(text);
        // Ascent and descent are each rounded up before adding, so the box is never shorter than
        // their sum.
        bounding_box.height = ((int)Math.ceil(ascent))+((int)Math.ceil(lm.getDescent()));

        //horizontal
        bounding_box.x = ((alignment == NORTH_WEST) ||
                          (alignment == SOUTH_WEST) ||
                          (alignment == WEST))?(getX()):
                         ((alignment == NORTH_EAST) ||
                          (alignment == SOUTH_EAST) ||
                          (alignment == EAST))?getX()-bounding_box.width:
                         getX()-bounding_box.width/2; 

        //vertical
        bounding_box.y = ((alignment == NORTH_WEST) ||
                          (alignment == NORTH_EAST) ||
                          (alignment == NORTH))?(getY()):
                         ((alignment == SOUTH_WEST) ||
                          (alignment == SOUTH_EAST) ||
                          (alignment == SOUTH))?getY()-bounding_box.height:
                         getY()-bounding_box.height/2; 
    }
    
    public GraphicObjectProperties
    getPropertyDialog(Frame frame) {
        GraphicObjectProperties p =
		    new GraphicObjectProperties(frame, this);
        p.loadValues();
        p.pack();
        return p;
    }

	public int 
    getDistanceSq(java.awt.Point p) {
        // Acts as a hit test: 0 anywhere inside the box and Integer.MAX_VALUE outside, so
        // getDistance gives 46340 for any miss.
        return bounding_box.contains(p.x,p.y)?0:Integer.MAX_VALUE;
	}

	public Font
    getFont() {
		return font;
	}

	public String
    getFontName() {
		return font.getName();
	}

	public int
    getFontSize() {
		return font.getSize();
	}

	public int
    getFontStyle() {
		return font.getStyle();
	}

	public void
    setFont(String name, int style, int size) {
        prepareBoudingBoxEvent();
        setFont_silent(name, style, size);
        fireBoudingBoxChange();
	}

	protected void
    setFont_silent(String name, int style, int size) {
		// Builds a new Font from name, style and size, then remeasures through the Font overload.
		setFont_silent(new Font(name, style, size));
	}

	/**
	 * Raises no event; setFont wraps the name-based form with the BoundingBox event.
	 */
	protected void
    setFont_silent(Font newfont) {
		font = newfont;
        updateCachedData();
	}

	public String
    getText() {
		return text;
	}

	public void
    setText(String newtext) {
        prepareBoudingBoxEvent();
        setText_silent(newtext);
        fireBoudingBoxChange();
	}

	protected void
    setText_silent(String newtext) {
		text = newtext;
        updateCachedData();
	}

    public int
    getAligment() { return alignment; }
    
	public void
    setAlignment(int newalignment) {
        prepareBoudingBoxEvent();
        setAlignment_silent(newalignment);
        fireBoudingBoxChange();
    }
    
	protected void
    setAlignment_silent(int newalignment) {
		this.alignment = newalignment;
        updateCachedData();
    }
}//TextArea
