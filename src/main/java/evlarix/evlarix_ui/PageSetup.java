package evlarix.evlarix_ui;

public class PageSetup
{
	/*** Constructor **/
	public PageSetup() {
		setDrawingArea();
	}
	
	/**************************************************************** 
	 * setPageDefaults( )
	 * Resets all page settings to their default values
	 ****************************************************************/
	public void setPageDefaults()
	{
		// 612 by 792 with 36 margins is 8.5 by 11 inches at 72 units per inch, with half-inch
		// margins, leaving a 540 by 720 drawing area.
		numPages = 1;
		orientation = 0;	// 0 = portrait, 1 = landscape
		pageWidth = 612;
		pageHeight = 792;
		leftMargin = 36;
		rightMargin = 36;
		topMargin = 36;
		bottomMargin = 36;
		drawHeight = 1;		// height number of pages drawing will print on.
		drawWidth = 1;			// width number of pages drawing will print on.
		drawScale = 100.0f;	// percentage of the drawing size to be used.
		pageOrder = 0;			// 0 = Down, then over 1 = Over, then down
		pageBoundaries = 0;	// 0 = No Cross, 1 = Cross Vertically 2 = Cross Horizontally 3 = cross Both
		// The drawing area is derived from the page size and margins, so it must be recomputed
		// after they are reset.
		setDrawingArea();
	}	// end setPageDefaults( )
	
	/******************************************* 
	 * setOrientation(int)
	 * Sets the class value orientation to the 
	 * method's parameter
	 *********************************************/
	public void setOrientation(int orient) {
		// A change of orientation does not swap the page width and height or update the drawing
		// area.
		orientation = orient;
	}

	/****************************************** 
	 * getOrientation()
	 * Returns the current orientation value
	 ******************************************/
	public int getOrientation() {
		return orientation;
	}
	
	/********************************************************************* 
	 * setPageDim(int, int)
	 * Sets the class values pageWidth and pageHeight to the 
	 * methods parameters
	 *********************************************************************/
	public void setPageDim(int width, int height) 
	{
		pageWidth = width;
		pageHeight = height;
		setDrawingArea();
	}
	    
	/******************************************** 
	 * getPageWidth()
	 * Returns the current pageWidth 
	 *******************************************/
	public int getPageWidth() {
		return pageWidth;
	}
	
	/******************************************** 
	 * getPageHeight()
	 * Returns the current pageHeight 
	 *******************************************/
	public int getPageHeight() {
		return pageHeight;
	}
	
	/******************************************** 
	 * getLeftMargin()
	 * Returns the current left margin value 
	 *******************************************/
	public int getLeftMargin() {
		return leftMargin; 
	}

	/******************************************** 
	 * getRightMargin()
	 * Returns the current right margin value 
	 ********************************************/
	public int getRightMargin() { 
		return rightMargin; 
	}
	
	/******************************************** 
	 * getTopMargin()
	 * Returns the current top Margin value 
	 ********************************************/
	public int getTopMargin() { 
		return topMargin; 
	}

	/*****************************************
	 * getBottomMargin()
	 * Returns the current bottom Margin value 
	 **********************************************/
	public int getBottomMargin() { 
		return bottomMargin; 
	}
	
	/********************************************************************** 
	 * setMargins(int, int, int, int)
	 * Sets the class value for the four margins to the class parameters
	 * values passed in to the method
	 **********************************************************************/
	public void setMargins(int left, int right, int top, int bottom) {
		leftMargin = left;
		rightMargin = right;
		topMargin = top;
		bottomMargin = bottom;
		setDrawingArea();
	}

	/************************************************************************ 
	 * setDrawDim(int, int)
	 * Sets the class values for drawWidth and drawHeight to the method's
	 * parameters passed in
	 ******************************************************************************/
	public void setDrawDim(int width, int height) 
	{
		drawHeight = height;
		drawWidth = width;
		// The page count is the product of the grid of pages, e.g. 2 wide and 3 high gives 6. It
		// is only updated here, not in setPageDefaults' callers.
		numPages = height * width;
	}

	/*************************************** 
	 * getNumPages()
	 * Returns numbers of pages
	 ***************************************/
 	public int getNumPages() {
		return numPages;
	}

	/**************************************** 
	 * getDrawWidth()
	 * Returns drawing width
	 *****************************************/
	public int getDrawWidth() {
		return drawWidth;
	}
	
	/**************************************** 
	 * getDrawHeight()
	 * Returns drawing height
	 *****************************************/
	public int getDrawHeight() {
		return drawHeight;
	}
	
	/************************************************ 
	 * setDrawScale(float)
	 * Sets the drawScale to the parameter passed in
	 ************************************************/
	public void setDrawScale(float scale) {
		drawScale = scale; 
	}
	
	/*************************************** 
	 * getDrawScale()
	 * Return the current drawScale Value
	 *****************************************/
	public float getDrawScale() {
		return drawScale; 
	}
	
	/********************************************* 
	 * setPageOrder(int)
	 * Sets the page order to the class order value
	 **********************************************/
	public void setPageOrder(int order) {
		pageOrder = order; 
	}
	
	/********************************************** 
	 * getPageOrder()
	 * Returns the current Page Order Value
	 ************************************************/
	public int getPageOrder() {
		return pageOrder; 
	}
	
	/************************************************** 
	 * setPageBound(int)
	 * Sets the pageBoundaries value to the value passed in
	 ***************************************************/
	public void setPageBound(int bound) {
		pageBoundaries = bound; 
	}
	
	/******************************************** 
	 * getPageBound()
	 * Returns the current Page Bound value
	 *******************************************/
	public int getPageBound() {
		return pageBoundaries; 
	}

	/** Sets drawing area width and height */
	public void setDrawingArea() 
	{
	    // Margins larger than the page give a negative area; no bound is applied.
	    drawAreaHeight = pageHeight - (topMargin + bottomMargin);
	    drawAreaWidth = pageWidth - (leftMargin + rightMargin);
	}
    
    /** Returns drawing area height */
    public int getDrawAreaHeight() {
		return drawAreaHeight;
    }
    
    /** Returns drawing area width */
    public int getDrawAreaWidth() {
		return drawAreaWidth;
    }
    
    /** Returns total pages to fit height */
    public int getTotalPagesHeight() {
    	// The result is the height of the drawing area multiplied by the number of pages high,
    	// e.g. 720 times 2 gives 1440, so it is not a count of pages.
    	return drawHeight * drawAreaHeight;
    }
    
    /** Returns total pages to fit width */
    public int getTotalPagesWidth() {
    	return drawWidth * drawAreaWidth;
    }
	
	/*********
	 * Instance variables
	 ********/
	private int	numPages = 1;		// calculated number of pages drawing will print on.
	private int	orientation = 0;	// 0 = portrait, 1 = landscape
	private int pageWidth = 612;
	private int	pageHeight = 792;
	private int	leftMargin = 36;
	private int	rightMargin = 36;
	private int	topMargin = 36;
	private int	bottomMargin = 36;
	private int	drawHeight = 1;		// height number of pages drawing will print on.
	private int	drawWidth = 1;		// width number of pages drawing will print on.
	private float drawScale = 100.0f;  // percentage of the drawing size to be used.
	private int	pageOrder = 0;		// 0 = Down, then over 1 = Over, then down
	private int	pageBoundaries = 0;  // 0 = No Cross, 1 = Cross Vertically 2 = Cross Horizontally 3 = cross Both
	private int	drawAreaHeight;
	private int	drawAreaWidth;
}
