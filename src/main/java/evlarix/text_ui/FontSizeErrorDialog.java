/*
 * Displays a message saying that only positive integers are accepted, with a Close button that
 * disposes the dialog. FontSizeDialog makes it modal before showing it.
 */
package evlarix.text_ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class FontSizeErrorDialog extends JDialog{

  public FontSizeErrorDialog(){
    JPanel panel = new JPanel();
    Box vBox = Box.createVerticalBox();
    Box hBox1 = Box.createHorizontalBox();
    Box hBox2 = Box.createHorizontalBox();
    String labelText = "Error. You can only enter positive integers.";

    hBox1.add(new JLabel(labelText));
    JButton closeButton = new JButton("Close");
    closeButton.addActionListener(new ActionListener(){
    public void actionPerformed(ActionEvent e){
        dispose();
      }
    });
    hBox2.add(closeButton);
    vBox.add(hBox1);
    vBox.add(hBox2);
    panel.add(vBox);
    getContentPane().add(panel);
    // pack() resizes the dialog to fit the label and button, keeping only the 250,250 position.
    setBounds(250,250,100,75);
    pack();
  }

}
