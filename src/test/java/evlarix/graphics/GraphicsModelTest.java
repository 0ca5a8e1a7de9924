/*
 * Checks the graphic object model directly, without the mouse. One object of each of nine types is
 * built on the shared window's page, drawn into a 120 by 120 white image and probed by pixel
 * colour, bounds and control points. The tests cover round trips through the save bundle and Java
 * serialization, fill patterns, arrow heads and dashes, hit testing, moving and aligning,
 * rotating, scaling, flipping and reshaping, and restoring a saved look. The Program and the
 * picture file are made once for the class. writeImage and allTypesOn are public so the tool tests
 * can reuse them.
 */
package evlarix.graphics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import evlarix.Program;
import evlarix.evlarix.Canvas;
import evlarix.evlarix_ui.CanvasPage;

public class GraphicsModelTest {

    /**
     * Width 2 with round caps and joins; outlineAndShowRestoreTheLook compares a restored stroke
     * against this instance.
     */
    public static final BasicStroke STROKE = new BasicStroke(2, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
    static Program program;
    static String imagePath;

    @BeforeAll
    static void start(@TempDir File dir) throws Exception {
        program = new Program();
        imagePath = writeImage(dir, 40, 20, Color.green);
    }

    /** Writes a GIF of one colour and returns its path. */
    public static String writeImage(File dir, int w, int h, Color c) throws Exception {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(c);
        g.fillRect(0, 0, w, h);
        g.dispose();
        File f = new File(dir, "picture.gif");
        // ImageIO chooses its writer by the format name; because the file name is fixed, a second
        // call in the same directory replaces the first picture.
        ImageIO.write(img, "gif", f);
        return f.getAbsolutePath();
    }

    /**
     * Reads the arguments as x,y pairs, so points(10,10,50,10) gives two points; an odd count
     * throws ArrayIndexOutOfBoundsException on the last pair.
     */
    static Vector points(int... xy) {
        Vector v = new Vector();
        for (int i = 0; i < xy.length; i += 2)
            v.addElement(new Point(xy[i], xy[i + 1]));
        return v;
    }

    /**
     * Boxes the four floats into a Vector, the form the constructors and setPaint take.
     */
    static Vector paint(float x1, float y1, float x2, float y2) {
        return new Vector(List.of(x1, y1, x2, y2));
    }

    static List<GraphicObject> allTypes() {
        return allTypesOn(program.window().getCanvasPage(), imagePath);
    }

    /** One object of each of the nine types, all within (10,10)-(50,30), the picture from the file. */
    public static List<GraphicObject> allTypesOn(CanvasPage page, String imagePath) {
        // Every object shares red foreground, blue background and this paint; the value after
        // STROKE is 2 for all nine, and the line, multi-line and curve also receive brush and
        // arrow values.
        Color fg = Color.red, bg = Color.blue;
        Vector p = paint(0, 0, 0, 2);
        List<GraphicObject> all = new ArrayList<>();
        all.add(new RectangleObject(new Point(10, 10), new Point(50, 30), fg, bg, p, STROKE, 2, 1));
        all.add(new LineObject(new Point(10, 10), new Point(50, 30), fg, bg, p, STROKE, 2, 4, 3));
        all.add(new EllipseObject(new Point(10, 10), new Point(50, 30), fg, bg, p, STROKE, 2, 1));
        all.add(new TextObject(new java.awt.geom.Point2D.Double(10, 10), fg, bg, p, STROKE, 2, 1, "Hello",
                new Font("Serif", Font.PLAIN, 12), 0));
        all.add(new PolygonObject(fg, bg, p, points(10, 10, 50, 10, 30, 30), STROKE, 2, 1));
        all.add(new PolylineObject(fg, bg, p, points(10, 10, 50, 10, 30, 30), STROKE, 2, 4, 3));
        all.add(new CurveObject(fg, bg, p, points(10, 10, 30, 40, 50, 10), STROKE, 2, 3, 2));
        all.add(new CurvedShapeObject(fg, bg, p, points(10, 10, 50, 10, 50, 30, 10, 30), STROKE, 2, 1));
        all.add(new ImageObject(page, new Point(10, 10), imagePath, fg, bg, p,
                new Vector(), STROKE, 2, 1));
        // Each object is drawn once before it is returned, since a draw lays out text and picture
        // bounds.
        for (GraphicObject g : all)
            render(g);
        return all;
    }

    static BufferedImage render(GraphicObject g) {
        return render(g, 1);
    }

    static BufferedImage render(GraphicObject g, float zoom) {
        // The canvas is cleared to white, so any pixel the object leaves unpainted reads as white;
        // zoom is passed straight to the object's draw.
        BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g2D = img.createGraphics();
        g2D.setColor(Color.white);
        g2D.fillRect(0, 0, 120, 120);
        g.draw(g2D, zoom);
        g2D.dispose();
        return img;
    }

    /** Bounds after a draw, which lays out text and images. */
    static Rectangle bounds(GraphicObject g) {
        render(g);
        return g.getShape().getBounds();
    }

    /** Turns a save bundle into comparable values: arrays into lists. */
    static Object comparable(Object o) {
        // Vectors are rebuilt element by element as lists, and float and int arrays become their
        // Arrays.toString text, because arrays compare by identity in equals while lists and
        // strings compare by content.
        if (o instanceof Vector) {
            List<Object> out = new ArrayList<>();
            for (Object e : (Vector) o)
                out.add(comparable(e));
            return out;
        }
        if (o instanceof float[])
            return Arrays.toString((float[]) o);
        if (o instanceof int[])
            return Arrays.toString((int[]) o);
        return o;
    }

    @Test
    void everyTypeComesBackEqualThroughItsSaveBundle() throws Exception {
        // Built with null and 0 and used here to turn bundles back into objects through
        // addGraphicObject.
        Canvas canvas = new Canvas(null, 0);
        List<GraphicObject> all = allTypes();
        for (GraphicObject g : all) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // Passing the bundle through object streams requires everything in it to be
            // serializable, and it makes the rebuilt object come from a copy rather than from the
            // original.
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(g.getSaveBundle());
            out.close();
            canvas.addGraphicObject((Vector) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject());
        }
        assertEquals(9, canvas.getGraphics().size());
        for (int i = 0; i < all.size(); i++) {
            GraphicObject back = canvas.getGraphic(i);
            assertEquals(all.get(i).getClass(), back.getClass());
            assertEquals(comparable(all.get(i).getSaveBundle()), comparable(back.getSaveBundle()), back.getClass().getName());
            // bounds draws first, so text and picture outlines are compared after layout.
            assertEquals(bounds(all.get(i)), bounds(back));
        }
        // A drawn line keeps its brush and pattern apart.
        assertEquals(4, all.get(1).getBrushNumber());
        assertEquals(2, all.get(1).getPattern());
        // The arrows of lines, multi-lines and curves travel too.
        assertEquals(3, canvas.getGraphic(1).getArrows());
        assertEquals(3, canvas.getGraphic(5).getArrows());
        assertEquals(2, canvas.getGraphic(6).getArrows());
    }

    @Test
    void closedShapesFillByPattern() {
        Vector p = paint(0, 0, 0, 2);
        GraphicObject[] closed = {
            new RectangleObject(new Point(10, 10), new Point(50, 30), Color.red, Color.blue, p, STROKE, 0, 1),
            new EllipseObject(new Point(10, 10), new Point(50, 30), Color.red, Color.blue, p, STROKE, 0, 1),
            new PolygonObject(Color.red, Color.blue, p, points(10, 10, 50, 10, 50, 30, 10, 30), STROKE, 0, 1),
            new CurvedShapeObject(Color.red, Color.blue, p, points(10, 10, 50, 10, 50, 30, 10, 30), STROKE, 0, 1) };
        for (GraphicObject g : closed) {
            // (30,20) is the centre of the 40 by 20 area each closed shape covers; pattern 0
            // leaves it white.
            assertEquals(Color.white.getRGB(), render(g).getRGB(30, 20), "pattern 0 leaves it empty");
            g.setFillPattern(1);
            assertEquals(Color.blue.getRGB(), render(g).getRGB(30, 20), "pattern 1 is the background colour");
            g.setFillPattern(6);
            assertEquals(Color.red.getRGB(), render(g).getRGB(30, 20), "pattern 6 is the foreground colour");
            // Patterns 2 to 5 and 99 must each show both red and blue somewhere in the 8 by 8
            // block around the centre; masking with 0xffffff drops the alpha byte that getRGB
            // returns.
            for (int pattern : new int[] {2, 3, 4, 5, 99}) {
                g.setFillPattern(pattern);
                BufferedImage img = render(g);
                boolean red = false, blue = false;
                for (int y = 16; y < 24; y++)
                    for (int x = 26; x < 34; x++) {
                        red |= (img.getRGB(x, y) & 0xffffff) == 0xff0000;
                        blue |= (img.getRGB(x, y) & 0xffffff) == 0x0000ff;
                    }
                assertTrue(red && blue, "pattern " + pattern + " stripes both colours");
            }
            // With the paint set to null the centre must stay white, even with pattern 99 still
            // set.
            g.setPaint(null);
            assertEquals(Color.white.getRGB(), render(g).getRGB(30, 20), "a null paint leaves it empty");
        }
    }

    @Test
    void brushesDrawDashesAndArrowHeads() {
        // A 1-pixel horizontal line from (10,10) to (50,10) with no arrows; (14,12), two pixels
        // below it near the start, stays white until a head is drawn there.
        PolylineObject line = new PolylineObject(Color.black, Color.white, null, points(10, 10, 50, 10), new BasicStroke(1), 0, 1, 0);
        assertEquals(Color.white.getRGB(), render(line).getRGB(14, 12));
        line.setArrows(1);
        assertEquals(Color.black.getRGB(), render(line).getRGB(14, 12), "head at the first point");
        assertEquals(Color.white.getRGB(), render(line).getRGB(46, 12));
        // Arrows 1 gives a head at the first point but not at (46,12) near the last point; arrows
        // 2 puts the head there.
        line.setArrows(2);
        assertEquals(Color.black.getRGB(), render(line).getRGB(46, 12), "head at the last point");
        for (GraphicObject arrowed : List.of(line, new LineObject(new Point(10, 10), new Point(50, 10), Color.black,
                Color.white, null, new BasicStroke(1), 0, 1, 1), new CurveObject(Color.black, Color.white, null,
                points(10, 10, 30, 10, 50, 10), new BasicStroke(1), 0, 1, 1))) {
            arrowed.setArrows(1);
            // At zoom 2 the start (10,10) is drawn at (20,20), and (26,24) lies inside the head,
            // so the multi-line, the line and the curve must each place the head in zoomed
            // coordinates.
            assertEquals(Color.black.getRGB(), render(arrowed, 2).getRGB(26, 24), "zoomed, the head stays on the end");
        }
        line.setArrows(0);
        // A dash of 3 on and 8 off over the 40 pixels from x 10 to 49 leaves roughly 28 white
        // pixels on row 10, above the 20 required.
        line.setStroke(new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1, new float[] {3, 8}, 0));
        BufferedImage img = render(line);
        int gaps = 0;
        for (int x = 10; x < 50; x++)
            if (img.getRGB(x, 10) == Color.white.getRGB())
                gaps++;
        assertTrue(gaps > 20, "dotted brush leaves gaps");
    }

    @Test
    void aClickOnTheOutlineHitsEveryType() {
        for (GraphicObject g : allTypes()) {
            // Every object starts at (10,10), so (11,11) must hit its outline, while (100,100)
            // lies far from all nine.
            assertTrue(g.isPointOnShape(new Point(11, 11)), g.getClass().getName());
            assertFalse(g.isPointOnShape(new Point(100, 100)), g.getClass().getName());
        }
    }

    @Test
    void everyTypeMovesAndAligns() {
        for (GraphicObject g : allTypes()) {
            Rectangle before = bounds(g);
            // Each type must shift its bounds by exactly (15,7); setMinX and setMaxY then pin the
            // left edge at 60 and the bottom edge at 90.
            g.translate(15, 7);
            Rectangle after = bounds(g);
            assertEquals(before.x + 15, after.x, g.getClass().getName());
            assertEquals(before.y + 7, after.y, g.getClass().getName());
            g.setMinX(60);
            assertEquals(60, bounds(g).x, g.getClass().getName());
            g.setMaxY(90);
            assertEquals(90, bounds(g).y + bounds(g).height, g.getClass().getName());
        }
        GraphicObject rect = allTypes().get(0);
        // The rectangle is 40 by 20, so centring it vertically at 100 gives y 90 and horizontally
        // at 100 gives x 80.
        rect.setVerticalCenter(100);
        rect.setHorizontalCenter(100);
        assertEquals(new Rectangle(80, 90, 40, 20), rect.getShape().getBounds());
    }

    @Test
    void shapesRotateScaleFlipAndReshape() {
        List<GraphicObject> all = allTypes();
        // The text (3) and the picture (8) are left out; the other seven are turned, scaled,
        // flipped and reshaped in place.
        for (int i : new int[] {0, 1, 2, 4, 5, 6, 7}) {
            GraphicObject g = all.get(i);
            String name = g.getClass().getName();
            Rectangle before = g.getShape().getBounds();
            // A quarter turn about (30,20), the centre of the shared area, swaps width and height
            // within one pixel; turning back restores them before scaling.
            g.rotate(Math.PI / 2, 30, 20);
            Rectangle turned = g.getShape().getBounds();
            assertEquals(before.width, turned.height, 1, name);
            assertEquals(before.height, turned.width, 1, name);
            g.rotate(-Math.PI / 2, 30, 20);
            // scale(2.0,1.0) doubles the width within two pixels, and scale(0.5,1.0) halves it
            // back.
            g.scale(2.0, 1.0);
            assertEquals(before.width * 2, g.getShape().getBounds().width, 2, name);
            g.scale(0.5, 1.0);
            // With int arguments the bounds are expected to grow by 10 and 5 rather than be
            // multiplied: a 40 by 20 box becomes 50 by 25 at the same corner.
            g.scale(10, 5);
            assertEquals(new Rectangle(before.x, before.y, before.width + 10, before.height + 5), g.getShape().getBounds(), name);
            Point first = (Point) g.getControlPoints().elementAt(0);
            // A flip keeps the bounds but must move the first control point; the two vertical
            // flips cancel, and the second horizontal flip brings the point back.
            g.flipHorizontally();
            assertEquals(new Rectangle(before.x, before.y, before.width + 10, before.height + 5), g.getShape().getBounds(), name);
            assertNotEquals(first, g.getControlPoints().elementAt(0), name);
            g.flipVertically();
            g.flipVertically();
            g.flipHorizontally();
            assertEquals(first, g.getControlPoints().elementAt(0), name);
            // The ellipse is skipped here; for the others, moving control point 0 by (5,5) must
            // shift it by exactly that.
            if (!(g instanceof EllipseObject)) {
                g.translateControlPoint(0, 5, 5);
                assertEquals(new Point(first.x + 5, first.y + 5), g.getControlPoints().elementAt(0), name);
            }
        }
    }

    @Test
    void aTurnedPictureKeepsItsOutlineFromDrawToDraw() {
        GraphicObject picture = allTypes().get(8);
        picture.rotate(Math.PI / 2, 30, 20);
        Rectangle turned = bounds(picture);
        // The 40 by 20 picture at (10,10) has its centre at (30,20); a quarter turn about it makes
        // it 20 by 40 at (20,0).
        assertEquals(new Rectangle(20, 0, 20, 40), turned);
        // A second draw must not change the outline, and (30,5) and (25,35), near both ends of the
        // turned box, must be green.
        assertEquals(turned, bounds(picture));
        assertEquals(Color.green.getRGB(), render(picture).getRGB(30, 5));
        assertEquals(Color.green.getRGB(), render(picture).getRGB(25, 35), "the picture lies in its outline");
        // At zoom 2 the page point (25,35) is drawn at (50,70).
        assertEquals(Color.green.getRGB(), render(picture, 2).getRGB(50, 70), "and zooms with it");
        // The clone must carry the rotation with it.
        assertEquals(turned, bounds((GraphicObject) picture.clone()), "a copy stays turned");
    }

    @Test
    void aTurnedTextKeepsItsOutlineInPageUnitsAtAnyZoom() {
        TextObject text = (TextObject) allTypes().get(3);
        Rectangle plain = bounds(text);
        // Turns the text a quarter about its anchor (10,10) and then draws it at zoom 2; the
        // outline must stay in page units, unchanged by that zoom.
        text.rotate(Math.PI / 2, 10, 10);
        Rectangle turned = bounds(text);
        render(text, 2);
        assertEquals(turned, text.getShape().getBounds(), "the outline and the caret's measures stay put");
        // After the turn the point half a plain height left of the anchor and half a plain width
        // below it must hit, while the point where the unturned text lay must not.
        assertTrue(text.isPointOnShape(new Point(10 - plain.height / 2, 10 + plain.width / 2)), "a click on the turned text");
        assertFalse(text.isPointOnShape(new Point(10 + plain.width / 2, 10 + plain.height / 2)));
        text.rotate(-Math.PI / 2, 10, 10);
        BufferedImage zoomed = render(text, 2);
        // Turned back and drawn at zoom 2, the pixel three in from the doubled lower-right corner
        // of the plain bounds must show blue.
        assertEquals(Color.blue.getRGB(), zoomed.getRGB(2 * (plain.x + plain.width) - 3, 2 * (plain.y + plain.height) - 3),
                "the fill lies under the zoomed text");
    }

    @Test
    void outlineAndShowRestoreTheLook() {
        GraphicObject g = allTypes().get(0);
        // Resetting before anything has been saved must leave the colour red.
        g.resetColor();
        g.resetStroke();
        g.resetPattern();
        assertEquals(Color.red, g.getColor(), "reset without outline changes nothing");
        // Each property is saved, changed and then reset, which must bring back red, STROKE and
        // pattern 2 from construction.
        g.saveCurrentColor();
        g.setColor(Color.lightGray);
        g.saveCurrentStroke();
        g.setStroke(new BasicStroke(1));
        g.saveCurrentPattern();
        g.setFillPattern(0);
        g.resetColor();
        g.resetStroke();
        g.resetPattern();
        assertEquals(Color.red, g.getColor());
        assertEquals(STROKE, g.getStroke());
        assertEquals(2, g.getPattern());
    }
}
