/*
 * Reads a font size typed as text and, on OK, passes a positive whole number to
 * Text.selectFontSize with size ID 8. Input that cannot be parsed shows a modal
 * FontSizeErrorDialog.
 */
package evlarix.text_ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;

import evlarix.text.Text;

public class FontSizeDialog extends JDialog{
  public FontSizeDialog(Text _text){
    text = _text;

    Box vBox = Box.createVerticalBox();
		Box hBox0 = Box.createHorizontalBox();
		JLabel label = new JLabel("Size:  ");
		textBox = new JTextField("");
		hBox0.add(label);
		hBox0.add(textBox);

		Box hBox1 = Box.createHorizontalBox();
    JButton okButton = new JButton("OK");
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				clickOK();
			}
		});

    hBox1.add(okButton);

		JButton cancelButton = new JButton("Cancel");
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				hide();
			}
		});

    hBox1.add(cancelButton);

		vBox.add(hBox0);
		vBox.add(hBox1);

		getContentPane().add(vBox);
    this.setBounds(300,300,0,0);
		pack();


  }


  protected void clickOK(){

    // If reading the field throws, it is reset to "-1", which the next step parses but ignores as
    // not positive.
    try{
      textBox.getText();
    }catch(NullPointerException e){
      textBox.setText("-1");
    }

    try{

      // "abc", "" or "12.5" throw and show the error dialog. "0" or "-3" parse, fail the check and
      // are dropped without a message.
      int size = Integer.valueOf(textBox.getText()).intValue();
      if(size>0)
        text.selectFontSize(size,8);
    }catch(Exception e){
      //error
      FontSizeErrorDialog errorDialog = new FontSizeErrorDialog();
      errorDialog.setModal(true);
      errorDialog.show();
    }
    // Reached on every path, after any modal error dialog has been closed.
    hide();
  }


  protected Text text;
  protected JTextField textBox;


}
