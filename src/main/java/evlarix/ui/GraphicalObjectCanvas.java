package evlarix.ui;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import evlarix.GraphicalObjectManager;
import evlarix.graphicalobjects.GraphicalObject;

/**
 * <p>Class to manage a canvas where graphical objects are drawn.</p>
 *
 */
public class GraphicalObjectCanvas extends JComponent {
    /** <p>Cursor to be used to indicate that the dragged object cannot be
     * dropped.</p> */
    private static final Cursor NODRAGANDDROPCURSOR = Misc.buildCursor(
    	"/evlarix/images/NoDragAndDrop.gif", new Point(16, 16), "No Drag And Drop Cursor"
    );

    /** <p>Parent frame, or <code>null</code> if none.</p> */
    private Frame frmParent;

    /** <p>Draw manager that this canvas is drawing.</p> */
    private GraphicalObjectManager grobjmanManager;
    
    /** <p>A reference to the last selected object, if any, <code>null</code>
     * otherwise.</p> */
    GraphicalObject gobjLastSelectedObject = null;
    
    /**
     * <p>Builds a canvas to draw the specified draw manager.</p>
     * @param _grobjmanManager draw manager to be drawn by this canvas.
     */
    public GraphicalObjectCanvas(GraphicalObjectManager _grobjmanManager) {
	// The manager must not be null: the constructor registers a listener on it below, and painting
	// and cursor updates read it later.
	this.grobjmanManager = _grobjmanManager;
	
	// Add a listener to the draw manager; when it changes
	// our look should change too.

	_grobjmanManager.addPropertyChangeListener(
	    new PropertyChangeListener() {
		// Any property change on the manager triggers a full repaint. The event's name and values
		// are never inspected.
		public void propertyChange(PropertyChangeEvent pcev) {
		    // Repaint the canvas.
		    repaint();
		}
	    }
	);

	// Set the default look of the canvas.
	setBorder(BorderFactory.createLoweredBevelBorder());

	// Catch mouse presses
	addMouseListener(
	    new MouseAdapter() {
		/**
		 * <p>Invoked when a mouse button has been pressed
		 * on this component.</p>
		 * @param mev mouse event.
		 */
		public void mousePressed(MouseEvent mev) {
		    // Only the left button selects and drags. The right button is handled in mouseClicked,
		    // where it opens a property dialog.
		    if (SwingUtilities.isLeftMouseButton(mev)) {
		    	Point newpoint = new Point(mev.getX(), mev.getY());
		    	
		    	// Update object selection.
		    	updateSelection(newpoint);
		    	
		    	// If something was selected, let's drag and drop it!
		    	if (gobjLastSelectedObject != null) {
		    	    // The drag starts at the press position. The cursor is updated afterwards so
		    	    // that updateCursor already sees the drag in progress and shows the move
		    	    // cursor.
		    	    gobjLastSelectedObject.startDragAndDrop(mev.getX(),
		    		mev.getY());
		    	    // Update cursor.
		    	    updateCursor(newpoint);
		    	}
		    }
		}
		
		/**
		 * <p>Invoked when a mouse button has been released on this
		 * component.</p>
		 * @param mev mouse event.
		 */
		public void mouseReleased(MouseEvent mev) {
		    // The point is built outside the button test because the cursor is refreshed after a
		    // release of any button.
		    Point newpoint = new Point(mev.getX(), mev.getY());
		    
		    // Has the left button been released?
		    if (SwingUtilities.isLeftMouseButton(mev)) {
		    	// We must have a last selected object to let
		    	// it go...
		    	if (gobjLastSelectedObject != null) {
		    	    // Let's drop it, but do it only if someone
		    	    // was dragged and dropping was not suspended.
		    	    if (gobjLastSelectedObject.isDragInProgress()) {
		    	    	// A release outside the canvas bounds rolls the drag back instead of
		    	    	// committing it. Mouse event coordinates are component-relative, just as
		    	    	// contains expects.
		    	    	if (GraphicalObjectCanvas.this.contains(
		    	    	    newpoint)) {
	    	    	    	gobjLastSelectedObject.commitDragAndDrop(
	    	    	    	    mev.getX(), mev.getY());
		    	    	} else
		    	    	    gobjLastSelectedObject.rollbackDragAndDrop();
		    	    }
		    	}
		    }
		    // Update cursor.
		    updateCursor(newpoint);
		}

		/**
		 * <p>Invoked when a mouse button has been clicked (pressed
		 * and released) on this component.</p>
		 * @param mev mouse event.
		 */
		public void mouseClicked(MouseEvent mev) {
		    // Is it the right button?
		    if (SwingUtilities.isRightMouseButton(mev))
			// Yes, it is the right button!
			rightButtonClicked(
			    new Point(mev.getX(), mev.getY())
			);
		}
	    }
        );
	
	// Add a listener to track mouse movements.
	addMouseMotionListener(
	    new MouseMotionListener() {
		public void mouseMoved(MouseEvent mev) {
		    // Update cursor.
		    updateCursor(new Point(mev.getX(), mev.getY()));			
		}
		// Dragging the mouse out of the canvas suspends the drag rather than rolling it back. The
		// final decision is made on release.
		public void mouseDragged(MouseEvent mev) {
		    // Was someone selected, and is he about to be dropped?
		    if (gobjLastSelectedObject != null) {
		    	if (gobjLastSelectedObject.isDragInProgress()) {
			    // Is the mouse still within the canvas?
			    if (GraphicalObjectCanvas.this.contains(
				mev.getX(), mev.getY()))
				// Yes. Hold it!
				gobjLastSelectedObject.drag(mev.getX(),
				    mev.getY());
			    else
				// No. Now it can wait.
				gobjLastSelectedObject.suspendDragAndDrop();

			    // Update cursor.
			    updateCursor(new Point(mev.getX(), mev.getY()));
			    
			    // Repaint the canvas.
			    repaint();
		    	}
		    }
		}
	    }
	);
    }
    /**
     * Finds its parent frame, if any.
     */
    public void addNotify() {
        super.addNotify();

        // Find the parent frame.
        Component co;
        // This runs in addNotify because the parent chain is complete only once the canvas joins a
        // displayable hierarchy. With no Frame ancestor, frmParent keeps its old value, initially
        // null, and that value is passed on to openPropertyDialog.
        for (co = getParent(); co != null; co = co.getParent())
            if (co instanceof Frame) {
                frmParent = (Frame)co;
                break;
            }
    }
    /**
     * <p>Paints this component.</p>
     * @param g used for drawing.
     */
    public void paintComponent(Graphics g) {
        // Invoke base method.
        super.paintComponent(g);

        // Draw each graphical object.
        Iterator iteratorGraphicalObjects = grobjmanManager.iterator();
        // Objects are painted in the manager's iteration order, so later objects cover earlier
        // ones where they overlap.
        while (iteratorGraphicalObjects.hasNext()) {
            GraphicalObject gobj = (GraphicalObject) (
            	iteratorGraphicalObjects.next());
            gobj.paint(g);
        }
    }
    /**
     * <p>Invoked when the right button is clicked somewhere within
     * this component.</p>
     * @param pointPosition position of mouse.
     */
    protected void rightButtonClicked(Point pointPosition) {
    	// Get the closest object.
    	GraphicalObject gobj = grobjmanManager.getClosestObject(pointPosition);

    	// Was there anyone at all?
    	if (gobj != null)
    	    gobj.openPropertyDialog(frmParent);
    }
    /**
     * <p>Updates the cursor depending on the specified point (which should
     * be the current position of the mouse) and the currently selected
     * object.</p>
     * @param pointPosition position to be used to base decision on 
     * graphical object that should update the cursor.
     */
    protected void updateCursor(Point pointPosition) {
    	// Do we have a last selected object ? And is somebody being dragged?
    	if ((gobjLastSelectedObject != null)
    	    && (gobjLastSelectedObject.isDragInProgress())) {
    	    // Somebody is being dragged around ...
    	    
    	    // Are we within the canvas ?
    	    if (contains(pointPosition)) {
    	    	// Yes, we are within the canvas
    	    	setCursor(
            	    Cursor.getPredefinedCursor(
            		Cursor.MOVE_CURSOR
            	    )
    	    	);
    	    } else {
    	    	// No, we are not within the canvas
    	    	setCursor(NODRAGANDDROPCURSOR);
    	    }
    	} else {
    	    // Did we find any object?
    	    GraphicalObject gobjObjectUnderCursor =
    	    	grobjmanManager.getClosestObject(
    	    	    pointPosition
    	    	);
    	    // A null result means no object is close to the point. The crosshair then marks empty
    	    // space where nothing can be picked.
    	    if (gobjObjectUnderCursor == null) {
    	    	// No object close to the cursor.
    	    	setCursor(
    	    	    Cursor.getPredefinedCursor(
    	    	    	Cursor.CROSSHAIR_CURSOR
    	    	    )
    	    	);
    	    } else {
    	    	// The object decides the cursor.
     	    	setCursor(gobjObjectUnderCursor.getCursor());
    	    }
    	}
   }
    /**
     * <p>Updates the selected object depending on the specified
     * point (which should be the current position of the mouse) and the
     * actual position of the graphical objects.</p>
     * @param pointPosition position to be used to base decision on 
     * graphical object that should update the cursor.
     */
    protected void updateSelection(Point pointPosition) {
        // Every left press replaces the selection. A press away from all objects sets it to null,
        // which ends any later drag handling.
        gobjLastSelectedObject =
    	    grobjmanManager.getClosestObject(pointPosition);
   }
}
