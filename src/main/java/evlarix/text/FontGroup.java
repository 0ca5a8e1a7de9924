package evlarix.text;

import java.awt.Font;

public class FontGroup{

  /**
   * A group with no plain face and no bold, italic or bold italic face found yet.
   */
  public FontGroup(){
    plain = null;
    bold = false;
    italic = false;
    boldItalic = false;
  }

  /**
   * The plain face of a family; the flags record whether bold, italic and bold italic faces were
   * found for it.
   */
  public Font plain;
  public boolean bold;
  public boolean italic;
  public boolean boldItalic;
}
