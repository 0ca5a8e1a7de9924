package evlarix.options_ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import evlarix.text_ui.FontSizeErrorDialog;

/**
 * Dialog that sets the grid spacing through the Options held by the menu. The menu builds it once
 * and reuses it, so the fields keep the last values typed.
 */
public class GridSpacingDialog extends JDialog
{
    public GridSpacingDialog (OptionsMenu optionsMenu) {
	
	// Remember the menu
	this.optionsMenu = optionsMenu;
	
	// Compose the dialog box
	JPanel panel = new JPanel();
	// Both fields start at "0", which the OK handler rejects, so a value must be typed in each
	// before OK will close the dialog.
	xField = new JTextField ("0", 4);
	yField = new JTextField ("0", 4);
	
	Box vBox = Box.createVerticalBox();
	
	Box hBox0 = Box.createHorizontalBox();
	Box hBox1 = Box.createHorizontalBox();
	Box hBox2 = Box.createHorizontalBox();
	
	hBox0.add(new JLabel("Enter the x and y grid size."));
	hBox1.add(new JLabel("X: "));
	hBox1.add(xField);
	hBox1.add(new JLabel("  Y: "));
	hBox1.add(yField);
	
	JButton button = new JButton ("OK");
	button.addActionListener (new ActionListener() {
	    public void actionPerformed (ActionEvent e) {
		okButton();
	    }
	});
	hBox2.add(button);
	
	button = new JButton ("Cancel");
	button.addActionListener (new ActionListener() {
	    public void actionPerformed (ActionEvent e) {
		cancelButton();
	    }
	});
	hBox2.add(button);
	
	vBox.add(hBox0);
	vBox.add(hBox1);
	vBox.add(hBox2);
	
	panel.add(vBox);
	
	getContentPane().add(panel);
	setBounds(200, 200, 200, 150);
	pack();
    }
	
    protected void okButton()
    {
	try {
	    xField.getText();
	} catch (NullPointerException e) {
	    xField.setText("10");
	}
	
	try {
	    yField.getText();
	} catch (NullPointerException e) {
	    yField.setText("10");
	}
	
	// Text that is not a whole decimal number counts as 0, which the check below refuses.
	Integer xInteger = new Integer(0), yInteger = new Integer(0);
	try {
	    xInteger = Integer.valueOf(xField.getText());
	    yInteger = Integer.valueOf(yField.getText());
	} catch (NumberFormatException e) { }
	int deltaX = xInteger.intValue();
	int deltaY = yInteger.intValue();
	
	// A value below 1 in either field shows the error dialog and keeps this dialog open.
	if(deltaX > 0 && deltaY > 0)
	    {
		// Set the grid spacing and close the dialog box
		optionsMenu.getOptions().gridSpacing(deltaX, deltaY);
		hide();
	    }
	else
	    {
		FontSizeErrorDialog errorDialog = new FontSizeErrorDialog();
		errorDialog.setModal(true);
		errorDialog.show();	
	    }
    }
	
    protected void cancelButton() {
	// Close the dialog box
	hide();
    }
	
    protected OptionsMenu optionsMenu;
    protected JTextField xField; 
    protected JTextField yField;
}
