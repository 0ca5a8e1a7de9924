/*
 * Places a raster image on the canvas as a movable, turnable object whose outline is a closed
 * four-corner path. Each constructor gets the pixels a different way: loading a file through
 * setImage, taking a ready Image, or rebuilding from an int pixel array written by getSaveBundle.
 * Each one then lays the four corner control points from location, width and height and builds the
 * outline with setShape. draw rebuilds the corners and outline from location on every call, so
 * translate, the setMin and setMax methods and rotate change only location or angle, and the
 * outline catches up at the next draw. width and height are the display size, while originalWidth
 * and originalHeight are the image's own pixel size, used for scaling and for rebuilding saved
 * pixels.
 */
package evlarix.graphics;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;
import java.util.Vector;

import evlarix.evlarix_ui.CanvasPage;

public class ImageObject extends GraphicObject {

    public ImageObject(CanvasPage cp, String imageName, Color c, Color bgc, Vector paint, Vector cPoints,
            BasicStroke bs, int pattern, int brush) {
        // imageName is the complete directory path and name of the image
        super(c, bgc, paint, cPoints, bs, pattern, brush);
        graphicType = 15;
        canvasPage = cp;
        // setImage blocks until the file has loaded, so the sizes read next are normally known;
        // both sizes start equal, so the image first shows at its own pixel size.
        setImage(imageName);
        name = imageName;
        originalWidth = width = image.getWidth(canvasPage);
        originalHeight = height = image.getHeight(canvasPage);
        // Corners go top-left, top-right, bottom-right, bottom-left, and setShape reads exactly
        // these four in this order.
        controlPoints = new Vector();
        // location is (50,50) here, the default position
        controlPoints.add(new Point(location.x, location.y));
        controlPoints.add(new Point(location.x + getWidth(), location.y));
        controlPoints.add(new Point(location.x + getWidth(), location.y + getHeight()));
        controlPoints.add(new Point(location.x, location.y + getHeight()));
        setShape();
    }

    public ImageObject(CanvasPage cp, Point pt, String imageName, Color c, Color bgc, Vector paint, Vector cPoints,
            BasicStroke bs, int pattern, int brush) {
        // imageName is the complete directory path and name of the image
        super(c, bgc, paint, cPoints, bs, pattern, brush);
        graphicType = 15;
        // pt is kept, not copied, so later translate calls also move the caller's Point.
        location = pt;
        canvasPage = cp;
        setImage(imageName);
        name = imageName;
        originalWidth = width = image.getWidth(canvasPage);
        originalHeight = height = image.getHeight(canvasPage);
        controlPoints = new Vector();
        controlPoints.add(new Point(location.x, location.y));
        controlPoints.add(new Point(location.x + getWidth(), location.y));
        controlPoints.add(new Point(location.x + getWidth(), location.y + getHeight()));
        controlPoints.add(new Point(location.x, location.y + getHeight()));
        setShape();
    }

    public ImageObject(Image image, int orW, int orH, CanvasPage cp, Point loc, int width, int height,
            String imageName, Color c, Color bgc, Vector paint, BasicStroke bs, int pattern, int brush) {
        // this constructor does not need to have its image set by setImage.  The image was read and passed in
        super(c, bgc, paint, new Vector(), bs, pattern, brush);
        graphicType = 15;
        location = loc;
        canvasPage = cp;
        this.image = image;
        name = imageName;
        // This constructor uses the image sent directly instead of reading it from a file
        this.width = width;
        this.height = height;
        originalHeight = orH;
        originalWidth = orW;
        controlPoints = new Vector();
        controlPoints.add(new Point(location.x, location.y));
        controlPoints.add(new Point(location.x + getWidth(), location.y));
        controlPoints.add(new Point(location.x + getWidth(), location.y + getHeight()));
        controlPoints.add(new Point(location.x, location.y + getHeight()));
        setShape();
    }

    public ImageObject(Object pixs, int orWidth, int orHeight, CanvasPage cp, Point loc, int width, int height,
            String imageName, Color c, Color bgc, Vector paint, BasicStroke bs, int pattern, int brush) {
        // this constructor does not need to have its image set by setImage.
        super(c, bgc, paint, new Vector(), bs, pattern, brush);
        graphicType = 15;
        location = loc;
        canvasPage = cp;
        originalHeight = orHeight;
        originalWidth = orWidth;
        name = imageName;
        // this constructor uses a pix object and converts back to an image
        this.width = width;
        this.height = height;
        // The array must be row-major with originalWidth*originalHeight entries, offset 0 and scan
        // width originalWidth, as getSaveBundle writes it; a 4 by 3 image needs 12 ints.
        int[] pixels = (int[]) pixs;
        image = createImage(new MemoryImageSource(originalWidth, originalHeight, pixels, 0, originalWidth));
        controlPoints = new Vector();
        controlPoints.add(new Point(location.x, location.y));
        controlPoints.add(new Point(location.x + getWidth(), location.y));
        controlPoints.add(new Point(location.x + getWidth(), location.y + getHeight()));
        controlPoints.add(new Point(location.x, location.y + getHeight()));
        setShape();
    }

    public Object clone() {
        Color c = new Color(color.getRed(), color.getGreen(), color.getBlue(), color.getAlpha());
        Color bgc = new Color(backgroundColor.getRed(), backgroundColor.getGreen(), backgroundColor.getBlue(),
                backgroundColor.getAlpha());
        // Vector.clone is shallow, so the clone shares the paint elements even though the Vector
        // itself is new.
        Vector fill = null;
        if (paint != null)
            fill = (Vector) paint.clone();
        int brush = aBrush;
        int pattern = fillPattern;
        BasicStroke bs = new BasicStroke(stroke.getLineWidth(),
                stroke.getEndCap(), stroke.getLineJoin(),
                stroke.getMiterLimit(), stroke.getDashArray(),
                stroke.getDashPhase());
        // The clone gets its own location, colours, stroke and turn, but it shares the same Image
        // and canvasPage.
        ImageObject go = new ImageObject(image,
                originalWidth, originalHeight, canvasPage, (Point) location.clone(), width, height, name, c, bgc,
                fill, bs, pattern, brush);
        // angle and rotated are copied after construction so the clone draws turned the same way.
        go.angle = angle;
        go.rotated = rotated;
        return go;
    }

    /**
     * Reads exactly the first four control points and closes the path back to the first; with
     * fewer than four, elementAt throws ArrayIndexOutOfBoundsException.
     */
    public void setShape() {
        shape = new GeneralPath();
        Point p1 = (Point) controlPoints.elementAt(0);
        Point p2 = (Point) controlPoints.elementAt(1);
        Point p3 = (Point) controlPoints.elementAt(2);
        Point p4 = (Point) controlPoints.elementAt(3);
        ((GeneralPath) shape).moveTo((float) p1.getX(), (float) p1.getY());
        ((GeneralPath) shape).lineTo((float) p2.getX(), (float) p2.getY());
        ((GeneralPath) shape).lineTo((float) p3.getX(), (float) p3.getY());
        ((GeneralPath) shape).lineTo((float) p4.getX(), (float) p4.getY());
        ((GeneralPath) shape).lineTo((float) p1.getX(), (float) p1.getY());
    }

    /**
     * Collects the end point of each segment after the first moveTo, so the five-segment outline
     * yields four points starting at the second corner: p2, p3, p4, then p1 from the closing
     * lineTo. Coordinates are truncated to int.
     */
    public void setControlPoints() {
        PathIterator pIterator = shape.getPathIterator(null);
        controlPoints = new Vector();
        pIterator.next(); // jump over first moveTo
        while (!pIterator.isDone()) {
            float[] coords = { 0, 0, 0, 0, 0, 0 };
            pIterator.currentSegment(coords);
            controlPoints.add(new Point((int) coords[0], (int) coords[1]));
            pIterator.next();
        }
    }

    public void draw(Graphics2D g2D, float zoom) {
        // Control points and shape are rebuilt in unzoomed units from location, so that a turned
        // outline is turned once from them and not again on every draw.
        controlPoints = new Vector();
        controlPoints.add(new Point(location.x, location.y));
        controlPoints.add(new Point(location.x + getWidth(), location.y));
        controlPoints.add(new Point(location.x + getWidth(), location.y + getHeight()));
        controlPoints.add(new Point(location.x, location.y + getHeight()));
        setShape();
        // rotated is 1 only after rotate. The image and its outline get the same rotation about the
        // image centre, and the control points are then read back from the rotated outline.
        if (rotated == 1) {
            AffineTransform newTr = new AffineTransform();
            // The pivot uses integer halves, so a 101-pixel width turns about location.x + 50.
            newTr.rotate(angle, (location.x + getWidth() / 2), (location.y + getHeight() / 2));
            ((GeneralPath) shape).transform(newTr);
            // The image is laid at location at its stored size, turned with the outline, then
            // zoomed.
            AffineTransform imageTr = AffineTransform.getScaleInstance(zoom, zoom);
            // Concatenation applies right to left: the image is scaled from original to display
            // size, moved to location, turned, and zoomed last; a 100-pixel image shown 200 wide
            // scales by 2.0 before turning.
            imageTr.concatenate(newTr);
            imageTr.translate(location.x, location.y);
            imageTr.scale((double) getWidth() / originalWidth, (double) getHeight() / originalHeight);
            g2D.drawImage(image, imageTr, canvasPage);
            // Reading the points back and rebuilding leaves corners that start at the turned
            // second corner; the next draw overwrites them.
            setControlPoints();
            setShape();
        } else {
            // The unrotated path scales position and size by zoom when drawing.
            g2D.drawImage(image, (int) (location.x * zoom),
                    (int) (location.y * zoom),
                    (int) (getWidth() * zoom),
                    (int) (getHeight() * zoom), canvasPage);
        }
    }

    public void scale(int chgx, int chgy) {
        // do nothing, since ImageObject can't be scaled
    }

    public void setImage(String iName) {
        // canvasPage serves as the tracker's component, and waitForID(0) blocks until the image
        // has loaded or failed. An interrupt is swallowed, so sizes read afterwards may still be
        // -1.
        MediaTracker tracker = new MediaTracker(canvasPage);
        image = Toolkit.getDefaultToolkit().getImage(iName);
        if (canvasPage == null)
            System.out.println("canvas null");
        tracker.addImage(image, 0);
        try {
            tracker.waitForID(0);
        } catch (InterruptedException exception) {
        }
        // original width and height must be set after setImage is called
    }

    public Rectangle getImageSize(Point2D.Double topLeft) {
        // Ignores the stored location: the rectangle sits at topLeft truncated to int with the
        // current display size, so (10.9, 4.2) gives x 10 and y 4.
        int x = (int) topLeft.x;
        int y = (int) topLeft.y;
        return new Rectangle(x, y, getWidth(), getHeight());
    }

    public void setWidth(int x) {
        width = x;
        // location becomes the same Point object as the first control point, so until draw
        // replaces the control points, moving one moves the other.
        location = (Point) controlPoints.elementAt(0);
    }

    public void setHeight(int y) {
        height = y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void translate(float deltaX, float deltaY) {
        // Only location moves, and the casts truncate toward zero, so a delta of 2.7 moves 2 and
        // -2.7 moves -2; the outline follows at the next draw.
        location.x = location.x + (int) deltaX;
        location.y = location.y + (int) deltaY;
    }

    public Vector getSaveBundle() {
        // returns graphic object as a vector to save to disk
        Vector bundle = new Vector();
        // Element order is fixed: type, colours, paint, stroke vector, control points, pattern,
        // brush, location, width, height, name, pixels, original width and original height.
        bundle.addElement(new Integer(graphicType));
        bundle.addElement(color);
        bundle.addElement(backgroundColor);
        bundle.addElement(paint);
        Vector strokeVector = new Vector();
        Float width2 = new Float(stroke.getLineWidth());
        Integer cap = new Integer(stroke.getEndCap());
        Integer join = new Integer(stroke.getLineJoin());
        float[] dashArray = stroke.getDashArray();
        Float phase = new Float(stroke.getDashPhase());
        strokeVector.addElement(width2);
        strokeVector.addElement(cap);
        strokeVector.addElement(join);
        strokeVector.addElement(dashArray);
        strokeVector.addElement(phase);
        bundle.addElement(strokeVector);
        bundle.addElement(controlPoints);
        bundle.addElement(new Integer(fillPattern));
        bundle.addElement(new Integer(aBrush));
        // canvasPage is set during construction
        bundle.addElement(location);
        bundle.addElement(new Integer(width));
        bundle.addElement(new Integer(height));
        bundle.addElement(name);
        // Width and height of -1 grab the whole image, and forceRGB true yields an int array in
        // the default RGB model, the form the pixel constructor casts back to. An interrupt is
        // swallowed, and whatever getPixels then holds is saved.
        PixelGrabber grabber = new PixelGrabber(image, 0, 0, -1, -1, true);
        try {
            grabber.grabPixels();
        } catch (InterruptedException e) {
        }
        Object pix = grabber.getPixels();
        bundle.addElement(pix);
        bundle.addElement(new Integer(originalWidth));
        bundle.addElement(new Integer(originalHeight));
        return bundle;
    }

    public void translateControlPoint(int index, int deltaX, int deltaY) {
        // do nothing since ImageObject can't be translated at ControlPoint
    }

    public void rotate(double theta, double anchorX, double anchorY) {
        // The angle accumulates, so two turns of 0.5 radians draw at 1.0; draw applies it about
        // the image centre.
        angle = angle + theta;
        rotationTransform = new AffineTransform();
        rotationTransform.setToRotation(angle, anchorX, anchorY);
        java.awt.geom.Point2D.Double srcPoint = new java.awt.geom.Point2D.Double(location.x, location.y);
        java.awt.geom.Point2D.Double dstPoint = new java.awt.geom.Point2D.Double();
        rotationTransform.transform(srcPoint, dstPoint);
        rotated = 1;
    }

    public int getMinX() {
        // Replaces the control points with the axis-aligned bounding box of the current outline,
        // so after a turned draw the outline becomes that box until the next draw rebuilds it.
        Rectangle bounds = shape.getBounds();
        controlPoints = new Vector();
        controlPoints.add(new Point(bounds.x, bounds.y));
        controlPoints.add(new Point(bounds.x + bounds.width, bounds.y));
        controlPoints.add(new Point(bounds.x + bounds.width, bounds.y
                + bounds.height));
        controlPoints.add(new Point(bounds.x, bounds.y + bounds.height));
        setShape();
        return shape.getBounds().x;
    }

    public int getMinY() {
        // Rebuilds the outline as its bounding box in the same way as getMinX before returning the
        // top edge.
        Rectangle bounds = shape.getBounds();
        controlPoints = new Vector();
        controlPoints.add(new Point(bounds.x, bounds.y));
        controlPoints.add(new Point(bounds.x + bounds.width, bounds.y));
        controlPoints.add(new Point(bounds.x + bounds.width, bounds.y
                + bounds.height));
        controlPoints.add(new Point(bounds.x, bounds.y + bounds.height));
        setShape();
        return shape.getBounds().y;
    }

    public int getMaxX() {
        // Reads the outline bounds without touching the control points.
        Rectangle bounds = shape.getBounds();
        return bounds.x + bounds.width;
    }

    public int getMaxY() {
        Rectangle bounds = shape.getBounds();
        return bounds.y + bounds.height;
    }

    public void setMinX(int newMinX) {
        Rectangle bounds = shape.getBounds();
        // Moves location by the gap between the outline's left edge and the target, so a left edge
        // of 40 and newMinX 100 shifts right by 60. The outline only updates at draw, so a second
        // call before drawing shifts again by the same amount.
        int deltaX = newMinX - bounds.x;
        translate(deltaX, 0);
    }

    public void setMinY(int newMinY) {
        Rectangle bounds = shape.getBounds();
        int deltaY = newMinY - bounds.y;
        translate(0, deltaY);
    }

    public void setMaxX(int newMaxX) {
        Rectangle bounds = shape.getBounds();
        // Same as setMinX but measured from the right edge, bounds.x + bounds.width.
        int deltaX = newMaxX - (bounds.x + bounds.width);
        translate(deltaX, 0);
    }

    public void setMaxY(int newMaxY) {
        Rectangle bounds = shape.getBounds();
        int deltaY = newMaxY - (bounds.y + bounds.height);
        translate(0, deltaY);
    }

    /**
     * The first constructor keeps this default of (50,50); the others replace it.
     */
    protected Point location = new Point(50, 50);

    protected String name;

    protected Image image;

    protected int width; // used to resize image to on screen... used when
                            // loading a vector from file
  
    protected int height;

    /**
     * Total turn in radians, summed by rotate.
     */
    protected double angle = 0.0;

    /**
     * 0 until rotate sets it to 1; draw takes the turned path only when it is 1.
     */
    int rotated;

    /**
     * Serves as the image observer for size queries and drawing and as the MediaTracker component.
     */
    protected CanvasPage canvasPage;

    protected int originalWidth = 0; // these are image's width and height

    protected int originalHeight = 0;

    /**
     * Set by rotate about its anchor point; draw builds its own turn from angle instead.
     */
    protected AffineTransform rotationTransform;

}
