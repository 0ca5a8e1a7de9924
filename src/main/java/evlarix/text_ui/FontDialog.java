/*
 * Lists the font families installed on this machine and, on OK, passes the chosen family's
 * FontGroup to Text.selectFontType. The constructor sorts every installed font into groups: a name
 * without "bold" or "italic" starts a new group, while a styled name only sets a flag on an
 * existing matching group. Row i of the list and element i of fontList describe the same group.
 */
package evlarix.text_ui;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import evlarix.text.FontGroup;
import evlarix.text.Text;

public class FontDialog extends JDialog{

  public FontDialog(Text _text){
    text = _text;


    // Get available fonts in this machine.
		GraphicsEnvironment g = GraphicsEnvironment.getLocalGraphicsEnvironment();
		allFonts = g.getAllFonts();
		fontList = new Vector();
		int totalFonts = allFonts.length;
		Vector plainFonts = new Vector();
		for(int mainIndex = 0; mainIndex < totalFonts; mainIndex ++){

			boolean bold = false;
			boolean italic = false;
			String fontName = allFonts[mainIndex].getFontName().toLowerCase();
			int fontIndex;
			int groupIndex = -1;
			FontGroup group = new FontGroup();

			if(fontName.indexOf("bold") != -1)
				bold = true;
			if(fontName.indexOf("italic") != -1)
				italic = true;

			// Matching is by substring, so "arial bold" matches the Arial group. If several groups
			// match, the last one in the list wins.
			for(fontIndex = 0; fontIndex < fontList.size(); fontIndex ++){

				group = (FontGroup)fontList.elementAt(fontIndex);
				if(fontName.indexOf(group.plain.getFamily().toLowerCase()) != -1)
					groupIndex = fontIndex;
			}

			if(bold || italic){
				// A styled face whose family has no group yet is skipped, not kept for later
				// matching.
				if(groupIndex != -1){
					group = (FontGroup)fontList.elementAt(groupIndex);
					if(bold && italic)
						group.boldItalic = true;
					else if(bold)
						group.bold = true;
					else
						group.italic = true;
				}
			}
			else{
				// Each plain face adds one group and one family name together, which keeps the
				// list rows and fontList aligned by index.
				group = new FontGroup();
				group.plain = allFonts[mainIndex];
				fontList.addElement(group);
				plainFonts.addElement(group.plain.getFamily());
			}
		}
    Box vBox = Box.createVerticalBox();
		Box hBox0 = Box.createHorizontalBox();

		nameList = new JList(plainFonts);
		JScrollPane scrollPane = new JScrollPane(nameList);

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

		hBox0.add(scrollPane);

		vBox.add(hBox0);
		vBox.add(hBox1);

		getContentPane().add(vBox);
    nameList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    this.setBounds(300,300,0,0);


		pack();
  }

  protected void clickOK(){

    // This is -1 when no row is selected. In that case the font is left unchanged and the dialog
    // just hides.
    int index = nameList.getSelectedIndex();

    if(index != -1){
      FontGroup fontGroup = (FontGroup)fontList.elementAt(index);
      text.selectFontType(fontGroup);
    }
    hide();

  }

  protected Font[] allFonts;
  protected Vector fontList;
  protected Text text;
  protected JList nameList;

}
