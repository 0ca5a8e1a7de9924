package evlarix.text;

import java.awt.Font;
import java.util.Vector;

import evlarix.graphics.GraphicObject;
import evlarix.graphics.TextObject;
import evlarix.evlarix.EvlaRix;
import evlarix.evlarix_ui.CanvasWindow;

import mvp.Model;
import mvp.View;

public class Text extends Model {
  public Text(View view, EvlaRix _evlarix) {
    super(view);

    currentFontGroup = new FontGroup();
    currentFontStyle = Font.PLAIN;
    currentFontSize = 12;
    // The font is created at size 80 but getFontType always derives it to currentFontSize, so only
    // the face and style matter here.
    currentFont = new Font("TimesRoman",Font.PLAIN,80);
    currentFontGroup.plain = currentFont;

    evlarix = _evlarix;
  }

  /**
   * Select the chosen font type for the selected graphics.
   *
   * @param fontGroup the chosen font group.
   */
   public void selectFontType(FontGroup fontGroup) {

    currentFontGroup = fontGroup;

    //the font style might have been changed with the new font type.
    if(fontGroup.bold && currentFontStyle==Font.BOLD) {
      currentFont = fontGroup.plain.deriveFont(Font.BOLD);

    } else if(fontGroup.italic && currentFontStyle==Font.ITALIC) {
      currentFont = fontGroup.plain.deriveFont(Font.ITALIC);

    } else if(fontGroup.boldItalic && currentFontStyle==(Font.BOLD+Font.ITALIC)) {
      currentFont = fontGroup.plain.deriveFont(Font.BOLD+Font.ITALIC);

    } else {
      currentFont = fontGroup.plain;
      currentFontStyle = Font.PLAIN;
    }

    // Set the correct font to every selected text graphics.
    if(saveActiveWindowState()){
        Vector graphics = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getGraphics();
        Vector selectedIndices = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getSelectedGraphics();

        int index = 0;
        Integer indexInteger;
        GraphicObject gObj;

        for(index=0; index<selectedIndices.size(); index++){
          indexInteger = (Integer)selectedIndices.elementAt(index);
          // selectedIndices holds Integer positions into the graphics vector; only TextObjects are
          // changed and other selected graphics are skipped.
          gObj = (GraphicObject)graphics.elementAt(indexInteger.intValue());

          if(gObj instanceof TextObject){
            ((TextObject)gObj).setFont(currentFont);
          }
        }
        redrawActiveCanvasWindow();

    }

  }


  /**
   * Select the chosen font size for the selected graphics.
   *
   * @param _fontSize the chosen font size
   */
  public void selectFontSize(int _fontSize, int _fontSizeID){
    currentFontSize = _fontSize;
    currentFontSizeID = _fontSizeID;

    // Set the correct font size to every selected text graphics.
    if(saveActiveWindowState()){
        Vector graphics = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getGraphics();
        Vector selectedIndices = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getSelectedGraphics();

        int index = 0;
        Integer indexInteger;
        GraphicObject gObj;

        for(index=0; index<selectedIndices.size(); index++){
          indexInteger = (Integer)selectedIndices.elementAt(index);
          gObj = (GraphicObject)graphics.elementAt(indexInteger.intValue());

          if(gObj instanceof TextObject){
            ((TextObject)gObj).setFontSize(_fontSize, _fontSizeID);
          }
        }

        redrawActiveCanvasWindow();
    }

  }


    /**
   * Select the chosen font style for the selected graphics.
   *
   * @param _fontStyleID the fontStyleID.
   * See Font static variable or static method's int val for possible id's.
   */
  public void selectFontStyle(int _fontStyleID){

    // Re-running selectFontType recomputes currentFont for the new style and may reset it to PLAIN
    // if the group lacks that face; the loop below still applies the requested ID.
    currentFontStyle = _fontStyleID;
    selectFontType(currentFontGroup);


    // Set the correct font style to every selected text graphics. selectFontType has already
    // saved the state and redrawn, so one style change is one undo.
    if(evlarix.getActiveWindowIndex() != -1){
        Vector graphics = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getGraphics();
        Vector selectedIndices = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getSelectedGraphics();

        int index = 0;
        Integer indexInteger;
        GraphicObject gObj;

        for(index=0; index<selectedIndices.size(); index++){
          indexInteger = (Integer)selectedIndices.elementAt(index);
          gObj = (GraphicObject)graphics.elementAt(indexInteger.intValue());

          if(gObj instanceof TextObject){
            ((TextObject)gObj).setFontStyle(_fontStyleID);
          }
        }

        redrawActiveCanvasWindow();
    }

  }

  public int getFontStyle(){
    return currentFontStyle;
  }

  /**
   * Return current font of the text tool, derived to the current font size.
   */
  public Font getFontType(){
    // Example: a size of 12 turns the size 80 base font into a 12 point font of the same face and
    // style.
    return currentFont.deriveFont((float)currentFontSize);
  }

  /**
   * Returns the current fontGroup
   */
  public FontGroup getFontGroup(){
    return currentFontGroup;
  }

  /**
   * Returns the current selected font size.
   */
  public int getFontSize(){
    return currentFontSize;
  }
  public int getFontSizeID(){
    return currentFontSizeID;
  }




  /**
   * Saves the active window if possible.
   *
   * @return true if the active window was saved ok, false otherwise. Nothing is saved
   * if the index of the active window is -1, because it means there are no windows open.
   */
  public boolean saveActiveWindowState() {

      boolean isCanvas = false;

      // An index of -1 means no window is open, so nothing is saved and callers skip their edits.
      if(this.evlarix.getActiveWindowIndex() != -1){

          CanvasWindow canvasWindow = this.evlarix.getEvlaRixUI().getCanvasWindow(this.evlarix.getActiveWindowIndex());
          canvasWindow.saveCanvasState();

          isCanvas = true;
      }

      return isCanvas;

  }


  /**
   * Redraw the active window.
   */
  public void redrawActiveCanvasWindow() {
    // This does not check for -1; callers in this class only reach it once they have found the
    // active index is not -1.
    CanvasWindow canvasWindow = this.evlarix.getEvlaRixUI().getCanvasWindow(this.evlarix.getActiveWindowIndex());
    canvasWindow.redrawPage();
  }


  /**
   * Returns the EvlaRix object.
   *
   * @return the EvlaRix object.
   */
  public EvlaRix getEvlaRix() {
      return evlarix;
  }


  protected int currentFontSize = 12;
  protected int currentFontSizeID = 4;
  protected int currentFontStyle;			//ID for font style.
  protected Font currentFont;
  protected FontGroup currentFontGroup;
  protected EvlaRix evlarix;

}
