package evlarix.ui;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import evlarix.graphicobjects.GraphicObject;

/**
 * This is the base class for dialogs that display and 
 * edit the properties of a single graphic object.
 * 
 */
public class GraphicObjectProperties
		extends JDialog {


	/* Columns to be used in x and y position text fields */
  
	private static final int COLUMNS_IN_POSITION_FIELDS = 5;

  
	/** Color palette image location */
    
	private static final String IMAGE_PALETTE_PATH = "/evlarix/images/ColorPalette.gif";

	/* Insets for standard dialog components */
  
	protected static final Insets COMPONENT_INSETS = new Insets(5,5,5,5);

	/**
	 * Fixed 10x10 preferred size, used as a gap between an x or width field and the next label.
	 */
	protected static final JComponent SEPARATOR = new JComponent() {
		final Dimension preferred_size = new Dimension(10, 10);

		public Dimension getPreferredSize() {
			return preferred_size;
  		}
	};
  

	/* Graphic object edited in this dialog */
  
	private GraphicObject graphic_object;


	/* Panel that will contain the property groups */
  
	private final JPanel property_group_panel = new JPanel(new GridBagLayout());

	/* Text fields for the position */
  
	private final JTextField x_textfield = new JTextField(COLUMNS_IN_POSITION_FIELDS);
	private final JTextField y_textfield = new JTextField(COLUMNS_IN_POSITION_FIELDS);

	/* Color field */
  
	final ColorField color_field = new ColorField();

	/* Smallest size the dialog may be resized to, set by pack() */
  
	Dimension minimum_size;


	/**
	 * This opens a modal dialog titled with the object's friendly name. The fields stay empty
	 * until loadValues is called, and pack is not called here.
	 */
	public GraphicObjectProperties(Frame frame, final GraphicObject graphic_object) {

		super(frame, graphic_object.getFriendlyName(), true);
		this.graphic_object = graphic_object;

		// The position and color group is added first. Subclass groups are added after this
		// constructor returns, so they stack below it.
		addPropertyGroup(buildPositionAndColorPanel());
    
		// A call to pack will cause minimum_size to be set to
		// the just calculated preferred size

	    /* Layout */

		Container cp = getContentPane();
    
		GridBagConstraints gc = new GridBagConstraints();
    
		cp.setLayout(new GridBagLayout());

		gc.gridy = 0;
		gc.gridx = 0;
		gc.gridwidth = GridBagConstraints.REMAINDER;
    
		gc.anchor = GridBagConstraints.NORTH;
		gc.fill = GridBagConstraints.HORIZONTAL;
		gc.weighty = 1;
		gc.weightx = 1;
		gc.insets = COMPONENT_INSETS;
		cp.add(property_group_panel, gc);
    
		gc.gridy = 1;
		gc.fill = GridBagConstraints.HORIZONTAL;
		gc.anchor = GridBagConstraints.SOUTHEAST;
		cp.add(buildButtonsPanel(), gc);

		// Whenever the dialog is resized, keep its width at least
		// the minimum width and its height fixed at the minimum height.

		this.addComponentListener(new ComponentAdapter() {
			// Until pack has run, minimum_size is null and resizing is free. After that the width
			// never drops below the packed width, and the height stays locked. Example: packed
			// 300x200, dragged to 250x260, resized to 300x200; dragged to 400x150, resized to
			// 400x200.
			public void componentResized(ComponentEvent e) {
				if (minimum_size != null
						&& (getWidth() < minimum_size.width || getHeight() != minimum_size.height)) {
					setSize(Math.max(getWidth(), minimum_size.width), minimum_size.height);
				}
			}
		});

	}

	/**
	 * Call this only after all property groups are added, or the recorded minimum will be too
	 * small for the later groups.
	 */
	public void pack() {

		super.pack();

		// Remember the packed size as the minimum size of the dialog.
    
		minimum_size = getSize();

	}

  
	/**
	 * Adds to the dialog a new group of properties defined in the
	 * panel parameter.
	 */

	protected void addPropertyGroup(JPanel property_set) {

		GridBagConstraints gc = new GridBagConstraints();
    
		gc.gridx = 0;
		// RELATIVE places each group below the previous one, in call order.
		gc.gridy = gc.RELATIVE;
		gc.gridwidth = gc.REMAINDER;
		gc.fill = gc.HORIZONTAL;
		gc.weighty = 1;
		gc.weightx = 1;
    
		gc.insets = COMPONENT_INSETS;
		property_group_panel.add(property_set, gc);
    
	}

  
	/**
	 * Sets the values in the dialog to its associated graphic object.
	 */

	protected void applyValues(){
    
		// Both fields must parse as int. Empty or non-numeric text throws NumberFormatException
		// before moveTo, and commandOk says so and keeps the dialog open.
		graphic_object.moveTo(Integer.parseInt(x_textfield.getText()),Integer.parseInt(y_textfield.getText()));
    
		graphic_object.setColor(color_field.getColor());

	}

  
	/**
	 * Retrieves the values in the graphic object in this dialogs values.
	 */

	public void loadValues(){
    
		x_textfield.setText(Integer.toString(graphic_object.getX()));
		y_textfield.setText(Integer.toString(graphic_object.getY()));
		
		color_field.setColor(graphic_object.getColor());

	}
  
	// Button handlers
    
	protected void commandCancel(){
	    
		dispose();
    
	}
	protected void commandOk(){

		// prepareBoudingBoxEvent runs before applyValues changes the object, and
		// fireBoudingBoxChange runs after it, so the two calls bracket the change.
		// A field that is not a whole number changes nothing: a message says so and the dialog
		// stays open.
		graphic_object.prepareBoudingBoxEvent();
		try {
			applyValues();
		} catch (NumberFormatException nfe) {
			JOptionPane.showMessageDialog(this, "Please enter whole numbers.", "EvlaRix error", JOptionPane.ERROR_MESSAGE);
			return;
		}
		dispose();
		graphic_object.fireBoudingBoxChange();
    
	}
  
	final void commandChooseColor(){

		// The chooser starts from the field's current color.
		final JColorChooser cc = new JColorChooser(color_field.getColor());
    
		ActionListener l = new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				// This runs only when OK is pressed in the chooser. Cancel has no listener, so the
				// field keeps its color.
				color_field.setColor(cc.getColor());
				}
	    };

		// An empty panel removes the chooser's preview area.
		cc.setPreviewPanel(new JPanel());
    
		// The chooser is modal, so this method returns only after the chooser closes.
		JDialog jd = JColorChooser.createDialog(this, "Choose color", true, cc, l, null);
		jd.pack();
		jd.setVisible(true);
    
	}

  
	private JPanel buildButtonsPanel(){
    
		JPanel buttons_panel = new JPanel(new FlowLayout(FlowLayout.RIGHT));

		JButton ok_button = new JButton(Messages.strOK);

		ok_button.addActionListener( new ActionListener() {
	  
			public void actionPerformed( ActionEvent evt ) {
	      
				commandOk();
				}
      
			} );
    
		buttons_panel.add(ok_button);

		JButton cancel_button = new JButton(Messages.strCancel);

		cancel_button.addActionListener( new ActionListener() {
	  
			public void actionPerformed( ActionEvent evt ) {
	      
				commandCancel();
				}
      
			} );

		buttons_panel.add(cancel_button);

		return buttons_panel;
    
	}
  
	private JPanel buildPositionAndColorPanel() {

		// Two rows: position above color.
		JPanel gp = new JPanel( new GridLayout( 2, 1 ) );
		GridBagConstraints gc = new GridBagConstraints();

		gp.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), Messages.strPositionAndColor));
	    
		gc.anchor = GridBagConstraints.WEST;
		gc.fill = GridBagConstraints.BOTH;
		gc.insets = COMPONENT_INSETS;
		gc.weighty = 0;

		JPanel position_panel = new JPanel(new GridBagLayout());

		JLabel position_label = new JLabel(Messages.strPositionX);

		position_label.setLabelFor(x_textfield);

		gc.gridy = 0;
		gc.gridx = 0;
		gc.weightx = 0;
		position_panel.add(position_label, gc);
    
		x_textfield.setHorizontalAlignment(JTextField.CENTER);
		// RELATIVE puts each following component to the right of the previous one in row 0.
		gc.gridx = gc.RELATIVE;
		gc.weightx = 1;
		position_panel.add(x_textfield, gc);
	    
		gc.weightx = 0;
		position_panel.add(SEPARATOR, gc);
    
		position_label = new JLabel(Messages.strPositionY);

		position_label.setLabelFor(y_textfield);

		gc.weightx = 0;
		position_panel.add(position_label, gc);
    
		y_textfield.setHorizontalAlignment(JTextField.CENTER);
		gc.weightx = 1;
		position_panel.add(y_textfield, gc);
	    
		gp.add(position_panel);

		JPanel color_panel = new JPanel(new GridBagLayout());
    
		JLabel color_label = new JLabel(Messages.strColor);
    
		gc.gridy = 0;
		gc.gridx = 0;
		gc.weightx = 0;
		color_panel.add(color_label, gc);
    
		gc.gridx = GridBagConstraints.RELATIVE;
		gc.weightx = 1;
    
		color_panel.add(color_field, gc);
    
		URL button_icon_url;
		Toolkit tk = Toolkit.getDefaultToolkit();

		button_icon_url = (GraphicObjectProperties.class).getResource(IMAGE_PALETTE_PATH);
		if (button_icon_url == null) {
			JOptionPane.showMessageDialog(null, "Could not load image (" + IMAGE_PALETTE_PATH+").", "EvlaRix Fatal error", JOptionPane.ERROR_MESSAGE);
			// The dialog cannot be built without the palette icon, so the application exits with
			// status 69.
			System.exit(69);
		}
 
		JButton color_button = new JButton(new ImageIcon(button_icon_url)){
				// Kept out of focus traversal, so Tab moves only between the text fields.
				public boolean isFocusTraversable() {return false;}
			};
    
		color_button.setMargin(new Insets(1,1,1,1));

		color_button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
		  	
				commandChooseColor();
				}
			} );

		// REMAINDER makes the button the last cell of the color row.
		gc.gridwidth = GridBagConstraints.REMAINDER;
		gc.weightx = 0;
		color_panel.add(color_button, gc);

		gp.add(color_panel);

		return gp;
    
	}

  
  private static final class Messages {

    public static final String strPositionAndColor =  "Position and color";
    public static final String strPositionX = "X-axis:";
    public static final String strPositionY = "Y-axis:";
    public static final String strColor = "Color:";
    public static final String strChooseColor = "Choose color";
    public static final String strCancel = "Cancel";
    public static final String strOK = "OK";
  }

}
