/*
 * Lets the user manage drawing layers in a non-modal dialog: a list mirrors the layer list held by
 * Options, and buttons send the chosen list rows to matching Options calls. The list's selection
 * listener stores the chosen row indices in selectedIndices. Each button handler passes them on,
 * clears them, and rebuilds the list model from Options.getLayerList() through updateList. A
 * custom renderer draws each row with an icon that Options picks by row index, so the list must be
 * rebuilt after every change for names, order and icons to match. The name field supplies the text
 * for adding and renaming layers.
 */
package evlarix.options_ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import evlarix.options.Options;

public class LayersDialog extends JDialog
{
    /**
     * Builds the whole layout here; the layer list is filled once from options and then kept in
     * step by updateList after each action.
     */
    public LayersDialog (Options options) {
	this.options = options;
	
	JPanel panel = new JPanel();
	Box vBox = Box.createVerticalBox();
	Box hBox1 = Box.createHorizontalBox();
	Box hBox2 = Box.createHorizontalBox();
	Box hBox3 = Box.createHorizontalBox();
	Box hBox4 = Box.createHorizontalBox();
	Box hBox5 = Box.createHorizontalBox();
	Box vBox1 = Box.createVerticalBox();
	Box vBox2 = Box.createVerticalBox();
	Box vBox3 = Box.createVerticalBox();
	Box vBox4 = Box.createVerticalBox();
	Box vBox5 = Box.createVerticalBox();
	
	String labelText = "Layers ";
	String label2Text = "Name: ";
	hBox1.add(new JLabel(labelText));
	
	JButton closeButton = new JButton("Done");
	closeButton.addActionListener(new ActionListener()
	    {
		public void actionPerformed(ActionEvent e)
		{
		    dispose();
		}
	    });
	
	JButton mForwardButton = new JButton("Move Forward");
	mForwardButton.addActionListener(new ActionListener()
	    {
		public void actionPerformed(ActionEvent e)
		{
		    moveForwardLayer();
		}
	    });
	JButton mBackButton = new JButton("Move Back      ");
	mBackButton.addActionListener(new ActionListener()
	    {
		public void actionPerformed(ActionEvent e)
		{
		    moveBackLayer();
		}
	    });
	JButton sToFrontButton = new JButton("Send to Front  ");
	sToFrontButton.addActionListener(new ActionListener()
	    {
		public void actionPerformed(ActionEvent e)
		{
		    sendToFrontLayer();
		}
	    });
	JButton sToBackButton = new JButton("Send to Back  ");
	sToBackButton.addActionListener(new ActionListener()
	    {
		public void actionPerformed(ActionEvent e)
		{
		    sendToBackLayer();
		}
	    });
	
	JButton selectButton = new JButton("Select");
	// Caps the button's height at three times its font size so the Box layout does not stretch it
	// down the column; add, delete and rename get the same cap, based on the select button's font.
	selectButton.setMaximumSize(new Dimension(100,
						  3 * selectButton.getFont().getSize()));
	selectButton.addActionListener(new ActionListener()
	    {
		public void actionPerformed(ActionEvent e)
		{
		    selectLayer();
		}
	    });
	JButton hideButton = new JButton("Hide");
	hideButton.setMaximumSize(new Dimension(100,
						3 * hideButton.getFont().getSize()));
	hideButton.addActionListener(new ActionListener()
	    {
		public void actionPerformed(ActionEvent e)
		{
		    hideLayer();
		}
	    });
	JButton showButton = new JButton("Show");
	showButton.setMaximumSize(new Dimension(100,
						3 * showButton.getFont().getSize()));
	showButton.addActionListener(new ActionListener()
	    {
		public void actionPerformed(ActionEvent e)
		{
		    showLayer();
		}
	    });
	JButton outlineButton = new JButton("Outline");
	outlineButton.setMaximumSize(new Dimension(100,
						   3 * outlineButton.getFont().getSize()));
	outlineButton.addActionListener(new ActionListener()
	    {
		public void actionPerformed(ActionEvent e)
		{
		    outlineLayer();
		}
	    });
	JButton addButton = new JButton("Add");
	addButton.setMaximumSize(new Dimension(100,
					       3 * selectButton.getFont().getSize()));
	addButton.addActionListener(new ActionListener()
	    {
		public void actionPerformed(ActionEvent e)
		{
		    addLayer();
		}
	    });
	JButton deleteButton = new JButton("Delete ");
	deleteButton.setMaximumSize(new Dimension(100,
						  3 * selectButton.getFont().getSize()));
	deleteButton.addActionListener(new ActionListener()
	    {
		public void actionPerformed(ActionEvent e)
		{
		    deleteLayer();
		}
	    });
	JButton renameButton = new JButton("Rename ");
	renameButton.setMaximumSize(new Dimension(100,
						  3 * selectButton.getFont().getSize()));
	renameButton.addActionListener(new ActionListener()
	    {
		public void actionPerformed(ActionEvent e)
		{
		    renameLayer();
		}
	    });
	layerList = new DefaultListModel();
	jList.setModel(layerList);
	// Copies each layer from the Vector into the list model; the model holds its own entries, so
	// later changes in options show only after updateList runs.
	layerItems = options.getLayerList();
	for( int index = 0; index < layerItems.size(); ++index)
	    {
		layerList.addElement(layerItems.elementAt(index));
	    }
	// This JList, built on the filled model, is the one placed in the scroll pane and the one
	// every later use of jList refers to.
	jList = new JList(layerList);
	JScrollPane scrollPane = new JScrollPane
	    (jList, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
	     JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
	scrollPane.setPreferredSize(new Dimension(150, 100));
	jList.setVisibleRowCount(8);
	// The renderer reads these colours back from the list, so chosen rows show blue with green
	// text.
	jList.setSelectionBackground(Color.blue);
	jList.setSelectionForeground(Color.green);
	System.out.println( getClass());
	jList.setCellRenderer(new MyListCellRenderer(this, options) );
	jList.addListSelectionListener
	    (new javax.swing.event.ListSelectionListener() {
		    public void valueChanged (javax.swing.event.ListSelectionEvent evt) {
			JList  src =
			    (JList) evt.getSource();
			// Indices are stored only once a selection gesture ends, so a drag records the final
			// set rather than each step; for example, clicking row 0 and shift-clicking row 2
			// leaves {0, 1, 2}.
			if ( evt.getValueIsAdjusting() == false ) {
			    selectedIndices = src.getSelectedIndices();
			}
		    }
		});
	
	hBox2.add(scrollPane);
	vBox1.add(mForwardButton);
	vBox1.add(mBackButton);
	vBox1.add(sToFrontButton);
	vBox1.add(sToBackButton);
	vBox2.add(selectButton);
	vBox2.add(hideButton);
	vBox2.add(showButton);
	vBox2.add(outlineButton);
	vBox2.add(Box.createVerticalStrut(1));
	
	hBox3.add(vBox1);
	hBox3.add(Box.createHorizontalStrut(30));
	hBox3.add(vBox2);
	
	vBox.add(hBox1);
	vBox.add(Box.createHorizontalStrut(15));
	vBox.add(hBox2);
	vBox.add(Box.createVerticalStrut(25));
	vBox.add(hBox3);
	vBox.add(Box.createVerticalStrut(25));
	hBox4.add(new JLabel(label2Text));
	// Caps the field at twice its font size in height so the horizontal box keeps it one line
	// tall.
	nameField = new JTextField( 7 );
	nameField.setMaximumSize( new Dimension( 300, 
						 2 * nameField.getFont().getSize() ) );
	hBox4.add(nameField);
	vBox3.add(addButton);
	vBox3.add(deleteButton);
	vBox3.add(renameButton);
	vBox3.add(Box.createVerticalStrut(1));
	hBox4.add(Box.createHorizontalStrut(15));
	hBox4.add(vBox3);
	vBox.add(hBox4);
	vBox.add(Box.createVerticalStrut(25));
	hBox5.add(closeButton);
	vBox.add(hBox5);
	
	panel.add(vBox);
	
	getContentPane().add(panel);
	
	// pack() runs after setBounds, so the size becomes the layout's preferred size and only the
	// position 250, 250 is kept.
	setBounds(250, 250, 100, 75);
	pack();
    }
    
    /**
     * Passes the field text as it stands to options.addLayer and rebuilds the list; the stored
     * selection is dropped afterwards, since row positions may have moved.
     */
    public void addLayer() {
	options.addLayer(nameField.getText());
	updateList();
	selectedIndices = null;
    }
    /**
     * Renames the chosen rows with the field text; the selection is cleared before the list is
     * rebuilt, so the next action needs a new choice.
     */
    public void renameLayer() {
	options.renameLayer(nameField.getText(),
			    selectedIndices);
	selectedIndices =  null;
	updateList();
    }
    /**
     * Like the other layer actions, passes the stored indices, which are null when no row was
     * chosen since the last action, so options receives null in that case.
     */
    public void deleteLayer()
    {
	options.deleteLayer(selectedIndices);
	selectedIndices = null;
	updateList();
    }
    
    public void hideLayer() {
	options.hideLayer(selectedIndices);
	selectedIndices = null;
	updateList();
    }
    
    public void showLayer() {
	options.showLayer(selectedIndices);
	selectedIndices = null;
	updateList();
    }
    
    public void outlineLayer() {
	options.outlineLayer(selectedIndices);
	selectedIndices = null;
	updateList();
    }
    
    public void selectLayer() {
	options.selectLayer(selectedIndices);
	selectedIndices = null;
	updateList();
    }
    
    /**
     * Each ordering action passes the stored indices to options, then clears them and rebuilds,
     * because the rows' order in the list changes along with the layers' order.
     */
    public void moveForwardLayer() {
	options.moveForwardLayer(selectedIndices);
	selectedIndices = null;
	updateList();
    }
    
    public void moveBackLayer() {
	options.moveBackLayer(selectedIndices);
	selectedIndices = null;
	updateList();
    }
    
    public void sendToFrontLayer() {
	options.sendToFrontLayer(selectedIndices);
	selectedIndices = null;
	updateList();
    }
    
    public void sendToBackLayer() {
	options.sendToBackLayer(selectedIndices);
	selectedIndices = null;
	updateList();
    }
    
    /**
     * Empties the model and refills it from options.getLayerList() in order, so row i of the list
     * always shows element i of that Vector, which the renderer's index-based icon lookup relies
     * on.
     */
    public void updateList()
    {
	layerList.clear();
	layerItems = options.getLayerList();
	for( int index = 0; index < layerItems.size(); ++index)
	    {
		layerList.addElement(layerItems.elementAt(index));
	    }
    }
	
    protected Vector layerItems = new Vector();
    protected DefaultListModel layerList = new DefaultListModel();
    protected JList jList = new JList();
    protected final Options  options;
    protected JTextField nameField;
    /**
     * Row indices of the last finished selection, or null after any button action until the user
     * picks rows again.
     */
    int selectedIndices[];
    Object selectedValues[];
}
