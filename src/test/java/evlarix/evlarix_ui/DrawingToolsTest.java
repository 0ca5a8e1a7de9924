/*
 * Drives the drawing tools through the Program helper the way a user would: it picks a tool
 * number, drags, clicks, moves the mouse or types, and then checks the object left in the page's
 * graphics list. Drag tools are expected to add one object per drag. Click tools keep an object in
 * progress until a double click. The text tool keeps editing one text until a click elsewhere.
 * Each test starts from a fresh Program, so no drawing or tool setting carries over between tests.
 */
package evlarix.evlarix_ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.swing.JFileChooser;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import evlarix.Program;
import evlarix.edit.Edit;
import evlarix.graphics.CurveObject;
import evlarix.graphics.CurvedShapeObject;
import evlarix.graphics.EllipseObject;
import evlarix.graphics.GraphicObject;
import evlarix.graphics.GraphicsModelTest;
import evlarix.graphics.ImageObject;
import evlarix.graphics.LineObject;
import evlarix.graphics.PolygonObject;
import evlarix.graphics.PolylineObject;
import evlarix.graphics.RectangleObject;
import evlarix.graphics.TextObject;

class DrawingToolsTest {

    /**
     * Recreated before every test by start, so graphics, tool settings and selection begin empty
     * in each.
     */
    Program program;

    @BeforeEach
    void start() {
        program = new Program();
    }

    /**
     * Chooses the tool, drags from (20,30) to (80,70), requires that exactly one object resulted
     * and returns it; callers then check its type and geometry.
     */
    GraphicObject dragWith(int tool) {
        program.tool(tool);
        program.dragFrom(20, 30, 80, 70);
        assertEquals(1, program.graphics().size());
        return program.graphic(0);
    }

    @Test
    void rectangleToolDrawsARectangleWithTheCurrentProperties() {
        program.evlarix.getTools().setCurrentColor(Color.red);
        program.evlarix.getTools().setCurrentBrush(7);
        GraphicObject g = dragWith(1);
        assertTrue(g instanceof RectangleObject);
        // The drag's corners give the bounds directly: x 20 and y 30, width 80-20 = 60, height
        // 70-30 = 40.
        assertEquals(new Rectangle(20, 30, 60, 40), g.getShape().getBounds());
        assertEquals(Color.red, g.getColor());
        assertEquals(7, g.getBrushNumber());
        assertTrue(program.canvas().getNeedSave());
        // Undo is called statically, so it acts on whatever edit history the new Program set up;
        // the count dropping back to zero shows the drag was recorded as one undoable edit.
        Edit.undo();
        assertEquals(0, program.graphics().size(), "a new object can be undone");
    }

    @Test
    void lineToolDrawsALine() {
        GraphicObject g = dragWith(2);
        assertTrue(g instanceof LineObject);
        // A line keeps both ends as its control points, in press then release order.
        assertEquals(List.of(new Point(20, 30), new Point(80, 70)), g.getControlPoints());
    }

    @Test
    void ellipseToolDrawsAnEllipse() {
        GraphicObject g = dragWith(3);
        assertTrue(g instanceof EllipseObject);
        assertEquals(new Rectangle(20, 30, 60, 40), g.getShape().getBounds());
    }

    @Test
    void aClickWithoutDragAddsNothing() {
        program.tool(1);
        program.click(20, 20, 1);
        // Tool 6 finishes on a double click; a single click followed by a double click at the same
        // point must leave neither an object in progress nor a one-point object.
        program.tool(6);
        program.click(20, 20, 1);
        program.click(20, 20, 2);
        assertNull(program.window().getGraphicObject());
        assertEquals(0, program.graphics().size(), "nor does a lone double click");
    }

    @Test
    void pagePointsAreMousePointsOverTheZoom() {
        program.window().setZoom(2);
        GraphicObject g = dragWith(1);
        // With zoom 2 every mouse coordinate is halved: (20,30) becomes (10,15) and (80,70)
        // becomes (40,35), so the bounds are 30 by 20.
        assertEquals(new Rectangle(10, 15, 30, 20), g.getShape().getBounds());
    }

    @Test
    void griddingSnapsTheNewObject() {
        program.window().setGridOn(true);
        program.window().setGridSpacing(25, 25);
        GraphicObject g = dragWith(1);
        // The first control point is the rectangle's corner; with spacing 25 both its coordinates
        // must be multiples of 25.
        Point corner = (Point) g.getControlPoints().elementAt(0);
        assertEquals(0, corner.x % 25);
        assertEquals(0, corner.y % 25);
        program.window().setGridSpacing(20, 20);
        program.tool(2);
        // Both ends share x 57; the expected points put both at x 40, while 253 and 387 go to 260
        // and 380, so the two ends keep one x.
        program.dragFrom(57, 253, 57, 387);
        assertEquals(List.of(new Point(40, 260), new Point(40, 380)), program.graphic(1).getControlPoints(),
                "a vertical line stays vertical, from the nearer grid line");
        // Three clicks at points off the grid plus the closing double click; every stored point
        // must land on a multiple of 20.
        program.tool(6);
        program.click(13, 12, 1);
        program.click(47, 33, 1);
        program.click(92, 71, 1);
        program.click(92, 71, 2);
        for (Object p : program.graphic(2).getControlPoints())
            assertEquals(new Point(0, 0), new Point(((Point) p).x % 20, ((Point) p).y % 20), "on the grid: " + p);
    }

    /** Clicks three points, moving between them, and finishes with a double click. */
    GraphicObject clickPointsWith(int tool) {
        program.tool(tool);
        program.click(10, 10, 1);
        // Moving without pressing updates the last control point of the object in progress, so
        // that point follows the mouse between clicks.
        program.moveTo(40, 15);
        assertTrue(program.window().getGraphicObject() != null, "in progress until the double click");
        assertEquals(new Point(40, 15), program.window().getGraphicObject().getControlPoints().lastElement());
        program.click(50, 10, 1);
        program.moveTo(50, 50);
        program.click(50, 50, 1);
        // The double click lands on the point already clicked, and the expected lists hold three
        // points, so finishing adds no duplicate.
        program.click(50, 50, 2);
        assertNull(program.window().getGraphicObject());
        assertEquals(1, program.graphics().size());
        return program.graphic(0);
    }

    @Test
    void polygonToolClicksAPolygon() {
        GraphicObject g = clickPointsWith(5);
        assertTrue(g instanceof PolygonObject);
        assertEquals(List.of(new Point(10, 10), new Point(50, 10), new Point(50, 50)), g.getControlPoints());
    }

    @Test
    void multiLineToolClicksAMultiLine() {
        program.evlarix.getTools().setCurrentStroke(program.evlarix.getTools().getCurrentStroke(), 2);
        GraphicObject g = clickPointsWith(6);
        assertTrue(g instanceof PolylineObject);
        assertEquals(List.of(new Point(10, 10), new Point(50, 10), new Point(50, 50)), g.getControlPoints());
        assertEquals(2, g.getArrows());
    }

    @Test
    void curveToolClicksACurve() {
        GraphicObject g = clickPointsWith(7);
        assertTrue(g instanceof CurveObject);
        assertEquals(new Point(10, 10), g.getControlPoints().firstElement());
        assertEquals(new Point(50, 50), g.getControlPoints().lastElement());
    }

    @Test
    void shapeToolClicksACurvedShape() {
        GraphicObject g = clickPointsWith(8);
        assertTrue(g instanceof CurvedShapeObject);
        assertEquals(3, g.getControlPoints().size());
    }

    @Test
    void imageToolPlacesTheChosenPicture(@TempDir File dir) throws Exception {
        // Writes a 40 by 20 green GIF into the per-test temporary directory.
        String path = GraphicsModelTest.writeImage(dir, 40, 20, Color.green);
        program.tool(15);
        // The click opens a modal file dialog, so it runs through withDialog, whose second
        // argument drives the dialog: the chooser is taken as the first component of the content
        // pane, and approving the selection closes it.
        Program.withDialog(() -> program.click(30, 40, 1), d -> {
            JFileChooser chooser = (JFileChooser) d.getContentPane().getComponent(0);
            chooser.setSelectedFile(new File(path));
            chooser.approveSelection();
        });
        assertEquals(1, program.graphics().size());
        assertTrue(program.graphic(0) instanceof ImageObject);
        // (40,50) is ten pixels right of and below the click at (30,40), within the reach of the
        // 40 by 20 picture, so the window's snapshot must show green there.
        assertEquals(Color.green.getRGB(), Program.snapshot(program.window()).getRGB(40, 50));
    }

    TextObject typed(String text) {
        program.tool(4);
        program.click(20, 40, 1);
        program.type(text);
        return (TextObject) program.window().getGraphicObject();
    }

    @Test
    void textToolTypesAndKeepsTheText() {
        // Sets the font before typing; the test expects 18 as the font's point size and 6 from
        // getFontSize, so the two values are kept apart.
        program.evlarix.getCommands().getText().selectFontSize(18, 6);
        TextObject text = typed("Hello");
        assertEquals("Hello", Program.text(text));
        assertEquals(18, text.getFont().getSize());
        assertEquals(6, text.getFontSize());
        assertEquals(0, program.graphics().size(), "in progress until the text is left");
        // The first click leaves "Hello" and starts a new text at (200,150); the second click
        // leaves that empty text, which is dropped, so only one object is kept.
        program.click(200, 150, 1);
        program.click(250, 150, 1);
        assertEquals(1, program.graphics().size(), "a click elsewhere keeps it, and an empty text is not kept");
        assertEquals("Hello", Program.text(program.graphic(0)));
    }

    @Test
    void textEditingMovesTheCaretInsertsAndDeletes() {
        TextObject text = typed("Helo");
        // The caret ends after "Helo"; Left puts it before "o", so typing "l" gives "Hello".
        program.key(KeyEvent.VK_LEFT, KeyEvent.CHAR_UNDEFINED);
        program.type("l");
        assertEquals("Hello", Program.text(text));
        program.key(KeyEvent.VK_RIGHT, KeyEvent.CHAR_UNDEFINED);
        // Right moves the caret back to the end, where Backspace removes the "o".
        program.key(KeyEvent.VK_BACK_SPACE, '\b');
        assertEquals("Hell", Program.text(text));
        program.key(KeyEvent.VK_LEFT, KeyEvent.CHAR_UNDEFINED);
        program.key(KeyEvent.VK_LEFT, KeyEvent.CHAR_UNDEFINED);
        // Two Lefts put the caret after "He"; Enter splits the text there, leaving "He" in the old
        // object and making a new object holding "ll" the one in progress.
        program.key(KeyEvent.VK_ENTER, '\n');
        assertEquals("He", Program.text(text));
        TextObject next = (TextObject) program.window().getGraphicObject();
        assertEquals("ll", Program.text(next));
        // The split part starts no higher than the bottom of the first, allowing one pixel of
        // rounding.
        assertTrue(next.getMinY() >= text.getMaxY() - 1, "the rest goes one line below");
        // Enter puts the first text into the list while the second is still being edited.
        assertEquals(1, program.graphics().size());
    }

    @Test
    void aHighlightIsReplacedOrRemoved() {
        TextObject text = typed("abcdef");
        // Measures with the text's own font on a scratch image, so the drag points fall on glyph
        // middles counted from the text's left edge.
        FontMetrics metrics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics()
                .getFontMetrics(text.getFont());
        int y = (text.getMinY() + text.getMaxY()) / 2;
        // From the middle of b to the middle of e takes b, c and d.
        int x1 = text.getMinX() + metrics.stringWidth("a") + metrics.stringWidth("b") / 2;
        int x2 = text.getMinX() + metrics.stringWidth("abcd") + metrics.stringWidth("e") / 2;
        program.dragFrom(x1, y, x2, y);
        // Typing over the highlight replaces "bcd" with "X".
        program.type("X");
        assertEquals("aXef", Program.text(text));
        // In "aXef" this drag runs from just inside the left edge to the middle of "f",
        // highlighting "aXe", which Backspace removes.
        program.dragFrom(text.getMinX() + 1, y, text.getMinX() + metrics.stringWidth("aXe") + metrics.stringWidth("f") / 2, y);
        program.key(KeyEvent.VK_BACK_SPACE, '\b');
        assertEquals("f", Program.text(text));
        program.dragFrom(text.getMinX() + 1, y, text.getMaxX() + 5, y);
        // Delete with the whole text highlighted must leave the text as it is.
        program.key(KeyEvent.VK_DELETE, (char) 127);
        assertEquals("f", Program.text(text), "Delete is for the selected shapes, Backspace for the text");
    }

    @Test
    void aClickOnAKeptTextEditsIt() {
        typed("Hello");
        // A click far away ends editing and keeps "Hello" as the first graphic.
        program.click(250, 150, 1);
        TextObject kept = (TextObject) program.graphic(0);
        // A click inside the kept text near its right edge reopens that same object for editing,
        // and the "!" typed next is expected at the end.
        program.click(kept.getMaxX() - 1, (kept.getMinY() + kept.getMaxY()) / 2, 1);
        assertTrue(program.window().getGraphicObject() == kept);
        program.type("!");
        assertEquals("Hello!", Program.text(kept));
        program.tool(1);
        // Switching tools while editing and drawing a rectangle keeps the text, giving two
        // objects.
        program.dragFrom(100, 100, 120, 120);
        assertEquals(2, program.graphics().size(), "another tool leaves the text where it was");
    }
}
