/*
 * Exercises the file commands and the canvas window against temporary files: saving and reopening,
 * refusing files that are not drawings, undo across layers, import, the close and exit prompts,
 * New, Revert and printing. Each test starts a fresh Program and takes its file command object.
 * Drawings are made by mouse drags with a tool or by adding objects directly. They are then
 * checked through the model, through snapshots of the page, or by answering modal dialogs via
 * withDialog. The static find helper presses dialog buttons by label and is used by the menu tests
 * too.
 */
package evlarix.evlarix_ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.File;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JMenu;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import evlarix.Program;
import evlarix.edit.Edit;
import evlarix.evlarix.Canvas;
import evlarix.file_ui.FileMenu;
import evlarix.graphics.GraphicObject;
import evlarix.graphics.ImageObject;
import evlarix.graphics.RectangleObject;
import evlarix.graphics.GraphicsModelTest;

public class CanvasWindowTest {

    /**
     * JUnit gives each test a new temporary directory, so saved files and pictures don't reach
     * other tests.
     */
    @TempDir
    File dir;
    Program program;
    evlarix.file.File file;

    @BeforeEach
    void start() {
        program = new Program();
        file = program.evlarix.getCommands().getFile();
    }

    /**
     * Compares every pixel of a with the same pixel in b; b must be at least as large, and the
     * message names the first pixel that differs.
     */
    static void assertSameImage(BufferedImage a, BufferedImage b) {
        for (int y = 0; y < a.getHeight(); y++)
            for (int x = 0; x < a.getWidth(); x++)
                assertEquals(a.getRGB(x, y), b.getRGB(x, y), "pixel " + x + "," + y);
    }

    /** A drawing of every type on layer 0, a rectangle on a second, outlined layer. */
    void drawTwoLayers() {
        // The picture file is written first so the image object among the types has something to
        // load.
        String picture;
        try {
            picture = GraphicsModelTest.writeImage(dir, 40, 20, Color.green);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        for (GraphicObject g : GraphicsModelTest.allTypesOn(program.window().getCanvasPage(), picture))
            program.canvas().addGraphicObject(g);
        // The new layer becomes current, so the rectangle added next lands on Top; layer 0 is then
        // outlined.
        program.evlarix.getCommands().getOptions().addLayer("Top");
        program.canvas().addGraphicObject(new RectangleObject(new Point(100, 100), new Point(150, 140), Color.black,
                Color.yellow, null, GraphicsModelTest.STROKE, 0, 1));
        program.evlarix.getCommands().getOptions().outlineLayer(new int[] {0});
    }

    @Test
    void aSavedDrawingOpensAgainTheSame() {
        drawTwoLayers();
        // The page as drawn before saving is the reference for the reopened drawing.
        BufferedImage before = Program.snapshot(program.window());
        String path = new File(dir, "drawing").getAbsolutePath();
        file.saveAs(path);
        assertTrue(new File(path + ".jdr").exists(), "Save As appends .jdr");
        assertTrue(!program.window().getNeedSave(), "a saved drawing closes without asking");
        // noButton closes the drawing without saving; the assertion shows index 0 is empty, and
        // the opened drawing is then made active at index 0.
        program.evlarix.noButton();
        assertNull(program.ui.getCanvasWindow(0));
        file.open(path + ".jdr");
        program.evlarix.setActiveWindowIndex(0);
        Canvas opened = program.canvas();
        // Both layer names, the layer state and the nine objects of layer 0 come back, and the
        // page draws the same pixels.
        assertEquals(List.of("Layer 0", "Top"), opened.getLayerList());
        assertEquals(List.of(2, 0), opened.getActiveLayers());
        assertEquals(9, opened.getLayerGraphics(0).size());
        assertSameImage(before, Program.snapshot(program.window()));
        assertEquals(path + ".jdr", program.window().frame.getTitle());
    }

    /** Set when a file brings one about. */
    static boolean made;

    static class NotADrawing implements java.io.Serializable {
        /**
         * Runs only when Java serialization reads an instance, so made records whether opening the
         * file went that far.
         */
        private void readObject(java.io.ObjectInputStream in) {
            made = true;
        }
    }

    @Test
    void aFileThatIsNotADrawingIsRefused() throws Exception {
        File other = new File(dir, "other.jdr");
        // A serialized Vector holding a foreign object and a plain text file are the two kinds of
        // input opened below.
        try (java.io.ObjectOutputStream out = new java.io.ObjectOutputStream(new java.io.FileOutputStream(other))) {
            out.writeObject(new Vector(List.of(new NotADrawing())));
        }
        File broken = new File(dir, "broken.jdr");
        java.nio.file.Files.writeString(broken.toPath(), "not a drawing");
        for (File f : List.of(other, broken)) {
            // Each open shows an error dialog, dismissed here, and no second canvas window may
            // remain.
            Program.withDialog(() -> file.open(f.getAbsolutePath()), d -> d.dispose());
            assertNull(program.ui.getCanvasWindow(1), "no window stays open for " + f.getName());
        }
        assertFalse(made, "nothing but a drawing's own classes is read");
        program.evlarix.setActiveWindowIndex(0);
        // A file name under a directory that does not exist makes the save fail; its error dialog
        // is dismissed.
        program.canvas().setFilename(new File(dir, "missing/drawing.jdr").getAbsolutePath());
        program.canvas().setNeedSave(true);
        Program.withDialog(file::save, d -> d.dispose());
        assertTrue(program.canvas().getNeedSave(), "a failed save leaves it unsaved");
        // yesButton tries to save, fails again and must keep the window open.
        Program.withDialog(program.evlarix::yesButton, d -> d.dispose());
        assertTrue(program.ui.getCanvasWindow(0) != null, "Yes with a failed save keeps the drawing");
    }

    @Test
    void undoAndRedoRestoreTheDrawing() {
        CanvasWindow window = program.window();
        // Tool 1 draws a rectangle by dragging; the second drag goes onto the new layer, which is
        // current.
        program.tool(1);
        program.dragFrom(10, 10, 50, 40);
        program.evlarix.getCommands().getOptions().addLayer("");
        program.dragFrom(60, 60, 90, 90);
        program.canvas().setSelectedGraphics(new Vector(List.of(0)));
        Edit.preciseMove(5, 5);
        // graphic(0) here is the rectangle on layer 1, since the helpers read the current layer.
        assertEquals(65, program.graphic(0).getMinX());
        Edit.undo();
        assertEquals(60, program.graphic(0).getMinX(), "the move is undone on the current layer");
        assertEquals(1, program.canvas().getCurrentLayer());
        assertEquals(2, program.canvas().getNumberOfLayers());
        // The second undo removes the second rectangle, leaving layer 1 empty while the layer
        // itself remains.
        Edit.undo();
        assertEquals(0, program.canvas().getGraphics().size(), "the second rectangle is gone");
        // Two redos bring back the rectangle and then the move.
        Edit.redo();
        Edit.redo();
        assertEquals(65, program.graphic(0).getMinX());
        assertEquals(1, program.canvas().getLayerGraphics(0).size());
        assertTrue(program.canvas() == window.getCanvas(), "the model and the window agree");
        program.canvas().setSelectedGraphics(new Vector(List.of(0)));
        // The four undos take back the delete, the move, the second rectangle and the new layer.
        Edit.delete();
        Edit.undo();
        Edit.undo();
        Edit.undo();
        Edit.undo();
        assertEquals(List.of("Layer 0"), program.canvas().getLayerList(), "undoing a new layer takes its name away");
    }

    @Test
    void undoBringsBackEveryLayerAsItWas() {
        program.tool(1);
        program.dragFrom(10, 10, 50, 40);
        program.evlarix.getCommands().getOptions().addLayer("");
        program.dragFrom(60, 60, 90, 90);
        // Selecting layer 0 makes the third drag land there; undoing twice removes it and then
        // layer 1's rectangle, leaving only the first.
        program.evlarix.getCommands().getOptions().selectLayer(new int[] {0});
        program.dragFrom(10, 60, 50, 90);
        Edit.undo();
        Edit.undo();
        assertEquals(1, program.canvas().getLayerGraphics(0).size(), "the other layer's new rectangle is undone too");
    }

    @Test
    void importPlacesThePictureSelected() throws Exception {
        String path = GraphicsModelTest.writeImage(dir, 40, 20, Color.green);
        // The imported picture becomes the single, selected object, and the page pixel at (60, 60)
        // lies inside it.
        file.importImage(path);
        assertEquals(1, program.graphics().size());
        assertTrue(program.graphic(0) instanceof ImageObject);
        assertEquals(List.of(0), program.canvas().getSelectedGraphics());
        assertEquals(Color.green.getRGB(), Program.snapshot(program.window()).getRGB(60, 60));
        Edit.delete();
        assertEquals(Color.white.getRGB(), Program.snapshot(program.window()).getRGB(60, 60), "deleting takes it away");
    }

    @Test
    void closingAChangedDrawingAsksAndYesSaves() throws Exception {
        // The drag with tool 2 changes the drawing, so closing must ask.
        program.tool(2);
        program.dragFrom(10, 10, 50, 40);
        JMenu menu = (JMenu) new FileMenu(null, file, null).compose();
        // The Save item of a freshly composed File menu opens the file chooser, cancelled here
        // because the drawing has no name yet.
        cancellingTheChooser(find(menu.getPopupMenu(), "Save")::doClick);
        assertTrue(program.canvas().getNeedSave(), "a cancelled Save leaves it unsaved");
        cancellingTheChooser(program.evlarix::yesButton);
        assertTrue(program.ui.getCanvasWindow(0) != null, "Yes, then Cancel in the chooser, keeps the drawing");
        String path = new File(dir, "asked.jdr").getAbsolutePath();
        // With a file name set, Yes can save without a chooser.
        program.canvas().setFilename(path);
        closeAnswering("Cancel");
        assertTrue(program.ui.getCanvasWindow(0) != null, "Cancel keeps the drawing");
        closeAnswering("Yes");
        assertTrue(new File(path).exists());
        assertNull(program.ui.getCanvasWindow(0));
    }

    /** File > Close, answering the save prompt with the button. */
    void closeAnswering(String button) throws Exception {
        // The close prompt is answered by pressing the button whose label matches.
        Program.withDialog(file::close, d -> find(d, button).doClick());
    }

    static void cancellingTheChooser(Runnable command) throws Exception {
        // The chooser is taken as the first component of the dialog's content pane and cancelled.
        Program.withDialog(command, d -> ((JFileChooser) d.getContentPane().getComponent(0)).cancelSelection());
    }

    /**
     * Searches the container tree depth-first and returns the first button whose label equals text
     * exactly, or null.
     */
    public static AbstractButton find(java.awt.Container c, String text) {
        for (java.awt.Component child : c.getComponents()) {
            if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText()))
                return (AbstractButton) child;
            if (child instanceof java.awt.Container) {
                AbstractButton b = find((java.awt.Container) child, text);
                if (b != null)
                    return b;
            }
        }
        return null;
    }

    @Test
    void newGivesASecondWindowWithItsOwnDrawing() {
        // settle lets the new window's activation arrive, so it becomes active at index 1.
        file.fileNew();
        Program.settle();
        assertEquals(1, program.evlarix.getActiveWindowIndex(), "the new window is active");
        program.tool(1);
        program.dragFrom(10, 10, 50, 40);
        assertEquals(1, program.evlarix.getCanvas(1).getGraphics().size());
        assertEquals(0, program.evlarix.getCanvas(0).getGraphics().size());
        assertNotEquals(program.ui.getCanvasWindow(0), program.ui.getCanvasWindow(1));
    }

    @Test
    void revertReturnsToTheSavedFile() {
        program.tool(1);
        program.dragFrom(10, 10, 50, 40);
        // saveAs names the drawing, so Revert has a file to go back to; the rectangle drawn after
        // it is lost.
        file.saveAs(new File(dir, "revert").getAbsolutePath());
        program.dragFrom(60, 60, 90, 90);
        file.revert();
        program.evlarix.setActiveWindowIndex(0);
        assertEquals(1, program.graphics().size());
    }

    @Test
    void printingLaysTheDrawingOverThePages() {
        // A 600-wide rectangle, wide enough to go past the first page's width.
        program.canvas().addGraphicObject(new RectangleObject(new Point(0, 0), new Point(600, 100), Color.black,
                Color.red, new Vector(List.of(0f, 0f, -1f, -1f)), GraphicsModelTest.STROKE, 6, 1));
        CanvasPage page = program.window().getCanvasPage();
        PageSetup setup = program.window().getPageSetup();
        BufferedImage img = white(612, 792);
        // Page 0 exists and page 1 does not while the drawing is one page across.
        assertEquals(Printable.PAGE_EXISTS, page.print(img.createGraphics(), new PageFormat(), 0));
        assertEquals(Color.black.getRGB(), img.getRGB(100, 40), "inside the margins");
        assertEquals(Color.white.getRGB(), img.getRGB(100, 30), "the margin stays empty");
        assertEquals(Printable.NO_SUCH_PAGE, page.print(img.createGraphics(), new PageFormat(), 1));
        // Two pages across and one down make page index 1 print the part of the rectangle past the
        // first page.
        setup.setDrawDim(2, 1);
        img = white(612, 792);
        assertEquals(Printable.PAGE_EXISTS, page.print(img.createGraphics(), new PageFormat(), 1));
        assertEquals(Color.black.getRGB(), img.getRGB(40, 40), "the second page goes on from the first");
        assertEquals(Color.white.getRGB(), img.getRGB(120, 40), "and ends with the drawing");
        assertEquals(new Rectangle(0, 0, 1081, 721), new Rectangle(page.getPreferredSize()));
    }

    static BufferedImage white(int w, int h) {
        // A TYPE_INT_RGB image starts black, so it is painted white first; otherwise empty margins
        // would not read white.
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.white);
        g.fillRect(0, 0, w, h);
        return img;
    }

    @Test
    void exitClosesEveryDrawingUnlessCancelled() throws Exception {
        program.tool(2);
        program.dragFrom(10, 10, 50, 40);
        // A second window, left unchanged, is opened.
        file.fileNew();
        boolean[] closed = {true};
        // closePrograms runs on the command thread; Cancel in the prompt for the changed drawing
        // makes it return false, and by then window 1, which needed no prompt, was already closed.
        Program.withDialog(() -> closed[0] = program.evlarix.closePrograms(), d -> find(d, "Cancel").doClick());
        assertFalse(closed[0], "Cancel stops the exit");
        assertNull(program.ui.getCanvasWindow(1), "after closing the unchanged drawing");
        // With nothing left to save, exit closes every window without a prompt.
        program.evlarix.getCanvas(0).setNeedSave(false);
        assertTrue(program.evlarix.closePrograms());
        assertNull(program.ui.getCanvasWindow(0));
    }
}
