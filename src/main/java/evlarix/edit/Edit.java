/*
 * Provides the Edit menu's operations (clipboard, delete, select all, flip, rotate, move, scale,
 * undo and redo) for whichever canvas window is active, all as static methods over static state.
 * Each operation looks up the active Canvas's live vectors of graphics, selected indices and
 * groups by the active window index, changes them in place, then asks the matching CanvasWindow to
 * redraw. Most operations first save the window's canvas state so the change can be undone. The
 * static fields are set only by the constructor, so an Edit must be built before any static method
 * is called, and each new Edit replaces them.
 */
package evlarix.edit;

import java.awt.Rectangle;
import java.awt.geom.GeneralPath;
import java.util.Vector;

import evlarix.graphics.GraphicObject;
import evlarix.evlarix.Canvas;
import evlarix.evlarix.EvlaRix;
import evlarix.evlarix_ui.CanvasWindow;

import mvp.Model;
import mvp.View;

/**
* Defines the data structure and operations of the edit mvp thread
* Basically just large scale operations that affect the top view
*
* Edit operations work on the active Canvas and redraw the active CanvasWindow.
*/
public class Edit extends Model {
   /**
    * Shared by every static method; set only when an Edit is constructed.
    */
   protected static EvlaRix evlarix;
   /**
    * Clipboard holding the Vector returned by the canvas's getSelectedShapes; paste inserts clones
    * of its elements, so repeated pastes give separate objects.
    */
   protected static Vector graphicsBuffer;
    public Edit(View view, EvlaRix evlarixApp) {
      super(view);
      evlarix = evlarixApp;
      graphicsBuffer = new Vector();
   }
   
   /**
    * Undo and redo are handled entirely by the application object; Edit keeps no history of its
    * own.
    */
   public static void undo() {
      evlarix.undo();
   }
   
   public static void redo() {
      evlarix.redo();
   }
   
   /**
    * Takes the selection into the clipboard, then deletes it from the active canvas.
    */
   public static void cut() {
      // delete() saves the state for undo.
      // The buffer is taken before delete() removes the selection from the canvas.
      graphicsBuffer = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getSelectedShapes();
      delete();
      redrawActiveCanvasWindow();
   }
   
   /**
    * Replaces the clipboard with the selected shapes without changing the canvas, so no state is
    * saved for undo.
    */
   public static void copy() {
      Canvas canvas = evlarix.getCanvas(evlarix.getActiveWindowIndex());
      graphicsBuffer = canvas.getSelectedShapes();
      
   }
   
   /**
    * Appends a clone of each clipboard element to the active canvas and makes exactly those clones
    * the new selection.
    */
   public static void paste() {
      saveActiveWindowState();
      Vector graphics = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getGraphics();
      Vector selectedIndices = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getSelectedGraphics();
      // Empties the selection in place, since the canvas keeps using this same Vector.
      while(selectedIndices.size() > 0) {
         selectedIndices.removeElementAt(0);
      }
      for(int i = 0; i < graphicsBuffer.size(); i++) {
         GraphicObject gObj = (GraphicObject) graphicsBuffer.elementAt(i);
         graphics.addElement(gObj.clone());
         // Each clone lands at the end of the list, so its index is size minus one; with 5
         // graphics and 2 buffered shapes the new selection becomes 5 and 6.
         selectedIndices.addElement(new Integer(graphics.size() - 1));
      }
      redrawActiveCanvasWindow();
      
   }
   
   /**
    * Copy then paste, so the clipboard is overwritten with the current selection as a side effect.
    */
   public static void duplicate() {
      // paste() saves the state for undo.
      copy();
      paste();
      redrawActiveCanvasWindow();
   }
   
   /**
    * Removes every selected graphic from the active canvas, keeping the group and selection index
    * lists consistent with the shrinking graphics list.
    */
   public static void delete() {
      Vector graphics = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getGraphics();
      Vector selectedIndices = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getSelectedGraphics();
      Vector groups = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getGroups();
      // Saved after the vectors are fetched but before anything is removed, so undo returns to the
      // state before this delete.
      saveActiveWindowState();
      
      //Test to see if you are trying to delete a group and remove it from view if so
      //(every group contains an empty selection, which deletes nothing)
      
      for(int j = groups.size() - 1; j >= 0 && selectedIndices.size() > 0; j--) { //loop controlling each individual group
         Vector thisVector =(Vector) groups.elementAt(j);
         // A group is dropped when the selection covers all of it or lies entirely within it, so
         // deleting a whole group, or part of one, ungroups it.
         if(thisVector.containsAll(selectedIndices) || selectedIndices.containsAll(thisVector)) {
            groups.remove(j);
            System.out.println("group size removed" + groups.size());
         }
      }
      
      //Beginning of delete with consideration for groups
      for(int index = 0; index < selectedIndices.size(); index++) {
         Integer currentInteger = (Integer) selectedIndices.elementAt(index);
         graphics.removeElementAt(currentInteger.intValue());
         
         //Take into consideration groups when deleting
         //every index above the deleted one within the groups is decreased by 1
         
         for(int a = 0; a < groups.size(); a++) { //loop controlling each individual group
            Vector thisVector = (Vector) groups.elementAt(a);
            for(int b = 0; b < thisVector.size(); b++) { //loop controlling each variable within the group
               Integer thisOne = (Integer) thisVector.elementAt(b);
               // Only indices above the removed one move down, because removeElementAt closed the
               // gap at that position.
               if (thisOne.intValue() > currentInteger.intValue()) {
                  thisOne = new Integer(thisOne.intValue() - 1);
               }
               thisVector.setElementAt(thisOne, b);
            }
            groups.setElementAt(thisVector, a);
         }
         // Shifts the remaining selected indices the same way; with selection 2 and 5, removing 2
         // turns 5 into 4, so the next pass removes the element that was originally at 5.
         for(int c = 0; c < selectedIndices.size(); c++) {
            Integer selectedOne = (Integer) selectedIndices.elementAt(c);
            if(selectedOne.intValue() > currentInteger.intValue()) {
               selectedOne = new Integer(selectedOne.intValue() - 1);
               selectedIndices.setElementAt(selectedOne, c);
            }
         }
      }
       
      // Leaves the selection empty, since every index in it now refers to a deleted graphic.
      while (selectedIndices.size() > 0) {
         selectedIndices.removeElementAt(0);
      }
      redrawActiveCanvasWindow();
   }
   
   /**
    * Selection is done by the canvas window itself; no state is saved because nothing in the
    * drawing changes.
    */
   public static void selectAll() {
      CanvasWindow canvasWindow = evlarix.getEvlaRixUI().getCanvasWindow(evlarix.getActiveWindowIndex());
      canvasWindow.setAllSelected();
   }
   
   /**
    * Mirrors the selection inside its joint bounding box: each object is flipped, then placed so
    * its gap to the right edge becomes its gap to the left edge.
    */
   public static void flipHorizontal() {
      saveActiveWindowState();
      Vector graphics = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getGraphics();
      Vector selectedIndices = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getSelectedGraphics();
      // Bounds are taken before any object is flipped, so every object mirrors against the same
      // box.
      Rectangle boundingRectangle = getBoundingRectangle(graphics, selectedIndices);
      for(int i = 0; i < selectedIndices.size(); i++) {
         Integer thisInteger = (Integer) selectedIndices.elementAt(i);
         GraphicObject thisGraphicObject = (GraphicObject) graphics.elementAt(thisInteger.intValue());
         thisGraphicObject.flipHorizontally();
         // With bounds x 10 and width 100 (right edge 110) and an object whose max x is 50 after
         // flipping, this gives 110 - 50 = 60, then 70 as its new min x.
         int x = (boundingRectangle.x + boundingRectangle.width) - thisGraphicObject.getMaxX();
         x += boundingRectangle.x;
         thisGraphicObject.setMinX(x);
      }
      redrawActiveCanvasWindow();
   }
   
   /**
    * Same as flipHorizontal on the y axis, using the box's bottom edge and getMaxY.
    */
   public static void flipVertical() {
      saveActiveWindowState();
      Vector graphics = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getGraphics();
      Vector selectedIndices = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getSelectedGraphics();
      Rectangle boundingRectangle = getBoundingRectangle(graphics, selectedIndices);
      for(int i = 0; i < selectedIndices.size(); i++) {
         Integer thisInteger = (Integer) selectedIndices.elementAt(i);
         GraphicObject thisGraphicObject = (GraphicObject) graphics.elementAt(thisInteger.intValue());
         thisGraphicObject.flipVertically();
         int y = (boundingRectangle.y + boundingRectangle.height) - thisGraphicObject.getMaxY();
         y += boundingRectangle.y;
         thisGraphicObject.setMinY(y);
      }
      redrawActiveCanvasWindow();
   }
   
   /**
    * Rotates each selected object by a quarter turn around one shared centre, the middle of the
    * selection's bounding box, so the selection turns as one piece.
    */
   public static void rotateClockwise() {
      saveActiveWindowState();
      Vector graphics = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getGraphics();
      Vector selectedIndices = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getSelectedGraphics();
      Rectangle bounds = getBoundingRectangle(graphics, selectedIndices);
      double xMid = bounds.getX() + bounds.getWidth() / 2;
      double yMid = bounds.getY() + bounds.getHeight() / 2;
      for(int i = 0; i < selectedIndices.size(); i++) {
         Integer thisInteger = (Integer) selectedIndices.elementAt(i);
         GraphicObject thisGraphicObject = (GraphicObject) graphics.elementAt(thisInteger.intValue());
         thisGraphicObject.rotate(Math.PI / 2, xMid, yMid);
      }
      redrawActiveCanvasWindow();
   }
   
   /**
    * Same as rotateClockwise with the opposite angle, minus a quarter turn.
    */
   public static void rotateCounter() {
      saveActiveWindowState();
      Vector graphics = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getGraphics();
      Vector selectedIndices = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getSelectedGraphics();
      Rectangle bounds = getBoundingRectangle(graphics, selectedIndices);
      double xMid = bounds.getX() + bounds.getWidth() / 2;
      double yMid = bounds.getY() + bounds.getHeight() / 2;
      for(int i = 0; i < selectedIndices.size(); i++) {
         Integer thisInteger = (Integer) selectedIndices.elementAt(i);
         GraphicObject thisGraphicObject = (GraphicObject) graphics.elementAt(thisInteger.intValue());
         thisGraphicObject.rotate(-Math.PI / 2, xMid, yMid);
      }
      redrawActiveCanvasWindow();
   }

   /**
    * Translates every selected object by the same dx and dy; the selection and its bounds are not
    * otherwise changed.
    */
   public static void preciseMove(int dx, int dy) {
      saveActiveWindowState();
      //Translate the shapes by dx and dy.
      Vector graphics = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getGraphics();
      Vector selectedIndices = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getSelectedGraphics();
      for(int i = 0; i < selectedIndices.size(); i++) {
         Integer thisInteger = (Integer) selectedIndices.elementAt(i);
         GraphicObject thisGraphicObject = (GraphicObject) graphics.elementAt(thisInteger.intValue());
         thisGraphicObject.translate(dx, dy);
      }
      redrawActiveCanvasWindow();
   }
   
   /**
    * Scales each selected object, then shifts all of them by one offset so that the centre of
    * their joint bounds stays where it was before scaling.
    */
   public static void preciseScale(double sx, double sy) {
      //sx and sy can be percentages (1.0 ==100%, 0.5 == 50%, etc.)
      if (sx == 0) {
         sx = 1;
      }
      if (sy == 0) {
         sy = 1;
      }
      saveActiveWindowState();
      GeneralPath originalShapes = new GeneralPath();
      //Scales the shapes around the center of all of the shapes selected
      //Find the middle of the rectangle bounding the selected objects
      //to use as a scaling origin
      Vector graphics = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getGraphics();
      Vector selectedIndices = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getSelectedGraphics();
      for(int i = 0; i < selectedIndices.size(); i++) {
         Integer thisInteger = (Integer) selectedIndices.elementAt(i);
         GraphicObject thisGraphicObject = (GraphicObject) graphics.elementAt(thisInteger.intValue());
         // The shape is added to the path before scale is called, so the path records the unscaled
         // geometry.
         originalShapes.append(thisGraphicObject.getShape(), false);
         thisGraphicObject.scale(sx, sy);
      }
      Rectangle originalBounds = originalShapes.getBounds();
      double originalMinX = originalBounds.getMinX();
      double originalMinY = originalBounds.getMinY();
      double originalMidX = originalMinX + (originalBounds.getWidth() / 2);
      double originalMidY = originalMinY + (originalBounds.getHeight() / 2);
      GeneralPath scaledShapes = new GeneralPath();
      //put all of the scaled shapes into one path
      //Find the location of the center of the bounding rectangle after scaling
      for(int i = 0; i < selectedIndices.size(); i++) {
         Integer thisInteger = (Integer) selectedIndices.elementAt(i);
         GraphicObject thisGraphicObject = (GraphicObject) graphics.elementAt(thisInteger.intValue());
         scaledShapes.append(thisGraphicObject.getShape(), false);
      }
      Rectangle scaledBounds = scaledShapes.getBounds();
      double scaledMinX = scaledBounds.getMinX();
      double scaledMinY = scaledBounds.getMinY();
      double scaledMidX = scaledMinX + (scaledBounds.getWidth() / 2);
      double scaledMidY = scaledMinY + (scaledBounds.getHeight() / 2);
      //Difference of bounding rectangle centers is how much to translate shapes
      double moveX = originalMidX - scaledMidX; 
      double moveY = originalMidY - scaledMidY;
      for(int i = 0; i < selectedIndices.size(); i++) {
         Integer thisInteger = (Integer) selectedIndices.elementAt(i);
         GraphicObject thisGraphicObject = (GraphicObject) graphics.elementAt(thisInteger.intValue());
         originalShapes.append(thisGraphicObject.getShape(), false);
         thisGraphicObject.translate((float) moveX, (float) moveY);
      }
      redrawActiveCanvasWindow();
   }
   
   /**
    * Converts degrees to radians before rotating around the selection's centre; 90 degrees gives
    * the same angle as rotateClockwise.
    */
   public static void preciseRotate(int degrees) {
      saveActiveWindowState();
      Vector graphics = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getGraphics();
      Vector selectedIndices = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getSelectedGraphics();
      Rectangle bounds = getBoundingRectangle(graphics, selectedIndices);
      double xMid = bounds.getX() + bounds.getWidth() / 2;
      double yMid = bounds.getY() + bounds.getHeight() / 2;
      for(int i = 0; i < selectedIndices.size(); i++) {
         Integer thisInteger = (Integer) selectedIndices.elementAt(i);
         GraphicObject thisGraphicObject = (GraphicObject) graphics.elementAt(thisInteger.intValue());
         thisGraphicObject.rotate(degrees * Math.PI / 180, xMid, yMid);
      }
      redrawActiveCanvasWindow();
   }
    
   /**
    * Looks up the window for the active index each time, so it redraws whichever window is active
    * when called.
    */
   public static void redrawActiveCanvasWindow() {
      CanvasWindow canvasWindow = evlarix.getEvlaRixUI().getCanvasWindow(evlarix.getActiveWindowIndex());
      canvasWindow.redrawPage();
   }
   
   /**
    * Saves the active window's canvas state, which lets undo bring back what the canvas held
    * before the edit that follows.
    */
   public static void saveActiveWindowState() {
      CanvasWindow canvasWindow = evlarix.getEvlaRixUI().getCanvasWindow(evlarix.getActiveWindowIndex());
      canvasWindow.saveCanvasState();
   }
   /**
    * Joins the shapes of the listed graphics into one path and returns its integer bounds, the
    * smallest Rectangle containing them all.
    */
   public static Rectangle getBoundingRectangle(Vector graphics, Vector selectedIndices) {
      GeneralPath selectedGroup = new GeneralPath();
      for(int i = 0; i < selectedIndices.size(); i++) {
         int graphicIndex = ((Integer) selectedIndices.elementAt(i)).intValue();
         GraphicObject graphicObj = (GraphicObject) graphics.elementAt(graphicIndex);
         selectedGroup.append(graphicObj.getShape(), false);
      }
      return selectedGroup.getBounds();
   }
   
}
