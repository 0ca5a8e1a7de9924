/*
 * Shows a small dialog reporting how many graphics there are, using a singular sentence for
 * exactly one and a plural one otherwise, with a Close button that disposes it. The caller
 * supplies the count and decides modality before showing it.
 */
package evlarix.structure_ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class NumberOfGraphicsDialog extends JDialog{

  public NumberOfGraphicsDialog(int numGraphics){
    JPanel panel = new JPanel();
    Box vBox = Box.createVerticalBox();
    Box hBox1 = Box.createHorizontalBox();
    Box hBox2 = Box.createHorizontalBox();
    String labelText = "There are " + numGraphics + " graphics.";
    // A count of 1 reads "There is 1 graphic."; 0 or 5 keep the plural form.
    if(numGraphics == 1)
      labelText = "There is 1 graphic.";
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
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    // pack() then resizes the dialog to fit its contents, so only the 250,250 location survives.
    setBounds(250,250,100,75);
    pack();
  }
}
