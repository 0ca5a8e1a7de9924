package evlarix.text;

import java.awt.Font;

public class FontGroup{

  /**
   * This has a return type, so it is an ordinary method, not a constructor; new FontGroup() leaves
   * the fields at their Java defaults.
   */
  public void FontGroup(){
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
