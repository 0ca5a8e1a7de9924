package evlarix.evlarix_ui;

import java.awt.Point;
import java.util.Vector;

import evlarix.graphics.CurveObject;
import evlarix.graphics.CurvedShapeObject;
import evlarix.graphics.EllipseObject;
import evlarix.graphics.GraphicObject;
import evlarix.graphics.ImageObject;
import evlarix.graphics.LineObject;
import evlarix.graphics.PolygonObject;
import evlarix.graphics.PolylineObject;
import evlarix.graphics.RectangleObject;
import evlarix.graphics.TextObject;
import evlarix.evlarix.Tools;

/**
 * This class will grid a graphic object when created.
 */
public class GriddedGraphicObject {
	/** tools object **/
	protected Tools tools;
	/** CanvasWindow object for referencing **/
	protected CanvasWindow canvasWindow;
	
	/**  Creates a new instance of GriddedGraphicObject.
	 * @param cWindow reference to the canvas window
	 **/
	public GriddedGraphicObject(CanvasWindow cWindow) {
		canvasWindow = cWindow;
		tools = cWindow.getTools();
	}
	
	/** The function performs the grid translation on the object passed in to the 
	 * this function.
	 * @param tempGraphic object object to be gridded
	 * @param gridScaleX grid scale on the x-axis
	 * @param gridScaleY grid scale on the y-axis
	 * @return the graphic object that was passed in but is gridded
	 */
	public GraphicObject gridTheGraphicObject(GraphicObject tempGraphic, int gridScaleX, int gridScaleY) {
		// Unmatched graphic types keep select at 1 and are snapped as if they were lines, so
		// getControlPoints() must return at least two points for them.
		int select = 1; 
		Point point1 = null, point2 = null;
		GraphicObject newGraphic = null;
		Vector cPoints = new Vector();
				
		//Determine the type of object
		//Have selected object
		//========================== line ===========================================
		if (tempGraphic instanceof LineObject)
			select = 1;
			
		//========================== Rectangle and ellipse ===========================================
		else if (tempGraphic instanceof RectangleObject || tempGraphic instanceof EllipseObject)
			select = 2;

		//========================== polyline and polygon ===========================================
		else if (tempGraphic instanceof PolylineObject || tempGraphic instanceof CurveObject || tempGraphic instanceof CurvedShapeObject || tempGraphic instanceof PolygonObject)
			select = 3;

		//========================== Image and text  ===========================================
		else if (tempGraphic instanceof ImageObject || tempGraphic instanceof TextObject)
			select = 4;
		
		// Every case divides by gridScaleX and gridScaleY, so both must be non-zero; with a zero
		// scale an ArithmeticException is thrown.
		switch(select) {
			case 1: //===================== line =========================================
				//Get the control points for the object
				cPoints = tempGraphic.getControlPoints();
				
				/* 2) Determine the start and endpoints which are found to within the orientation
				* 1) if the line is horizontal draw a line from the starting point to the ending point
				* 2) if the line is vertical draw a line from the starting point to the ending point
				*/
								
				//check for horizontal line
				if ((((Point)cPoints.elementAt(0)).x / gridScaleX) != (((Point)cPoints.elementAt(1)).x / gridScaleX)){
					//line is horizontal
					//get the ending point
					int x1 = ((Point)cPoints.elementAt(0)).x / gridScaleX;
					// Integer division gives the grid column, e.g. x = 57 with gridScaleX = 20
					// gives column 2, which maps back to pixel 40.
					int x2 = ((Point)cPoints.elementAt(1)).x / gridScaleX;
					int y = ((Point)cPoints.elementAt(0)).y / gridScaleY;
					Point point;
					
					//get the point above
					if (((Point)cPoints.elementAt(0)).y - (y) * gridScaleY <
							(((y + 1) * gridScaleY) - ((Point)cPoints.elementAt(0)).y)) {
						// The start snaps to the nearer horizontal grid line: y = 57 with
						// gridScaleY = 20 is 17 below row line 40 and 3 above 60, so 60 is taken.
						// A tie goes to the lower line.
						point = new Point(x1 * gridScaleX, y * gridScaleY);
							
					}
					//get the point below
					else
						point = new Point(x1 * gridScaleX, (y + 1) * gridScaleY);
						
					//Determine where to draw the line from x1 or x2
					//line is pointing to the right
					if (x1 < x2)
						point1 = new Point(x2 * gridScaleX, nearest(((Point)cPoints.elementAt(1)).y, gridScaleY));
						
					//line is pointing to the left	
					else 
						point1 = new Point((x2 + 1) * gridScaleX, nearest(((Point)cPoints.elementAt(1)).y, gridScaleY));
						
					//create a new line from the endpoint selected
					newGraphic = new LineObject(point, 
												point1, 
												tools.getCurrentColor(),
												tools.getCurrentBackgroundColor(),
												tools.getCurrentFillType(),
												tools.getCurrentStroke(),
												tools.getCurrentPattern(),
												tools.getCurrentBrush(),
												tools.getCurrentArrows()
												);
			
				}
				//the line maybe vertical
				else if (((Point)cPoints.elementAt(0)).y / gridScaleY != ((Point)cPoints.elementAt(1)).y / gridScaleY){
					//line is vertical
					//get the ending point
					int x1 = ((Point)cPoints.elementAt(0)).x / gridScaleX;
					// Both ends lie in column x1, so the end point takes the start's x.
					int y1 = ((Point)cPoints.elementAt(0)).y / gridScaleY;
					int y2 = ((Point)cPoints.elementAt(1)).y / gridScaleY;
					Point point;
					int y = ((Point)cPoints.elementAt(0)).y / gridScaleY;
					
					//get the point to the right
					if (((Point)cPoints.elementAt(0)).y - (y) * gridScaleY < 
							(((y + 1) * gridScaleY) - ((Point)cPoints.elementAt(0)).y)) {
						point = new Point(x1 * gridScaleX, y * gridScaleY);
					}
						
					//get the point to the left
					else
						point = new Point(x1 * gridScaleX, (y + 1) * gridScaleY);
					
					//Determine where to draw the line from x1 or x2
					//line is pointing to the right
					if (y1 < y2)
						point1 = new Point(x1 * gridScaleX, y2 * gridScaleY);
					
					//line is pointing to the left
					else
						point1 = new Point(x1 * gridScaleX, (y2 + 1) * gridScaleY);
												
					//create a new line from the endpoint selected
					newGraphic = new LineObject(point, 
												point1, 
												tools.getCurrentColor(),
												tools.getCurrentBackgroundColor(),
												tools.getCurrentFillType(),
												tools.getCurrentStroke(),
												tools.getCurrentPattern(),
												tools.getCurrentBrush(),
												tools.getCurrentArrows()
												);
					
				}//end else if
				else
					newGraphic = null;
				
				// When both ends fall in the same grid cell, newGraphic stays null and the caller
				// receives null rather than a line.
				break;
				//case 1 ========================= End line ==========================
				
			case 2://========================= Rectangle and Ellipse ==========================
				//Get the control points for the object
				cPoints = tempGraphic.getControlPoints();
				
				//create a new shape for a rectangle or ellipse
				//make the shape a size of a grid
				//check if the points are not equal to each other
				if (((Point)cPoints.elementAt(0)).x / gridScaleX == ((Point)cPoints.elementAt(2)).x / gridScaleX &&
							((Point)cPoints.elementAt(0)).y / gridScaleY == ((Point)cPoints.elementAt(2)).y / gridScaleY) {
					//the controls points are the same
					//do nothing
					newGraphic = null;
				}
				
				else {
					//Get points 1 and 2 of the control points
					int x1 = ((Point)cPoints.elementAt(0)).x / gridScaleX;
					// Control point 2 is treated as the corner opposite control point 0, so the
					// vector must hold at least three points.
					int y1 = ((Point)cPoints.elementAt(0)).y / gridScaleY;
					
					int x2 = ((Point)cPoints.elementAt(2)).x / gridScaleX;
					int y2 = ((Point)cPoints.elementAt(2)).y / gridScaleY;
					
					//determine the location to draw the first and second points
					if (x1 < x2) {
						// Each corner snaps to the cell edge on the far side of the shape, so the
						// result covers whole cells. For example, x1 = 5 and x2 = 2 with scale 10
						// gives the x values 60 and 30.
						if (y1 < y2) {
							//point2 draws from upper left of x2 and y2
							point2 = new Point(x2 * gridScaleX, y2 * gridScaleY);
							point1 = new Point(x1 * gridScaleX, y1 * gridScaleY);
						}
						
						else if (y2 < y1) {
							//draw point2 in lower left
							point2 = new Point(x2 * gridScaleX, (y2 + 1) * gridScaleY);
							
							point1 = new Point(x1 * gridScaleX, (y1 + 1) * gridScaleY);
						}
						
						else if (y2 == y1) {
							//draw point2 in lower left
							point2 = new Point(x2 * gridScaleX, (y2 + 1) * gridScaleY);
							point1 = new Point(x1 * gridScaleX, y1 * gridScaleY);
						}
					}//end if (x1 < x2)
					
					else if (x1 > x2) {
						if (y1 < y2) {
							//point2 draws from upper lower right of x2 and y2
							point2 = new Point((x2 + 1) * gridScaleX, y2 * gridScaleY);
							point1 = new Point((x1 + 1) * gridScaleX, y1 * gridScaleY);
						}
						
						else if (y2 < y1) {
							//draw point2 in lower left
							point2 = new Point((x2 + 1) * gridScaleX, (y2 + 1) * gridScaleY);
							
							point1 = new Point((x1 + 1) * gridScaleX, (y1 + 1) * gridScaleY);
						}
						
						else if (y2 == y1) {
							//draw point2 in lower  right
							point2 = new Point((x2 + 1) * gridScaleX, (y2 + 1) * gridScaleY);
							point1 = new Point((x1 + 1) * gridScaleX, y1 * gridScaleY);
						}
					}//end else if (x1 > x2)
					
					else if (x1 == x2) {
						// When x1 == x2 the corners are pushed to opposite cell edges, so the
						// shape keeps at least one cell of width.
						if (y1 < y2) {
							//point2 draws from upper lower right of x2 and y2
							point2 = new Point((x2 + 1) * gridScaleX, y2 * gridScaleY);
							point1 = new Point(x1 * gridScaleX, y1 * gridScaleY);
						}
						
						else if (y2 < y1) {
							//draw point2 in lower left
							point2 = new Point(x2 * gridScaleX, (y2 + 1) * gridScaleY);
							
							point1 = new Point((x1 + 1) * gridScaleX, (y1 + 1) * gridScaleY);
						}
					}//end else if (x1 == x2)
					
					//create a rectangle or oval
					if (tempGraphic instanceof RectangleObject)
						newGraphic = new RectangleObject( point1, 
														point2, 
														tools.getCurrentColor(), 
														tools.getCurrentBackgroundColor(), 
														tools.getCurrentFillType(), 
														tools.getCurrentStroke(), 
														tools.getCurrentPattern(), 
														tools.getCurrentBrush()
														);
														
					else if (tempGraphic instanceof EllipseObject)
						newGraphic = new EllipseObject( point1, 
														point2, 
														tools.getCurrentColor(), 
														tools.getCurrentBackgroundColor(), 
														tools.getCurrentFillType(), 
														tools.getCurrentStroke(), 
														tools.getCurrentPattern(), 
														tools.getCurrentBrush()
														);
				}//end else
				// The rectangle and ellipse are rebuilt with the current tool settings, so the
				// original object's colours and stroke are not carried over.
				break;
				//case 2 ========================= End rectangle and ellipse ==========================
				
			case 3://========================= polyline and polygon ==========================
				//Get the control points for the object
				cPoints = tempGraphic.getControlPoints();
				
				//search backwards from the last point for one lying in another grid cell than the first point
				boolean checkPoint = true;
				Point point0;
				
				// The search walks back from the last point until it finds one in a different cell
				// than point 0; the first point found in another row or column ends the loop.
				int z = cPoints.size() - 1;
				// With fewer than two points the loop never runs, and null is returned.
				while (z > 0 && checkPoint) {
					if (((Point)cPoints.elementAt(0)).x / gridScaleX == ((Point)cPoints.elementAt(z)).x / gridScaleX) {
						//points match, check the other end points
						//check the endpoints having the same y-value
						if (((Point)cPoints.elementAt(0)).y / gridScaleY == ((Point)cPoints.elementAt(z)).y / gridScaleY) {
							//The endpoints of the polyline are the same; do nothing
							newGraphic = null;
						}
						
						else {
							//end points match
							//construct the new polyline based on sudo code in line
							//1) get the top endpoint that goes with the vertical point
							//2) Determine the start and endpoints which are found to within the orientation
							//3) construct the polyline based from the top edge point that is in a horizontal
							//   orientation with the vertical start point
							checkPoint = false;
							
							//get the ending point
							int x1 = ((Point)cPoints.elementAt(0)).x / gridScaleX;
							int y1 = ((Point)cPoints.elementAt(0)).y / gridScaleY;
							int y2 = ((Point)cPoints.elementAt(z)).y / gridScaleY;
							int y = ((Point)cPoints.elementAt(0)).y / gridScaleY;
							
							//get the point to the right
							if (((Point)cPoints.elementAt(0)).y - (y) * gridScaleY < 
									(((y + 1) * gridScaleY) - ((Point)cPoints.elementAt(0)).y)) {
								point0 = new Point(x1 * gridScaleX, y * gridScaleY);
							}
							
							//get the point to the left
							else
								point0 = new Point(x1 * gridScaleX, (y + 1) * gridScaleY);
							
							//Determine where to draw the line from x1 or x2
							//line is pointing to the right
							if (y1 < y2)
								point1 = new Point(x1 * gridScaleX, y2 * gridScaleY);
							
							//line is pointing to the left
							else
								point1 = new Point(x1 * gridScaleX, (y2 + 1) * gridScaleY);
							
							// These are separate if statements, not an else-if chain, so if an
							// object matches more than one type, the last matching constructor
							// wins.
							if (tempGraphic instanceof PolylineObject)
								newGraphic = new PolylineObject(point0, 
																tools.getCurrentColor(),
																tools.getCurrentBackgroundColor(),
																tools.getCurrentFillType(),
																tools.getCurrentStroke(),
																tools.getCurrentPattern(),
																tools.getCurrentBrush(),
																tools.getCurrentArrows()
																);
							
							if (tempGraphic instanceof CurveObject)
								newGraphic = new CurveObject(point0, 
															tools.getCurrentColor(),
															tools.getCurrentBackgroundColor(),
															tools.getCurrentFillType(),
															tools.getCurrentStroke(),
															tools.getCurrentPattern(),
															tools.getCurrentBrush(),
															tools.getCurrentArrows()
															);
																
							if (tempGraphic instanceof CurvedShapeObject)
								newGraphic = new CurvedShapeObject(point0, 
																	tools.getCurrentColor(),
																	tools.getCurrentBackgroundColor(),
																	tools.getCurrentFillType(),
																	tools.getCurrentStroke(),
																	tools.getCurrentPattern(),
																	tools.getCurrentBrush()
																	);
																	
							if (tempGraphic instanceof PolygonObject)
								newGraphic = new PolygonObject(point0, 
																tools.getCurrentColor(),
																tools.getCurrentBackgroundColor(),
																tools.getCurrentFillType(),
																tools.getCurrentStroke(),
																tools.getCurrentPattern(),
																tools.getCurrentBrush()
																);
								
							//add all points to the mid point
							for (int i = 1; i < z; i++) {
								// Every point between the first point and point z is snapped to
								// its nearest grid lines. Points after z are dropped, because they
								// lie in the same cell as the start.
								Point snapped = nearest((Point)cPoints.elementAt(i), gridScaleX, gridScaleY);
								newGraphic.setLastPoint(snapped);
								newGraphic.addPoint(snapped);
							}
							
							//add the last points on the right
							newGraphic.setLastPoint(point1);
							newGraphic.addPoint(point1);
						}
					}
									
					else {
						// the points lie in different columns of the grid
						//construct the new polyline based on sudo code in line
						//1) get the first endpoint that goes with the horizontal point
						//2) Determine the start and endpoints which are found to within the orientation
						//3) construct the polyline based from the first edge point that is in a vertical
						//   orientation with the horizontal start point
						checkPoint = false;
							
						//get the ending point
						int x1 = ((Point)cPoints.elementAt(0)).x / gridScaleX;
						// This branch runs when point z lies in a different grid column than point
						// 0.
						int x2 = ((Point)cPoints.elementAt(z)).x / gridScaleX;
						
						int y = ((Point)cPoints.elementAt(0)).y / gridScaleY;
						
						//get the point above
						if (((Point)cPoints.elementAt(0)).y - (y) * gridScaleY <
								(((y + 1) * gridScaleY) - ((Point)cPoints.elementAt(0)).y)) {
							point0 = new Point(x1 * gridScaleX, y * gridScaleY);
								
						}
						//get the point below
						else
							point0 = new Point(x1 * gridScaleX, (y + 1) * gridScaleY);
						
						//Determine where to draw the line from x1 or x2
						//line is pointing to the right
						if (x1 < x2)
							point1 = new Point(x2 * gridScaleX, nearest(((Point)cPoints.elementAt(z)).y, gridScaleY));
						
						//line is pointing to the left	
						else 
							point1 = new Point((x2 + 1) * gridScaleX, nearest(((Point)cPoints.elementAt(z)).y, gridScaleY));
						
						if (tempGraphic instanceof PolylineObject)
							newGraphic = new PolylineObject(point0, 
															tools.getCurrentColor(),
															tools.getCurrentBackgroundColor(),
															tools.getCurrentFillType(),
															tools.getCurrentStroke(),
															tools.getCurrentPattern(),
															tools.getCurrentBrush(),
															tools.getCurrentArrows()
															);
							
						if (tempGraphic instanceof CurveObject)
							newGraphic = new CurveObject(point0, 
														tools.getCurrentColor(),
														tools.getCurrentBackgroundColor(),
														tools.getCurrentFillType(),
														tools.getCurrentStroke(),
														tools.getCurrentPattern(),
														tools.getCurrentBrush(),
														tools.getCurrentArrows()
														);
														
						if (tempGraphic instanceof CurvedShapeObject)
							newGraphic = new CurvedShapeObject(point0,
																tools.getCurrentColor(),
																tools.getCurrentBackgroundColor(),
																tools.getCurrentFillType(),
																tools.getCurrentStroke(),
																tools.getCurrentPattern(),
																tools.getCurrentBrush()
																);
																
						if (tempGraphic instanceof PolygonObject)
							newGraphic = new PolygonObject(point0,
															tools.getCurrentColor(),
															tools.getCurrentBackgroundColor(),
															tools.getCurrentFillType(),
															tools.getCurrentStroke(),
															tools.getCurrentPattern(),
															tools.getCurrentBrush()
															);
							
						//add all points to the mid point
						for (int i = 1; i < z; i++) {
							Point snapped = nearest((Point)cPoints.elementAt(i), gridScaleX, gridScaleY);
							newGraphic.setLastPoint(snapped);
							newGraphic.addPoint(snapped);
						}
						
						//add the last points on the right
						newGraphic.setLastPoint(point1);
						newGraphic.addPoint(point1);
					}
					
					// z only drops while the candidate point shares a cell with point 0. Any
					// branch that builds a shape clears checkPoint, which ends the loop.
					z--;
				}//end while
				break;
				//case 3 ========================= End polyline and polygon ==========================
				
			case 4:
				//Image and text objects are returned unchanged
				newGraphic = tempGraphic;	//return the same text or image in question 
				// Images and text are returned as the same object, not a copy.
				break;
		}//end switch
		
		return newGraphic;	//return graphic or if gridded a new graphic
	}//gridTheGraphicObject

	/** Returns the grid line nearest to the value; a tie goes to the larger. */
	protected static int nearest(int value, int gridScale) {
		return Math.round((float) value / gridScale) * gridScale;
	}

	/** Returns the point moved to its nearest grid lines. */
	protected static Point nearest(Point point, int gridScaleX, int gridScaleY) {
		return new Point(nearest(point.x, gridScaleX), nearest(point.y, gridScaleY));
	}
}
