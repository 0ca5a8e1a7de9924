/*
 * Draws each row of the layers list as a label with the layer's text and a state icon. The same
 * label is reused for every row, so each call resets text, icon, colours, enabled state and font
 * before returning it.
 */
package evlarix.options_ui;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import evlarix.options.Options;

// Shows each layer name with an icon for the layer's state
class MyListCellRenderer extends JLabel implements ListCellRenderer
{
    public MyListCellRenderer(LayersDialog ld, Options options)
    {
	layersDialog = ld;
	// The six icons load from images beside this class on the class path, once per renderer, and
	// are shared by every row.
	currentIcon = new ImageIcon(getClass().getResource("images/current.gif"));
	visibleIcon = new ImageIcon(getClass().getResource("images/visible.gif"));
	outlineIcon = new ImageIcon(getClass().getResource("images/outline.gif"));
	hiddenIcon = new ImageIcon(getClass().getResource("images/hidden.gif"));
	currentOutIcon = new ImageIcon(getClass().getResource("images/curOut.gif"));
	curHideIcon = new ImageIcon(getClass().getResource("images/currentHidden.gif"));
	this.options = options;
	// A label paints its background only when opaque, and the chosen row shows by its background.
	setOpaque(true);
    }
    
    public Component getListCellRendererComponent(JList list,
						  Object value,
						  int index,
						  boolean isSelected,
						  boolean cellHasFocus)
    {
	setText(value.toString());
	
	// Options gives a code for each row index; codes 0 to 5 map in turn onto currentIcon,
	// visibleIcon, outlineIcon, hiddenIcon, curHideIcon and currentOutIcon, and any other code
	// keeps the visible icon.
	int  whichIcon = options.getListIcon(index);
	Icon useIcon = visibleIcon;
	switch (whichIcon) {
	    case 0 : useIcon = currentIcon; break;
	    case 1 : useIcon = visibleIcon; break;
	    case 2 : useIcon = outlineIcon; break;
	    case 3 : useIcon = hiddenIcon; break;
	    case 4 : useIcon = curHideIcon; break;
	    case 5 : useIcon = currentOutIcon; break;
	    default : break;
	}
	setIcon(useIcon);
	// Colours come from the list, so the blue and green set by LayersDialog show on chosen rows.
	if (isSelected)
	    {
		setBackground(list.getSelectionBackground());
		setForeground(list.getSelectionForeground());
	    }
	else
	    {
		setBackground(list.getBackground());
		setForeground(list.getForeground());
	    }
	
	setEnabled(list.isEnabled());
	setFont(list.getFont());
	return this;
    }
    
    ImageIcon currentIcon;
    ImageIcon visibleIcon;
    ImageIcon outlineIcon;
    ImageIcon hiddenIcon;
    ImageIcon currentOutIcon;
    ImageIcon curHideIcon;
    final Options options;
    private final LayersDialog layersDialog;
}
