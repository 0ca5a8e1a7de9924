/*
 * Holds the tool the user has picked, as an integer code, plus the drawing properties new shapes
 * are given: foreground and background color, fill, stroke with arrows, brush, pattern and a saved
 * paint with two flags. Each tool method stores one fixed code in activeTool, which getActiveTool
 * reads back, and the other members are plain getters and setters on these shared values. The
 * active window index is not stored here but read and written on the EvlaRix passed to the
 * constructor. Until a setter runs, the values are the select tool, black on white, no fill, brush
 * 1 and a one-pixel round stroke.
 */
package evlarix.evlarix;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Paint;
import java.util.Vector;

import mvp.Model;
import mvp.View;

    /**
     * Instances of class <code>Tools</code> provide global access to the current tools
     * and properties for EvlaRix.
     */
    public class Tools extends Model {

        /**
         * Constructs a new <code>Tools</code> model object to maintain tool selection
         * and related properties of EvlaRix drawings.
         */
        public Tools(View view, EvlaRix evlarix) {
            super(view);
            this.evlarix = evlarix;
            canvasList = new Vector();
            // Default one-pixel stroke with round caps and joins, replaced only through
            // setCurrentStroke.
            currentStroke = new BasicStroke(1.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);

        }

        /**
         * Code 0 is also activeTool's initial value, so selection is the tool in effect before any
         * choice is made.
         */
        public void select() {
            activeTool = 0;
        }

        public void move() {
            activeTool = 9;
        }

        public void scale() {
          activeTool = 13;
          System.out.println("In Tools.scale()");
        }

        public void stretch() {
                activeTool = 11;
                System.out.println("In Tools.stretch()");
              }

        public void rotate() {
                activeTool = 12;
                System.out.println("In Tools.rotate()");
              }

        public void reshape() {
            activeTool = 10;
        }

        public void drawText() {
            activeTool = 4;
        }

        public void drawLine() {
            activeTool = 2;
        }
        
        public void drawMultiLine() {
        	activeTool = 6;
        }
        
        public void drawCurve() {
        	activeTool = 7;
        }
        
        public void drawEllipse() {
            activeTool = 3;
        }

        public void drawRectangle() {
            activeTool = 1;
        }
        
        public void drawPolygon() {
        	activeTool = 5;
        }
        
        public void drawShape() {
        	activeTool = 8;
        }
        
        public void eyedropper() {
            activeTool = 14;
            System.out.println("In Tools.eyedropper()");
         }
        
        /**
         * With this method the tool codes run from 0 to 16, each used by exactly one method, and
         * 16 is the highest.
         */
        public void fillshape() {
            activeTool = 16;
            System.out.println("In Tools.eyedropper()");
        }
        

        public void drawImage() {
          activeTool = 15;
          System.out.println("In Tools.image()");
        }


        public void setCanvasList(Vector cList) {
            canvasList = cList;
        }

        /**
         * The active window index is held by EvlaRix; Tools only forwards the call, so both always
         * agree.
         */
        public int getActiveWindowIndex() {
            return evlarix.getActiveWindowIndex();
        }

        public void setActiveWindowIndex(int newIndex) {
            evlarix.setActiveWindowIndex(newIndex);
        }

        /**
         * Takes any int without a range check, so a code outside 0 to 16 is stored as given.
         */
        public void setActiveTool(int toolIndex) {
            activeTool = toolIndex;
        }

        public int getActiveTool() {
            return activeTool;
        }

        public java.awt.Color getCurrentColor() {
            return currentColor;
        }

        public void setCurrentColor(java.awt.Color c) {
            currentColor = c;
        }

        public void setCurrentBackgroundColor(java.awt.Color c) {
            currentBackgroundColor = c;
        }

        public java.awt.Color getCurrentBackgroundColor() {
            return currentBackgroundColor;
        }

        public Vector getCurrentFillType() {
            return currentFillType;
        }

        public void setCurrentFillType(Vector p) {            
            // Vector.clone makes a shallow copy, so later adds or removes on the caller's vector
            // leave the current fill unchanged, though the elements themselves are shared; passing
            // null clears the fill just as setCurrentFillTypeNull does.
            if (p != null) {currentFillType = (Vector)p.clone();}
            else
            {currentFillType = null;}
        }
        
        public void setCurrentFillTypeNull() {
        	currentFillType = null;
        }

        public void setCurrentBrush(int brush) {
            currentBrush = brush;
        }

        public int getCurrentBrush() {
            return currentBrush;
        }

        public void setCurrentPattern(int pattern) {
            currentPattern = pattern;
        }

        public int getCurrentPattern() {
            return currentPattern;
        }

        /**
         * Stroke and arrow setting change together, and getCurrentArrows returns 0 until this has
         * been called once.
         */
        public void setCurrentStroke(BasicStroke bs, int arrows) {
            currentStroke = bs;
            currentArrows = arrows;
        }

        public BasicStroke getCurrentStroke() {
            return currentStroke;
        }

        public int getCurrentArrows() {
            return currentArrows;
        }

        public java.awt.Paint getSavedPaint() {
            return savedPaint;
        }

        public void setSavedPaint(java.awt.Paint savedPaint) {
            this.savedPaint = savedPaint;
        }

        public boolean isSavedPaint() {
            return isSavedPaint;
        }

        /**
         * No method in this class sets the flag back to false.
         */
        public void setIsSavedPaint() {
            isSavedPaint = true;
        }

        public void setRestorePaint(boolean isTrue) {
            restorePaint = isTrue;
        }

        public boolean restorePaint() {
            return restorePaint;
        }

        boolean isSavedPaint = false;
        boolean restorePaint = false;

        /**
         * Starts as an empty Vector; setCanvasList stores the caller's vector itself rather than a
         * copy.
         */
        protected Vector canvasList;
        protected int activeTool = 0;
        protected Color currentColor = Color.black;
        protected Color currentBackgroundColor = Color.white;
        protected Vector currentFillType = null;
        protected BasicStroke currentStroke;
        protected Paint savedPaint;
        protected EvlaRix evlarix;
        protected Vector graphicsBuffer;
        protected int currentArrows;
        protected int currentPattern;
        /**
         * Brush starts at 1 while pattern and arrows start at the int default 0.
         */
        protected int currentBrush = 1;
    }
