package evlarix.ui;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import evlarix.graphicalobjects.SizedGraphicalObject;

/**
 * <p>Class for control of properties of subclasses of
 * {@link evlarix.graphicalobjects.SizedGraphicalObject}.</p>
 */
public class SizedGraphicalObjectProperties extends GraphicalObjectProperties {
	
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

		/** <p>Dimension title.</p> */
        public static final String strDimension = "Dimension";

		/** <p>Dimension text.</p> */
		public static final String strWidth = "Width:";
		public static final String strHeight = "Height:";
	}

    /** <p>Number of columns in the dimension fields.</p> */
    private static final int COLUMNSINDIMENIONFIELDS = 5;
    
	/** <p>Inset to be used to separate the components.</p> */
    private static final Insets COMPONENTSINSET =
    	new Insets(5, 5, 5, 5);
    
    /** <p>Preferred size for horizontal separation between components.</p> */ 
    private static final JComponent SEPARATOR =
	new JComponent() {
	    // This separate static instance serves the dimension row. Like the base class separator,
	    // it has only one parent at a time.
	    final Dimension dPreferredSize = new Dimension(10, 10);
	    
	    /**
	     * <p>Inquire the preferred size of this component.</p>
	     * @return the preferred size.
	     */
	    public Dimension getPreferredSize() {
		return dPreferredSize;
	    }
	};

	/** <p>Text fields for the dimension.</p> */
	private final JTextField tfWidth =
	    new JTextField(COLUMNSINDIMENIONFIELDS);
	private final JTextField tfHeight =
	    new JTextField(COLUMNSINDIMENIONFIELDS);

	/** <p>Graphical object whose properties are set.</p> */
    private SizedGraphicalObject szgrobjGraphicalObject;
	
	/**
	 * <p>Builds the graphical object properties dialog.</p>
	 * @param frm parent frame.
	 * @param _szgrobjGraphicalObject graphical object whose properties
	 * are set.
	 */
	public SizedGraphicalObjectProperties(Frame frm,
	    SizedGraphicalObject _szgrobjGraphicalObject) {
		// Call the base method.
		super(frm,_szgrobjGraphicalObject);

		// The field is assigned after super returns, and by then the base constructor has already
		// added the position and color group. It refers to the same object as the base field,
		// typed as sized, so the dimension group is added second.
		this.szgrobjGraphicalObject = _szgrobjGraphicalObject;

		// We have already added the first property group, namely the
        // position and color.
        //
        // Setup the "Dimension" group.
        addPropertyGroup(buildDimensionPanel());
    }
    /**
     * <p>Builds the dimension panel.</p>
     * @return the dimension panel.
     */
    private JPanel buildDimensionPanel() {
    	// GridLayout with no arguments gives one row and one column, so the panel holds just the
    	// dimension panel.
    	JPanel panelMain = new JPanel(new GridLayout());
    	JPanel panelDimension = new JPanel(new GridBagLayout());
    	GridBagConstraints gridbagconstraints =
    	    new GridBagConstraints();
    	
    	// Set group title.
    	panelMain.setBorder(
    	    BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
    	    	Messages.strDimension
    	    )
    	);

    	// Set the anchor and the prefered fill method.
    	gridbagconstraints.anchor = GridBagConstraints.WEST;
    	gridbagconstraints.fill = GridBagConstraints.BOTH;
    	
    	// Set the appropriate insets.
    	gridbagconstraints.insets = COMPONENTSINSET;
    	// Let us restrain from expanding the point.
    	gridbagconstraints.weighty = 0.0d;
		JLabel label =
		    new JLabel(Messages.strWidth);
		label.setLabelFor(tfWidth);
    	gridbagconstraints.gridy = 0;
    	gridbagconstraints.gridx = 0;
    	gridbagconstraints.weightx = 0.0d;
    	panelDimension.add(label, gridbagconstraints);
    	tfWidth.setHorizontalAlignment(JTextField.CENTER);
    	// This row mirrors the position row: label, field, separator, label, field, with only the
    	// fields taking extra width.
    	gridbagconstraints.gridx = GridBagConstraints.RELATIVE;    	
    	gridbagconstraints.weightx = 1.0d;
    	panelDimension.add(tfWidth, gridbagconstraints);
    	gridbagconstraints.weightx = 0.0d;
    	panelDimension.add(SEPARATOR, gridbagconstraints);

		label = new JLabel(Messages.strHeight);
    	label.setLabelFor(tfHeight);
    	gridbagconstraints.weightx = 0.0d;
    	panelDimension.add(label, gridbagconstraints);
    	tfHeight.setHorizontalAlignment(JTextField.CENTER);    	
		gridbagconstraints.weightx = 1.0d;
    	panelDimension.add(tfHeight, gridbagconstraints);
    	
    	panelMain.add(panelDimension);
    	
    	return panelMain;
    }
    /**
     * <p>Copies the values from this dialog to the related graphical
     * object's properties.</p>
     */
    public void applyValues() {
    	// Width and height are parsed before the base method applies position and color, so a
    	// non-integer one changes nothing.
    	int width = Integer.parseInt(tfWidth.getText());
    	int height = Integer.parseInt(tfHeight.getText());
    	// Call the base method.
    	super.applyValues();
    	
    	// Do our changes.
    	szgrobjGraphicalObject.setWidth(width);
    	szgrobjGraphicalObject.setHeight(height);
    }
    /**
     * <p>Loads the values of the related graphical object to this
     * dialog's fields.</p>
     */
    public void loadValues() {
	// Call the base method.
    	super.loadValues();
	
    	// Do our changes.
    	tfWidth.setText(Integer.toString(
	    szgrobjGraphicalObject.getWidth()));
	// The base values are loaded first, then width and height, so every field is filled before the
	// dialog is shown.
	tfHeight.setText(Integer.toString(
	    szgrobjGraphicalObject.getHeight()));
	}
}
