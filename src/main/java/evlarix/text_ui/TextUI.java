/*
 * Wraps a TextMenu for the given Text model and returns that menu as its composed component.
 */
package evlarix.text_ui;

import java.awt.Component;

import evlarix.text.Text;

import mvp.Screen;
import mvp.View;

/*****  The text ui menu *******/

public class TextUI extends View
{
   protected TextMenu textMenu;

  public TextUI(Screen screen, Text text) 
  {  
    super(screen, text);          // model
    textMenu = new TextMenu(screen, text, this);
   
  } 
  public Component compose() 
  {
    // Each call builds a new JMenu through TextMenu.compose.
    return textMenu.compose();
  } 
}
