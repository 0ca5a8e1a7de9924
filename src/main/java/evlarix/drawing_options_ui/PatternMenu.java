/*
 * Builds the Pattern menu, which picks the fill pattern sent to BrushPatternColor and shows which
 * pattern is in effect. Each pattern has a plain JMenuItem and a JCheckBoxMenuItem twin, stored at
 * the same index of two parallel vectors, and only one of each pair is visible at a time. Clicking
 * either twin calls selectFillPattern with the pattern's number and remembers that pair as the
 * canvas choice. Each time the menu opens, every plain item is shown again. Then a ticked twin is
 * shown for the canvas choice when nothing is selected, or for the pattern of the one selected
 * graphic.
 */
package evlarix.drawing_options_ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.GradientPaint;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import evlarix.drawing_options.BrushPatternColor;
import evlarix.graphics.CurveObject;
import evlarix.graphics.GraphicObject;
import evlarix.graphics.ImageObject;
import evlarix.graphics.LineObject;
import evlarix.graphics.PolylineObject;
import evlarix.graphics.TextObject;
import evlarix.evlarix.EvlaRix;

import mvp.Screen;
import mvp.View;

public class PatternMenu
    extends View {

    // constructor
    public PatternMenu(Screen screen, BrushPatternColor bpc, BrushPatternColorUI bpcUI) {
	// The BrushPatternColor goes to the View superclass and is also kept in bpc for the listeners.
	super(screen, bpc); 
	this.bpc = bpc;
	this.bpcUI = bpcUI;
	colorChooser = new JColorChooser(Color.black);
	// The dialog is modal and has no owner frame, and only OK has a listener, so Cancel closes it
	// without changing any color.
	colorDialog = JColorChooser.createDialog(null, "Graphics Color Selection",
						 true,
						 colorChooser,
						 new ActionListener() { 
						     public void actionPerformed(ActionEvent e) {
							 okNewColor();
						     }
						 },
						 null);
	colorDialog.setVisible(false);
	colorDialog.setLocation(200, 100);
	evlarix = bpc.getEvlaRix();
	// Until the user picks a pattern, the canvas counts as using None, so an empty selection ticks
	// the None twin.
	canvasJMI = none;
	canvasJCBMI = none2;
	// Must run after the field initializers have built the items, because setGraphicsCheck looks
	// items up by their index in the vectors filled here.
	createMenuItems();
    }

    public Component compose() { 
	awidget = new JMenu("Pattern");
	
	// The check state is rebuilt on every open, since the selection can change between opens. With
	// several graphics selected (result 2), no entry is ticked.
	awidget.addMenuListener(new MenuListener() {
		public void menuSelected(MenuEvent evt) {
		    setCheckBoxes();
		    int selectedNumber = selectedNumberGraphics();
		    if (selectedNumber == 0) {
			setCheckBoxes();
			setCanvasCheck();
		    }
		    else if (selectedNumber == 1) {
			setCheckBoxes();
			setGraphicsCheck();
		    }
		    else if (selectedNumber == 2)
			setCheckBoxes();
		}

		public void menuDeselected(MenuEvent evt) {
		}

		public void menuCanceled (MenuEvent evt) {
		}
	    });

	// The add order is the on-screen order and places each plain item just before its twin; since
	// only one of each pair is visible, each pattern appears once.
	addNone();
	addNone2();
	addEmpty();
	addEmpty2();
	addMid();
	addMidx();
	addMid2();
	addMid2x();
	addMid3();
	addMid3x();
	addMid4();
	addMid4x();
	addFull();
	addFullx();
	awidget.add(new JSeparator());
	addColor();
	addEdit();
	addEditx();
	return awidget;
    }

    /**
     * Returns 0, 1 or 2 for none, one or several selected graphics, and 0 when there is no active
     * window (index -1). With exactly one selection it also sets patternID, so it must run before
     * setGraphicsCheck.
     */
    public int selectedNumberGraphics() {
	if (evlarix.getActiveWindowIndex() != -1) {
	    Vector graphics = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getGraphics();
	    Vector selectedIndices = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getSelectedGraphics();
	    if (1 == selectedIndices.size()) {
		Integer indexInteger = (Integer) selectedIndices.elementAt(0);
		int index = indexInteger.intValue();
		GraphicObject gObj = (GraphicObject) graphics.elementAt(index);
		// A text object's pattern is capped at 1, so pattern 4 shows as index 1, the empty entry.
		// Lines, polylines, images and curves always show as None, index 0.
		if ( gObj instanceof TextObject) {
		    patternID = gObj.getPattern(); 
		    if (patternID > 1)
			patternID = 1;
		}
		else  if ( (gObj instanceof LineObject) || (gObj instanceof PolylineObject)
			   || (gObj instanceof ImageObject) || (gObj instanceof CurveObject))
		    patternID = 0;
		else {
		    // Other shapes use their stored pattern as the index; the custom pattern 99 becomes 7,
		    // the Other entry.
		    patternID = gObj.getPattern(); 
		    // the custom pattern 99 maps to the last menu entry
		    if (patternID == 99)
			patternID = 7;
		}
		return 1; // single object selected
	    }
	    else if (0 == selectedIndices.size())
		return 0; // no object selected
	    return 2;  // multiple objects selected.
	}	
	return 0;
    }

    /**
     * The chosen color becomes the background color in BrushPatternColor; the fill pattern is left
     * as it is.
     */
    public void okNewColor() {
	bpc.selectBackgroundColor( colorChooser.getColor());
    }
    
    /**
     * Both twins of a pair run the same action, so the canvas choice is the same whichever twin
     * was clicked.
     */
    protected void addNone() {
	awidget.add(none).addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    // Pattern numbers 0 to 6 equal the vector indices set in createMenuItems; only the
		    // Other pair differs, using 99 at index 7.
		    bpc.selectFillPattern(0);
		    canvasJMI = none;
		    canvasJCBMI = none2;
		}
	    });
    }
    
    protected void addNone2() {
	awidget.add(none2).addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    bpc.selectFillPattern(0);
		    canvasJMI = none;
		    canvasJCBMI = none2;
		}
	    });
    }
    
    protected void addEmpty() {
	awidget.add(empty).addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    bpc.selectFillPattern(1);
		    canvasJMI = empty;
		    canvasJCBMI = empty2;
		}
	    });
    }
    
    protected void addEmpty2() {
	awidget.add(empty2).addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    bpc.selectFillPattern(1);
		    canvasJMI = empty;
		    canvasJCBMI = empty2;
		}
	    });
    }
    
    protected void addMid() {
	awidget.add(mid).addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    bpc.selectFillPattern(2);
		    canvasJMI = mid;
		    canvasJCBMI = midx;
		}
	    });
    }

    protected void addMidx() {
	awidget.add(midx).addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    bpc.selectFillPattern(2);
		    canvasJMI = mid;
		    canvasJCBMI = midx;
		}
	    });
    }

    protected void addMid2() {
	awidget.add(mid2).addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    bpc.selectFillPattern(3);
		    canvasJMI = mid2;
		    canvasJCBMI = mid2x;
		}
	    });
    }
    
    protected void addMid2x() {
	awidget.add(mid2x).addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    bpc.selectFillPattern(3);
		    canvasJMI = mid2;
		    canvasJCBMI = mid2x;
		}
	    });
    }

    protected void addMid3() {
	awidget.add(mid3).addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    bpc.selectFillPattern(4);
		    canvasJMI = mid3;
		    canvasJCBMI = mid3x;
		}
	    });
    }

    protected void addMid3x() {
	awidget.add(mid3x).addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    bpc.selectFillPattern(4);
		    canvasJMI = mid3;
		    canvasJCBMI = mid3x;
		}
	    });
    }

    protected void addMid4() {
	awidget.add(mid4).addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    bpc.selectFillPattern(5);
		    canvasJMI = mid4;
		    canvasJCBMI = mid4x;
		}
	    });
    }

    protected void addMid4x() {
	awidget.add(mid4x).addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    bpc.selectFillPattern(5);
		    canvasJMI = mid4;
		    canvasJCBMI = mid4x;
		}
	    });
    }

    protected void addFull() {
	awidget.add(full).addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    bpc.selectFillPattern(6);
		    canvasJMI = full;
		    canvasJCBMI = fullx;
		}
	    });
    }
    
    protected void addFullx() {
	awidget.add(fullx).addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    bpc.selectFillPattern(6);
		    canvasJMI = full;
		    canvasJCBMI = fullx;
		}
	    });
    }

    protected void addColor() {
	awidget.add(color).addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    // The dialog is modal, so this call returns only once it closes; if OK was pressed,
		    // okNewColor has already run.
		    colorDialog.setVisible(true);
		}
	    });
    }

    protected void addEdit() {
	awidget.add(edit).addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    // 99 marks the custom pattern; selectedNumberGraphics maps it back to index 7 when the
		    // selected graphic uses it.
		    bpc.selectFillPattern(99);
		    canvasJMI = edit;
		    canvasJCBMI = editx;
		}
	    });
    }       

    protected void addEditx() { 
	awidget.add(editx).addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    bpc.selectFillPattern(99);
		    canvasJMI = edit;
		    canvasJCBMI = editx;
		}
	    });
    }       

    /**
     * Hides the plain item of the remembered pair and shows its twin ticked; the other twins are
     * hidden by the setCheckBoxes call made just before.
     */
    protected void setCanvasCheck() {
	canvasJMI.setVisible(false);
	canvasJCBMI.setVisible(true);
	canvasJCBMI.setState(true);
    }

    protected void setGraphicsCheck() {
	// patternID is 0 to 7 here, set by the selectedNumberGraphics call the menu listener makes
	// just before.
	currentJMI = (JMenuItem) jMIArray.get(patternID);
	currentJCBMI = (JCheckBoxMenuItem) jCBMIArray.get(patternID);
	
	currentJMI.setVisible(false);
	currentJCBMI.setVisible(true);
	currentJCBMI.setState(true);

    }

    /**
     * Puts the menu back to plain items only, with every checkbox twin hidden, so that at most one
     * twin is shown ticked afterwards.
     */
    protected void setCheckBoxes() {
	none.setVisible(true);
        none2.setVisible(false);
	empty.setVisible(true);
        empty2.setVisible(false);
	mid.setVisible(true);
        midx.setVisible(false);
	mid2.setVisible(true);
        mid2x.setVisible(false);
	mid3.setVisible(true);
        mid3x.setVisible(false);
	mid4.setVisible(true);
        mid4x.setVisible(false);
	full.setVisible(true);
        fullx.setVisible(false);
	edit.setVisible(true);
        editx.setVisible(false);
    }
    
    /**
     * Each vector position is the index used by setGraphicsCheck: 0 None, 1 empty, 2 to 5 the four
     * gradients, 6 full, 7 Other. The two vectors must stay in step.
     */
    protected void createMenuItems() {
	jMIArray.add(none); jCBMIArray.add(none2); 
	jMIArray.add(empty); jCBMIArray.add(empty2); 
	jMIArray.add(mid);  jCBMIArray.add(midx); 
	jMIArray.add(mid2); jCBMIArray.add(mid2x); 
	jMIArray.add(mid3); jCBMIArray.add(mid3x);
	jMIArray.add(mid4); jCBMIArray.add(mid4x); 
	jMIArray.add(full); jCBMIArray.add(fullx); 
	jMIArray.add(edit); jCBMIArray.add(editx);
    }

    protected JMenu awidget;
    protected Vector jMIArray = new Vector();
    protected Vector jCBMIArray = new Vector();
    protected JMenuItem color = new JMenuItem("Color ");

    // icons for the gradient and solid fill entries
    FillIcon midI = new FillIcon(Color.white, new GradientPaint(0.0f, 0.0f, Color.white, 0.0f, 2.0f, Color.black, true));
    /**
     * mid2 runs black to white across over 2 units, while mid3 and mid4 run along the two
     * diagonals, 1.44 units on each axis; the final true makes each gradient repeat.
     */
    FillIcon mid2I = new FillIcon(Color.white, new GradientPaint(0.0f, 0.0f, Color.black, 2.0f, 0.0f, Color.white, true));
    FillIcon mid3I = new FillIcon(Color.white, new GradientPaint(0.0f, 0.0f, Color.black, 1.44f, 1.44f, Color.white, true));
    FillIcon mid4I = new FillIcon(Color.white, new GradientPaint(1.44f, 0.0f, Color.black, 0.0f, 1.44f, Color.white, true));
    FillIcon fullI = new FillIcon(Color.black);
    FillIcon emptyI = new FillIcon(Color.white);

    protected BrushPatternColor bpc;
    protected BrushPatternColorUI bpcUI;
    protected JColorChooser colorChooser;
    protected JDialog colorDialog;
    protected EvlaRix evlarix;
    /**
     * Vector index of the one selected graphic's pattern, set only by selectedNumberGraphics.
     */
    protected int patternID;
    protected JCheckBoxMenuItem currentJCBMI;
    protected JMenuItem currentJMI;
    /**
     * The pair for the pattern last picked from this menu, ticked when nothing is selected.
     */
    protected JCheckBoxMenuItem canvasJCBMI;
    protected JMenuItem canvasJMI;

    /**
     * Each plain item and its twin share a label or icon, so swapping which one is visible makes
     * the entry look ticked in the same place.
     */
    JMenuItem none = new JMenuItem("None");
    JCheckBoxMenuItem none2 = new JCheckBoxMenuItem("None");
    JMenuItem empty = new JMenuItem(emptyI);
 
    JCheckBoxMenuItem empty2 = new JCheckBoxMenuItem(emptyI);
    JMenuItem mid = new JMenuItem(midI);
    JCheckBoxMenuItem midx = new JCheckBoxMenuItem(midI);
    JMenuItem mid2 = new JMenuItem(mid2I);
    JCheckBoxMenuItem mid2x = new JCheckBoxMenuItem(mid2I);
    JMenuItem mid3 = new JMenuItem(mid3I);
    JCheckBoxMenuItem mid3x = new JCheckBoxMenuItem(mid3I);
    JMenuItem mid4 = new JMenuItem(mid4I);
    JCheckBoxMenuItem mid4x = new JCheckBoxMenuItem(mid4I);
    JMenuItem full = new JMenuItem(fullI);
    JCheckBoxMenuItem fullx = new JCheckBoxMenuItem(fullI);
    JMenuItem edit = new JMenuItem("Other");
    JCheckBoxMenuItem editx = new JCheckBoxMenuItem("Other");

    
}
