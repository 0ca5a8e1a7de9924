/*
 * Exercises the selection-based tools on three rectangles drawn with the mouse before each test.
 * After each click or drag it checks the selected indices the canvas reports and the bounds of the
 * objects. Tool 0 selects by click, by a click with the control-down flag set, or by a dragged
 * band. The other tool numbers move, reshape, stretch, scale, rotate, sample or fill the selection
 * or the object under the press.
 */
package evlarix.evlarix_ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import evlarix.Program;
import evlarix.edit.Edit;
import evlarix.evlarix.Tools;
import evlarix.graphics.GraphicObject;

class SelectionToolsTest {

    Program program;
    Tools tools;

    /** Three rectangles drawn with the mouse: 0 and 1 side by side, 2 below. */
    @BeforeEach
    void start() {
        program = new Program();
        // Used to set and read the current colour, fill and brush, which the eyedropper and fill
        // tools exchange with objects.
        tools = program.evlarix.getTools();
        program.tool(1);
        // Each drag gives a 40 by 30 rectangle: object 0 at (20,20), 1 at (100,20) and 2 at
        // (20,100).
        program.dragFrom(20, 20, 60, 50);
        program.dragFrom(100, 20, 140, 50);
        program.dragFrom(20, 100, 60, 130);
        program.tool(0);
    }

    Rectangle bounds(int i) {
        return program.graphic(i).getShape().getBounds();
    }

    @Test
    void selectPicksClearsAndShiftToggles() {
        program.click(20, 30, 1);
        assertEquals(List.of(0), program.canvas().getSelectedGraphics());
        program.click(200, 200, 1);
        assertEquals(List.of(), program.canvas().getSelectedGraphics(), "a click on empty page clears");
        program.click(20, 30, 1);
        // From here on, clicks run with the control-down flag set: they toggle the clicked object
        // in or out of the selection instead of replacing it, and a click on empty page keeps the
        // selection.
        program.evlarix.setControlDown(true);
        program.click(100, 30, 1);
        assertEquals(List.of(0, 1), program.canvas().getSelectedGraphics(), "Shift adds");
        program.click(20, 30, 1);
        assertEquals(List.of(1), program.canvas().getSelectedGraphics(), "Shift takes out");
        program.click(200, 200, 1);
        assertEquals(List.of(1), program.canvas().getSelectedGraphics(), "Shift keeps it on empty page");
    }

    @Test
    void selectPicksTheWholeGroup() {
        program.canvas().setSelectedGraphics(new Vector(List.of(0, 2)));
        // Groups objects 0 and 2; after that, a click on object 2 alone must select both members.
        program.evlarix.getCommands().getStructure().group();
        program.click(200, 200, 1);
        program.click(20, 110, 1);
        assertEquals(List.of(0, 2), program.canvas().getSelectedGraphics());
    }

    @Test
    void draggingOnEmptyPageSelectsWhatIsInside() {
        // The band from (10,10) to (150,60) encloses objects 0 and 1 entirely, while object 2
        // starts at y 100.
        program.dragFrom(10, 10, 150, 60);
        assertEquals(List.of(0, 1), program.canvas().getSelectedGraphics());
    }

    @Test
    void moveDragsTheSelectionOrTheGroupUnderThePress() {
        program.tool(9);
        // The press on object 0 and the move of (10,15) shift its corner from (20,20) to (30,35).
        program.dragFrom(20, 30, 30, 45);
        assertEquals(new Rectangle(30, 35, 40, 30), bounds(0), "nothing selected: the object under the press");
        program.canvas().setSelectedGraphics(new Vector(List.of(1, 2)));
        // The press at (300,300) hits nothing, yet both selected objects move by (5,10), so the
        // selection moves wherever the drag starts.
        program.dragFrom(300, 300, 305, 310);
        assertEquals(new Rectangle(105, 30, 40, 30), bounds(1));
        assertEquals(new Rectangle(25, 110, 40, 30), bounds(2));
        Edit.undo();
        assertEquals(new Rectangle(100, 20, 40, 30), bounds(1), "a move can be undone");
    }

    @Test
    void reshapeMovesTheControlPointUnderThePress() {
        program.canvas().setSelectedGraphics(new Vector(List.of(0)));
        program.tool(10);
        // (60,50) is the rectangle's lower-right corner; dragging it to (70,65) must leave a
        // control point there and mark the page as needing a save.
        program.dragFrom(60, 50, 70, 65);
        assertTrue(program.graphic(0).getControlPoints().contains(new Point(70, 65)));
        assertTrue(program.canvas().getNeedSave());
    }

    @Test
    void stretchChangesWidthAndHeightApart() {
        program.canvas().setSelectedGraphics(new Vector(List.of(0)));
        program.tool(11);
        // Dragging the lower-right corner by (20,5) grows the width from 40 to 60 and the height
        // from 30 to 35.
        program.dragFrom(60, 50, 80, 55);
        assertEquals(new Rectangle(20, 20, 60, 35), bounds(0));
    }

    @Test
    void scaleChangesBothSidesAlike() {
        program.canvas().setSelectedGraphics(new Vector(List.of(0)));
        program.tool(13);
        // The same drag under scale grows both sides by 20, taking 40 by 30 to 60 by 50.
        program.dragFrom(60, 50, 80, 55);
        assertEquals(new Rectangle(20, 20, 60, 50), bounds(0));
    }

    @Test
    void rotateTurnsTheSelectionAboutItsCentre() {
        program.canvas().setSelectedGraphics(new Vector(List.of(0)));
        program.tool(12);
        // From right of the centre (40,35) to below it: a quarter turn.
        program.press(80, 35);
        program.drag(40, 75);
        program.release(40, 75);
        // A quarter turn of the 40 by 30 box about (40,35) gives a 30 by 40 box with the same
        // centre, so its corner is (25,15).
        assertEquals(new Rectangle(25, 15, 30, 40), bounds(0));
    }

    @Test
    void eyedropperTakesTheObjectsProperties() {
        GraphicObject g = program.graphic(1);
        g.setColor(Color.red);
        g.setBackgroundColor(Color.green);
        g.setPaint(new Vector(List.of(0f, 0f, 0f, 2f)));
        g.setFillPattern(2);
        g.setBrushNumber(7);
        program.tool(14);
        // The click hits object 1, whose colours, paint, pattern and brush then become the current
        // tool settings.
        program.click(100, 30, 1);
        assertEquals(Color.red, tools.getCurrentColor());
        assertEquals(Color.green, tools.getCurrentBackgroundColor());
        assertEquals(2, tools.getCurrentPattern());
        assertEquals(List.of(0f, 0f, 0f, 2f), tools.getCurrentFillType());
        assertEquals(7, tools.getCurrentBrush());
    }

    @Test
    void fillGivesTheObjectTheCurrentFill() {
        tools.setCurrentBackgroundColor(Color.yellow);
        tools.setCurrentFillType(new Vector(List.of(-1f, -1f, 0f, 0f)));
        tools.setCurrentPattern(1);
        program.tool(16);
        program.click(100, 30, 1);
        assertEquals(1, program.graphic(1).getPattern());
        assertEquals(Color.yellow, program.graphic(1).getBackgroundColor());
        // (120,35) lies inside object 1, so the window snapshot shows the yellow background there.
        assertEquals(Color.yellow.getRGB(), Program.snapshot(program.window()).getRGB(120, 35));
        assertEquals(0, program.graphic(0).getPattern(), "the others keep theirs");
    }

    @Test
    void theDeleteKeyRemovesTheSelection() {
        program.click(100, 30, 1);
        program.key(KeyEvent.VK_DELETE, (char) 127);
        assertEquals(2, program.graphics().size());
        // After object 1 is removed the later object moves down one index, so index 1 now holds
        // the rectangle from (20,100).
        assertEquals(new Rectangle(20, 100, 40, 30), bounds(1));
    }
}
