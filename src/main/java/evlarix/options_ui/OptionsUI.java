/*
 * Wraps an OptionsMenu for the same screen and options and offers that menu as its composed
 * component.
 */
package evlarix.options_ui;

import java.awt.Component;

import evlarix.options.Options;

import mvp.Screen;
import mvp.View;

public class OptionsUI extends View
{
    public OptionsUI (Screen screen, Options options) {
	super(screen, options);
	optionsMenu = new OptionsMenu(screen, options, this);
    }
    
    public Component compose() {
	return optionsMenu.compose();
    }
	
    protected OptionsMenu optionsMenu;
}
