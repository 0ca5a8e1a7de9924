package evlarix.drawing_options_ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GradientPaint;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTextField;

import evlarix.graphics.GraphicObject;
import evlarix.evlarix.EvlaRix;

/**
 *  A dialog for editing a gradient fill <b>paint</b>.  The user enters the two points
 *  (x1,y1) and (x2,y2) of the gradient, which runs from white to black, and can
 *  preview it before applying it.
 */
public class PaintEditDialog extends JDialog {

    
    /**
     *-----------------------------------------------------
     * <b>Constructor</b>
	 * <hr>
	 *
	 * <dl><dt><b><i>Postcondition:</i></b> 
	 *  </dt><dd><i>Stored the EvlaRix instance</i>
	 *  	</dd><dd><i>Initialized the paint array from the single selected graphic,
	 *  	or from the current tools when nothing is selected</i>
	 *  	</dd><dd><i> Created text fields for (x1,y1) and (x2,y2) </i>
	 *  	</dd><dd><i> Created the preview panel and the control panel </i>
	 * </dd></dl>
	 * -----------------------------------------------------------------------
	 * @param app a <b>EvlaRix</b> Object containing appropriate brush, canvas, 
	 *  paint, pattern, fill and current selected graphics information
	 *
	 * ----------------------------------------------------------------------------
     */
    public PaintEditDialog(EvlaRix app) {
	// Everything below reads the active window's canvas, so a window must be open; the active
	// index is used without a check for -1.
	evlarix = app;
	Vector graphics = app.getCanvas(app.getActiveWindowIndex()).getGraphics();
	Vector selectedIndices = app.getCanvas(app.getActiveWindowIndex()).getSelectedGraphics();
	int graphicIndex;

	// Exactly one selected graphic seeds the fields from that graphic, no selection seeds them
	// from the current tools, and a multiple selection falls back to all zeros.
	if (selectedIndices.size() == 1) {
	    graphicIndex = ((Integer) selectedIndices.elementAt(0)).intValue();
	    GraphicObject graphicObj = (GraphicObject) graphics.elementAt(graphicIndex);
	    int fillPattern = graphicObj.getPattern();
	    // Pattern 0 means no fill, so there is no paint vector to read and the points become
	    // (0,0)-(0,0).
	    if (fillPattern != 0) {
		Vector paintVector = graphicObj.getPaint();
		// The paint vector is read as four Floats in the order x1, y1, x2, y2, the same order
		// okButton writes them back.
		paint[0] = ((Float) paintVector.elementAt(0)).floatValue();
		paint[1] = ((Float) paintVector.elementAt(1)).floatValue();
		paint[2] = ((Float) paintVector.elementAt(2)).floatValue();
		paint[3] = ((Float) paintVector.elementAt(3)).floatValue();
	    }
	    else {
		paint = new float[] { 0, 0, 0, 0 };
	    }
	}

	else if (selectedIndices.size() == 0) {
	    int fillPattern = app.getTools().getCurrentPattern();
	    if (fillPattern != 0) {
		Vector paintVector = app.getTools().getCurrentFillType();
		paint[0] = ((Float) paintVector.elementAt(0)).floatValue();
		paint[1] = ((Float) paintVector.elementAt(1)).floatValue();
		paint[2] = ((Float) paintVector.elementAt(2)).floatValue();
		paint[3] = ((Float) paintVector.elementAt(3)).floatValue();
	    }
	    else {
		paint = new float[] { 0, 0, 0, 0 };
	    }
	}

	else {
	    paint = new float[] { 0, 0, 0, 0 };
	}

	setTitle("Customize Your Paint");

	JPanel controlPanel = new JPanel();

	// The fields show the values chosen above, so they must be built after paint is settled.
	x1Field = new JTextField(String.valueOf(paint[0]));
	y1Field = new JTextField(String.valueOf(paint[1]));
	x2Field = new JTextField(String.valueOf(paint[2]));
	y2Field = new JTextField(String.valueOf(paint[3]));

	Box vBox = Box.createVerticalBox();
	Box pointRow1 = Box.createHorizontalBox();
	Box pointRow2 = Box.createHorizontalBox();
	Box buttonRow = Box.createHorizontalBox();

	pointRow1.add(new JLabel("X1 :"));
	pointRow1.add(x1Field);
	pointRow1.add(new JLabel("Y1 :"));
	pointRow1.add(y1Field);

	pointRow2.add(new JLabel("X2 :"));
	pointRow2.add(x2Field);
	pointRow2.add(new JLabel("Y2 :"));
	pointRow2.add(y2Field);

	JButton button = new JButton("OK");
	button.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    okButton();
		}
	    });
	buttonRow.add(button);
	button = new JButton("Cancel");
	button.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    cancelButton();
		}
	    });
	buttonRow.add(button);
	button = new JButton("View");
	button.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    viewButton();
		}
	    });
	buttonRow.add(button);

	// The preview always reads the paint array, so it shows whatever okButton or viewButton last
	// parsed, not the raw field text.
	viewPanel = new JPanel() {
		protected void paintComponent(Graphics g) {
		    super.paintComponent(g);
		    Graphics2D graphics2D = (Graphics2D) g;
		    float x1 = paint[0];
		    float y1 = paint[1];
		    float x2 = paint[2];
		    float y2 = paint[3];
		    // The cyclic flag repeats white-to-black-to-white beyond the two points instead of
		    // clamping to solid colors. With equal points, such as the all-zero fallback, there is
		    // no gradient length to spread the colors over.
		    graphics2D.setPaint(new GradientPaint(x1, y1, Color.white, x2, y2, Color.black, true));
		    // The 180x80 rectangle sits inside the 200x100 preferred size with a 10-pixel margin
		    // on every side.
		    graphics2D.fill(new Rectangle(10, 10, 180, 80));
		}
	    };

	viewPanel.setPreferredSize(new Dimension(200, 100));
	viewPanel.revalidate();
	viewPanel.setBackground(Color.white);

	vBox.add(viewPanel);
	vBox.add(Box.createVerticalStrut(15));
	vBox.add(pointRow1);
	vBox.add(pointRow2);
	vBox.add(buttonRow);
	controlPanel.add(vBox);

	// The split pane re-parents viewPanel and controlPanel, so the earlier vBox.add(viewPanel)
	// does not keep the preview inside the vertical box.
	JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, viewPanel, controlPanel);
	getContentPane().add(splitPane);
	setLocation(200, 200);
	splitPane.setOneTouchExpandable(false);
	// The size is fixed by pack() from the preferred sizes, which keeps the preview at 200x100.
	setResizable(false);
	pack();
    }
    /**
     *
     * --------------------------------------------------------------------
     * <b>okButton</b>
     * <hr>
     *
	 * <dl><dt><b><i>Postcondition:</i></b> 
	 *  </dt><dd><i>The text fields are parsed into the paint array; empty or
	 *  	invalid entries become 0 for x1/y1 and 1 for x2/y2</i>
	 *  	</dd><dd><i>The paint is set as the current fill type and fill pattern,
	 *  	and the dialog is hidden</i>
	 * </dd></dl>
	 * --------------------------------------------------------------------
     */
    protected void okButton() {
	Vector paintVector = new Vector();

	try {
	    // An empty field is first rewritten with its default: 0 for the first point and 1 for the
	    // second, so the default gradient runs from (0,0) to (1,1).
	    if (x1Field.getText().length() == 0) {
		x1Field.setText("0");
	    }
	}
	catch (NullPointerException e) {
	    x1Field.setText("0");
	}

	try {
	    if (y1Field.getText().length() == 0) {
		y1Field.setText("0");
	    }
	}
	catch (NullPointerException e) {
	    y1Field.setText("0");
	}

	try {
	    if (x2Field.getText().length() == 0) {
		x2Field.setText("1");
	    }
	}
	catch (NullPointerException e) {
	    x2Field.setText("1");
	}

	try {
	    if (y2Field.getText().length() == 0) {
		y2Field.setText("1");
	    }
	}
	catch (NullPointerException e) {
	    y2Field.setText("1");
	}

	// Text that is not a number falls back to the same default, but unlike viewButton the field
	// keeps the bad text.
	try {
	    paint[0] = Float.valueOf(x1Field.getText()).floatValue();
	}
	catch (NumberFormatException e) {
	    paint[0] = 0.0f;
	}

	try {
	    paint[1] = Float.valueOf(y1Field.getText()).floatValue();
	}
	catch (NumberFormatException e) {
	    paint[1] = 0.0f;
	}

	try {
	    paint[2] = Float.valueOf(x2Field.getText()).floatValue();
	}
	catch (NumberFormatException e) {
	    paint[2] = 1.0f;
	}

	try {
	    paint[3] = Float.valueOf(y2Field.getText()).floatValue();
	}
	catch (NumberFormatException e) {
	    paint[3] = 1.0f;
	}

	// Boxing into a Vector matches the four-Float format the constructor reads back from the tools
	// and from graphics.
	paintVector.addElement(new Float(paint[0]));
	paintVector.addElement(new Float(paint[1]));
	paintVector.addElement(new Float(paint[2]));
	paintVector.addElement(new Float(paint[3]));

	// The paint goes to both the tools and BrushPatternColor; the preview is not repainted here.
	evlarix.getTools().setCurrentFillType(paintVector);
	evlarix.getCommands().getBrushPatternColor().setFillPattern(paintVector);
	hide();
    }
    /**
     * 
     * 
     * ----------------------------------------------------------------------
     * <b>cancelButton</b>
     * <hr>
     *
	 * <dl><dt><b><i>Postcondition:</i></b> 
	 *  </dt><dd>The dialog is hidden without applying the paint.  
	 * </dd></dl>
	 * ----------------------------------------------------------------------
     */
    protected void cancelButton() {
	hide();
    }

    /**
     *
     * 
     * ----------------------------------------------------------------------
     * <b> viewButton() </b>
     * <hr>
     *
	 * <dl><dt><b><i>Postcondition:</i></b>
	 *  </dt><dd><i> The text fields are parsed into the paint array; invalid
	 *  	entries are reset to their defaults.</i>
	 *  	</dd><dd>The preview panel is repainted.  
	 * </dd></dl>
	 * -------------------------------------------------------------------------
     */
    protected void viewButton() {
	try {
	    if (x1Field.getText().length() == 0) {
		x1Field.setText("0");
	    }
	}
	catch (NullPointerException e) {
	    x1Field.setText("0");
	}

	try {
	    if (y1Field.getText().length() == 0) {
		y1Field.setText("0");
	    }
	}
	catch (NullPointerException e) {
	    y1Field.setText("0");
	}

	try {
	    if (x2Field.getText().length() == 0) {
		x2Field.setText("1");
	    }
	}
	catch (NullPointerException e) {
	    x2Field.setText("1");
	}

	try {
	    if (y2Field.getText().length() == 0) {
		y2Field.setText("1");
	    }
	}
	catch (NullPointerException e) {
	    y2Field.setText("1");
	}

	// Each bad entry is reset in the field as well as in paint, so the fields and the preview stay
	// in step.
	try {
	    paint[0] = Float.valueOf(x1Field.getText()).floatValue();
	}
	catch (NumberFormatException e) {
	    paint[0] = 0.0f;
	    x1Field.setText("0");
	}

	try {
	    paint[1] = Float.valueOf(y1Field.getText()).floatValue();
	}
	catch (NumberFormatException e) {
	    paint[1] = 0.0f;
	    y1Field.setText("0");
	}

	try {
	    paint[2] = Float.valueOf(x2Field.getText()).floatValue();
	}
	catch (NumberFormatException e) {
	    x2Field.setText("1");
	    paint[2] = 1.0f;
	}

	try {
	    paint[3] = Float.valueOf(y2Field.getText()).floatValue();
	}
	catch (NumberFormatException e) {
	    y2Field.setText("1");
	    paint[3] = 1.0f;
	}

	viewPanel.repaint();
    }

    /**
     * Data members
     */

    /** The gradient points as { x1, y1, x2, y2 }. */
    protected float[] paint = { 0, 0, 1, 1 };
    protected int arrows = 0;
    /** viewPanel is the panel on which the gradient preview is drawn. */
    protected JPanel viewPanel;
    /** A text box for the x1 value. */
    protected JTextField x1Field;
    /** A text box for the x2 value. */
    protected JTextField x2Field;

    /** A text box for the y1 value. */
    protected JTextField y1Field;
    /** A text box for the y2 value. */
    protected JTextField y2Field;

    /** EvlaRix instance variable. */
    protected EvlaRix evlarix;
}
