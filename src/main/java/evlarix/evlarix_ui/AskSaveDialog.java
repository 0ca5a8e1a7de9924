package evlarix.evlarix_ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import evlarix.evlarix.EvlaRix;

/**
 * Asks whether the changes to a drawing are saved before it closes: Yes saves, No does not,
 * and the Cancel button comes from EvlaRix, which wires it.
 */
public class AskSaveDialog extends JDialog {

	public AskSaveDialog(EvlaRix evlarix, JButton cancel) {
		this.evlarix = evlarix;
		setTitle("EvlaRix");
		JPanel panel = new JPanel();
		Box vBox = Box.createVerticalBox();
		Box hBox1 = Box.createHorizontalBox();
		Box hBox2 = Box.createHorizontalBox();
		hBox1.add(new JLabel("Save the changes to this drawing?"));
		JButton button = new JButton("Yes");
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				AskSaveDialog.this.evlarix.yesButton();
			}
		});
		hBox2.add(button);
		button = new JButton("No");
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				AskSaveDialog.this.evlarix.noButton();
			}
		});
		hBox2.add(button);
		// Cancel is added as given, after Yes and No, so what it does is only what the caller
		// attached to it.
		hBox2.add(cancel);
		vBox.add(hBox1);
		vBox.add(hBox2);
		panel.add(vBox);
		getContentPane().add(panel);
		// Being modal, showing the dialog blocks the caller until it is hidden, so the answer is
		// known when that call returns.
		setModal(true);
	}

	protected EvlaRix evlarix;
}
