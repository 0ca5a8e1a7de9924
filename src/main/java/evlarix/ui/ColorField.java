package evlarix.ui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JComponent;

/**
 * Component that displays a color inside a lowered bevel border.
 */
public class ColorField extends JComponent {

	/** color that is displayed */
	private Color colColor;
	
	/**
	 * Creates a field showing white.
	 */
	public ColorField() {
		this(Color.white);
	}
	
	/**
	 * @param colColor initial color
	 */
	public ColorField(Color colColor) {
		this.colColor = colColor;
		// The border's insets define the filled area in paint.
		setBorder(BorderFactory.createLoweredBevelBorder());
	}
	
	/**
	 * Get color.
	 * @return color
	 */
	public Color getColor() {
		return colColor;
	}
	
	/**
	 * Set color.
	 * @param col color
	 */
	public void setColor(Color col) {
		colColor = col;
		// Repaint so the new color shows at once; the field keeps no other copy of it.
		repaint();
	}
	
	/**
	 * Fills the area inside the border with the color.
	 * @param g graphics context
	 */
	public void paint(Graphics g) {
		Insets insets = getInsets();
		// super.paint draws the border first; the fill then covers only the inset area, so the
		// bevel stays visible.
		super.paint(g);
		
		g.setColor(getColor());
		g.fillRect(insets.left, insets.top, 
			getWidth() - insets.left - insets.right,
			getHeight() - insets.top - insets.bottom);
	}

}
