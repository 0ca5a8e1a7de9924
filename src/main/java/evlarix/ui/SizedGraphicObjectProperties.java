package evlarix.ui;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import evlarix.graphicobjects.SizedGraphicObject;

/**
 * This is the properties dialog of a sized graphic object. 	
 * 
 */
 
public class SizedGraphicObjectProperties 
	extends GraphicObjectProperties {


/* Columns to use in dimension text fields */
  
  private static final int COLUMNS_IN_DIMENION_FIELDS = 5;


/* Text fields for display for dimension values */
  
  private final JTextField width_text_field = new JTextField(COLUMNS_IN_DIMENION_FIELDS);

  private final JTextField height_text_field = new JTextField(COLUMNS_IN_DIMENION_FIELDS);


/* Sized graphic object */
  
  private SizedGraphicObject sized_graphic_object;


/**
 * Builds the properties dialog for a sized graphic object,
 * adding a dimension group to the base properties.
 */

  public SizedGraphicObjectProperties(Frame frame, SizedGraphicObject sgo) {

    // The base constructor adds the position and color group, so the dimension group added next
    // lands below it.
    super(frame, sgo);

    this.sized_graphic_object = sgo; 
  
	// The caller must call pack after this constructor so the minimum size includes the dimension
	// group.
	addPropertyGroup(buildDimensionPanel());

  }


/**
 *  Sets dialogs values to associated graphic object.
 */

  public void applyValues(){
    
    // Width and height must parse as int; otherwise NumberFormatException propagates out of
    // commandOk. They are parsed before the base values are applied, so a bad one changes nothing.
    int width = Integer.parseInt(width_text_field.getText());
    int height = Integer.parseInt(height_text_field.getText());
    super.applyValues();
    
    sized_graphic_object.setWidth(width);
    
    sized_graphic_object.setHeight(height);
   
  }


/**
* Retrieves graphic object's values.
 *
*/

  public void loadValues(){
    
    // Neither constructor calls loadValues, so the caller must invoke it before showing the dialog
    // or all fields stay empty.
    super.loadValues();
    
    width_text_field.setText(Integer.toString(sized_graphic_object.getWidth()));

    height_text_field.setText(Integer.toString(sized_graphic_object.getHeight()));

  }
  
  
  private JPanel buildDimensionPanel(){
    
    // The default GridLayout is a single row holding only the dimension panel.
    JPanel gp = new JPanel( new GridLayout() );
    
    JPanel dimension_panel = new JPanel(new GridBagLayout());
    
    GridBagConstraints gc= new GridBagConstraints();
    
    gp.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), Messages.strDimension));
	    
    gc.anchor = GridBagConstraints.WEST;
    gc.fill = GridBagConstraints.BOTH;
    gc.insets = COMPONENT_INSETS;
    gc.weighty = 0;
    
    JLabel dimension_label = new JLabel(Messages.strWidth);
    dimension_label.setLabelFor(width_text_field);
    gc.gridy = 0;
    gc.gridx = 0;
    gc.weightx = 0;
    dimension_panel.add(dimension_label, gc);
    
    width_text_field.setHorizontalAlignment(JTextField.CENTER);
    gc.gridx = gc.RELATIVE;
    gc.weightx = 1;
    dimension_panel.add(width_text_field, gc);
    
    gc.weightx = 0;
    // This shares the single static SEPARATOR instance with the base dialog's position panel.
    dimension_panel.add(SEPARATOR, gc);
    
    dimension_label = new JLabel(Messages.strHeight);
    dimension_label.setLabelFor(height_text_field);
    gc.weightx = 0;
    dimension_panel.add(dimension_label, gc);
    
    height_text_field.setHorizontalAlignment(JTextField.CENTER);
    gc.weightx = 1;
    dimension_panel.add(height_text_field, gc);
    
    gp.add(dimension_panel);
			
    return gp;
    
  }
  private static final class Messages {
  
	public static final String strDimension =  "Dimension";
	public static final String strWidth= "Width:";
	public static final String strHeight= "Height:";
  }
  
}
