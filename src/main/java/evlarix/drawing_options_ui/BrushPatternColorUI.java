/*
 * Builds the four drawing-option menus around one shared BrushPatternColor model and hands them
 * out through getters. The brush, pattern and background menus also receive this UI object. The
 * foreground menu receives only the model, so every menu exists once this constructor returns.
 */
package evlarix.drawing_options_ui;

import evlarix.drawing_options.BrushPatternColor;

import mvp.Screen;
import mvp.View;

/**
 * BrushPatternColor's UI class
 *
 */
public class BrushPatternColorUI extends View
{
    public BrushPatternColorUI(Screen screen, BrushPatternColor bpc)
    {
	super(screen, bpc);
	brushMenu = new BrushMenu(screen, bpc, this);
	patternMenu = new PatternMenu(screen, bpc, this);
	// ForegroundColorMenu is not a View here, so it takes no Screen and no back-reference to this
	// UI.
	fgColorMenu = new ForegroundColorMenu(bpc);
	bgColorMenu = new BackgroundColorMenu(screen, bpc, this);
    }
    
    /**
     *  BrushPatternColorUI must have these menus as its members
     */

    public BrushMenu getBrushMenu()
    {
	return brushMenu;
    }

    public PatternMenu getPatternMenu()
    {
	return patternMenu;
    }

    public ForegroundColorMenu getForegroundColorMenu()
    {
    	return fgColorMenu;
    }
    public BackgroundColorMenu getBackgroundColorMenu()
    {
    	return bgColorMenu;
    }
    

    protected BrushMenu brushMenu;
    protected PatternMenu patternMenu;
    protected BackgroundColorMenu bgColorMenu;
    protected ForegroundColorMenu fgColorMenu;
}// end class BrushPatternColorUI
