package evlarix.graphicalobjects;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.Graphics;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;

import evlarix.ui.GraphicalObjectProperties;
import evlarix.ui.Misc;

/**
 * Superclass of all graphical objects. It defines common properties and provides default implementations for the methods.
 */
public abstract class GraphicalObject {

	/**
	 * Constructs a graphical object.
	 */
	public GraphicalObject(int iX, int iY, Color colColor) {
		this.iX = iX;
		this.iY = iY;
		this.colColor = colColor;
	}

	/**
	 * Returns the bounding box of the represented object.
	 */
	abstract public java.awt.Rectangle getBoundingBox();

	/**
	 * Returns a cursor suitable for editing this object.
	 */
	abstract public Cursor getCursor();

	/**
	 * Returns a user friendly string for this object.
	 */
	abstract public String getFriendlyName();

	/**
	 * Returns the object property dialog for the object.
	 */
	public GraphicalObjectProperties getPropertyDialog(Frame owner) {
		GraphicalObjectProperties dlgProp = new GraphicalObjectProperties(owner, this);
		dlgProp.loadValues(); // initialize the dialog values
		dlgProp.pack();
		return dlgProp;
	}

	/**
	 * Opens the object property dialog for User modifications.
	 */
	public void openPropertyDialog(Frame owner) {
		GraphicalObjectProperties dlg = getPropertyDialog(owner);
		Misc.centerWindow(dlg);
		dlg.setVisible(true);
	}

	/**
	 * Draws a representation of the graphical object on graphics.
	 */
	abstract public void paint(Graphics graphics);

	/**
	 * Returns the distance of ptTarget to the current graphical object.
	 */
	public int getDistance(java.awt.Point ptTarget) {
		return (int) Math.sqrt(getDistanceSq(ptTarget));
	}

	/**
	 * Returns the squared distance of ptTarget to the current graphical object.
	 */
	abstract public int getDistanceSq(java.awt.Point ptTarget);

	/**
	 * Integer overload: differences are squared in double and truncated to int, so very distant
	 * points can exceed the int range.
	 */
	public static int getDistanceSq(int iX1, int iY1, int iX2, int iY2) {
		return (int) (Math.pow(iX1 - iX2, 2) + Math.pow(iY1 - iY2, 2));
	}

	public static int getDistanceSq(double iX1, double iY1, double iX2, double iY2) {
		// Double overload rounds rather than truncates, so a squared distance of 2.6 becomes 3.
		return (int) (Math.round(Math.pow(iX1 - iX2, 2) + Math.pow(iY1 - iY2, 2)));
	}

	/**
	 * An integer holding the x coordinate of the represented object.
	 */
	private int iX;

	public int getX() {
		return iX;
	}

	public void setX(int iX) {
		// The bounding box is captured before the change so the event carries both the old and the
		// new box.
		prepareBoudingBoxEvent();
		setX_silent(iX);
		fireBoudingBoxChange();
	}

	/**
	 * The silent variants change state without notifying listeners, so public setters can wrap
	 * several silent steps in one event.
	 */
	protected void setX_silent(int iX) {
		this.iX = iX;
		updateCachedData();
	}

	/**
	 * An integer holding the y coordinate of the represented object.
	 */
	private int iY;

	public int getY() {
		return iY;
	}

	public void setY(int iY) {
		prepareBoudingBoxEvent();
		setY_silent(iY);
		fireBoudingBoxChange();
	}

	protected void setY_silent(int iY) {
		this.iY = iY;
		updateCachedData();
	}

	/**
	 * Moves the object to a new position.
	 * @param iX x coordinate of the new position
	 * @param iY y coordinate of the new position
	 */
	public void moveTo(int iX, int iY){
		prepareBoudingBoxEvent();
		moveTo_silent(iX, iY);
		fireBoudingBoxChange();
	}

	/**
	 * Calls both silent setters, so cached data is rebuilt three times and listeners are told only
	 * once by moveTo.
	 */
	protected void moveTo_silent(int iX, int iY){
		setX_silent(iX);
		setY_silent(iY);
		updateCachedData();
	}

	/**
	 * The color of the represented object.
	 */
	private Color colColor;

	public Color getColor() {
		return colColor;
	}

	public void setColor(Color colColor) {
		// A color change reuses the bounding box event even though the box itself does not change.
		prepareBoudingBoxEvent();
		setColor_silent(colColor);
		fireBoudingBoxChange();
	}

	protected void setColor_silent(Color colColor) {
		this.colColor = colColor;
	}

	/**
	 * PropertyChangeListeners to be notified of changes in the object properties.
	 */
	private final ArrayList lstPropertyChangeListeners = new ArrayList();

	public void addPropertyChangeListener(PropertyChangeListener pclListener) {
		lstPropertyChangeListeners.add(pclListener);
	}

	public void removePropertyChangeListener(PropertyChangeListener pclListener) {
		lstPropertyChangeListeners.remove(pclListener);
	}

	/**
	 * Holds a copy of the object bounding box before applying a change.
	 */
	private java.awt.Rectangle rectInitialBoundingBox;

	/**
	 * Saves the current object bounding box for processing the change event and to be used in fireBoudingBoxChange.
	 */
	protected void prepareBoudingBoxEvent(){
		// Only the most recent box is kept, so nested prepare calls overwrite each other.
		rectInitialBoundingBox = getBoundingBox();
	}

	/**
	 * Notifies the object listeners of a bouding box change.
	 */
	protected void fireBoudingBoxChange() {
		// Listeners are called in registration order and the same event object is shared by all of
		// them.
		PropertyChangeEvent pcvEvent = new PropertyChangeEvent(this, "BouningBox", rectInitialBoundingBox, getBoundingBox());
		// Send the event
		for (Iterator iIt = lstPropertyChangeListeners.iterator(); iIt.hasNext();) {
			((PropertyChangeListener) iIt.next()).propertyChange(pcvEvent);
		}
	}

	protected void updateCachedData(){
		//empty implementation by default
	}

	private boolean bDragInProgress = false;

	public boolean isDragInProgress() {
		return bDragInProgress;
	}

	private final java.awt.Point ptInitialObjectPosition = new java.awt.Point(0, 0);

	private final java.awt.Point ptDragAndDropStartPosition = new java.awt.Point(0, 0);

	/**
	 * Records the object origin and the pointer start so later drags move by the pointer offset,
	 * not to the pointer position.
	 */
	public void startDragAndDrop(int iThrowX, int iThrowY) {
		bDragInProgress = true;
		ptInitialObjectPosition.x = getX();
		ptInitialObjectPosition.y = getY();
		ptDragAndDropStartPosition.x = iThrowX;
		ptDragAndDropStartPosition.y = iThrowY;
	}

	public void drag(int iCatchX, int iCatchY){
		// Example: object at (10,10), drag started at (50,50), pointer now at (60,55) moves the
		// object to (20,15).
		moveTo(ptInitialObjectPosition.x + iCatchX - ptDragAndDropStartPosition.x, ptInitialObjectPosition.y + iCatchY - ptDragAndDropStartPosition.y);
	}

	/**
	 * Restores the original position but leaves the drag flagged as in progress, unlike
	 * rollbackDragAndDrop.
	 */
	public void suspendDragAndDrop(){
		moveTo(ptInitialObjectPosition.x, ptInitialObjectPosition.y);
	}

	public void commitDragAndDrop(int iCatchX, int iCatchY){
		drag(iCatchX, iCatchY);
		bDragInProgress = false;
	}

	public void rollbackDragAndDrop(){
		bDragInProgress = false;
		moveTo(ptInitialObjectPosition.x, ptInitialObjectPosition.y);
	}
}
