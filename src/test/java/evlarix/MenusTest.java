/*
 * Checks the Edit, Structure, Align, Brush, Pattern, colour and Text commands against a canvas
 * that holds three fixed rectangles. The tests call the command objects directly, then read the
 * graphics, groups, selection and menu check marks back from the active canvas. Each test gets a
 * fresh Program from start, so state built in one test never reaches another. Commands that raise
 * a dialog go through withDialog, which runs the command on its own thread and answers the dialog
 * on the event thread. checkedItem opens a composed menu the way a click would, so its check marks
 * match the current selection.
 */
package evlarix;

import static evlarix.Program.all;
import static evlarix.Program.withDialog;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.util.List;
import java.util.Vector;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.event.MenuListener;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import evlarix.align.Align;
import evlarix.drawing_options.BrushPatternColor;
import evlarix.drawing_options_ui.BrushPatternColorUI;
import evlarix.edit.Edit;
import evlarix.evlarix_ui.CanvasWindowTest;
import evlarix.graphics.GraphicObject;
import evlarix.graphics.PolylineObject;
import evlarix.graphics.RectangleObject;
import evlarix.graphics.TextObject;
import evlarix.structure.Structure;
import evlarix.text.FontGroup;
import evlarix.text.Text;
import evlarix.text_ui.TextUI;

class MenusTest {

    /**
     * Rebuilt before each test; every helper below reads the active canvas through it, so they
     * apply only to that window.
     */
    Program program;

    /** A (10,10)-(50,40), B (100,10)-(140,40) and C (10,100)-(50,130). */
    @BeforeEach
    void start() {
        program = new Program();
        rectangle(10, 10);
        rectangle(100, 10);
        rectangle(10, 100);
    }

    /**
     * Adds a 40 by 30 rectangle with its top left at (x, y), drawn with the tools' current stroke,
     * so the index it gets is the order of the calls in start.
     */
    void rectangle(int x, int y) {
        program.canvas().addGraphicObject(new RectangleObject(new Point(x, y), new Point(x + 40, y + 30), Color.black,
                Color.white, null, program.evlarix.getTools().getCurrentStroke(), 0, 1));
    }

    /**
     * Replaces the selection with the given graphic indices; calling it with no arguments empties
     * it.
     */
    void select(Integer... indices) {
        program.canvas().setSelectedGraphics(new Vector(List.of(indices)));
    }

    /**
     * Bounds of the shape's outline in whole pixels, which is what the align and rotate
     * expectations below compare.
     */
    Rectangle bounds(int i) {
        return program.graphic(i).getShape().getBounds();
    }

    /** Opens the menu as a click does and returns the position of its checked item. */
    static int checkedItem(JMenu menu) {
        // Each listener hears menuSelected before the items are read, so any state it sets on the
        // items shows in the loop below; the event passed is null.
        for (MenuListener l : menu.getMenuListeners())
            l.menuSelected(null);
        // The first visible, checked check box item wins; hidden items are skipped, and -1 means
        // nothing is checked.
        for (int i = 0; i < menu.getMenuComponentCount(); i++) {
            Component c = menu.getMenuComponent(i);
            if (c instanceof JCheckBoxMenuItem && c.isVisible() && ((JCheckBoxMenuItem) c).getState())
                return i;
        }
        return -1;
    }

    @Test
    void editCommandsChangeTheSelectionAndUndo() {
        // Rectangle B's bounds, kept to show after the geometry steps that only the selected
        // object moved.
        Rectangle b = bounds(1);
        select(0);
        Edit.copy();
        // The paste is appended as index 3 and becomes the selection, as the next two assertions
        // show.
        Edit.paste();
        assertEquals(4, program.graphics().size());
        assertEquals(List.of(3), program.canvas().getSelectedGraphics());
        Edit.duplicate();
        assertEquals(5, program.graphics().size());
        Edit.cut();
        assertEquals(4, program.graphics().size());
        Edit.undo();
        assertEquals(5, program.graphics().size());
        Edit.redo();
        assertEquals(4, program.graphics().size());
        // Undoing twice from 4 first brings the cut back (5) and then removes the duplicate (4).
        Edit.undo();
        Edit.undo();
        assertEquals(4, program.graphics().size(), "one undo for the cut, one for the duplicate");
        select(3);
        // The pasted copy at index 3 is deleted, leaving A, B and C.
        Edit.delete();
        assertEquals(3, program.graphics().size());
        Edit.selectAll();
        assertEquals(List.of(0, 1, 2), program.canvas().getSelectedGraphics());

        select(0);
        // A is 40 by 30 centred on (30, 25); a quarter turn about that centre makes it 30 by 40,
        // so x = 30 - 15 = 15 and y = 25 - 20 = 5.
        Edit.rotateClockwise();
        assertEquals(new Rectangle(15, 5, 30, 40), bounds(0));
        Edit.rotateCounter();
        assertEquals(new Rectangle(10, 10, 40, 30), bounds(0));
        Edit.preciseMove(5, 6);
        assertEquals(new Rectangle(15, 16, 40, 30), bounds(0));
        // After the move A is centred on (35, 31); doubling the width to 80 gives x = 35 - 40 =
        // -5, while y and height stay.
        Edit.preciseScale(2, 1);
        assertEquals(new Rectangle(-5, 16, 80, 30), bounds(0), "scaled about its centre");
        // The centre stays (35, 31); turned, the box is 30 by 80, so x = 35 - 15 = 20 and y = 31 -
        // 40 = -9.
        Edit.preciseRotate(90);
        assertEquals(new Rectangle(20, -9, 30, 80), bounds(0));
        // Three undos take back the rotate, scale and move; the clockwise and counter turns had
        // already cancelled, so A is back where it started.
        Edit.undo();
        Edit.undo();
        Edit.undo();
        assertEquals(new Rectangle(10, 10, 40, 30), bounds(0));
        assertEquals(b, bounds(1), "the others are left alone");

        program.canvas().addGraphicObject(new PolylineObject(Color.black, Color.white, null,
                new Vector(List.of(new Point(10, 200), new Point(30, 200), new Point(30, 240))),
                new BasicStroke(1), 0, 1, 0));
        select(3);
        // The polyline spans x 10..30, so flipping maps each x to 40 - x and keeps the point
        // order.
        Edit.flipHorizontal();
        assertEquals(List.of(new Point(30, 200), new Point(10, 200), new Point(10, 240)),
                program.graphic(3).getControlPoints());
        // It spans y 200..240, so each y goes to 440 - y.
        Edit.flipVertical();
        assertEquals(List.of(new Point(30, 240), new Point(10, 240), new Point(10, 200)),
                program.graphic(3).getControlPoints());
    }

    @Test
    void structureGroupsOrdersAndCounts() throws Exception {
        // a, b and c are held as objects so the order assertions still hold while their indices
        // change.
        Structure structure = program.evlarix.getCommands().getStructure();
        GraphicObject a = program.graphic(0), b = program.graphic(1), c = program.graphic(2);
        select(0, 2);
        // A and C form one group; bringing the selection to the front moves both to the end of the
        // list.
        structure.group();
        structure.bringToFront();
        assertEquals(List.of(b, a, c), program.graphics());
        // Tool 0 is set before the clicks; (200, 200) lands away from every rectangle, then (10,
        // 20) hits A, now at index 1.
        program.tool(0);
        program.click(200, 200, 1);
        program.click(10, 20, 1);
        assertEquals(List.of(1, 2), program.canvas().getSelectedGraphics(), "the group follows its objects");
        // Sending the group back puts C and A before B, keeping their order.
        structure.sendToBack();
        assertEquals(List.of(c, a, b), program.graphics());
        program.click(200, 200, 1);
        // (10, 110) hits C, now index 0; the selection lists it first and then its group mate A at
        // 1.
        program.click(10, 110, 1);
        assertEquals(List.of(1, 0), program.canvas().getSelectedGraphics());
        // After ungrouping, the same click picks C alone.
        structure.ungroup();
        program.click(10, 110, 1);
        assertEquals(List.of(0), program.canvas().getSelectedGraphics());
        // With nothing selected, the count dialog reports all three graphics.
        select();
        withDialog(structure::numberOfGraphics, d -> {
            assertEquals("There are 3 graphics.", all(d.getContentPane(), JLabel.class).get(0).getText());
            d.dispose();
        });
    }

    @Test
    void deletingAndReorderingRenumberTheGroups() {
        // B and C form the group [1, 2].
        select(1, 2);
        program.evlarix.getCommands().getStructure().group();
        select();
        Edit.delete();
        assertEquals(List.of(List.of(1, 2)), program.canvas().getGroups(), "deleting nothing keeps the groups");
        select(0);
        // Deleting A shifts both members down by one, so the group reads [0, 1].
        Edit.delete();
        assertEquals(List.of(List.of(0, 1)), program.canvas().getGroups());
        select(0);
        // Moving one member to the back, or the other to the front, keeps the group naming the
        // same two indices.
        program.evlarix.getCommands().getStructure().sendToBack();
        assertEquals(List.of(List.of(0, 1)), program.canvas().getGroups());
        select(1);
        program.evlarix.getCommands().getStructure().bringToFront();
        assertEquals(List.of(List.of(0, 1)), program.canvas().getGroups());
        select(0, 1);
        // The copy is taken after ungrouping; the assertion below shows that pasting after
        // regrouping adds the pasted object to no group.
        program.evlarix.getCommands().getStructure().ungroup();
        Edit.copy();
        select(0, 1);
        program.evlarix.getCommands().getStructure().group();
        Edit.paste();
        assertEquals(List.of(List.of(0, 1)), program.canvas().getGroups(), "a paste after grouping leaves the group");
    }

    /** Runs an align command on all three, checks the result and undoes it. */
    void aligns(Runnable command, java.util.function.Function<Integer, Integer> edge, List<Integer> expected) {
        // All three are selected each time, so each command works on the same span, x 10..140 and
        // y 10..130.
        select(0, 1, 2);
        command.run();
        assertEquals(expected, List.of(edge.apply(0), edge.apply(1), edge.apply(2)));
        // The undo puts the rectangles back before the next command, so every expectation starts
        // from the layout of start.
        Edit.undo();
    }

    @Test
    void alignLinesUpTheSelection() {
        Align align = program.evlarix.getCommands().getAlign();
        aligns(align::alignLeftSides, i -> bounds(i).x, List.of(10, 10, 10));
        aligns(align::alignRightSides, i -> bounds(i).x + bounds(i).width, List.of(140, 140, 140));
        aligns(align::alignTops, i -> bounds(i).y, List.of(10, 10, 10));
        aligns(align::alignBottoms, i -> bounds(i).y + bounds(i).height, List.of(130, 130, 130));
        // Laid end to end from the left edge, each 40 wide: 10, 50, 90.
        aligns(align::alignLeftToRight, i -> bounds(i).x, List.of(10, 50, 90));
        // From the right edge 140 leftward: 140 - 40 = 100, then 60, then 20.
        aligns(align::alignRightToLeft, i -> bounds(i).x, List.of(100, 60, 20));
        // Stacked down from 10, each 30 high: 10, 40, 70; bottom to top starts at 130 - 30 = 100.
        aligns(align::alignTopToBottom, i -> bounds(i).y, List.of(10, 40, 70));
        aligns(align::alignBottomToTop, i -> bounds(i).y, List.of(100, 70, 40));
        // The selection spans x 10..140 and y 10..130: centre (75, 70).
        aligns(align::alignVerticalCenters, i -> bounds(i).x, List.of(55, 55, 55));
        // The centre y 70 less half the height 15 gives 55; for x it is 75 - 20 = 55.
        aligns(align::alignHorizontalCenters, i -> bounds(i).y, List.of(55, 55, 55));
        // x times 1000 plus y folds both coordinates into one number per object, so (55, 55) reads
        // 55055.
        aligns(align::alignCenters, i -> bounds(i).x * 1000 + bounds(i).y, List.of(55055, 55055, 55055));
        // Each aligns call ended with an undo, so B is back at its start.
        assertEquals(new Rectangle(100, 10, 40, 30), bounds(1), "undone");
        select(0);
        // A moves to (57, 54) before the grid is turned on with 25-pixel spacing.
        Edit.preciseMove(47, 44);
        program.window().setGridOn(true);
        program.window().setGridSpacing(25, 25);
        align.alignToGrid();
        // 57..97 x 54..84: the right side is nearest a line (100), and the top (50).
        assertEquals(new Rectangle(60, 50, 40, 30), bounds(0), "the nearest edges go to the grid");
        // B's left side already lies on the line at 100 and stays there.
        assertEquals(100, bounds(1).x, "every object snaps");
        // B spans y 10..40; its top is 10 from the line at 0 and its bottom 10 from the line at
        // 50, so either edge may be the one snapped.
        assertTrue(bounds(1).y % 25 == 0 || (bounds(1).y + 30) % 25 == 0);
    }

    @Test
    void brushesMapToStrokesAndTheMenuChecksThem() throws Exception {
        BrushPatternColor bpc = program.evlarix.getCommands().getBrushPatternColor();
        // With nothing selected, brush 5 goes to the tools, and the foreground colour set just
        // before stays current.
        bpc.selectForegroundColor(Color.red);
        bpc.selectBrush(5);
        assertEquals(Color.red, program.evlarix.getTools().getCurrentColor(), "the first brush keeps the colour");
        bpc.selectForegroundColor(Color.black);
        // Now A is selected, so the brushes act on A's stroke.
        select(0);
        bpc.selectBrush(5);
        GraphicObject g = program.graphic(0);
        assertArrayEquals(new float[] {8, 3}, g.getStroke().getDashArray());
        assertEquals(5, g.getBrushNumber());
        bpc.selectBrush(6);
        assertArrayEquals(new float[] {3, 8}, g.getStroke().getDashArray());
        bpc.selectBrush(7);
        assertEquals(3, g.getStroke().getLineWidth());
        // Brush 99 asks for a width in a dialog; pressing OK without editing leaves A's width as
        // it was.
        withDialog(() -> bpc.selectBrush(99), d -> CanvasWindowTest.find(d, "OK").doClick());
        assertEquals(3, g.getStroke().getLineWidth(), "OK on the width shown keeps it");
        // The menu is composed fresh with no parent; checkedItem then reads which item matches A's
        // brush.
        JMenu menu = (JMenu) new BrushPatternColorUI(null, bpc).getBrushMenu().compose();
        assertEquals(19, checkedItem(menu), "Other, for a rectangle");
        bpc.selectBrush(4);
        assertEquals(3, g.getArrows());
        bpc.selectBrush(2);
        assertEquals(1, g.getArrows());
        // Brush 0 colours the stroke white and brush 1 turns it back to black, and the tools'
        // current brush follows the last choice.
        bpc.selectBrush(0);
        assertEquals(Color.white, g.getColor(), "none draws white");
        bpc.selectBrush(1);
        assertEquals(Color.black, g.getColor());
        assertEquals(1, program.evlarix.getTools().getCurrentBrush());
        assertEquals(Color.black, program.graphic(1).getColor(), "the others keep theirs");
        bpc.selectBrush(6);
        // The same composed menu is reused; opening it again re-reads the selection, so its check
        // follows A's brush and then B's.
        assertEquals(13, checkedItem(menu), "the dotted item of the selected object");
        select(1);
        assertEquals(3, checkedItem(menu), "solid, as drawn");
    }

    @Test
    void patternsMapToPaintsAndTheMenuChecksThem() throws Exception {
        BrushPatternColor bpc = program.evlarix.getCommands().getBrushPatternColor();
        select(0);
        // The fill pattern of the selected A is stored both as a paint list and as its pattern
        // number.
        bpc.selectFillPattern(2);
        assertEquals(List.of(0f, 0f, 0f, 2f), program.graphic(0).getPaint());
        assertEquals(2, program.graphic(0).getPattern());
        bpc.selectFillPattern(5);
        assertEquals(List.of(1.44f, 0f, 0f, 1.44f), program.graphic(0).getPaint());
        // Pattern 6 fills A, so the snapshot pixel at (30, 25), A's centre, is black.
        bpc.selectFillPattern(6);
        assertEquals(Color.black.getRGB(), Program.snapshot(program.window()).getRGB(30, 25));
        JMenu menu = (JMenu) new BrushPatternColorUI(null, bpc).getPatternMenu().compose();
        assertEquals(13, checkedItem(menu), "the full item");
        bpc.selectFillPattern(0);
        assertNull(program.graphic(0).getPaint());
        // Pattern 99 opens a dialog with four number fields; entering 0, 0, 5, 5 sets exactly that
        // paint list.
        withDialog(() -> bpc.selectFillPattern(99), d -> {
            List<JTextField> fields = all(d.getContentPane(), JTextField.class);
            fields.get(0).setText("0");
            fields.get(1).setText("0");
            fields.get(2).setText("5");
            fields.get(3).setText("5");
            CanvasWindowTest.find(d, "OK").doClick();
        });
        assertEquals(List.of(0f, 0f, 5f, 5f), program.graphic(0).getPaint());
        assertEquals(99, program.graphic(0).getPattern());
        assertEquals(0, program.graphic(1).getPattern(), "the others keep theirs");
    }

    @Test
    void colourMenusColourTheSelection() {
        BrushPatternColorUI ui = new BrushPatternColorUI(null, program.evlarix.getCommands().getBrushPatternColor());
        select(0);
        // Each composed menu has its own items; the foreground one holds 11.
        JMenu fg = (JMenu) ui.getForegroundColorMenu().compose();
        JMenu bg = (JMenu) ui.getBackgroundColorMenu().compose();
        assertEquals(11, fg.getMenuComponentCount());
        // The clicks go through onEdt so the action listeners run on the event thread, as a real
        // click would.
        Program.onEdt(() -> ((JMenuItem) fg.getMenuComponent(1)).doClick());
        Program.onEdt(() -> ((JMenuItem) bg.getMenuComponent(4)).doClick());
        // Item 1 of the foreground menu gave red and item 4 of the background menu green, only on
        // A, and the tools' current colour follows.
        assertEquals(Color.red, program.graphic(0).getColor());
        assertEquals(Color.green, program.graphic(0).getBackgroundColor());
        assertEquals(Color.red, program.evlarix.getTools().getCurrentColor());
        assertEquals(Color.black, program.graphic(1).getColor());
        // One undo reverts the latest change, the background, back to white.
        Edit.undo();
        assertEquals(Color.white, program.graphic(0).getBackgroundColor());
    }

    @Test
    void textMenuSetsFontSizeAndStyle() throws Exception {
        Text text = program.evlarix.getCommands().getText();
        // A 12-point plain Serif text object at index 3, selected next.
        program.canvas().addGraphicObject(new TextObject(Program.at(10, 200), Color.black, Color.white, null,
                new BasicStroke(1), 0, 1, "Hi", new Font("Serif", Font.PLAIN, 12), 0));
        select(3);
        // The size and style commands act on the selected text object's font.
        text.selectFontSize(24, 7);
        TextObject t = (TextObject) program.graphic(3);
        assertEquals(24, t.getFont().getSize());
        text.selectFontStyle(Font.BOLD);
        assertTrue(t.getFont().isBold());
        // Only the plain face of the group is set, and the test reads back only the family name.
        FontGroup group = new FontGroup();
        group.plain = new Font("Monospaced", Font.PLAIN, 80);
        text.selectFontType(group);
        assertEquals("Monospaced", t.getFont().getName());
        // Creating and disposing the font dialog without OK leaves the font as it was.
        new evlarix.text_ui.FontDialog(text).dispose();
        assertEquals("Monospaced", t.getFont().getName(), "only OK in the font dialog sets a font");
        assertEquals(24, t.getFont().getSize());
        JMenu menu = (JMenu) new TextUI(null, text).compose();
        int checked = checkedItem(menu);
        // The checked item of the Text menu is the one whose trimmed label reads 24.
        assertTrue(((JMenuItem) menu.getMenuComponent(checked)).getText().trim().equals("24"));
        withDialog(() -> new evlarix.text_ui.FontSizeDialog(text).show(), d -> {
            all(d.getContentPane(), JTextField.class).get(0).setText("big");
            // OK is clicked on a new thread so the answer returns even if the click brings up a
            // modal error dialog; withDialog then joins the command thread.
            new Thread(() -> CanvasWindowTest.find(d, "OK").doClick()).start();
        });
        // After a pause the error dialog is looked for by type and showing state, then disposed on
        // the event thread.
        Thread.sleep(500);
        boolean refused = false;
        for (Window w : Window.getWindows())
            if (w instanceof evlarix.text_ui.FontSizeErrorDialog && w.isShowing()) {
                refused = true;
                Program.onEdt(w::dispose);
            }
        assertTrue(refused, "a bad size is refused");
        assertEquals(24, t.getFont().getSize());
    }
}
