package mvp;

import java.awt.Component;
import java.awt.Window;

import javax.swing.JFrame;

/**
 * Stand-in for the MVP framework's View, which no package registry serves.
 * A view composes a Swing component into widget; show() puts it on the screen,
 * a window as it is and any other component in a frame of its own.
 */
public class View {

    protected Screen screen;
    protected Model model;
    protected Component widget;

    public View(Screen screen, Model model) {
        this.screen = screen;
        this.model = model;
    }

    /** Returns the composed component; views with widgets of their own override it. */
    public Component compose() {
        return widget;
    }

    /** Makes the composed widget visible. */
    public void show() {
        if (widget == null) {
            return;
        }
        if (!(widget instanceof Window)) {
            JFrame frame = new JFrame();
            frame.getContentPane().add(widget);
            frame.pack();
            widget = frame;
        }
        widget.setVisible(true);
    }
}
