package evlarix.structure;

import evlarix.evlarix.Canvas;
import evlarix.evlarix.EvlaRix;
import evlarix.evlarix_ui.CanvasWindow;
import evlarix.structure_ui.NumberOfGraphicsDialog;

import mvp.Model;
import mvp.View;

public class Structure extends Model {

  public Structure(View view, EvlaRix _evlarix) {
     super(view);
     evlarix = _evlarix;
  }

  /**
   * Group the currently selected graphics objects.
   */
  public void group() {
     evlarix.group();                                    
  }

  /**
   * Ungroup any selected grouped graphics objects.
   */
  public void ungroup() {
      evlarix.ungroup();
  }

  /**
   * Bring the selected graphics to front.
   */
  public void bringToFront() {
      // The canvas state is saved before reordering so the change can be restored from that saved
      // state; keep it ahead of the canvas call.
      saveActiveWindowState();
      Canvas canvas = evlarix.getCanvas(evlarix.getActiveWindowIndex());
      canvas.bringSelectedToFront();
      redrawActiveCanvasWindow();
  }

  /**
   * Send the selected graphics to back.
   */
  public void sendToBack() {
      saveActiveWindowState();
      Canvas canvas = evlarix.getCanvas(evlarix.getActiveWindowIndex());
      canvas.sendSelectedToBack();
      redrawActiveCanvasWindow();
  }

   /**
    * Displays the number of graphics dialog.
    */
   public void numberOfGraphics(){
     // Unlike the text tools, this does not check for an active index of -1 first.
     Canvas canvas = evlarix.getCanvas(evlarix.getActiveWindowIndex());
     NumberOfGraphicsDialog dialog = new NumberOfGraphicsDialog(canvas.getNumberOfGraphics());
     dialog.setModal(true);
     dialog.show();
     System.out.println("In Structure.numberOfGraphics()");
   }

  /**
   * Redraw the active window.
   */
  public void redrawActiveCanvasWindow() {
    // Uses the same active index as the canvas, so the window redrawn is the one just changed.
    CanvasWindow canvasWindow = evlarix.getEvlaRixUI().getCanvasWindow(evlarix.getActiveWindowIndex());
    canvasWindow.redrawPage();
  }

  /**
   * Save the active window.
   */
  public void saveActiveWindowState() {
    CanvasWindow canvasWindow = evlarix.getEvlaRixUI().getCanvasWindow(evlarix.getActiveWindowIndex());
    canvasWindow.saveCanvasState();
  }

  protected EvlaRix evlarix;

}
