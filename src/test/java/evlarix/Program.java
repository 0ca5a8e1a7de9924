package evlarix;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.util.List;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import evlarix.evlarix.Canvas;
import evlarix.evlarix.EvlaRix;
import evlarix.evlarix_ui.CanvasPage;
import evlarix.evlarix_ui.CanvasWindow;
import evlarix.evlarix_ui.EvlaRixUI;
import evlarix.graphics.GraphicObject;

/**
 * Test helper: starts the program as main does and drives the active canvas window's page
 * with mouse and key events, dispatched on the event thread.
 */
public class Program {

    public final EvlaRix evlarix;
    public final EvlaRixUI ui;

    /**
     * Windows left from earlier tests are disposed, so window and frame searches see only this
     * program's.
     */
    public Program() {
        for (Window w : Window.getWindows())
            w.dispose();
        main.main(new String[0]);
        evlarix = main.evlarix;
        ui = main.evlarixUI;
        // The active index and control key are set after settle, so the activations from showing
        // the windows come first.
        settle();
        evlarix.setActiveWindowIndex(0);
        evlarix.setControlDown(false);
    }

    /** Lets the window activations that showing windows brings about arrive. */
    public static void settle() {
        // An interrupt only ends the wait early; the empty task then runs after every event
        // already queued.
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
        }
        onEdt(() -> {});
    }

    /** File > New, the new window then being the active one. */
    public void newWindow() {
        evlarix.getCommands().getFile().fileNew();
        settle();
        // The new canvas's ID serves as its window index.
        evlarix.setActiveWindowIndex(evlarix.getLastCanvas().getID());
    }

    public CanvasWindow window() {
        return ui.getCanvasWindow(evlarix.getActiveWindowIndex());
    }

    public Canvas canvas() {
        return evlarix.getCanvas(evlarix.getActiveWindowIndex());
    }

    public Vector graphics() {
        return canvas().getGraphics();
    }

    public GraphicObject graphic(int i) {
        return canvas().getGraphic(i);
    }

    public void tool(int code) {
        evlarix.getTools().setActiveTool(code);
    }

    public static void onEdt(Runnable r) {
        try {
            SwingUtilities.invokeAndWait(r);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void mouse(int id, int x, int y, int clicks) {
        final Component page = window().getCanvasPage();
        // No modifiers, button 1, not a popup trigger.
        final MouseEvent e = new MouseEvent(page, id, System.currentTimeMillis(), 0, x, y, clicks, false,
                MouseEvent.BUTTON1);
        // Waits for the page to handle the event before returning.
        onEdt(() -> page.dispatchEvent(e));
    }

    public void press(int x, int y) {
        mouse(MouseEvent.MOUSE_PRESSED, x, y, 1);
    }

    public void drag(int x, int y) {
        mouse(MouseEvent.MOUSE_DRAGGED, x, y, 0);
    }

    public void release(int x, int y) {
        mouse(MouseEvent.MOUSE_RELEASED, x, y, 1);
    }

    /** Press, drag and release from one point to another. */
    public void dragFrom(int x1, int y1, int x2, int y2) {
        press(x1, y1);
        // The midpoint gives the page two drag events before the release.
        drag((x1 + x2) / 2, (y1 + y2) / 2);
        drag(x2, y2);
        release(x2, y2);
    }

    /** A click as the page gets it: press and release with the click count. */
    public void click(int x, int y, int clicks) {
        mouse(MouseEvent.MOUSE_PRESSED, x, y, clicks);
        mouse(MouseEvent.MOUSE_RELEASED, x, y, clicks);
    }

    public void moveTo(int x, int y) {
        mouse(MouseEvent.MOUSE_MOVED, x, y, 0);
    }

    public void key(int code, char c) {
        final Component page = window().getCanvasPage();
        // Only a key press is sent; no typed or released event follows.
        final KeyEvent e = new KeyEvent(page, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, code, c);
        onEdt(() -> page.dispatchEvent(e));
    }

    public void type(String text) {
        for (char c : text.toCharArray())
            key(KeyEvent.getExtendedKeyCodeForChar(c), c);
    }

    /** What the page shows, at a fixed size. */
    public static BufferedImage snapshot(CanvasWindow window) {
        // The page is sized to the image, so two snapshots compare pixel for pixel.
        BufferedImage img = new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB);
        onEdt(() -> {
            CanvasPage page = window.getCanvasPage();
            page.setSize(300, 200);
            Graphics2D g = img.createGraphics();
            page.paint(g);
            g.dispose();
        });
        return img;
    }

    /** Returns the text of a text object, as its save bundle holds it. */
    public static String text(GraphicObject g) {
        return (String) g.getSaveBundle().elementAt(9);
    }

    /** Runs a command that shows a modal dialog, hands the dialog to the answer and waits. */
    public static void withDialog(Runnable command, java.util.function.Consumer<JDialog> answer) throws Exception {
        // A modal dialog blocks the thread that shows it until it closes, so the command runs on
        // its own thread.
        Thread t = new Thread(command);
        t.start();
        JDialog dialog = null;
        // Polls every 50 ms for up to 5 seconds; if no dialog shows, answer gets null.
        for (int i = 0; i < 100 && dialog == null; i++) {
            Thread.sleep(50);
            // When several dialogs show, the last one listed is taken.
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing())
                    dialog = (JDialog) w;
        }
        final JDialog found = dialog;
        Program.onEdt(() -> answer.accept(found));
        // Waits at most 5 seconds for the command to end and does not fail if it has not.
        t.join(5000);
    }

    /**
     * Searched depth first, each parent before its children.
     */
    public static <T extends Component> List<T> all(java.awt.Container c, Class<T> type) {
        List<T> out = new java.util.ArrayList<>();
        for (Component child : c.getComponents()) {
            if (type.isInstance(child))
                out.add(type.cast(child));
            if (child instanceof java.awt.Container)
                out.addAll(all((java.awt.Container) child, type));
        }
        return out;
    }

    public static Point2D.Double at(double x, double y) {
        return new Point2D.Double(x, y);
    }
}
