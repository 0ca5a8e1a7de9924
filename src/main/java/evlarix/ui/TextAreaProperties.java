package evlarix.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;

import evlarix.graphicalobjects.TextArea;

public class TextAreaProperties extends GraphicalObjectProperties {

	/*static Messages*/
	private final static class Messages {
		public static final String strText = "Text:";
		public static final String strFont = "Font";
		public static final String strFontName = "Name:";
		public static final String strFontSize = "Size:";
		public static final String strFontBold = "Bold";
		public static final String strFontItalic = "Italic";
		public static final String strAlignment = "Alignment:";
	}
	
	/* Various GUI constatnt */
	private static final int COLUMNSINFONTSIZEFIELD = 4;
	private static final int FONTSIZEOFFONTLIST = 12;
	
	/* Font Preview List/Combo renderer */
	private final static class FontPreview extends JLabel implements ListCellRenderer {
		/* Map between font name (String) and font (Font) */
		private final static HashMap hmFonts = new HashMap();
		
		public FontPreview() {
			super();
			setOpaque(true);
		}
		/* Returns a component for the display of every list item.
		 * The text of the component is the font name and the font is from the font name
		 */
		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
			String fontName = (String) value;
			// The cache is static and shared by all renderers, so each family font is built once
			// per run. Entries are never removed.
			Font font = (Font) hmFonts.get(fontName); /* Font is returned from the cache */
			if (font == null) {
				// Each name is shown in its own face at a fixed size, so row heights do not follow
				// the text area's font size.
				font = new Font(fontName, Font.PLAIN, FONTSIZEOFFONTLIST); /* Font is created */
				hmFonts.put(fontName, font); /* Font is kept to avoid recreation */
			}
			setText(fontName);
			setFont(font);
			// Selection colours are fixed and do not follow the look and feel.
			setBackground(isSelected ? Color.blue : Color.white);
			setForeground(isSelected ? Color.white : Color.black);
			return this;
		}		
	}
	
	/* Insets for the components*/
	private static final Insets COMPONENTSINSET = new Insets(5, 5, 5, 5);
	
	/* Empty component to separate */
	private static final JComponent SEPARATOR = new JComponent() {
		final Dimension dPreferredSize = new Dimension(10,10);
		public Dimension getPreferredSize() {
			return dPreferredSize;
		}
	};
	
	/* Various GUI components */
	private final static String[] strFontFamilyNames = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
	/* Radio buttons to distinguish the supported alignment policies */
	private final HashMap hmAligmentButtons = new HashMap();
	/* Font name list */
	private final JComboBox cmbFontName = new JComboBox(strFontFamilyNames);
	/* Font size text field */
	private final JTextField tfFontSize = new JTextField(COLUMNSINFONTSIZEFIELD);
	/* Bold modifier */
	private final JCheckBox cbBold = new JCheckBox(Messages.strFontBold);
	/* Italic modifier */
	private final JCheckBox cbItalic = new JCheckBox(Messages.strFontItalic);
	/* Text to draw */
	private final JTextField tfText = new JTextField();
	/* Button group for alignment policies */
	private final ButtonGroup bgAlignment = new ButtonGroup();
	
	/* Target text area */
	private TextArea taTextArea;
	
	/* Constructor */
	public TextAreaProperties(Frame frParent, TextArea taTextArea) {
		super(frParent, taTextArea);
		
		// Kept with the concrete type because the font, text and alignment accessors belong to
		// TextArea.
		this.taTextArea = taTextArea;
		
		// Editable so a family name that is not in the installed list can still be entered and
		// shown.
		cmbFontName.setEditable(true);
		
		/* Font panel */
		addPropertyGroup(buildFontPanel());
		/* Text and Alignment panel */		
		addPropertyGroup(buildTextAndAlignmentPanel());
	}	
	
	public void pack() {
		super.pack();
		/* The renderer of the cmbFontName is set after packing */
		cmbFontName.setRenderer(new FontPreview());
	}
	
	/* Font panel */
	private JPanel buildFontPanel() {
		JPanel pnlCenter = new JPanel(new GridBagLayout());
		GridBagConstraints gbcCons = new GridBagConstraints();
		
		pnlCenter.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), Messages.strFont));
		
		gbcCons.anchor = GridBagConstraints.WEST;
		
		gbcCons.gridx = 0;
		gbcCons.weighty = 0.0;
		
		/* Font name and size panel */
		gbcCons.gridy = 0;
		gbcCons.weightx = 1.0;
		gbcCons.fill = GridBagConstraints.BOTH;
		// Fills the full width with weight 1.0, so the name combo and size field stretch when the
		// dialog is resized.
		pnlCenter.add(buildFontNameAndSizePanel(), gbcCons);
		/* Font style panel */
		gbcCons.gridy = GridBagConstraints.RELATIVE;
		gbcCons.weightx = 0.0;
		gbcCons.fill = GridBagConstraints.NONE;
		// The style row keeps its preferred size and stays anchored west.
		pnlCenter.add(buildFontStylePanel(), gbcCons);
		
		return pnlCenter;	
	}
	
	/* Font Name and font size panel */
	private JPanel buildFontNameAndSizePanel() {
		/* The name part */
		JPanel pnlCenter = new JPanel(new GridBagLayout());
		GridBagConstraints gbcCons = new GridBagConstraints();
		
		gbcCons.anchor = GridBagConstraints.WEST;
		gbcCons.fill = GridBagConstraints.BOTH;
		gbcCons.insets = COMPONENTSINSET;
		gbcCons.weighty = 0.0;
		
		/* Font Name */
		JLabel lblFontName = new JLabel(Messages.strFontName);
		lblFontName.setLabelFor(cmbFontName);
		
		gbcCons.gridy = 0;
		
		gbcCons.gridx = 0;
		gbcCons.weightx = 0.0;
		pnlCenter.add(lblFontName, gbcCons);
		
		gbcCons.gridx = GridBagConstraints.RELATIVE;
		gbcCons.weightx = 1.0;
		pnlCenter.add(cmbFontName, gbcCons);

		/* Separator to separate */
		gbcCons.weightx = 0.0;		
		// SEPARATOR is one shared static component. Adding it to a second panel takes it out of
		// the first, so only the last panel that adds it keeps the gap.
		pnlCenter.add(SEPARATOR, gbcCons);
		
		/* Font Size */
		JLabel lblFontSize = new JLabel(Messages.strFontSize);		
		lblFontSize.setLabelFor(tfFontSize);
		/* Add label */
		pnlCenter.add(lblFontSize, gbcCons);
		/* Add text field */
		tfFontSize.setHorizontalAlignment(SwingConstants.CENTER);
		// The size field gets a quarter of the name combo's share of extra width.
		gbcCons.weightx = 0.25;
		pnlCenter.add(tfFontSize, gbcCons);
		
		return pnlCenter;	
	}
	
	/* Font style panel */
	private JPanel buildFontStylePanel() {
		JPanel pnlCenter = new JPanel(new GridBagLayout());
		GridBagConstraints gbcCons = new GridBagConstraints();
		
		gbcCons.anchor = GridBagConstraints.WEST;
		gbcCons.fill = GridBagConstraints.NONE;
		gbcCons.insets = COMPONENTSINSET;
		
		gbcCons.gridy = 0;
		
		gbcCons.weighty = 0.0;
		gbcCons.weightx = 0.0;
		
		/* Bold */
		gbcCons.gridx = 0;
		pnlCenter.add(cbBold, gbcCons);

		/* Separator to separate */
		gbcCons.gridx = GridBagConstraints.RELATIVE;
		// This takes the shared SEPARATOR away from the font name and size panel, because a
		// component can have only one parent.
		pnlCenter.add(SEPARATOR, gbcCons);
		
		/* Italic */			
		pnlCenter.add(cbItalic, gbcCons);
			
		return pnlCenter;	
	}
	
	/* Builds Text Panel */
	private JPanel buildTextPanel() {
		JPanel pnlCenter = new JPanel(new GridBagLayout());
		GridBagConstraints gbcCons = new GridBagConstraints();
		
		gbcCons.anchor = GridBagConstraints.WEST;
		gbcCons.fill = GridBagConstraints.BOTH;
		gbcCons.insets = COMPONENTSINSET;
		gbcCons.weighty = 0.0;
		
		/* Text */
		JLabel lblText = new JLabel(Messages.strText);
		lblText.setLabelFor(tfText);
		
		gbcCons.gridy = 0;
		
		gbcCons.gridx = 0;
		gbcCons.weightx = 0.0;
		pnlCenter.add(lblText, gbcCons);
		
		gbcCons.gridx = GridBagConstraints.RELATIVE;
		gbcCons.weightx = 1.0;
		pnlCenter.add(tfText, gbcCons);
				
		return pnlCenter;	
	}
	
	/* Builds alignmnet panel */
	private JPanel buildAlignmentPanel() {
		JPanel pnlCenter = new JPanel(new GridBagLayout());
		JPanel pnlAlignment = new JPanel(new GridLayout(3,3));
		GridBagConstraints gcbConst = new GridBagConstraints();

		JLabel lblAlignment = new JLabel(Messages.strAlignment, SwingConstants.LEFT);
		
		JRadioButton rbButton;
		
		/* Buttons are laid out row by row in a 3x3 grid, each keyed by its alignment value */
		rbButton = new JRadioButton();
		// Each alignment value is used three times: as the action command, as the map key, and for
		// the grid position. The order of the adds decides the cell, filled row by row like the
		// compass directions, so CENTER is the centre.
		rbButton.setActionCommand(Integer.toString(SwingConstants.NORTH_WEST));
		hmAligmentButtons.put(new Integer(SwingConstants.NORTH_WEST), rbButton);
		pnlAlignment.add(rbButton);
		rbButton = new JRadioButton();
		rbButton.setActionCommand(Integer.toString(SwingConstants.NORTH));
		hmAligmentButtons.put(new Integer(SwingConstants.NORTH), rbButton);
		pnlAlignment.add(rbButton);
		rbButton = new JRadioButton();
		rbButton.setActionCommand(Integer.toString(SwingConstants.NORTH_EAST));
		hmAligmentButtons.put(new Integer(SwingConstants.NORTH_EAST), rbButton);
		pnlAlignment.add(rbButton);
		rbButton = new JRadioButton();
		rbButton.setActionCommand(Integer.toString(SwingConstants.WEST));
		hmAligmentButtons.put(new Integer(SwingConstants.WEST), rbButton);
		pnlAlignment.add(rbButton);
		rbButton = new JRadioButton();
		rbButton.setActionCommand(Integer.toString(SwingConstants.CENTER));
		hmAligmentButtons.put(new Integer(SwingConstants.CENTER), rbButton);
		pnlAlignment.add(rbButton);
		rbButton = new JRadioButton();
		rbButton.setActionCommand(Integer.toString(SwingConstants.EAST));
		hmAligmentButtons.put(new Integer(SwingConstants.EAST), rbButton);
		pnlAlignment.add(rbButton);
		rbButton = new JRadioButton();
		rbButton.setActionCommand(Integer.toString(SwingConstants.SOUTH_WEST));
		hmAligmentButtons.put(new Integer(SwingConstants.SOUTH_WEST), rbButton);
		pnlAlignment.add(rbButton);
		rbButton = new JRadioButton();
		rbButton.setActionCommand(Integer.toString(SwingConstants.SOUTH));
		hmAligmentButtons.put(new Integer(SwingConstants.SOUTH), rbButton);
		pnlAlignment.add(rbButton);
		rbButton = new JRadioButton();
		rbButton.setActionCommand(Integer.toString(SwingConstants.SOUTH_EAST));
		hmAligmentButtons.put(new Integer(SwingConstants.SOUTH_EAST), rbButton);
		pnlAlignment.add(rbButton);		
		
		// The buttons are grouped from the map's values, whose order is not the grid order. That
		// is harmless, because a ButtonGroup only enforces single selection and does not lay
		// anything out.
		Iterator it = hmAligmentButtons.values().iterator();
		while (it.hasNext()) {
			bgAlignment.add((JRadioButton)it.next());
		}

		gcbConst.anchor = GridBagConstraints.WEST;
		gcbConst.fill = GridBagConstraints.NONE;		
		gcbConst.insets = COMPONENTSINSET;
		gcbConst.gridy = 0;
		gcbConst.weighty = 0.0;
		gcbConst.weightx = 0.0;
		gcbConst.gridx = 0;
		pnlCenter.add(lblAlignment, gcbConst);
		gcbConst.gridx = GridBagConstraints.RELATIVE;
		pnlCenter.add(pnlAlignment, gcbConst);
		
		return pnlCenter;		
	}	
	
	/* Builds text and alignment panel */
	private JPanel buildTextAndAlignmentPanel() {
		JPanel pnlCenter = new JPanel(new GridBagLayout());
		GridBagConstraints gbcCons = new GridBagConstraints();
		
		// The title uses strFont, the same as the font panel.
		pnlCenter.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), Messages.strFont));
		
		gbcCons.anchor = GridBagConstraints.WEST;
		
		gbcCons.gridx = 0;
		gbcCons.weighty = 0.0;
		
		/* Text panel */
		gbcCons.gridy = 0;
		gbcCons.weightx = 1.0;
		gbcCons.fill = GridBagConstraints.BOTH;
		pnlCenter.add(buildTextPanel(), gbcCons);
		/* Alignment panel */
		gbcCons.gridy = GridBagConstraints.RELATIVE;
		gbcCons.weightx = 0.0;
		gbcCons.fill = GridBagConstraints.NONE;
		pnlCenter.add(buildAlignmentPanel(), gbcCons);
		
		return pnlCenter;	
	}	
	
	/* Overriding of evlarix.ui.GraphicalObjectProperties.applyValues() */
	public void applyValues() {
		// Throws NumberFormatException if the size field is empty or not an integer, before
		// anything is applied.
		int fontSize = Integer.parseInt(tfFontSize.getText());
		super.applyValues();
		// The style is built from flags, e.g. bold and italic
		// gives Font.BOLD | Font.ITALIC, and neither gives Font.PLAIN. The combo is
		// editable, so the selected item may be a typed name that is not in the family list.
		taTextArea.setFont(cmbFontName.getModel().getSelectedItem().toString(), fontSize, (cbBold.isSelected() ? Font.BOLD : Font.PLAIN) | (cbItalic.isSelected() ? Font.ITALIC : Font.PLAIN));
		taTextArea.setText(tfText.getText());
		
		/* Selected aligmnet policy */
		Iterator it = hmAligmentButtons.values().iterator();
		while (it.hasNext()) {
			JRadioButton rbAligmenButton = (JRadioButton)it.next();
			if(rbAligmenButton.isSelected()) {
				// The action command holds the alignment key as a string, so it is parsed back to
				// the same int the button was stored under. The button group keeps at most one
				// button selected, so this is called at most once; if none is selected the
				// alignment is left as it was.
				taTextArea.setAlignment(Integer.parseInt(rbAligmenButton.getActionCommand()));
			}
		}
	}
		
	/* Overriding of evlarix.ui.GraphicalObjectProperties.loadValues() */
	public void loadValues() {
		super.loadValues();
		cmbFontName.getModel().setSelectedItem(taTextArea.getFontName());
		tfFontSize.setText(Integer.toString(taTextArea.getFontSize()));
		// Each flag is tested on its own, so a style of Font.BOLD | Font.ITALIC ticks both boxes.
		cbBold.setSelected((taTextArea.getFontStyle() & Font.BOLD) == Font.BOLD);
		cbItalic.setSelected((taTextArea.getFontStyle() & Font.ITALIC) == Font.ITALIC);
		tfText.setText(taTextArea.getText());
		
		/* Selected aligmnet policy */
		((JRadioButton)hmAligmentButtons.get(new Integer(taTextArea.getAligment()))).setSelected(true);
	}
	
}
