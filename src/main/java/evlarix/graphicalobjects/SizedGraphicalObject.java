package evlarix.graphicalobjects;

import java.awt.Color;
import java.awt.Frame;

import evlarix.ui.GraphicalObjectProperties;
import evlarix.ui.SizedGraphicalObjectProperties;

/**
 * Adds width and height to a graphical object; subclasses rebuild their cached geometry whenever
 * either changes.
 */
public abstract class SizedGraphicalObject
 extends GraphicalObject {

	 /**
	  * Constructs a sized graphical object.
	  */
	 public SizedGraphicalObject(int iX, int iY, Color colColor, int iWidth, int iHeight) {
		 super(iX, iY, colColor);

		 // Width and height may be negative; nothing here normalizes them.
		 this.iWidth = iWidth;
		 this.iHeight = iHeight;
	 }

	 /**
	  * Returns a rectangle of the appropriate size. This method overrides GraphicalObject.getBoundingBox.
	  */
	 public java.awt.Rectangle getBoundingBox() {
		 // Negative sizes, as a segment drawn up or left has, span back from the origin.
		 return new java.awt.Rectangle(Math.min(getX(), getX() + getWidth()), Math.min(getY(), getY() + getHeight()),
				 Math.abs(getWidth()), Math.abs(getHeight()));
	 }

	 public GraphicalObjectProperties getPropertyDialog(Frame owner) {
		 GraphicalObjectProperties dlgProp = new SizedGraphicalObjectProperties(owner, this);
		 dlgProp.loadValues(); // initialize the dialog values
		 dlgProp.pack();
		 return dlgProp;
	 }

	 /**
	  * An integer holding the width of the represented object. This attribute may not be used by all graphical objects, those which don't use it will
	  * ignore it.
	  */
	 private int iWidth;

	 public int getWidth() {
		 return iWidth;
	 }

	 public void setWidth(int iWidth) {
		 // Unlike the position setters, size changes send no bounding box event to listeners.
		 this.iWidth = iWidth;
		 updateCachedData();
	 }

	 /**
	  * An integer holding the height of the represented object. This attribute may not be used by all graphical objects, those which don't use it will ignore it.
	  */
	 private int iHeight;

	 public int getHeight() {
		 return iHeight;
	 }

	 public void setHeight(int iHeight) {
		 this.iHeight = iHeight;
		 updateCachedData();
	 }

}
