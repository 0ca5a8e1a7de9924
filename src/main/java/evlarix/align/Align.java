/*
 * Aligns, stacks and grid-snaps graphic objects on the active canvas window of the EvlaRix model
 * passed in. Each alignment method follows the same order. It saves the active canvas window's
 * state and reads the active canvas's graphics vector and the Integer indices of its selection. It
 * then takes the combined bounds of the selected shapes from getBoundingRectangle, moves each
 * selected object with a GraphicObject setter, and redraws the window. Saving comes before any
 * object moves, so the stored state is the one from before the operation. The grid method instead
 * works on every object in every layer of the active canvas, selected or not.
 */
package evlarix.align;

import java.awt.Rectangle;
import java.awt.geom.GeneralPath;
import java.util.Vector;

import evlarix.graphics.GraphicObject;
import evlarix.evlarix.EvlaRix;
import evlarix.evlarix_ui.CanvasWindow;

import mvp.Model;
import mvp.View;

/**
 * Apart from the EvlaRix reference it keeps no state, and the active window index is fetched again
 * inside every method rather than stored.
 */
public class Align extends Model {
    protected EvlaRix evlarix;

    /**
     * The view goes to the Model superclass, and evlarix is kept for every canvas and window
     * lookup below.
     */
    public Align(View view, EvlaRix evlarix) {
        super(view);
        this.evlarix = evlarix;
    }

    /**
     * Moves every selected object so its left edge sits on the leftmost point of the selection's
     * combined bounds. With an empty selection the loop body never runs, so only the state save
     * and the redraw happen.
     */
    public void alignLeftSides() {
        saveActiveWindowState();
        Vector graphics = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getGraphics();
        Vector selectedIndices =
                evlarix.getCanvas(evlarix.getActiveWindowIndex()).getSelectedGraphics();
        Rectangle boundingRectangle = getBoundingRectangle(graphics, selectedIndices);
        int minX = boundingRectangle.x;
        for (int index = 0; index < selectedIndices.size(); index++) {
            int graphicIndex = ((Integer) selectedIndices.elementAt(index)).intValue();
            GraphicObject graphicObj = (GraphicObject) graphics.elementAt(graphicIndex);
            graphicObj.setMinX(minX);
        }
        redrawActiveCanvasWindow();
    }

    /**
     * Same pattern as alignLeftSides, but each right edge goes to x + width of the combined
     * bounds, the rightmost point of the selection.
     */
    public void alignRightSides() {
        saveActiveWindowState();
        Vector graphics = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getGraphics();
        Vector selectedIndices =
                evlarix.getCanvas(evlarix.getActiveWindowIndex()).getSelectedGraphics();
        Rectangle boundingRectangle = getBoundingRectangle(graphics, selectedIndices);
        int maxX = boundingRectangle.x + boundingRectangle.width;
        for (int index = 0; index < selectedIndices.size(); index++) {
            int graphicIndex = ((Integer) selectedIndices.elementAt(index)).intValue();
            GraphicObject graphicObj = (GraphicObject) graphics.elementAt(graphicIndex);
            graphicObj.setMaxX(maxX);
        }
        redrawActiveCanvasWindow();
    }

    /**
     * Each object's bottom goes to y + height of the combined bounds.
     */
    public void alignBottoms() {
        saveActiveWindowState();
        Vector graphics = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getGraphics();
        Vector selectedIndices =
                evlarix.getCanvas(evlarix.getActiveWindowIndex()).getSelectedGraphics();
        Rectangle boundingRectangle = getBoundingRectangle(graphics, selectedIndices);
        int maxY = boundingRectangle.y + boundingRectangle.height;
        for (int index = 0; index < selectedIndices.size(); index++) {
            int graphicIndex = ((Integer) selectedIndices.elementAt(index)).intValue();
            GraphicObject graphicObj = (GraphicObject) graphics.elementAt(graphicIndex);
            graphicObj.setMaxY(maxY);
        }
        redrawActiveCanvasWindow();
    }

    /**
     * Each object's top goes to y of the combined bounds.
     */
    public void alignTops() {
        saveActiveWindowState();
        Vector graphics = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getGraphics();
        Vector selectedIndices =
                evlarix.getCanvas(evlarix.getActiveWindowIndex()).getSelectedGraphics();
        Rectangle boundingRectangle = getBoundingRectangle(graphics, selectedIndices);
        int minY = boundingRectangle.y;
        for (int index = 0; index < selectedIndices.size(); index++) {
            int graphicIndex = ((Integer) selectedIndices.elementAt(index)).intValue();
            GraphicObject graphicObj = (GraphicObject) graphics.elementAt(graphicIndex);
            graphicObj.setMinY(minY);
        }
        redrawActiveCanvasWindow();
    }

    /**
     * width / 2 is integer division done before the float conversion, so bounds with x = 10 and
     * width = 25 give vCenter 10 + 12 = 22.0, not 22.5.
     */
    public void alignVerticalCenters() {
        saveActiveWindowState();
        Vector graphics = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getGraphics();
        Vector selectedIndices =
                evlarix.getCanvas(evlarix.getActiveWindowIndex()).getSelectedGraphics();
        Rectangle boundingRectangle = getBoundingRectangle(graphics, selectedIndices);
        float vCenter = boundingRectangle.x + boundingRectangle.width / 2;
        for (int index = 0; index < selectedIndices.size(); index++) {
            int graphicIndex = ((Integer) selectedIndices.elementAt(index)).intValue();
            GraphicObject graphicObj = (GraphicObject) graphics.elementAt(graphicIndex);
            graphicObj.setVerticalCenter(vCenter);
        }
        redrawActiveCanvasWindow();
    }

    /**
     * Uses the same integer halving on the y axis: bounds with y = 0 and height = 7 give hCenter
     * 3.0.
     */
    public void alignHorizontalCenters() {
        saveActiveWindowState();
        Vector graphics = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getGraphics();
        Vector selectedIndices =
                evlarix.getCanvas(evlarix.getActiveWindowIndex()).getSelectedGraphics();
        Rectangle boundingRectangle = getBoundingRectangle(graphics, selectedIndices);
        float hCenter = boundingRectangle.y + boundingRectangle.height / 2;
        for (int index = 0; index < selectedIndices.size(); index++) {
            int graphicIndex = ((Integer) selectedIndices.elementAt(index)).intValue();
            GraphicObject graphicObj = (GraphicObject) graphics.elementAt(graphicIndex);
            graphicObj.setHorizontalCenter(hCenter);
        }
        redrawActiveCanvasWindow();
    }

    /**
     * Applies both centre setters to each object, so every selected object is centred on the
     * middle point of the combined bounds.
     */
    public void alignCenters() {
        saveActiveWindowState();
        Vector graphics = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getGraphics();
        Vector selectedIndices =
                evlarix.getCanvas(evlarix.getActiveWindowIndex()).getSelectedGraphics();
        Rectangle boundingRectangle = getBoundingRectangle(graphics, selectedIndices);
        float hCenter = boundingRectangle.y + boundingRectangle.height / 2;
        float vCenter = boundingRectangle.x + boundingRectangle.width / 2;
        for (int index = 0; index < selectedIndices.size(); index++) {
            int graphicIndex = ((Integer) selectedIndices.elementAt(index)).intValue();
            GraphicObject graphicObj = (GraphicObject) graphics.elementAt(graphicIndex);
            graphicObj.setHorizontalCenter(hCenter);
            graphicObj.setVerticalCenter(vCenter);
        }
        redrawActiveCanvasWindow();
    }

    /**
     * Lays the selected objects out in a row from the left of the combined bounds, in the order of
     * the selection vector rather than by position. Each object gets the running minX, then the
     * running value grows by that object's width, read after the move. With bounds x = 0 and
     * widths 30 then 20, the objects start at 0 and 30.
     */
    public void alignLeftToRight() {
        saveActiveWindowState();
        Vector graphics = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getGraphics();
        Vector selectedIndices =
                evlarix.getCanvas(evlarix.getActiveWindowIndex()).getSelectedGraphics();
        Rectangle boundingRectangle = getBoundingRectangle(graphics, selectedIndices);
        int minX = boundingRectangle.x;
        for (int index = 0; index < selectedIndices.size(); index++) {
            int graphicIndex = ((Integer) selectedIndices.elementAt(index)).intValue();
            GraphicObject graphicObj = (GraphicObject) graphics.elementAt(graphicIndex);
            graphicObj.setMinX(minX);
            Rectangle thisBound = graphicObj.getShape().getBounds();
            minX += thisBound.width;
        }
        redrawActiveCanvasWindow();
    }

    /**
     * Mirrors alignLeftToRight from the right edge leftward: with a right edge of 100 and widths
     * 30 then 20, the right edges land at 100 and 70.
     */
    public void alignRightToLeft() {
        saveActiveWindowState();
        Vector graphics = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getGraphics();
        Vector selectedIndices =
                evlarix.getCanvas(evlarix.getActiveWindowIndex()).getSelectedGraphics();
        Rectangle boundingRectangle = getBoundingRectangle(graphics, selectedIndices);
        int maxX = boundingRectangle.x + boundingRectangle.width;
        for (int index = 0; index < selectedIndices.size(); index++) {
            int graphicIndex = ((Integer) selectedIndices.elementAt(index)).intValue();
            GraphicObject graphicObj = (GraphicObject) graphics.elementAt(graphicIndex);
            graphicObj.setMaxX(maxX);
            Rectangle thisBound = graphicObj.getShape().getBounds();
            maxX -= thisBound.width;
        }
        redrawActiveCanvasWindow();
    }

    /**
     * Stacks upward in selection order from the bottom of the combined bounds: with a bottom of
     * 200 and heights 40 then 10, the bottoms land at 200 and 160.
     */
    public void alignBottomToTop() {
        saveActiveWindowState();
        Vector graphics = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getGraphics();
        Vector selectedIndices =
                evlarix.getCanvas(evlarix.getActiveWindowIndex()).getSelectedGraphics();
        Rectangle boundingRectangle = getBoundingRectangle(graphics, selectedIndices);
        int maxY = boundingRectangle.y + boundingRectangle.height;
        for (int index = 0; index < selectedIndices.size(); index++) {
            int graphicIndex = ((Integer) selectedIndices.elementAt(index)).intValue();
            GraphicObject graphicObj = (GraphicObject) graphics.elementAt(graphicIndex);
            graphicObj.setMaxY(maxY);
            Rectangle thisBound = graphicObj.getShape().getBounds();
            maxY -= thisBound.height;
        }
        redrawActiveCanvasWindow();
    }

    /**
     * Stacks downward from the top: with a top of 0 and heights 40 then 10, the tops land at 0 and
     * 40.
     */
    public void alignTopToBottom() {
        saveActiveWindowState();
        Vector graphics = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getGraphics();
        Vector selectedIndices =
                evlarix.getCanvas(evlarix.getActiveWindowIndex()).getSelectedGraphics();
        Rectangle boundingRectangle = getBoundingRectangle(graphics, selectedIndices);
        int minY = boundingRectangle.y;
        for (int index = 0; index < selectedIndices.size(); index++) {
            int graphicIndex = ((Integer) selectedIndices.elementAt(index)).intValue();
            GraphicObject graphicObj = (GraphicObject) graphics.elementAt(graphicIndex);
            graphicObj.setMinY(minY);
            Rectangle thisBound = graphicObj.getShape().getBounds();
            minY += thisBound.height;
        }
        redrawActiveCanvasWindow();
    }

    /**
     * Every alignment method calls this last so that its moves show on the active window's page.
     */
    public void redrawActiveCanvasWindow() {
        CanvasWindow canvasWindow =
                evlarix.getEvlaRixUI().getCanvasWindow(evlarix.getActiveWindowIndex());
        canvasWindow.redrawPage();
    }

    /**
     * Every alignment method calls this first, before any object is touched.
     */
    public void saveActiveWindowState() {
        CanvasWindow canvasWindow =
                evlarix.getEvlaRixUI().getCanvasWindow(evlarix.getActiveWindowIndex());
        canvasWindow.saveCanvasState();
    }

    /**
     * Snaps every object in every layer of the active canvas to the window's grid, whether or not
     * it is selected. When the grid is off, nothing moves, but the state is still saved and the
     * window redrawn. With the grid on, gridX and gridY must be non-zero, because the integer
     * divisions below throw ArithmeticException on zero.
     */
    public void alignToGrid() {
        saveActiveWindowState();

        Vector layers = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getLayers();
        CanvasWindow canvasWindow =
                evlarix.getEvlaRixUI().getCanvasWindow(evlarix.getActiveWindowIndex());
        boolean gridOn = canvasWindow.getGridOn();
        int gridSizeX = canvasWindow.getGridX();
        int gridSizeY = canvasWindow.getGridY();
        if (gridOn) {
            for (int layerIndex = 0; layerIndex < layers.size(); layerIndex++) {
                Vector graphics = (Vector) layers.elementAt(layerIndex);
                for (int index = 0; index < graphics.size(); index++) {
                    GraphicObject graphicObj = (GraphicObject) graphics.elementAt(index);
                    // All four edges are read before either axis moves, so the Y choice uses the
                    // edges as they were before the X snap.
                    int pointx1 = graphicObj.getMaxX();
                    int pointx = graphicObj.getMinX();
                    int pointy1 = graphicObj.getMaxY();
                    int pointy = graphicObj.getMinY();
                    float scaledX = (float) pointx / (float) gridSizeX;
                    float scaledY = (float) pointy / (float) gridSizeY;
                    float scaledX1 = (float) pointx1 / (float) gridSizeX;
                    float scaledY1 = (float) pointy1 / (float) gridSizeY;

                    // For non-negative coordinates, integer division gives the index of the grid
                    // line at or below each edge: 23 / 10 = 2.
                    pointx = pointx / gridSizeX;
                    pointy = pointy / gridSizeY;
                    pointx1 = pointx1 / gridSizeX;
                    pointy1 = pointy1 / gridSizeY;

                    // The off values are the distance in grid units from an edge back to its lower
                    // line, and the next values the distance forward to the following line. For
                    // non-negative coordinates, off lies in [0, 1) and next in (0, 1]. For
                    // example, with grid 10, minX 23 and maxX 58, offLeftX is about 0.3, nextLeftX
                    // 0.7, offRightX 0.8 and nextRightX 0.2.
                    float offLeftX = scaledX - (float) pointx;
                    float offRightX = scaledX1 - (float) pointx1;
                    float nextLeftX = 1 + (float) pointx - scaledX;
                    float nextRightX = 1 + (float) pointx1 - scaledX1;

                    float offTopY = scaledY - (float) pointy;
                    float offBottomY = scaledY1 - (float) pointy1;
                    float nextTopY = 1 + (float) pointy - scaledY;
                    float nextBottomY = 1 + (float) pointy1 - scaledY1;

                    // Snap the edge that lies closest to a grid line.
                    // Only one edge per axis moves: the one with the smallest of the four
                    // distances. The shape keeps its width and moves as a whole. Ties go to the
                    // earlier branch.
                    if (offLeftX <= offRightX && offLeftX <= nextLeftX && offLeftX <= nextRightX) {
                        pointx *= gridSizeX;
                        graphicObj.setMinX(pointx);
                    } else if (offRightX <= offLeftX
                            && offRightX <= nextLeftX
                            && offRightX <= nextRightX) {
                        pointx1 *= gridSizeX;
                        graphicObj.setMaxX(pointx1);
                    } else if (nextLeftX <= offLeftX
                            && nextLeftX <= offRightX
                            && nextLeftX <= nextRightX) {
                        pointx = (1 + pointx) * gridSizeX;
                        graphicObj.setMinX(pointx);
                    } else {
                        // In the example, nextRightX 0.2 is the smallest distance, so pointx1
                        // becomes (1 + 5) * 10 = 60 and maxX is set to 60.
                        pointx1 = (1 + pointx1) * gridSizeX;
                        graphicObj.setMaxX(pointx1);
                    }

                    // The Y axis uses the same four-way choice and branch order: top back, bottom
                    // back, top forward, otherwise bottom forward. For example, with grid 10, minY
                    // 41 and maxY 76, offTopY 0.1 is the smallest distance, so minY is set to 40.
                    if (offTopY <= offBottomY && offTopY <= nextTopY && offTopY <= nextBottomY) {
                        pointy *= gridSizeY;
                        graphicObj.setMinY(pointy);
                    } else if (offBottomY <= nextTopY
                            && offBottomY <= nextBottomY
                            && offBottomY <= offTopY) {
                        pointy1 *= gridSizeY;
                        graphicObj.setMaxY(pointy1);
                    } else if (nextTopY <= nextBottomY
                            && nextTopY <= offBottomY
                            && nextTopY <= offTopY) {
                        pointy = (1 + pointy) * gridSizeY;
                        graphicObj.setMinY(pointy);
                    } else {
                        pointy1 = (1 + pointy1) * gridSizeY;
                        graphicObj.setMaxY(pointy1);
                    }
                }
            }
        }
        redrawActiveCanvasWindow();
    }

    /**
     * Returns the integer rectangle that encloses all the selected shapes together. Each shape is
     * appended to one GeneralPath with connect false, so its outline is added as separate subpaths
     * rather than joined to the previous shape. selectedIndices must hold Integer positions into
     * graphics: any other element type fails the cast, and an out-of-range position makes
     * elementAt throw.
     */
    public Rectangle getBoundingRectangle(Vector graphics, Vector selectedIndices) {
        GeneralPath selectedGroup = new GeneralPath();
        for (int index = 0; index < selectedIndices.size(); index++) {
            int graphicIndex = ((Integer) selectedIndices.elementAt(index)).intValue();
            GraphicObject graphicObj = (GraphicObject) graphics.elementAt(graphicIndex);
            selectedGroup.append(graphicObj.getShape(), false);
        }
        return selectedGroup.getBounds();
    }
}
