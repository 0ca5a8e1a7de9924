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

import javax.swing.AbstractButton;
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

import evlarix.graphicalobjects.GraphicalObject;

/**
 * <p>Dialog to set the properties of a graphical object.</p>
 */
public class GraphicalObjectProperties extends JDialog {
	
	/**
	 * <p>Prevents instantiation and extension of this class.</p>
	 */
	private static final class Messages {
		/**
		 * <p>Instantiation and extension is prevented by declaring
		 * the constructor private.</p>
		 */
		private Messages() { // To prevent instantiation and extension
		}

		/** <p>Position an color title.</p> */
        public static final String strPositionAndColor =
    	    "Position and color";

		/** <p>Position text.</p> */
		public static final String strPositionX = "X-axis:";
		public static final String strPositionY = "Y-axis:";
		
		/** <p>Color text.</p> */
		public static final String strColor = "Color:";
    	
    	/** <p>Choose color title text.</p> */
    	public static final String strChooseColor =
    	    "Choose color";
		
		/** <p>Cancel button.</p> */
		public static final String strCancel = "Cancel";
		
		/** <p>OK button.</p> */
        public static final String strOK = "OK";
	}
    
    /** <p>Number of columns in the position fields.</p> */
    private static final int COLUMNSINPOSITIONFIELDS = 5;

    /** <p>Inset to be used to separate the components.</p> */
    private static final Insets COMPONENTSINSET =
    	new Insets(5, 5, 5, 5);

    /** <p>Path where to find the "Color Palette" image.</p> */
    private static final String IMAGEPALETTEPATH =
        "/evlarix/images/ColorPalette.gif";
    
    /** <p>Preferred size for horizontal separation between components.</p> */ 
    private static final JComponent SEPARATOR =
	new JComponent() {
	    // The separator is static, so every dialog built adds this same instance. A Swing
	    // component has only one parent at a time, so each add moves it into the newest panel. The
	    // 10x10 size, with weightx 0, gives a fixed gap between the X and Y groups.
	    final Dimension dPreferredSize = new Dimension(10, 10);
	    
	    /**
	     * <p>Inquire the preferred size of this component.</p>
	     * @return the preferred size.
	     */
	    public Dimension getPreferredSize() {
		return dPreferredSize;
	    }
	};
    
    /** <p>Graphical object whose properties are set.</p> */
    private GraphicalObject grobjGraphicalObject;
    
    /** <p>Panel holding the property groups.</p> */
    private final JPanel panelPropertyGroups =
       	new JPanel(new GridBagLayout());

	/** <p>Text fields for the position.</p> */
	private final JTextField tfPositionX = new JTextField(COLUMNSINPOSITIONFIELDS);
	private final JTextField tfPositionY = new JTextField(COLUMNSINPOSITIONFIELDS);
    
	
    /** <p>Color field.</p> */
    private final ColorField cfColor = new ColorField();

	/** <p>Minimum size.</p> */
    Dimension dMinimumSize;
	
	/**
	 * <p>Builds the graphical object properties dialog.</p>
	 * @param frm parent frame.
	 * @param _grobjGraphicalObject graphical object whose properties
	 * are set.
	 */
	public GraphicalObjectProperties(Frame frm,
	    GraphicalObject _grobjGraphicalObject) {
		// The dialog is modal and titled with the object's friendly name. The object must not be
		// null because it is used before it is stored.
		super(frm, _grobjGraphicalObject.getFriendlyName(), true);
		// The fields stay empty until loadValues is called. The constructor only builds the
		// layout.
		this.grobjGraphicalObject = _grobjGraphicalObject;
		
		// Begin with the first property group.
		
		// Setup the position and color group.
		addPropertyGroup(buildPositionAndColorPanel());

		// Move on to put the panels in the frame.

		// Obtain the container.
		Container contentPane = getContentPane();
		GridBagConstraints gridbagconstraints =
		    new GridBagConstraints();
		contentPane.setLayout(new GridBagLayout());

		// Add the properties panel.
		gridbagconstraints.gridy = 0;
		gridbagconstraints.gridx = 0;
		gridbagconstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridbagconstraints.anchor = GridBagConstraints.NORTH;
        gridbagconstraints.fill = GridBagConstraints.HORIZONTAL;
        gridbagconstraints.weighty = 1.0d;
		gridbagconstraints.weightx = 1.0d;
		gridbagconstraints.insets = COMPONENTSINSET;
		contentPane.add(panelPropertyGroups, gridbagconstraints);
		
		// Add the buttons panel.
		gridbagconstraints.gridy = 1;
		// The same constraints are reused for the buttons row: gridx 0, full width, weights 1 and
		// insets carry over. GridBagLayout copies constraints on add, so changing them afterwards
		// does not affect the properties row.
		gridbagconstraints.fill = GridBagConstraints.HORIZONTAL;
		gridbagconstraints.anchor = GridBagConstraints.SOUTHEAST;
		contentPane.add(buildButtonsPanel(), gridbagconstraints);

		// Check to see if we cannot shrink the dialog below a particular
        // minimum.
        addComponentListener(
            new ComponentAdapter() {
                // This keeps the size packed last as the floor. Width may grow but not shrink, and
                // height is locked. Example: packed 300x200, resized to 250x260, becomes 300x200.
                // The setSize fires one more resize that already passes the test. Nothing is
                // enforced before the first pack.
                public void componentResized(ComponentEvent cev) {
                    if ((dMinimumSize != null)
                        && ((getWidth() < dMinimumSize.width)
                        || (getHeight() != dMinimumSize.height)))
                        setSize(
                            Math.max(getWidth(), dMinimumSize.width),
                            dMinimumSize.height
                        );
                }
            }
        );
    }
    
    /**
     * <p>Adds a new group of properties to the dialog.</p>
     * @param propertyGroup group to be added.
     */
    protected void addPropertyGroup(JPanel propertyGroup) {
        GridBagConstraints gridbagconstraints = new GridBagConstraints();
        gridbagconstraints.gridx = 0;
        // RELATIVE stacks each group below the previous one in the order of the addPropertyGroup
        // calls.
        gridbagconstraints.gridy = GridBagConstraints.RELATIVE;
        gridbagconstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridbagconstraints.fill = GridBagConstraints.HORIZONTAL;
        gridbagconstraints.weighty = 1.0d;
        gridbagconstraints.weightx = 1.0d;
        gridbagconstraints.insets = COMPONENTSINSET;
        panelPropertyGroups.add(propertyGroup, gridbagconstraints);
    }
    /**
     * <p>Packs the dialog and remembers its size as the minimum size.</p>
     */
    public void pack() {
        // The size is captured after layout, so pack must run after every group has been added.
        // Packing earlier would lock a height that leaves out later groups, such as the subclass's
        // dimension group.
        super.pack();
        dMinimumSize = getSize();
    }
    /**
     * <p>Builds the buttons panel.</p>
     * @return the buttons panel.
     */
    private JPanel buildButtonsPanel() {
		JPanel panel =
		    new JPanel(new FlowLayout(FlowLayout.RIGHT));

	    // OK applies the values and then disposes the dialog. Cancel only disposes it, leaving the
	    // object unchanged.
	    AbstractButton abstractbutton = new JButton(Messages.strOK);
	    abstractbutton.addActionListener(
		new ActionListener() {
		    public void actionPerformed(ActionEvent actionevent) {
			commandOk();
		    }
		}
	    );
	    panel.add(abstractbutton);
	    
	    abstractbutton = new JButton(Messages.strCancel);
	    abstractbutton.addActionListener(
		new ActionListener() {
		    public void actionPerformed(ActionEvent actionevent) {
			commandCancel();
		    }
		}
	    );
	    panel.add(abstractbutton);
	    
	    return panel;
    }
    /**
     * <p>Builds the position and color property panel.</p>
     * @return the position and color property panel.
     */
    private JPanel buildPositionAndColorPanel() {
    	// Two equal-height rows: position in the first, color in the second.
    	JPanel panelMain = new JPanel(new GridLayout(2, 1));
    	
    	JPanel panelPosition = new JPanel(new GridBagLayout());
    	JPanel panelColor = new JPanel(new GridBagLayout());
    	
    	GridBagConstraints gridbagconstraints =
    	    new GridBagConstraints();
    	
    	// Set group title.
    	panelMain.setBorder(
    	    BorderFactory.createTitledBorder(
    	    	BorderFactory.createEtchedBorder(),
    	    	Messages.strPositionAndColor
    	    )
    	);

    	// Layout position fields.
    	
    	// Set the anchor and the prefered fill method.
    	gridbagconstraints.anchor = GridBagConstraints.WEST;
    	gridbagconstraints.fill = GridBagConstraints.BOTH;
    	
    	// Set the appropriate insets.
    	gridbagconstraints.insets = COMPONENTSINSET;
    	// Let us restrain from expanding the point.
    	gridbagconstraints.weighty = 0.0d;
		JLabel label = new JLabel(Messages.strPositionX);
		label.setLabelFor(tfPositionX);
    	gridbagconstraints.gridy = 0;
    	gridbagconstraints.gridx = 0;
    	gridbagconstraints.weightx = 0.0d;
    	panelPosition.add(label, gridbagconstraints);
    	tfPositionX.setHorizontalAlignment(JTextField.CENTER);
    	// RELATIVE places each component to the right of the last one in row 0. Only the two text
    	// fields have weightx 1, so they share any extra width.
    	gridbagconstraints.gridx = GridBagConstraints.RELATIVE;    	
    	gridbagconstraints.weightx = 1.0d;
    	panelPosition.add(tfPositionX, gridbagconstraints);
    	gridbagconstraints.weightx = 0.0d;
    	panelPosition.add(SEPARATOR, gridbagconstraints);

		label = new JLabel(Messages.strPositionY);
    	label.setLabelFor(tfPositionY);
    	gridbagconstraints.weightx = 0.0d;
    	panelPosition.add(label, gridbagconstraints);
    	tfPositionY.setHorizontalAlignment(JTextField.CENTER);    	
		gridbagconstraints.weightx = 1.0d;
    	panelPosition.add(tfPositionY, gridbagconstraints);
    	
    	// Layout color field.
    	label = new JLabel(Messages.strColor);
    	// The constraints carry over from the position row. gridx is reset to 0 so the label
    	// starts the color panel's own row.
    	gridbagconstraints.gridy = 0;
    	gridbagconstraints.gridx = 0;
    	gridbagconstraints.weightx = 0.0d;
    	panelColor.add(label, gridbagconstraints);
    	gridbagconstraints.gridx = GridBagConstraints.RELATIVE;    	
    	gridbagconstraints.weightx = 1.0d;
    	panelColor.add(cfColor, gridbagconstraints);

    	// Add the palette button.
    	Toolkit toolkit = Toolkit.getDefaultToolkit();
    	// A missing palette image shows an error and ends the application with status 69, the same
    	// status Misc uses for a missing cursor image.
    	URL url = GraphicalObjectProperties.class.getResource(IMAGEPALETTEPATH);
    	if (url == null) {
 	    	JOptionPane.showMessageDialog(null,
	    	    "Could not load image (" + IMAGEPALETTEPATH +
	    	    ").", "EvlaRix Fatal error", JOptionPane.ERROR_MESSAGE
		);
	    	System.exit(69); // Abort.
    	}
    	ImageIcon iiPalette = 
    		new ImageIcon(url);
    	// The button is kept out of focus traversal, so Tab moves only between the input fields.
    	AbstractButton abstractbuttonPalette = new JButton(iiPalette) {
			// Opt out of focus traversing.
			public boolean isFocusTraversable() {
				return false;
			}
    	};
    	abstractbuttonPalette.setMargin(new Insets(1, 1, 1, 1));
    	abstractbuttonPalette.addActionListener(
    		new ActionListener(){
    			public void actionPerformed(ActionEvent aev) {
    				commandChooseColor();
    			}
    		}
    	);
    	
    	// REMAINDER makes the palette button the last cell of the color row.
    	gridbagconstraints.gridwidth = GridBagConstraints.REMAINDER;
    	gridbagconstraints.weightx = 0.0d;
    	panelColor.add(abstractbuttonPalette, gridbagconstraints);
    	
    	panelMain.add(panelPosition);
    	panelMain.add(panelColor);
    	
    	return panelMain;
    }
    /**
     * <p>Copies the values from this dialog to the related graphical
     * object's properties.</p>
     */
    public void applyValues() {
    	// Position
    	grobjGraphicalObject.moveTo(
    	    Integer.parseInt(tfPositionX.getText()),
    	    Integer.parseInt(tfPositionY.getText())
    	);
    	// This is reached only if both position fields parse as integers. Otherwise parseInt
    	// throws before moveTo, nothing is changed, and commandOk says so and keeps the dialog.
    	grobjGraphicalObject.setColor(cfColor.getColor());
    }
    /**
     * <p>Loads the values of the related graphical object to this
     * dialog's fields.</p>
     */
    public void loadValues() {
	// Position.
	tfPositionX.setText(Integer.toString(
	    grobjGraphicalObject.getX()));
	tfPositionY.setText(Integer.toString(
	    grobjGraphicalObject.getY()));
	cfColor.setColor(grobjGraphicalObject.getColor());
    }
    /**
     * <p>Invoked when the cancel command is executed.</p>
     */
    protected void commandCancel() {
	// Destroy this dialog.
	dispose();
    }
    /**
     * <p>Invoked when the OK command is executed.</p>
     */
    protected void commandOk() {
	// Apply values. A field that is not a whole number changes nothing: a message says so and the
	// dialog stays open.
	try {
	    applyValues();
	} catch (NumberFormatException nfe) {
	    JOptionPane.showMessageDialog(this, "Please enter whole numbers.", "EvlaRix error", JOptionPane.ERROR_MESSAGE);
	    return;
	}
	
	// Destroy this dialog.
	dispose();
    }
    /**
     * <p>Invokes a modal dialog for the user to choose a color.</p>
     */
    private void commandChooseColor() {
        // The chooser opens on the color currently in the field, not the object's color.
        final JColorChooser ccColorChooser =
    	    new JColorChooser(cfColor.getColor());
    
        // This listener is used as the dialog's OK action. It copies the choice into the field
        // only; the object itself changes later, in applyValues. Cancel has no listener, so it
        // leaves the field as it was.
        class ColorChosenListener implements ActionListener {
	  public void actionPerformed(ActionEvent aev) {
	      cfColor.setColor(ccColorChooser.getColor());
	  }
      }

      JPanel panel = new JPanel();
      // An empty panel as the preview hides the chooser's default preview area.
      ccColorChooser.setPreviewPanel(panel);
      // The color dialog is modal, so setVisible blocks until the user closes it.
      JDialog ddColorDialog = JColorChooser.createDialog(
          this, Messages.strChooseColor, true,
    	  ccColorChooser, new ColorChosenListener(), null);
      ddColorDialog.pack();
      ddColorDialog.setVisible(true);
    }
}
