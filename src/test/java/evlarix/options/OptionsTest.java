/*
 * Drives the options commands of a freshly built program and checks what they do by reading back
 * the window state and pixels of rendered snapshots. Each test gets a new Program from start(), so
 * zoom, grid, layer and page settings never carry over between tests. The helpers draw solid
 * rectangles into the active canvas and sample one pixel of the active window. Dialog tests fill
 * in text fields, press buttons found by label, and catch any error dialog through
 * Program.withDialog.
 */
package evlarix.options;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.util.List;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.JViewport;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import evlarix.Program;
import evlarix.evlarix_ui.CanvasWindow;
import evlarix.graphics.RectangleObject;
import evlarix.text_ui.FontSizeErrorDialog;
import evlarix.evlarix_ui.CanvasWindowTest;
import evlarix.options_ui.GridSpacingDialog;
import evlarix.options_ui.LayersDialog;
import evlarix.options_ui.OptionsMenu;
import evlarix.options_ui.PagesDialog;

class OptionsTest {

    /**
     * Rebuilt before every test by start(); options is taken from it.
     */
    Program program;
    Options options;

    @BeforeEach
    void start() {
        program = new Program();
        options = program.evlarix.getCommands().getOptions();
    }

    /**
     * Passed unchanged to every rectangle filledRectangle draws.
     */
    static final Vector FULL = new Vector(List.of(0f, 0f, -1f, -1f));

    /**
     * Adds a rectangle spanning x to x+40 and y to y+30, using c for both colour arguments. At
     * (10,10) it covers 10..50 by 10..40, which the pixel checks below rely on.
     */
    void filledRectangle(Color c, int x, int y) {
        program.canvas().addGraphicObject(new RectangleObject(new Point(x, y), new Point(x + 40, y + 30), c, c,
                FULL, program.evlarix.getTools().getCurrentStroke(), 6, 1));
    }

    /**
     * Takes a fresh snapshot of the active window on each call, so the value reflects every
     * command issued before it.
     */
    int pixel(int x, int y) {
        return Program.snapshot(program.window()).getRGB(x, y);
    }

    @Test
    void zoomActsOnTheActiveWindowOnly() {
        program.newWindow();
        filledRectangle(Color.red, 10, 10);
        options.enlarge();
        assertEquals(2, program.window().getZoom());
        // At zoom 2 the rectangle at 10..50 by 10..40 covers 20..100 by 20..80. Point (90,70) is
        // inside it only at the larger size.
        assertEquals(Color.red.getRGB(), pixel(90, 70), "drawn twice as large");
        options.reduce();
        options.reduce();
        // Two reductions from 2 give 1, then 0.5.
        assertEquals(0.5f, program.window().getZoom());
        // At zoom 0.5 the rectangle shrinks to 5..25 by 5..20, so (40,30), which is red at zoom 1,
        // is now white.
        assertEquals(Color.white.getRGB(), pixel(40, 30));
        options.normalSize();
        assertEquals(1, program.window().getZoom());
        assertEquals(1, program.ui.getCanvasWindow(0).getZoom(), "the other window keeps its zoom");
    }

    @Test
    void homeScrollsBackToTheTopLeft() {
        CanvasWindow window = program.window();
        JViewport viewport = (JViewport) window.getCanvasPage().getParent();
        // Enlarging first makes the page larger than the viewport, so there is room to scroll.
        options.enlarge();
        Program.onEdt(() -> {
            // Lays out the viewport before moving it, so the new position is accepted instead of
            // clamped.
            viewport.validate();
            viewport.setViewPosition(new Point(100, 200));
        });
        assertNotEquals(new Point(0, 0), viewport.getViewPosition());
        Program.onEdt(options::returnHome);
        assertEquals(new Point(0, 0), viewport.getViewPosition());
    }

    @Test
    void griddingOnSnapsNewObjects() {
        options.griddingOnOff();
        assertTrue(program.window().getGridOn());
        options.gridSpacing(30, 30);
        program.tool(1);
        program.dragFrom(35, 35, 80, 70);
        Point corner = (Point) program.graphic(0).getControlPoints().elementAt(0);
        // The drag starts at 35, which is not a multiple of 30, so a remainder of zero shows that
        // the corner was snapped to the grid.
        assertEquals(0, corner.x % 30);
        options.griddingOnOff();
        assertFalse(program.window().getGridOn());
    }

    @Test
    void gridLinesShowAtTheSpacing() throws Exception {
        assertEquals(Color.white.getRGB(), pixel(25, 1));
        options.griddingVisibleInvisible();
        options.gridSpacing(25, 40);
        assertEquals(25, program.window().getGridX());
        assertEquals(40, program.window().getGridY());
        // With a spacing of 25, the first vertical line lies at x=25. The horizontal check uses
        // y=80, the second multiple of 40.
        assertNotEquals(Color.white.getRGB(), pixel(25, 1), "a vertical grid line");
        assertNotEquals(Color.white.getRGB(), pixel(1, 80), "a horizontal grid line");
        GridSpacingDialog spacing = new GridSpacingDialog(new OptionsMenu(null, options, null));
        Program.all(spacing.getContentPane(), JTextField.class).forEach(f -> f.setText("-10"));
        // Pressing OK with negative values opens an error dialog, which is checked and closed. The
        // spacing must stay at 25.
        Program.withDialog(CanvasWindowTest.find(spacing, "OK")::doClick, d -> {
            assertTrue(d instanceof FontSizeErrorDialog);
            d.dispose();
        });
        assertEquals(25, program.window().getGridX(), "a negative spacing is refused");
        options.griddingVisibleInvisible();
        assertEquals(Color.white.getRGB(), pixel(25, 1));
    }

    @Test
    void layersHideOutlineShowAndOrder() {
        LayersDialog dialog = new LayersDialog(options);
        JList list = Program.all(dialog.getContentPane(), JList.class).get(0);
        // Renders the row for index 0 as selected and paints it off screen. The right edge pixel
        // then shows whether the selection background fills the row.
        Component row = list.getCellRenderer().getListCellRendererComponent(list, "Layer 0", 0, true, false);
        row.setSize(100, 20);
        BufferedImage img = new BufferedImage(100, 20, BufferedImage.TYPE_INT_RGB);
        row.paint(img.getGraphics());
        assertEquals(list.getSelectionBackground().getRGB(), img.getRGB(99, 10), "the chosen layer is highlighted");
        dialog.dispose();
        filledRectangle(Color.red, 10, 10);
        options.addLayer("Blue");
        // Drawn on the new layer at 30..70 by 20..50. It overlaps the red rectangle at (40,30),
        // while (60,45) lies only inside this one.
        filledRectangle(Color.blue, 30, 20);
        assertEquals(List.of("Layer 0", "Blue"), options.getLayerList());
        assertEquals(1, program.canvas().getLayerGraphics(1).size(), "new objects go to the current layer");
        assertEquals(Color.blue.getRGB(), pixel(40, 30), "the upper layer covers");
        // Moving Blue to index 0 puts it under Layer 0, so the overlap shows red.
        options.sendToBackLayer(new int[] {1});
        assertEquals(Color.red.getRGB(), pixel(40, 30));
        assertEquals(List.of("Blue", "Layer 0"), options.getLayerList());
        options.moveForwardLayer(new int[] {0});
        assertEquals(Color.blue.getRGB(), pixel(40, 30));
        options.hideLayer(new int[] {1});
        assertEquals(Color.red.getRGB(), pixel(40, 30), "a hidden layer vanishes");
        // The icon code depends both on visibility and on whether the layer is current: 4 while it
        // is selected, 3 once index 0 is chosen.
        assertEquals(4, options.getListIcon(1), "hidden and current");
        options.selectLayer(new int[] {0});
        assertEquals(3, options.getListIcon(1), "hidden, when another layer is chosen");
        assertEquals(Color.red.getRGB(), pixel(40, 30));
        options.selectLayer(new int[] {1});
        options.outlineLayer(new int[] {1});
        options.outlineLayer(new int[] {1});
        assertEquals(Color.red.getRGB(), pixel(40, 30), "an outline is not filled");
        // Point (30,25) lies on the left edge of the blue rectangle, where only its outline is
        // drawn.
        assertEquals(Color.lightGray.getRGB(), pixel(30, 25), "its border is grey");
        options.showLayer(new int[] {1});
        assertEquals(Color.blue.getRGB(), pixel(40, 30), "shown again as it was");
        options.selectLayer(new int[] {0});
        assertEquals(0, program.canvas().getCurrentLayer());
        options.renameLayer("Red", new int[] {0});
        options.deleteLayer(new int[] {1});
        assertEquals(List.of("Red"), options.getLayerList());
        // Called with null after the deletion. The pixel checks that follow show the remaining
        // drawing unchanged.
        options.moveBackLayer(null);
        assertEquals(Color.white.getRGB(), pixel(60, 45), "the deleted layer's objects went with it");
        assertEquals(Color.red.getRGB(), pixel(40, 30));
    }

    @Test
    void layersSentBackTogetherKeepTheCurrentOne() {
        options.addLayer("One");
        options.addLayer("Two");
        options.selectLayer(new int[] {1});
        // Sending indices 1 and 2 to the back keeps their relative order: One, Two, Layer 0. The
        // current layer moves with One from index 1 to index 0.
        options.sendToBackLayer(new int[] {1, 2});
        assertEquals(List.of("One", "Two", "Layer 0"), options.getLayerList());
        assertEquals(0, program.canvas().getCurrentLayer(), "One stays current");
    }

    @Test
    void pageSetupSizesAndBoundsThePage() throws Exception {
        new PagesDialog(options).dispose();
        Dimension before = program.window().getCanvasPage().getPreferredSize();
        options.getPageSetup().setDrawDim(2, 2);
        options.updatePageBound();
        options.updateCanvasPage();
        Dimension after = program.window().getCanvasPage().getPreferredSize();
        // Doubling both page dimensions gives twice the old size less one pixel, in each
        // direction.
        assertEquals(before.width * 2 - 1, after.width);
        assertEquals(before.height * 2 - 1, after.height);
        options.reduce();
        BufferedImage img = Program.snapshot(program.window());
        // At zoom 0.5 the boundary between the two pages is drawn at x=270.
        assertEquals(Color.gray.getRGB(), img.getRGB(270, 2), "the boundary between the pages");
        assertEquals(Color.white.getRGB(), img.getRGB(260, 2));
        PagesDialog pages = new PagesDialog(options);
        Program.all(pages.getContentPane(), JTextField.class).get(5).setText("136");
        CanvasWindowTest.find(pages, "OK").doClick();
        assertEquals(136, options.getPageSetup().getLeftMargin(), "the last margin field is the left");
        assertEquals(36, options.getPageSetup().getRightMargin());
        // Raising the left margin by 100 narrows the page by 100 units. At zoom 0.5 that moves the
        // boundary 50 pixels, from 270 to 220.
        assertEquals(Color.gray.getRGB(), Program.snapshot(program.window()).getRGB(220, 2), "the page is 100 narrower");
        PagesDialog wrong = new PagesDialog(options);
        Program.all(wrong.getContentPane(), JTextField.class).get(5).setText("200");
        Program.all(wrong.getContentPane(), JTextField.class).get(0).setText("wide");
        // Field 0 holds text that is not a number, so OK raises an error dialog, which is closed.
        // The 200 typed into the margin field must not be applied either.
        Program.withDialog(CanvasWindowTest.find(wrong, "OK")::doClick, d -> d.dispose());
        assertEquals(136, options.getPageSetup().getLeftMargin(), "a field that is not a number changes nothing");
        pages = new PagesDialog(options);
        CanvasWindowTest.find(pages, "Hide").doClick();
        CanvasWindowTest.find(pages, "OK").doClick();
        assertEquals(Color.white.getRGB(), Program.snapshot(program.window()).getRGB(220, 2), "Hide takes the page lines away");
        program.newWindow();
        // A new window starts with one page, although the first window was set to 2 by 2.
        assertEquals(1, options.getPageSetup().getNumPages(), "each window keeps its own");
    }
}
