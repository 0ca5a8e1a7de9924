/*
 * Base for every drawable shape: it holds position and color, and a list of listeners told about
 * bounding-box changes. Each public setter follows one order: prepareBoudingBoxEvent saves the old
 * box, the matching _silent setter stores the value and calls updateCachedData, and
 * fireBoudingBoxChange sends the old and new boxes to every listener. The _silent forms change
 * state without any event. Drag-and-drop keeps the object and mouse positions from the start of a
 * drag and moves the object by the mouse offset through moveTo.
 */
package evlarix.graphicobjects;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.Graphics;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;

import evlarix.ui.GraphicObjectProperties;
import evlarix.ui.Misc;

abstract public
class GraphicObject {
	private int x;
	private int y;
	private Color color;
    
    /**
     * Raw list, so fireBoudingBoxChange casts each entry. A listener added twice is notified
     * twice, and remove drops only its first occurrence.
     */
    private final ArrayList  property_change_listeners = 
		                                  new ArrayList();
    
    //for property change event
    private java.awt.Rectangle initial_bounding_box;
    
    //drag-and-drop support
    private       boolean      drag_in_progress = false;
    private final java.awt.Point       initial_object_position = 
                                           new java.awt.Point(0,0);
    private final java.awt.Point       drag_and_drop_start_position = 
		                                   new java.awt.Point(0,0);

	/**
	 * The guard only holds when the runtime class is GraphicObject itself. For subclasses,
	 * updateCachedData is left to the most derived constructor, because their fields are not yet
	 * set at this point.
	 */
	protected GraphicObject(int x, int y, Color color) {
		this.x = x;
		this.y = y;
		this.color = color;
        //if sub-class do not perform updateCachedData
		if (getClass() == GraphicObject.class) updateCachedData();
	}

	abstract public java.awt.Rectangle getBoundingBox() ;

	abstract public Cursor getCursor() ;

	abstract public String getFriendlyName() ;

	abstract public void paint(Graphics g) ;

    public GraphicObjectProperties
    getPropertyDialog(Frame frame) {
        GraphicObjectProperties p =
		    new GraphicObjectProperties(frame, this);
        p.loadValues();
        p.pack();
        return p;
    }
    
    public void 
    openPropertyDialog(Frame frame) {
	    GraphicObjectProperties p = getPropertyDialog(frame);
	    Misc.centerWindow(p);
	    p.setVisible(true);
    }

    /**
     * Truncates the square root, so a squared distance of 8 gives 2.
     */
    public int
    getDistance(java.awt.Point p) {
        return (int)Math.sqrt(getDistanceSq(p));
    }

	abstract public int
    getDistanceSq(java.awt.Point p) ;

	/**
	 * Math.pow works in double and the cast truncates. A sum above Integer.MAX_VALUE saturates to
	 * that value rather than wrapping.
	 */
	static public int getDistanceSq(int x1, int y1, int x2, int y2) {
		return (int)(Math.pow(x1-x2,2)+Math.pow(y1-y2,2));
	}

	/**
	 * Rounds instead of truncating, so a squared distance of 2.6 gives 3.
	 */
	static public int getDistanceSq(double x1, double y1, double x2, double y2) {
		return (int)Math.round(Math.pow(x1-x2,2)+Math.pow(y1-y2,2));
	}

	public int getX() {
		return this.x;
	}

	public void setX(int newx) {
        prepareBoudingBoxEvent();
		setX_silent(newx);
        fireBoudingBoxChange();
	}

    public void setX_silent(int newx) {
        x = newx;
        updateCachedData();
    }

    public int
    getY() {
		return y;
	}

	public void
    setY(int newy) {
        prepareBoudingBoxEvent();
		setY_silent(newy);
        fireBoudingBoxChange();
	}

    public void
    setY_silent(int newy) {
        y = newy;
        updateCachedData();
    }

    public void
    moveTo(int newx, int newy) {
        prepareBoudingBoxEvent();
		moveTo_silent(newx, newy);
        fireBoudingBoxChange();
	}
    
	public void
    moveTo_silent(int newx, int newy) {
		setX_silent(newx);
        setY_silent(newy);
        updateCachedData();
	}

	public Color
    getColor() {
		return color;
	}

	/**
	 * A color change raises the same BoundingBox event as a move, so listeners hear of it even
	 * when the box itself stays the same.
	 */
	public void
    setColor(Color newcolor) {
        prepareBoudingBoxEvent();
		setColor_silent(newcolor);
        fireBoudingBoxChange();
	}
    
	public void
    setColor_silent(Color newcolor) {
		color = newcolor;
        updateCachedData();
	}

	public void
    addPropertyChangeListener (PropertyChangeListener listener) {
        property_change_listeners.add(listener);
    }
    
    public void
    removePropertyChangeListener (PropertyChangeListener listener) {
        property_change_listeners.remove(listener);
    }
    
    public void
    prepareBoudingBoxEvent() {
        // Must be called before the state changes, because fireBoudingBoxChange reports this saved
        // box as the old value.
        initial_bounding_box = getBoundingBox();
    }

    public void
    fireBoudingBoxChange() {
        PropertyChangeEvent e =
		    new PropertyChangeEvent(this, "BoundingBox",
                                    initial_bounding_box, 
                                    getBoundingBox());
        for (Iterator i=property_change_listeners.iterator();
             i.hasNext();)
            ((PropertyChangeListener)i.next()).propertyChange(e);
    }
    
    //to update all internal fields that depends on object properties
    public void
    updateCachedData() {
    }
    
    
    //Drag and Drop support
    public boolean
    isDragInProgress() { return drag_in_progress; }
    
    /**
     * Records where the object and the mouse were when the drag began; drag and the rollback
     * methods measure from these.
     */
    public void
    startDragAndDrop(int x, int y) {
        drag_in_progress = true;
        initial_object_position.x = getX();
        initial_object_position.y = getY();
		drag_and_drop_start_position.x = x;
		drag_and_drop_start_position.y = y;
    }
    
    public void
    drag(int x, int y) {
        // Example: the object is at (100,50) and the drag started with the mouse at (110,60). With
        // the mouse now at (130,55), the object moves to (120,45). Each call fires an event.
        moveTo(initial_object_position.x + (x - drag_and_drop_start_position.x),
               initial_object_position.y + (y - drag_and_drop_start_position.y));
    }

    public void
    suspendDragAndDrop() {
		// Returns the object to its start position but leaves drag_in_progress set, so a later
		// drag still measures from the same start points.
		moveTo(initial_object_position.x, initial_object_position.y);
    }
    
    
	public void
    commitDragAndDrop(int x, int y) {
        drag(x, y);
        drag_in_progress = false;
    }

    public void
    rollbackDragAndDrop() {
        drag_in_progress = false;
	    moveTo(initial_object_position.x, initial_object_position.y);
    }
}//GraphicObject
