package evlarix.drawing_options_ui;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.Icon;

/**
 * Icon to be used in pullright menus.  Basically it just draws a rectangle
 * of the given dimensions with a black border and fills it with the given color
 * and pattern.
 *
 */

public class FillIcon implements Icon
{
    
    /**
     * Create new FillIcon of the given size (including the border) 
     * in the given fill color
     */
    public FillIcon(Color fill, int width, int height, int borderSize)
    {
        this.fillColor = fill;
    	this.borderSize = borderSize;
        this.width = width;
        this.height = height;
        this.shadow = Color.black;
        // Fill area is inside the border on both sides; at 33x25 with border 2 that gives 29x21.
        this.fillWidth = ((width-(2*borderSize)));
        this.fillHeight = ((height-(2*borderSize)));
    }
    
    /**
     * Create new gradient filled icon with default dimensions
     */
    public FillIcon(Color fill, GradientPaint gradient)
    {
       // The gradient overrides the fill color when painting; white is left only as the fallback
       // color.
       this(fill, 33,defSize,bordSize);
       this.gradfill = gradient;
       this.fillColor = Color.white;
       this.currentStroke = new BasicStroke(1, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
    }
    
    /**
     * Create new FillIcon of the default size (33 x 25 include the border) 
     * in the given fill color
     */
    public FillIcon(Color fill)
    {
    	this(fill, 33, defSize, bordSize);
    }

    public void setShadow (Color c)
    {
    	shadow = c;
    }
    
    public void setFillColor (Color c)
    {
    	fillColor = c;
    }
    
    public int getIconWidth()
    {
    	return width;
    }

    public int getIconHeight()
    {
    	return height;
    }
    
    // Actually draws the icon
    public void paintIcon(Component comp, Graphics g, int x, int y)
    {   
    	//Save the original color to restore later
        Color c = g.getColor();
        Graphics2D g2 = (Graphics2D) g;
        
        //if bordersize is zero, dont draw the border
    	if(borderSize > 0)
    	{
    		g2.setColor(shadow);
    	
    		// Nested 1-pixel rectangles, each inset by one, build a border borderSize pixels
    		// thick.
    		for(int i=0; i < borderSize; ++i)
    			g2.drawRect(x+i,y+i,width-2*i-1,height-2*i-1);
    	}
        
     // set paint to gradient paint
        if(gradfill != null)
        {
           // setPaint changes the Graphics2D paint, and the setColor(c) at the end replaces it
           // again.
           g2.setPaint(gradfill);
        }
        else
        {
           // if gradfill is not set, use fill color
           g2.setColor(fillColor);
        }   
    
    	// A width or height under twice the border gives a non-positive fill size, and then
    	// nothing is filled.
    	g2.fillRect(x+borderSize,y+borderSize,fillWidth,fillHeight);
    
    	//restore original color
    	g2.setColor(c);
    } 
    
    
    /**
     * The default border size and height.
     */
    static public final int bordSize = 2;
    static public final int defSize = 25;

    // Class data
    protected GradientPaint gradfill;
    protected BasicStroke currentStroke;
    protected int width, height;
    protected Color fillColor, shadow;
    protected int borderSize, fillHeight, fillWidth;
 }
