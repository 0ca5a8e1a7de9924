/*
 * Builds a Swing menu titled "Align" in which each item, when clicked, calls one alignment
 * operation on the shared Align model. compose() creates the menu, stores it in the inherited
 * widget field and then runs the add methods. Each add method casts widget to JMenu, appends one
 * item and attaches a listener that forwards the click to the model. The order of the calls in
 * compose() is the order the items appear in the menu.
 */
package evlarix.align_ui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import evlarix.align.Align;

import mvp.Screen;
import mvp.View;

public class AlignMenu extends View {

    /**
     * Holds the same object passed to super as the model, typed as Align so the listeners can call
     * the alignment methods without a cast.
     */
    protected Align align;

    public AlignMenu(Screen screen, Align model, AlignUI alignUI) {
        super(screen, model);
        align = model;
    }

    /**
     * Each call builds a fresh JMenu and replaces any earlier widget, so items are never added
     * twice to one menu.
     */
    public Component compose() {
        // Must come before the add calls, since each of them casts widget to JMenu and would fail
        // if widget were unset or of another type.
        widget = new JMenu("Align");
        addLeftSides();
        addRightSides();
        addBottoms();
        addTops();
        addVerticalCenters();
        addHorizontalCenters();
        addCenters();
        // The four directional items below follow the centering items, so any reordering here
        // changes the visible menu order.
        addLeftToRight();
        addRightToLeft();
        addBottomToTop();
        addTopToBottom();
        addAlignToGrid();
        return widget;
    }

    /**
     * Every add method follows the same steps: create an item, append it to the menu, then bind a
     * listener that makes one call on the model.
     */
    protected void addLeftSides() {
        JMenuItem item = new JMenuItem("Left Sides");
        ((JMenu)widget).add(item);

        // The listener reads the align field when clicked, not when it is added, so it uses
        // whatever model the field holds at that time.
        item.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                align.alignLeftSides();
            }
        });
    }


    protected void addRightSides() {
        JMenuItem item = new JMenuItem("Right Sides");
        ((JMenu)widget).add(item);

        item.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                align.alignRightSides();
            }
        });
    }
    
    protected void addBottoms() {
        JMenuItem item = new JMenuItem("Bottoms");
        ((JMenu)widget).add(item);

        item.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                align.alignBottoms();
            }
        });
    }
    
    protected void addTops() {
        JMenuItem item = new JMenuItem("Tops");
        ((JMenu)widget).add(item);

        item.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                align.alignTops();
            }
        });
    }
    
    protected void addVerticalCenters() {
        JMenuItem item = new JMenuItem("Vertical Centers");
        ((JMenu)widget).add(item);

        item.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                align.alignVerticalCenters();
            }
        });
    }
    
    protected void addHorizontalCenters() {
        JMenuItem item = new JMenuItem("Horizontal Centers");
        ((JMenu)widget).add(item);

        item.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                align.alignHorizontalCenters();
            }
        });
    }
    
    protected void addCenters() {
        JMenuItem item = new JMenuItem("Centers");
        ((JMenu)widget).add(item);

        item.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                align.alignCenters();
            }
        });
    }
    
    protected void addLeftToRight() {
        JMenuItem item = new JMenuItem("Left to Right");
        ((JMenu)widget).add(item);

        item.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                align.alignLeftToRight();
            }
        });
    }
    
    protected void addRightToLeft() {
        JMenuItem item = new JMenuItem("Right to Left");
        ((JMenu)widget).add(item);

        item.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                align.alignRightToLeft();
            }
        });
    }
    
    protected void addBottomToTop() {
        JMenuItem item = new JMenuItem("Bottom to Top");
        ((JMenu)widget).add(item);

        item.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                align.alignBottomToTop();
            }
        });
    }
    
    protected void addTopToBottom() {
        JMenuItem item = new JMenuItem("Top to Bottom");
        ((JMenu)widget).add(item);

        item.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                align.alignTopToBottom();
            }
        });
    }
    
    /**
     * Added last, so this item sits at the bottom of the menu.
     */
    protected void addAlignToGrid() {
        JMenuItem item = new JMenuItem("Align to Grid");
        ((JMenu)widget).add(item);

        item.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                align.alignToGrid();
            }
        });
    }
    
    
}
