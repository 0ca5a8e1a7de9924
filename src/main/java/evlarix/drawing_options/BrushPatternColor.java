package evlarix.drawing_options;

import java.awt.BasicStroke;
import java.awt.Color;
import java.util.Vector;

import evlarix.drawing_options_ui.BrushEditDialog;
import evlarix.drawing_options_ui.PaintEditDialog;
import evlarix.graphics.GraphicObject;
import evlarix.evlarix.EvlaRix;
import evlarix.evlarix_ui.CanvasWindow;

import mvp.Model;
import mvp.View;


/**
 * Model behind the brush, fill pattern and color choices. Each setter updates the tool defaults
 * for new graphics, then applies the same value to the selected graphics of the active canvas,
 * saving the canvas state first and redrawing after.
 */
public class BrushPatternColor extends Model {

  // a reference to the application model
    protected EvlaRix evlarix;
    protected BrushEditDialog brushEditDialog;
    protected PaintEditDialog paintEditDialog;

  public BrushPatternColor(View view, EvlaRix evlarix_) {
    super(view);
    this.evlarix = evlarix_;
  }


  /**
   * Brush codes 0 to 7 pick a stroke, 99 opens the modal brush dialog, and any other code only
   * records the number.
   */
  public void selectBrush(int aBrush_) {
    aBrush=aBrush_;
    dashSequence = new float[] {8,3};
    // Leaving brush 0 restores black, because case 0 below switches the foreground to white. This
    // check must read previousBrush before it is overwritten on the next line.
    if(previousBrush==0){selectForegroundColor(Color.black);}
    previousBrush = aBrush_;
    // Brush 99 and unknown codes never assign b and return without calling setBrush.
    BasicStroke b;
    
    // Cases 1 to 4 share a 1-pixel round stroke and differ only in the arrows value passed on, 0
    // to 3.
    switch (aBrush_) {

      case 0:
             isDash = false;
             b = new BasicStroke(1, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
             setBrush(b, 0);
             selectForegroundColor(Color.white);
             break;
      case 1:
             isDash = false;
             b = new BasicStroke(1, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
             setBrush(b, 0);
             break;
      case 2:
             isDash = false;
             b = new BasicStroke(1, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
             setBrush(b, 1);
             break;
      case 3:
             isDash = false;
             b = new BasicStroke(1, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
             setBrush(b, 2);
             break;
      case 4:
             isDash = false;
             b = new BasicStroke(1, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
             setBrush(b, 3);
             break;
      // Dashes {8,3} draw 8 units and skip 3. Case 6 swaps them to {3,8} for short dashes with
      // long gaps. Neither case resets isDash.
      case 5:
             dashSequence = new float[] {8,3};
             b = new BasicStroke(1, BasicStroke.CAP_ROUND,
             BasicStroke.JOIN_ROUND, 1.0f, dashSequence, 0.0f);
             setBrush(b, 0);
             break;
      case 6:
             dashSequence = new float[] {3,8};
             b = new BasicStroke(1, BasicStroke.CAP_ROUND,
             BasicStroke.JOIN_ROUND, 1.0f, dashSequence, 0.0f);
             setBrush(b, 0);
             break;
      // Width 3 is the only thick brush, with no arrows.
      case 7:
             isDash = false;
             b = new BasicStroke(3, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
             setBrush(b, 0);
             break;
      case 99:
             brushEditDialog = new BrushEditDialog(evlarix);
             brushEditDialog.setModal(true);
             brushEditDialog.show();
             
    }
  }


  /**
   * The stroke, arrows and current brush number all go to the tools and to every selected object,
   * so selectBrush must set aBrush before calling here.
   */
  public void setBrush(BasicStroke s, int arrows){
      
    // The state is saved before any change, so the saved state holds the pre-change look.
    saveActiveWindowState();
    // first apply to current stroke (will affect all graphics created subsequently)
    evlarix.getTools().setCurrentStroke(s,arrows);
    evlarix.getTools().setCurrentBrush(aBrush);
 
    // retrieve the current vector of graphic objects
    Vector graphics =
    evlarix.getCanvas(evlarix.getActiveWindowIndex()).getGraphics(); 

    // retrieve the current vector of indexes to selected graphic objects
    Vector selectedGraphicsIndexes =
    evlarix.getCanvas(evlarix.getActiveWindowIndex()).getSelectedGraphics();

    // now iterate through selected indexes and change the brush
    for(int i=0; i<selectedGraphicsIndexes.size(); ++i) {            
      // retrieve the index of the currently selected graphic object
      int index = ((Integer) selectedGraphicsIndexes.elementAt(i)).intValue();  
      // retrieve the corresponding graphic object from the graphics vector in the document  
      GraphicObject selectedGraphicObject = (GraphicObject) graphics.elementAt(index); 
      // now change the brush on the selected graphic object
      selectedGraphicObject.setStroke(s);
      selectedGraphicObject.setArrows(arrows);
      selectedGraphicObject.setBrushNumber(aBrush);
    }  
  
    redrawActiveCanvasWindow();
  }


  /**
   * Pattern 0 clears the fill to null, 1 to 6 each build a four-Float paint vector, and 99 opens
   * the modal paint dialog. theFillPattern is recorded first because setFillPattern reads it.
   */
  public void selectFillPattern(int whichFillPattern) {
    theFillPattern=whichFillPattern;
    Vector paint = null;
    
    switch (whichFillPattern){
        case 0:
               System.out.println("in the case 0 for fillPattern");
               evlarix.getTools().setRestorePaint(true);
               paint=null;
               setFillPattern(paint);
               evlarix.getTools().setCurrentFillTypeNull();
               break;
                        
        // Each pattern vector is four Floats in fixed order, passed unchanged to the tools and to
        // the selected objects.
        case 1:
             
             paint = new Vector();
             paint.addElement(new Float(-1));
             paint.addElement(new Float(-1));
             paint.addElement(new Float(0));
             paint.addElement(new Float(0));
             setFillPattern(paint);
             break;
        case 2:
             paint = new Vector();
             paint.addElement(new Float(0));
             paint.addElement(new Float(0));
             paint.addElement(new Float(0));
             paint.addElement(new Float(2));
             setFillPattern(paint);
             break;
        case 3:
             paint = new Vector();
             paint.addElement(new Float(0));
             paint.addElement(new Float(0));
             paint.addElement(new Float(2));
             paint.addElement(new Float(0));
             setFillPattern(paint);
             break;   
        case 4:
             paint = new Vector();
             paint.addElement(new Float(0));
             paint.addElement(new Float(0));
             paint.addElement(new Float(1.44));
             paint.addElement(new Float(1.44));
             setFillPattern(paint);
             break;
        case 5:
             paint = new Vector();
             paint.addElement(new Float(1.44));
             paint.addElement(new Float(0));
             paint.addElement(new Float(0));
             paint.addElement(new Float(1.44));
             setFillPattern(paint);
             break;
        case 6:
             paint = new Vector();
             paint.addElement(new Float(.00));
             paint.addElement(new Float(.00));
             paint.addElement(new Float(-1));
             paint.addElement(new Float(-1));
             setFillPattern(paint);
             break;
        // The dialog is modal, so saving and redrawing run only after it closes.
        case 99:
            paintEditDialog = new PaintEditDialog(evlarix);
            paintEditDialog.setModal(true);
            paintEditDialog.show();
            saveActiveWindowState();
            redrawActiveCanvasWindow();
              
    }
  }
  
  /**
   * A null paint_ passes through to the tools and to every selected object, meaning no fill.
   */
  public void setFillPattern(Vector paint_){

    saveActiveWindowState();

    //first apply to current paint (will affect all graphics created subsequently)
    // set the fill pattern for subsequent filled graphics (such as rectangles & ovals)
    if(paint_==null){evlarix.getTools().setCurrentFillType(null);}
    else {evlarix.getTools().setCurrentFillType(paint_);}
    // The pattern number is stored alongside the paint so new and selected objects both carry it.
    evlarix.getTools().setCurrentPattern(theFillPattern);

    // retrieve the current vector of graphic objects
    Vector graphics = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getGraphics(); 

    // retrieve the current vector of indexes to selected graphic objects
    Vector selectedGraphicsIndexes =
    evlarix.getCanvas(evlarix.getActiveWindowIndex()).getSelectedGraphics();

    // now iterate through selected indexes and change the fill pattern
    for(int i=0; i<selectedGraphicsIndexes.size(); ++i) {      
      
      // Stored selection indexes must still be valid for the graphics vector, or elementAt throws.
      int index = ((Integer) selectedGraphicsIndexes.elementAt(i)).intValue();  // retrieve the index of the currently selected graphic object
      GraphicObject selectedGraphicObject = (GraphicObject) graphics.elementAt(index);  // retrieve the corresponding graphic object from the graphics vector in the document

      selectedGraphicObject.setPaint(paint_);
      selectedGraphicObject.setFillPattern(theFillPattern);   // now change the fill pattern on the selected graphic object

    }  
    
    redrawActiveCanvasWindow();

  }


  /**
   * Also called from selectBrush, so a brush change can add an extra saved state and redraw.
   */
  public void selectForegroundColor(Color color) {
    saveActiveWindowState();

    // first apply to current color (will affect all graphics created subsequently)
    evlarix.getTools().setCurrentColor(color);

    // retrieve the current vector of graphic objects
    Vector graphics = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getGraphics();

    // retrieve the current vector of indexes to selected graphic objects
    Vector selectedGraphicsIndexes = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getSelectedGraphics();
    // With no selection, only the tool default changes, and the canvas is still saved and redrawn.
    for(int i=0; i<selectedGraphicsIndexes.size(); ++i) {      
        // retrieve the index of the currently selected graphic object
        int index = ((Integer) selectedGraphicsIndexes.elementAt(i)).intValue(); 
        
        // retrieve the corresponding graphic object from the graphics vector in the document
        GraphicObject selectedGraphicObject = (GraphicObject) graphics.elementAt(index);  
        // now change the color on the selected graphic object
        selectedGraphicObject.setColor(color);        
    }  
            
  
    redrawActiveCanvasWindow(); 
      
  }

  /**
   * Same flow as the foreground color, but it sets the background color on the tools and on the
   * selection.
   */
  public void selectBackgroundColor(Color bgColor_) {
    saveActiveWindowState(); 
    //first apply to current color (will affect all graphics created subsequently)
    evlarix.getTools().setCurrentBackgroundColor(bgColor_);
    
    //retrieve the current vector of graphic objects
    Vector graphics = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getGraphics(); 

    //retrieve the current vector of indexes to selected graphic objects
    Vector selectedGraphicsIndexes =
    evlarix.getCanvas(evlarix.getActiveWindowIndex()).getSelectedGraphics();

    //now iterate through selected indexes and change the color
    for(int i=0; i<selectedGraphicsIndexes.size(); ++i) {            
      // retrieve the index of the currently selected graphic object
      int index = ((Integer) selectedGraphicsIndexes.elementAt(i)).intValue();  
      // retrieve the corresponding graphic object from the graphics vector in the document  
      GraphicObject selectedGraphicObject = (GraphicObject) graphics.elementAt(index); 
      // now change the background color on the selected graphic object
      selectedGraphicObject.setBackgroundColor(bgColor_); 

    }  

    redrawActiveCanvasWindow(); 
    
  } 



  /**
   * Always targets the window at the active index, so the active window must not change between
   * saving and redrawing.
   */
  public void redrawActiveCanvasWindow() {
    CanvasWindow canvasWindow =
    evlarix.getEvlaRixUI().getCanvasWindow(evlarix.getActiveWindowIndex());
    canvasWindow.redrawPage();
  }

  public void saveActiveWindowState() {
    // get the canvas window of the currently active window
    CanvasWindow canvasWindow = evlarix.getEvlaRixUI().getCanvasWindow(evlarix.getActiveWindowIndex());

    // save the state of the currently active canvas
    canvasWindow.saveCanvasState();
  }

  public EvlaRix getEvlaRix() {
      return evlarix;
  }


  /**
   * Defaults: no fill pattern, brush 0, and an empty dash array until a brush is chosen. The
   * previous brush is 1, the one the program starts on (Tools.currentBrush).
   */
  protected int theFillPattern=0;
  protected int aBrush=0;
  protected int previousBrush=1;
  protected float[] dashSequence = new float[0];
  protected boolean isDash = false;
}
