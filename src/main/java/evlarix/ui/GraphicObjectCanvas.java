/*
 * Paints every object held by the graphic object manager on a white background and turns mouse
 * input into selection, drag-and-drop and property dialogs. Any property change from the manager
 * triggers a repaint. A left press selects the closest object and starts its drag; drag events
 * move it while the pointer is inside the canvas and suspend it outside; release commits inside or
 * rolls back outside. The mouse handlers share last_selected_object, and right clicks open the
 * closest object's dialog with the frame found in addNotify.
 */
package evlarix.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Point;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import evlarix.GraphicObjectManager;
import evlarix.graphicobjects.GraphicObject;

/**
 * The Canvas where all figures are painted.
 */
public class GraphicObjectCanvas
		extends JComponent
{

	/**
	 * Shown while a drag is in progress and the pointer is outside the canvas; the hotspot is at
	 * (16,16).
	 */
	private static final Cursor NODRAGANDDROPCURSOR = Misc.buildCursor("/evlarix/images/NoDragAndDrop.gif", new Point(16,16), "No Drag And Drop Cursor");
	
	 private static final Color BACKGROUND = Color.white;

	 /**
	  * Stays null until addNotify finds a Frame ancestor; it is passed as owner to property
	  * dialogs.
	  */
	 private Frame parent_frame;

	 private GraphicObjectManager graphic_object_manager;
	 /**
	  * Replaced on each left press, so pressing where getClosestObject returns null clears the
	  * selection.
	  */
	 GraphicObject last_selected_object = null;
	 
	 
	 public GraphicObjectCanvas(GraphicObjectManager graphic_object_manager) {

	/* Store a reference to the object manager */

	this.graphic_object_manager = graphic_object_manager;

	/* Add a change listener. Whenever the object manager makes
	   a change, we redraw the canvas */

	graphic_object_manager.addPropertyChangeListener( new PropertyChangeListener() {
	  public void propertyChange( PropertyChangeEvent pe ) {
	    // Repaints on any change the manager reports, whatever the property.
	    repaint();
	  }
	});
	   
	setBorder(BorderFactory.createLoweredBevelBorder());
	   
	   this.addMouseListener(new MouseAdapter() {
	     public void mouseClicked(MouseEvent evt) {
	       if (SwingUtilities.isRightMouseButton(evt)) {
	         rightButtonClicked(new Point(evt.getX(),evt.getY()));
	       }
	     }
	     public void mousePressed(MouseEvent evt) {
	    	 if(SwingUtilities.isLeftMouseButton(evt)) {
	    		Point cur_pos = new Point(evt.getX(), evt.getY());
	    		updateSelection(cur_pos);
			       if(last_selected_object != null) {
			    	   last_selected_object.startDragAndDrop(cur_pos.x, cur_pos.y);
			    	   updateCursor(cur_pos);
			       }
	    	 }
	     }
	     public void mouseReleased(MouseEvent evt) {
	    	 if(SwingUtilities.isLeftMouseButton(evt)) {
	    	       if (last_selected_object != null && last_selected_object.isDragInProgress()) {
	    	    	   Point cur_pos = new Point(evt.getX(), evt.getY());
	    	    	   // The point is in canvas coordinates, matching contains; a release outside
	    	    	   // the bounds undoes the drag instead of committing it.
	    	    	   if(contains(cur_pos)) {
	    	    		   last_selected_object.commitDragAndDrop(cur_pos.x, cur_pos.y);
	    	    	   } else {
	    	    		   last_selected_object.rollbackDragAndDrop();
	    	    	   }
	    	    	   updateCursor(cur_pos);
	    	       }
	    	 }
	     }
    });
	   
    this.addMouseMotionListener(new MouseMotionListener() {
      public void mouseDragged(MouseEvent evt) {
	       if (last_selected_object != null && last_selected_object.isDragInProgress()) {
	    	   if(contains(evt.getX(), evt.getY())) { 
	        	   last_selected_object.drag(evt.getX(), evt.getY());
	    	   } else {
	        	   // Leaving the canvas suspends the drag instead of moving the object to a point
	        	   // it cannot be shown at.
	        	   last_selected_object.suspendDragAndDrop();	    		   
	    	   }
	    	   updateCursor(new Point(evt.getX(), evt.getY()));
	    	   // Repaints on every drag event, whether or not the manager reported a change.
	    	   repaint();
	       }
      }
      public void mouseMoved(MouseEvent evt) {
    	  updateCursor(new Point(evt.getX(), evt.getY()));
      }
    });
  }

  /**
   * Walks up the ancestors and keeps the first Frame; if none exists, parent_frame keeps its
   * previous value.
   */
  public void addNotify() {

    super.addNotify();
    Component cont = getParent();
    while(cont != null) {
      if (cont instanceof Frame) {
        parent_frame = (Frame)cont;
        break;
      }
      cont = cont.getParent();
    }
  }

 public Color getBackground() {
   return BACKGROUND;
 }

  /**
   * Declaring the component opaque is valid because paintComponent fills its whole size before
   * drawing objects.
   */
  public boolean isOpaque() {
    return true;
  }

  public void paintComponent(Graphics g) {

    super.paintComponent(g);
    Dimension d = getSize();
    g.setColor(getBackground());
    g.fillRect(0, 0, d.width, d.height);
    // Objects are painted in iteration order, so later ones draw over earlier ones.
    Iterator iter=graphic_object_manager.iterator();
    while(iter.hasNext()) {
      GraphicObject go=(GraphicObject)iter.next();
      go.paint(g);
    }
  }

  protected void rightButtonClicked(Point m){
	  GraphicObject go;
	  go =  graphic_object_manager.getClosestObject(m);
	  if(go != null) {
		  go.openPropertyDialog(parent_frame);
	  }
  }

  /**
   * During a drag, the cursor is a move cursor inside the canvas and the no-drop cursor outside.
   * Otherwise it is the closest object's cursor, or a crosshair when no object is close.
   */
  protected void updateCursor(Point m) {
    if(last_selected_object != null && last_selected_object.isDragInProgress()) {
	if(contains(m)) {
 	  setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
	} else {
	  setCursor(NODRAGANDDROPCURSOR);
	}
    } else {
   	    GraphicObject go= graphic_object_manager.getClosestObject(m);
        if(go == null) {
	       setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
    	 } else {
	       setCursor(go.getCursor());
    	 }  	  	
    	
    }
  }

  protected void updateSelection(Point m) {
    last_selected_object = graphic_object_manager.getClosestObject(m);
 }

}
