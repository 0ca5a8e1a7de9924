package evlarix.options;

import java.util.Vector;

import evlarix.evlarix.Canvas;
import evlarix.evlarix.EvlaRix;
import evlarix.evlarix_ui.CanvasWindow;
import evlarix.evlarix_ui.PageSetup;

import mvp.Model;
import mvp.View;

/**
 * The Options menu's model: zoom, home, grid, layers and pages, each acting on the active
 * canvas window and its canvas. The layer commands take the indices chosen in the layers
 * dialog; none chosen (null) changes nothing.
 */
public class Options extends Model {

    public Options(View view, EvlaRix evlarix) {
        super(view);
        this.evlarix = evlarix;
    }

    protected CanvasWindow getCanvasWindow() {
        // The active window is looked up on every call, so each command acts on whichever window
        // is active at that moment.
        return evlarix.getEvlaRixUI().getCanvasWindow(evlarix.getActiveWindowIndex());
    }

    protected Canvas getCanvas() {
        return evlarix.getCanvas(evlarix.getActiveWindowIndex());
    }

    /** Halves the zoom. */
    public void reduce() {
        // 2 becomes 1 and 1 becomes 2 by enlarge; the two cancel each other out.
        getCanvasWindow().setZoom(getCanvasWindow().getZoom() / 2);
    }

    /** Doubles the zoom. */
    public void enlarge() {
        getCanvasWindow().setZoom(getCanvasWindow().getZoom() * 2);
    }

    public void normalSize() {
        getCanvasWindow().setZoom(1);
    }

    public void returnHome() {
        getCanvasWindow().returnHome();
    }

    public void griddingOnOff() {
        getCanvasWindow().setGridOn(!getCanvasWindow().getGridOn());
    }

    public void griddingVisibleInvisible() {
        getCanvasWindow().setGridVisible(!getCanvasWindow().getGridVisible());
    }

    public void gridSpacing(int x, int y) {
        getCanvasWindow().setGridSpacing(x, y);
    }

    public Vector getLayerList() {
        return getCanvas().getLayerList();
    }

    public int getListIcon(int index) {
        return getCanvas().getListIcon(index);
    }

    public void addLayer(String name) {
        // The state is saved before the change, so an undo returns to the canvas without the new
        // layer.
        getCanvasWindow().saveCanvasState();
        getCanvas().addLayer(name);
        getCanvasWindow().redrawPage();
    }

    /** Saves the state before a change to the chosen layers; false when none is chosen. */
    protected boolean saveBefore(int[] layerNum) {
        // Only null skips the save. An empty array still saves a state.
        if (layerNum == null)
            return false;
        getCanvasWindow().saveCanvasState();
        return true;
    }

    public void renameLayer(String name, int[] layerNum) {
        // Every chosen layer gets the same name. Nothing is redrawn.
        if (saveBefore(layerNum))
            for (int i = 0; i < layerNum.length; i++)
                getCanvas().renameLayer(name, layerNum[i]);
    }

    public void deleteLayer(int[] layerNum) {
        if (saveBefore(layerNum))
            getCanvas().deleteLayer(layerNum);
        // The redraw runs even when no layer was chosen.
        getCanvasWindow().redrawPage();
    }

    public void hideLayer(int[] layerNum) {
        if (saveBefore(layerNum))
            getCanvas().hideLayer(layerNum);
        getCanvasWindow().redrawPage();
    }

    public void showLayer(int[] layerNum) {
        if (saveBefore(layerNum))
            getCanvas().showLayer(layerNum);
        getCanvasWindow().redrawPage();
    }

    public void outlineLayer(int[] layerNum) {
        if (saveBefore(layerNum))
            getCanvas().outlineLayer(layerNum);
        getCanvasWindow().redrawPage();
    }

    /** Makes the first chosen layer the current one, where new objects go. */
    public void selectLayer(int[] layerNum) {
        // No state is saved, so a change of current layer is not undone. Null or empty changes
        // nothing.
        if (layerNum == null || layerNum.length == 0)
            return;
        getCanvas().selectLayer(layerNum[0]);
        getCanvasWindow().redrawPage();
    }

    public void moveForwardLayer(int[] layerNum) {
        if (saveBefore(layerNum))
            getCanvas().moveForwardLayer(layerNum);
        getCanvasWindow().redrawPage();
    }

    public void moveBackLayer(int[] layerNum) {
        if (saveBefore(layerNum))
            getCanvas().moveBackLayer(layerNum);
        getCanvasWindow().redrawPage();
    }

    public void sendToFrontLayer(int[] layerNum) {
        if (saveBefore(layerNum))
            getCanvas().sendToFrontLayer(layerNum);
        getCanvasWindow().redrawPage();
    }

    public void sendToBackLayer(int[] layerNum) {
        if (saveBefore(layerNum))
            getCanvas().sendToBackLayer(layerNum);
        getCanvasWindow().redrawPage();
    }

    /** Returns the active window's page setup, which the pages dialog edits. */
    public PageSetup getPageSetup() {
        return getCanvasWindow().getPageSetup();
    }

    /** Redraws the page boundaries after the page setup changed. */
    public void updatePageBound() {
        getCanvasWindow().redrawPage();
    }

    /** Resizes the page to the pages of the page setup. */
    public void updateCanvasPage() {
        getCanvasWindow().redrawPage();
    }

    protected EvlaRix evlarix;
}
