package evlarix.drawing_options_ui;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTextField;

import evlarix.graphics.GraphicObject;
import evlarix.graphics.LineObject;
import evlarix.evlarix.EvlaRix;

/**
 * public class BrushEditDialog -- This class takes parameters for a brush stroke
 *                                and generates it in the form of a BasicStroke.
 */
public class BrushEditDialog extends JDialog {
						  
    /** Constructor.  Lays out the layout for customizing a brush stroke for application app*/
    public BrushEditDialog(EvlaRix app) {
	super();
	evlarix = app;
	// The active window's canvas supplies both the graphics list and the indices of the selected
	// graphics.
	Vector<GraphicObject> graphics = app.getCanvas( app.getActiveWindowIndex() ).getGraphics();
	Vector<Integer> selectedIndices = app.getCanvas( app.getActiveWindowIndex() ).getSelectedGraphics();

	// With exactly one selection the dialog starts from that object's stroke; with none, from the
	// current tool stroke.
	if ( selectedIndices.size() == 1 ) { 
	    int graphicIndex = selectedIndices.elementAt(0).intValue();
	    GraphicObject graphicObj = graphics.elementAt(graphicIndex);

	    bs = graphicObj.getStroke();
	    lineWidth = bs.getLineWidth();
	    dashSequence = bs.getDashArray();
	    arrows = graphicObj.getArrows();
	    // The preview is drawn only when showPreview is true; here that needs a nonzero brush number,
	    // and with no selection it keeps its default true.
	    showPreview = ( graphicObj.getBrushNumber() != 0 ? true : false );
	} else if (selectedIndices.size() == 0) {
	    bs = app.getTools().getCurrentStroke();
	    lineWidth = bs.getLineWidth();
	    dashSequence = bs.getDashArray();
	    arrows = app.getTools().getCurrentArrows();
        }
        else {	
		// With several selections there is no single stroke to show: width 0, no dashes and no
		// arrows, and the preview stays blank.
		bs = null;
	    	showPreview = false;
	    	lineWidth = 0.0f;
	    	dashSequence = new float[0];
	  	arrows = 0;
	}
	
	setTitle("Customize Your Brush");			//Set the window's title
	JPanel controlPanel = new JPanel();			//Panel for all the controls
		       						//Set the textfield to the native dash sequence
	if ( String.valueOf(dashSequence) != "null" ) { 
		String newString = "";
		for (int i = 0; i < dashSequence.length; i++ )
			newString = newString+String.valueOf(dashSequence[i])+" ";
	  	dashField = new JTextField(newString);
	} else
	  	dashField = new JTextField("");
						  	//Set the textfield to the native line width				  	
	widthField = new JTextField(String.valueOf((int) lineWidth));
								//Set the left and right arrow checkboxes
	leftArrow = new JCheckBox("Tail Arrow: ", ( (arrows==1) || (arrows==3) ));
	// Arrow flags are a bit mask: 1 marks the tail, 2 the head, 3 both.
	rightArrow = new JCheckBox("Head Arrow: ", ( (arrows==2) || (arrows==3) ));
						           
	Box vBox = Box.createVerticalBox();				//Vertical Box for controls
	Box hBox0 = Box.createHorizontalBox();				//Horizontal Box for width control
	Box hBox1 = Box.createHorizontalBox();				//Horiz. Box for dash seq control
	Box hBox2 = Box.createHorizontalBox();				//Horiz. Box for Arrow controls
	Box hBox3 = Box.createHorizontalBox();				//Horiz. Box for three buttons
	Box hBox4 = Box.createHorizontalBox();
        						   
	hBox0.add(new JLabel("Width: "));
	hBox0.add(widthField);
	hBox1.add(new JLabel("Dash Sequence: "));
	hBox1.add(dashField);
	hBox2.add(leftArrow);							//Add left arrow
	hBox2.add(rightArrow);							//Add right arrow
										//add an OK button
	JButton button = new JButton("OK");
	button.addActionListener( new ActionListener() {

		public void actionPerformed(ActionEvent e) {
					   		okButton();
		}
	});
	hBox3.add(button);
										//add a cancel button
	button = new JButton("Cancel");
	button.addActionListener( new ActionListener() {

		public void actionPerformed(ActionEvent e) {
							cancelButton();
		}
	});
	hBox3.add(button);
										//add a view button
	button = new JButton("View");
	button.addActionListener( new ActionListener() {

		public void actionPerformed(ActionEvent e) {
							viewButton();
		}
	});
	hBox3.add(button);
   	
//*******************************************************	   	
	viewPanel = new JPanel()  {		//Create a view panel to view the current brush
		protected  void paintComponent(Graphics g) {
			super.paintComponent(g);
			Graphics2D graphics2D = (Graphics2D) g;
			if (showPreview) {
				// Draws a horizontal sample line 180 pixels long across the middle of the 200 by
				// 100 preview using the current stroke and arrows.
				LineObject ld = new LineObject (new Point(10, 50), new Point(190, 50), Color.black, Color.white, null, bs, 0, 0, arrows);
				ld.draw(graphics2D, 1.0f);
			}
		}
	};							
//*******************************************************								
							//Setup the view panel
	viewPanel.setPreferredSize(new Dimension(200, 100));
	viewPanel.revalidate();
	viewPanel.setBackground(Color.white);
							//Add the view panel and controls to the windows
	vBox.add(viewPanel);				
	vBox.add(Box.createVerticalStrut(15));
	vBox.add(hBox0);
	vBox.add(hBox1);
	vBox.add(hBox2);
	vBox.add(hBox3);
	controlPanel.add(vBox);
	JSplitPane sp;
	sp = new JSplitPane(JSplitPane.VERTICAL_SPLIT, viewPanel, controlPanel);
	getContentPane().add(sp);			

	setLocation(200, 200);				//Set the window location and resize
	sp.setOneTouchExpandable(false);		//Turn off one touch expand
	setResizable(false);
	pack();
    }

    /*** These are the actions for the buttons ***/
    
    protected void okButton() { 					
	// Arrows are rebuilt from the checkboxes on every press, so the earlier value must be cleared
	// first.
	arrows = 0;
	// Check the value of widthField
	try {
	    if ( widthField.getText().length() == 0 ) widthField.setText("1");
	} catch ( NullPointerException e ) { widthField.setText("1"); }

	try {
	    if ( dashField.getText().length() == 0 ) dashField.setText("");
	} catch ( NullPointerException e ) { dashField.setText("1 0"); }

	Integer width;
	try {
	    // Width must be a whole number; a value like "1.5" fails here and is replaced by 1, as is a
	    // negative one.
	    width = Integer.valueOf(widthField.getText());
	} catch ( NumberFormatException e ) { widthField.setText("1"); width = new Integer(1); }
	if ( width.intValue() < 0 ) widthField.setText("1");
	width = Integer.valueOf(widthField.getText());

	if ( leftArrow.isSelected() ) 
	    arrows++;
	if ( rightArrow.isSelected() ) 
	    arrows += 2;
	
	StringTokenizer st = new StringTokenizer(dashField.getText());
	// One slot per whitespace separated token; a token that is not a number, or is negative,
	// becomes a dash length of 1.0.
	float [] dashArray = new float[st.countTokens()];
	for (int index = 0; st.hasMoreTokens(); index++) {
	    Float nextFloat;
	    try {
		nextFloat = Float.valueOf(st.nextToken());
		if ( nextFloat.floatValue() < 0 ) nextFloat = new Float(1.0f);
	    } catch ( NumberFormatException e ) {
		nextFloat = new Float(1.0f);
	    }
	    dashArray[index] = nextFloat.floatValue();
	}
	
	// An all zero dash array is not used as a dash pattern; such a pattern gives a plain solid
	// stroke instead.
	boolean isItZero = true;
	if (dashArray.length != 0) {
	    for (int i = 0; i < dashArray.length; i++) {
		if (dashArray[i] != 0) {
		    isItZero = false;
		    // Pushes i past the end to leave the loop as soon as a nonzero length is found.
		    i = dashArray.length + 1;
		}
	    }
	    if (isItZero)
		bs = new BasicStroke(width.intValue(), BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
	    else
		bs = new BasicStroke(width.intValue(), BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 1.0f, dashArray, 0.0f);
	} else {
	    bs = new BasicStroke(width.intValue(), BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
	}
	// The new stroke goes to both the drawing tools and the brush pattern color model so they
	// agree.
	evlarix.getTools().setCurrentStroke(bs, arrows);
	evlarix.getCommands().getBrushPatternColor().setBrush( bs, arrows );
	hide();
    }

    protected void cancelButton() { hide(); }

    protected void viewButton() { 	
	// Same parsing as okButton, but the result only updates the preview and is not applied to the
	// drawing.
	arrows = 0;
	
	// Check the value of widthField
	try {
	    if ( widthField.getText().length() == 0 ) widthField.setText("1");
	} catch ( NullPointerException e ) { widthField.setText("1"); }

	try {
	    if ( dashField.getText().length() == 0 ) dashField.setText("");
	} catch ( NullPointerException e ) { dashField.setText("1 0"); }

	Integer width;
	try {
	    width = Integer.valueOf(widthField.getText());
	} catch ( NumberFormatException e ) { width = new Integer(1); }
	if ( width.intValue() < 0 ) width = new Integer(1);

	if ( leftArrow.isSelected() ) 
	    arrows++;
	if ( rightArrow.isSelected() ) 
	    arrows += 2;
	
	StringTokenizer st = new StringTokenizer(dashField.getText());
	float [] dashArray = new float[st.countTokens()];
	for (int index = 0; st.hasMoreTokens(); index++) {
	    Float nextFloat;
	    try {
		nextFloat = Float.valueOf(st.nextToken());
		if ( nextFloat.floatValue() < 0 ) nextFloat = new Float(1.0f);
	    } catch ( NumberFormatException e ) {
		nextFloat = new Float(1.0f);
	    }
	    dashArray[index] = nextFloat.floatValue();
	}
	
	boolean isItZero = true;
	if (dashArray.length != 0) {
	    for (int i = 0; i < dashArray.length; i++) {
		if (dashArray[i] != 0) {
		    isItZero = false;
		    i = dashArray.length + 1;
		}
	    }
	    if (isItZero) {
		bs = new BasicStroke(width.intValue(), BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
		// Shows the all zero sequence as "1 0" in the field.
		dashField.setText("1 0");
	    } else
		bs = new BasicStroke(width.intValue(), BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 1.0f, dashArray, 0.0f);
	} else {	
	    bs = new BasicStroke(width.intValue(), BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
	}
	viewPanel.repaint();	
    }
    
    protected BasicStroke bs = new BasicStroke();
    protected int arrows = 0;
    protected JPanel viewPanel;
    protected JTextField dashField;
    protected JTextField widthField;
    protected JCheckBox rightArrow;
    protected JCheckBox leftArrow;
    protected EvlaRix evlarix;
    protected boolean showPreview = true;
    /**
     * Initialised from the default BasicStroke so the width field has a value even before the
     * constructor sets one.
     */
    protected float lineWidth = bs.getLineWidth();
    protected float [] dashSequence = new float[0];
    
} // class BrushEditDialog
