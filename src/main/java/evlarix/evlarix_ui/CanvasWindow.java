package evlarix.evlarix_ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

import evlarix.evlarix.Canvas;
import evlarix.evlarix.EvlaRix;
import evlarix.evlarix.Tools;
import evlarix.file.FileImageFilter;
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
import evlarix.text.Text;

import mvp.Screen;
import mvp.View;

/**
 * The window of one drawing: a frame holding its CanvasPage in a scroll pane. It keeps the
 * drawing's undo and redo copies, its zoom, grid and page setup, and turns the mouse and the
 * keys into the active tool's work on its Canvas.
 */
public class CanvasWindow extends View {

	/** Creates the window of a canvas.
	 * @param screen the screen object
	 * @param canvas the drawing shown
	 * @param tools the current tool and drawing properties
	 * @param keyListener the listener every window passes its keys to
	 */
	public CanvasWindow(Screen screen, Canvas canvas, Tools tools, EvlaRixKeyListener keyListener) {
		super(screen, canvas);
		this.canvas = canvas;
		this.tools = tools;
		this.keyListener = keyListener;
	}

	public void setEvlaRix(EvlaRix evlarix) {
		this.evlarix = evlarix;
	}

	/** {@inheritDoc} **/
	public Component compose() {
		frame = new JFrame("Untitled");
		canvasPage = new CanvasPage(this);
		canvas.setCanvasWindow(this);
		canvas.setCanvasPage(canvasPage);
		scrollPane = new JScrollPane(canvasPage);
		frame.getContentPane().add(scrollPane);
		// The frame is not closed by the close box itself. Only closeWindow disposes it, after
		// File > Close has decided.
		frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		frame.addWindowListener(new WindowAdapter() {
			public void windowActivated(WindowEvent e) {
				activate();
			}

			// The close box does what File > Close does, so a changed drawing asks first.
			public void windowClosing(WindowEvent e) {
				// Activating first makes the close act on this window rather than on whichever was
				// active before.
				activate();
				evlarix.getCommands().getFile().close();
			}
		});
		// Keys are taken on both the frame and the page, because focus may be on either.
		frame.addKeyListener(keyListener);
		canvasPage.addKeyListener(keyListener);
		MouseAdapter mouse = new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				pressed(e);
			}

			public void mouseDragged(MouseEvent e) {
				dragged(e);
			}

			public void mouseReleased(MouseEvent e) {
				released(e);
			}

			public void mouseMoved(MouseEvent e) {
				moved(e);
			}
		};
		canvasPage.addMouseListener(mouse);
		// One adapter serves both registrations. Drags and moves arrive only through the motion
		// listener.
		canvasPage.addMouseMotionListener(mouse);
		frame.setSize(640, 480);
		widget = frame;
		return frame;
	}

	/** Shows the window, which becomes the active one. */
	public void show() {
		super.show();
		activate();
	}

	/** Makes this window the one every command acts on. */
	protected void activate() {
		EvlaRixUI ui = evlarix.getEvlaRixUI();
		// Before the view is attached to the model, the index given by setWindow stands.
		evlarix.setActiveWindowIndex(ui == null ? windowIndex : ui.getIndexOf(this));
	}

	public void setWindow(int index) {
		windowIndex = index;
		// Each window is offset 30 pixels from the last: index 2 is placed at (320, 160).
		frame.setLocation(260 + 30 * index, 100 + 30 * index);
	}

	public void setWindowTitle(String title) {
		frame.setTitle(title);
	}

	public void closeWindow() {
		frame.dispose();
	}

	public CanvasPage getCanvasPage() {
		return canvasPage;
	}

	public Canvas getCanvas() {
		return canvas;
	}

	public Tools getTools() {
		return tools;
	}

	public boolean getNeedSave() {
		return canvas.getNeedSave();
	}

	public void redrawPage() {
		canvasPage.revalidate();
		canvasPage.repaint();
	}

	public void setAllSelected() {
		canvas.selectAll();
		redrawPage();
	}

	/** Keeps a copy of the canvas before a change, so the change can be undone. */
	public void saveCanvasState() {
		// Every change keeps a whole copy of the canvas. A new change clears the redo list, so
		// redo only ever follows undo.
		undoList.addElement(canvas.clone());
		redoList.removeAllElements();
	}

	public void undoLastAction() {
		if (undoList.size() > 0) {
			// The current canvas goes onto the opposite list before it is replaced, so undo then
			// redo returns to the same state.
			redoList.addElement(canvas.clone());
			replaceCanvas((Canvas) undoList.remove(undoList.size() - 1));
		}
	}

	public void redoLastUndo() {
		if (redoList.size() > 0) {
			undoList.addElement(canvas.clone());
			replaceCanvas((Canvas) redoList.remove(redoList.size() - 1));
		}
	}

	/** Puts a restored copy in the place of the canvas, here and in the model. */
	protected void replaceCanvas(Canvas newCanvas) {
		newCanvas.setCanvasWindow(this);
		newCanvas.setCanvasPage(canvasPage);
		// A restored copy always counts as unsaved.
		newCanvas.setNeedSave(true);
		evlarix.setCanvas(newCanvas, this);
		canvas = newCanvas;
		// The object in progress and the caret belong to the replaced canvas and are dropped.
		graphicObject = null;
		caret = null;
		redrawPage();
	}

	/** Returns the object being built or edited and not yet on the canvas, or null. */
	public GraphicObject getGraphicObject() {
		return graphicObject;
	}

	/** Adds the text being typed to the canvas, unless it is empty, and ends its editing. */
	public void saveTextObject() {
		if (graphicObject instanceof TextObject) {
			TextObject text = (TextObject) graphicObject;
			// A text being edited that is already on the canvas is not added a second time. Its
			// undo copy was taken when its editing began.
			if (!canvas.getGraphics().contains(text) && !"".equals(text.getSaveBundle().elementAt(9))) {
				saveCanvasState();
				canvas.addGraphicObject(text);
			}
			graphicObject = null;
			caret = null;
			highlight = null;
			redrawPage();
		}
	}

	public boolean getGridOn() {
		return gridOn;
	}

	public int getGridX() {
		return gridX;
	}

	public int getGridY() {
		return gridY;
	}

	public void setGridOn(boolean gridOn) {
		this.gridOn = gridOn;
	}

	public boolean getGridVisible() {
		return gridVisible;
	}

	public void setGridVisible(boolean gridVisible) {
		this.gridVisible = gridVisible;
		redrawPage();
	}

	public void setGridSpacing(int x, int y) {
		gridX = x;
		gridY = y;
		redrawPage();
	}

	public float getZoom() {
		return zoom;
	}

	/** Sets the zoom the page draws with and the mouse is divided by. */
	public void setZoom(float zoom) {
		this.zoom = zoom;
		redrawPage();
	}

	/** Scrolls back to the page's top left corner. */
	public void returnHome() {
		scrollPane.getViewport().setViewPosition(new Point(0, 0));
	}

	public PageSetup getPageSetup() {
		return pageSetup;
	}

	/** Returns the mouse point on the page, in drawing units. */
	protected Point pagePoint(MouseEvent e) {
		// Mouse pixels are divided by the zoom and truncated. For example, pixel (15, 9) at zoom 2
		// is (7, 4).
		return new Point((int) (e.getX() / zoom), (int) (e.getY() / zoom));
	}

	/** Returns the topmost object of the current layer under the point, or null. */
	protected GraphicObject objectAt(Point p) {
		Vector graphics = canvas.getGraphics();
		// This searches from the end, because later objects are drawn over earlier ones, so the
		// topmost one under the point is found first.
		for (int i = graphics.size() - 1; i >= 0; i--) {
			GraphicObject g = (GraphicObject) graphics.elementAt(i);
			if (g.isPointOnShape(p))
				return g;
		}
		return null;
	}

	/** Returns the objects the move, stretch, scale and rotate tools work on. */
	protected Vector selectedObjects() {
		Vector objects = new Vector();
		Vector selected = canvas.getSelectedGraphics();
		for (int i = 0; i < selected.size(); i++)
			objects.addElement(canvas.getGraphic(((Integer) selected.elementAt(i)).intValue()));
		return objects;
	}

	protected void pressed(MouseEvent e) {
		activate();
		// Focus goes to the page so that the following keys reach the key listener.
		canvasPage.requestFocusInWindow();
		Point p = pagePoint(e);
		int tool = tools.getActiveTool();
		// An object in progress belongs to the tool that started it; another tool ends it, a
		// text being kept and any other shape dropped.
		if (graphicObject != null && tool != objectTool) {
			saveTextObject();
			graphicObject = null;
		}
		lastPoint = p;
		pressPoint = p;
		// Moving is reset on each press. When it gets objects, a single undo copy is taken below,
		// so a whole drag undoes in one step.
		moving = new Vector();
		switch (tool) {
		case 0:
			pressSelect(p);
			break;
		case 1:
			startObject(new RectangleObject(p, p, tools.getCurrentColor(), tools.getCurrentBackgroundColor(),
					tools.getCurrentFillType(), tools.getCurrentStroke(), tools.getCurrentPattern(),
					tools.getCurrentBrush()), tool);
			break;
		case 2:
			startObject(new LineObject(p, p, tools.getCurrentColor(), tools.getCurrentBackgroundColor(),
					tools.getCurrentFillType(), tools.getCurrentStroke(), tools.getCurrentPattern(),
					tools.getCurrentBrush(), tools.getCurrentArrows()), tool);
			break;
		case 3:
			startObject(new EllipseObject(p, p, tools.getCurrentColor(), tools.getCurrentBackgroundColor(),
					tools.getCurrentFillType(), tools.getCurrentStroke(), tools.getCurrentPattern(),
					tools.getCurrentBrush()), tool);
			break;
		case 4:
			pressText(p);
			break;
		case 5:
		case 6:
		case 7:
		case 8:
			pressPointByPoint(p, tool, e.getClickCount());
			break;
		case 9:
			moving = selectedObjects();
			if (moving.size() == 0) {
				// With nothing selected, the move tool moves the group under the press. A null
				// result means nothing is there, and nothing moves.
				Vector touched = canvas.getTouchedGroup(p);
				for (int i = 0; touched != null && i < touched.size(); i++)
					moving.addElement(canvas.getGraphic(((Integer) touched.elementAt(i)).intValue()));
			}
			break;
		case 10:
			pressReshape(p);
			break;
		case 11:
		case 12:
		case 13:
			moving = selectedObjects();
			break;
		case 14:
			pickProperties(objectAt(p));
			break;
		case 15:
			placeImage(p);
			break;
		case 16:
			fillObject(objectAt(p));
			break;
		default:
			break;
		}
		if (moving.size() > 0)
			saveCanvasState();
		redrawPage();
	}

	protected void dragged(MouseEvent e) {
		Point p = pagePoint(e);
		// The change is measured from the previous drag event, not from the press, so each event
		// applies only its own increment.
		int dx = p.x - lastPoint.x;
		int dy = p.y - lastPoint.y;
		switch (tools.getActiveTool()) {
		case 0:
			// A band exists only when the press began on empty page.
			if (band != null)
				band = bounds(pressPoint, p);
			break;
		case 1:
		case 2:
		case 3:
			setSecondPoint(p);
			break;
		case 4:
			if (graphicObject instanceof TextObject && caret != null && !p.equals(pressPoint)) {
				TextObject text = (TextObject) graphicObject;
				// The highlight spans from the press to the mouse along x, and the whole text's
				// height along y. A drag that returns to the press point makes none.
				highlight = new RectangleObject(new Point(Math.min(pressPoint.x, p.x), text.getMinY()),
						new Point(Math.max(pressPoint.x, p.x), text.getMaxY()), Color.blue, Color.blue, null,
						tools.getCurrentStroke(), 0, 1);
			}
			break;
		case 5:
		case 6:
		case 7:
		case 8:
			if (graphicObject != null)
				graphicObject.setLastPoint(p);
			break;
		case 9:
			for (int i = 0; i < moving.size(); i++)
				((GraphicObject) moving.elementAt(i)).translate(dx, dy);
			break;
		case 10:
			if (reshaped != null)
				reshaped.translateControlPoint(reshapeIndex, dx, dy);
			break;
		case 11:
			for (int i = 0; i < moving.size(); i++)
				((GraphicObject) moving.elementAt(i)).scale(dx, dy);
			break;
		case 12:
			if (moving.size() > 0)
				canvas.rotateSelectedFromPoints(lastPoint, p);
			break;
		case 13:
			// Both sides change by the same number of pixels, the larger mouse move.
			int change = Math.abs(dx) > Math.abs(dy) ? dx : dy;
			for (int i = 0; i < moving.size(); i++)
				((GraphicObject) moving.elementAt(i)).scale(change, change);
			break;
		default:
			break;
		}
		// The drag marks the canvas changed. Its undo copy was already taken at the press.
		if (moving.size() > 0 || reshaped != null)
			canvas.setNeedSave(true);
		lastPoint = p;
		redrawPage();
	}

	protected void released(MouseEvent e) {
		Point p = pagePoint(e);
		int tool = tools.getActiveTool();
		if (tool == 0 && band != null) {
			selectInside(band);
			band = null;
		} else if (tool >= 1 && tool <= 3 && graphicObject != null) {
			setSecondPoint(p);
			// A click without a drag leaves a zero-size shape, which is dropped rather than added.
			if (p.equals(pressPoint))
				graphicObject = null;
			else
				finishObject();
		}
		// A reshape or move lasts only from one press to its release.
		reshaped = null;
		moving = new Vector();
		redrawPage();
	}

	protected void moved(MouseEvent e) {
		// Between clicks, the last point of a point-by-point object follows the mouse, showing the
		// next segment.
		if (graphicObject != null && objectTool >= 5 && objectTool <= 8) {
			graphicObject.setLastPoint(pagePoint(e));
			redrawPage();
		}
	}

	/** The select tool: a click picks the group under it, Shift adds or takes it out, and a
	 * press on empty page starts a rubber band. */
	protected void pressSelect(Point p) {
		Vector touched = canvas.getTouchedGroup(p);
		// Working on a copy means the canvas's selection changes only through setSelectedGraphics.
		Vector selected = (Vector) canvas.getSelectedGraphics().clone();
		// The key that adds to or takes from the selection is the one getControlDown reports.
		boolean shift = evlarix.getControlDown();
		if (touched == null) {
			if (!shift)
				selected = new Vector();
			band = new Rectangle(p);
		} else if (!shift) {
			selected = touched;
		} else if (selected.containsAll(touched)) {
			selected.removeAll(touched);
		} else {
			for (int i = 0; i < touched.size(); i++)
				if (!selected.contains(touched.elementAt(i)))
					selected.addElement(touched.elementAt(i));
		}
		canvas.setSelectedGraphics(selected);
	}

	/** Selects every object lying inside the rectangle, beside those already selected with
	 * Shift held. */
	protected void selectInside(Rectangle r) {
		Vector selected = evlarix.getControlDown() ? (Vector) canvas.getSelectedGraphics().clone() : new Vector();
		Vector graphics = canvas.getGraphics();
		for (int i = 0; i < graphics.size(); i++) {
			Integer index = new Integer(i);
			// Only objects lying wholly inside are taken. Indexes are boxed as Integer to match
			// the selection, and Integer compares by value, so contains finds them.
			if (r.contains(((GraphicObject) graphics.elementAt(i)).getShape().getBounds()) && !selected.contains(index))
				selected.addElement(index);
		}
		canvas.setSelectedGraphics(selected);
	}

	protected static Rectangle bounds(Point a, Point b) {
		// For example, points (5, 9) and (2, 3) give x 2, y 3, width 3 and height 6.
		return new Rectangle(Math.min(a.x, b.x), Math.min(a.y, b.y), Math.abs(a.x - b.x), Math.abs(a.y - b.y));
	}

	protected void startObject(GraphicObject g, int tool) {
		graphicObject = g;
		objectTool = tool;
	}

	protected void setSecondPoint(Point p) {
		if (graphicObject instanceof RectangleObject)
			((RectangleObject) graphicObject).setSecondPoint(p);
		else if (graphicObject instanceof LineObject)
			((LineObject) graphicObject).setSecondPoint(p);
		else if (graphicObject instanceof EllipseObject)
			((EllipseObject) graphicObject).setSecondPoint(p);
	}

	/** Adds the finished object to the canvas, snapped to the grid when gridding is on. */
	protected void finishObject() {
		GraphicObject g = graphicObject;
		graphicObject = null;
		if (gridOn)
			g = new GriddedGraphicObject(this).gridTheGraphicObject(g, gridX, gridY);
		if (g != null) {
			saveCanvasState();
			canvas.addGraphicObject(g);
		}
	}

	/** Polygon, multi-line, curve and shape: the first click starts, each click adds a point
	 * and a double click finishes. */
	protected void pressPointByPoint(Point p, int tool, int clicks) {
		if (graphicObject == null) {
			GraphicObject g;
			if (tool == 5)
				g = new PolygonObject(p, tools.getCurrentColor(), tools.getCurrentBackgroundColor(),
						tools.getCurrentFillType(), tools.getCurrentStroke(), tools.getCurrentPattern(),
						tools.getCurrentBrush());
			else if (tool == 6)
				g = new PolylineObject(p, tools.getCurrentColor(), tools.getCurrentBackgroundColor(),
						tools.getCurrentFillType(), tools.getCurrentStroke(), tools.getCurrentPattern(),
						tools.getCurrentBrush(), tools.getCurrentArrows());
			else if (tool == 7)
				g = new CurveObject(p, tools.getCurrentColor(), tools.getCurrentBackgroundColor(),
						tools.getCurrentFillType(), tools.getCurrentStroke(), tools.getCurrentPattern(),
						tools.getCurrentBrush(), tools.getCurrentArrows());
			else
				g = new CurvedShapeObject(p, tools.getCurrentColor(), tools.getCurrentBackgroundColor(),
						tools.getCurrentFillType(), tools.getCurrentStroke(), tools.getCurrentPattern(),
						tools.getCurrentBrush());
			startObject(g, tool);
		} else if (clicks >= 2) {
			// The first click of the double click added the last point and a moving copy of it;
			// a lone double click added none, and the object is dropped.
			Vector points = graphicObject.getControlPoints();
			if (points.size() > 2) {
				points.removeElementAt(points.size() - 1);
				graphicObject.setShape();
				finishObject();
			} else
				graphicObject = null;
		} else {
			// The moving point is fixed at the click, and a new point is added to follow the
			// mouse.
			graphicObject.setLastPoint(p);
			graphicObject.addPoint(p);
		}
	}

	/** The reshape tool takes the control point of a selected object under the press. */
	protected void pressReshape(Point p) {
		Vector selected = selectedObjects();
		for (int i = 0; i < selected.size(); i++) {
			GraphicObject g = (GraphicObject) selected.elementAt(i);
			Vector points = g.getControlPoints();
			for (int j = 0; j < points.size(); j++) {
				// A control point within 4 drawing units is taken, the first found in selection
				// order. One undo copy covers the whole reshape drag.
				if (p.distance((Point) points.elementAt(j)) <= 4) {
					reshaped = g;
					reshapeIndex = j;
					saveCanvasState();
					return;
				}
			}
		}
	}

	/** The eyedropper makes the object's colours, fill and brush the current ones. */
	protected void pickProperties(GraphicObject g) {
		if (g == null)
			return;
		tools.setCurrentColor(g.getColor());
		tools.setCurrentBackgroundColor(g.getBackgroundColor());
		tools.setCurrentFillType(g.getPaint());
		tools.setCurrentPattern(g.getPattern());
		tools.setCurrentStroke(g.getStroke(), g.getArrows());
		tools.setCurrentBrush(g.getBrushNumber());
	}

	/** The fill tool gives the object the current fill and background colour. */
	protected void fillObject(GraphicObject g) {
		if (g == null)
			return;
		// The undo copy is taken before the object changes in place.
		saveCanvasState();
		g.setPaint(tools.getCurrentFillType());
		g.setFillPattern(tools.getCurrentPattern());
		g.setBackgroundColor(tools.getCurrentBackgroundColor());
		canvas.setNeedSave(true);
	}

	/** The image tool asks for a GIF or JPEG and places it at the point. */
	protected void placeImage(Point p) {
		JFileChooser chooser = new JFileChooser();
		chooser.setFileFilter(new FileImageFilter());
		if (chooser.showOpenDialog(frame) == JFileChooser.APPROVE_OPTION) {
			// The undo copy is taken only once a file is chosen, so cancelling leaves the undo
			// list as it was.
			saveCanvasState();
			canvas.addGraphicObject(new ImageObject(canvasPage, p, chooser.getSelectedFile().getAbsolutePath(),
					tools.getCurrentColor(), tools.getCurrentBackgroundColor(), tools.getCurrentFillType(),
					new Vector(), tools.getCurrentStroke(), tools.getCurrentPattern(), tools.getCurrentBrush()));
		}
	}

	/** The text tool: a click on a text edits it with the caret there, a click elsewhere
	 * starts a new text. */
	protected void pressText(Point p) {
		highlight = null;
		if (graphicObject instanceof TextObject && graphicObject.isPointOnShape(p)) {
			// A click inside the text being edited only moves the caret. The text is neither saved
			// nor restarted.
			placeCaret((TextObject) graphicObject, p.x);
			return;
		}
		saveTextObject();
		GraphicObject touched = objectAt(p);
		if (touched instanceof TextObject) {
			// An existing text is edited in place by the following keys, so its undo copy is taken
			// now.
			saveCanvasState();
			startObject(touched, 4);
			placeCaret((TextObject) touched, p.x);
		} else {
			newText(p.x, p.y, "");
		}
	}

	/** Starts a new text at the point, in the Text menu's current font, size and style. */
	protected void newText(double x, double y, String content) {
		Text textModel = evlarix.getCommands().getText();
		TextObject text = new TextObject(new Point2D.Double(x, y), tools.getCurrentColor(),
				tools.getCurrentBackgroundColor(), tools.getCurrentFillType(), tools.getCurrentStroke(),
				tools.getCurrentPattern(), tools.getCurrentBrush(), content, textModel.getFontType(), 0);
		text.setFontSize(textModel.getFontSize(), textModel.getFontSizeID());
		text.setFontStyle(textModel.getFontStyle());
		startObject(text, 4);
		placeCaret(text, (int) x);
	}

	/** Lays the text out once, so that its outline and font measures are there, and returns it. */
	protected TextObject layOut(TextObject text) {
		// A 1 by 1 image is enough here, because only the measures the draw leaves in the text are
		// needed.
		Graphics2D g2D = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics();
		text.draw(g2D, 1);
		g2D.dispose();
		return text;
	}

	/** Places the caret at x, after the character it falls in or past. */
	protected void placeCaret(TextObject text, int x) {
		layOut(text);
		caret = new LineObject(new Point(x, text.getMinY()), new Point(x, text.getMaxY()), Color.black,
				Color.black, null, tools.getCurrentStroke(), 0, 1, 0);
		// The caret spans the text's height. Its x is then moved to a character boundary.
		text.moveLineObject(caret, text.getCharacterPosition(caret));
	}

	public LineObject getCaret() {
		return caret;
	}

	public RectangleObject getHighlight() {
		return highlight;
	}

	/** Edits the text in progress with the key: characters, Backspace, Left, Right and Enter. */
	public void passKeyEvent(KeyEvent e) {
		if (!(graphicObject instanceof TextObject) || caret == null)
			return;
		TextObject text = layOut((TextObject) graphicObject);
		int code = e.getKeyCode();
		char c = e.getKeyChar();
		if (code == KeyEvent.VK_ENTER) {
			// Enter splits the text. The part after the caret or highlight starts a new text at
			// this one's left edge and bottom, and a null remainder starts an empty one.
			String rest = highlight != null ? text.enterInRect(highlight) : text.enterAtLine(caret);
			double x = text.getMinX();
			double y = text.getMaxY();
			saveTextObject();
			newText(x, y, rest == null ? "" : rest);
			canvas.setNeedSave(true);
			redrawPage();
			return;
		} else if (code == KeyEvent.VK_BACK_SPACE) {
			if (highlight != null) {
				// Deleting a highlighted range returns the caret to use from then on.
				caret = text.deleteCharsInRect(highlight);
			} else {
				// Finding the character before the caret leaves the caret at its start, where
				// the caret belongs once the character is gone.
				text.deleteCharAtLinePosition(caret);
			}
		} else if (code == KeyEvent.VK_LEFT) {
			text.moveLineLeft(caret);
		} else if (code == KeyEvent.VK_RIGHT) {
			text.moveLineRight(caret);
		} else if (c != KeyEvent.CHAR_UNDEFINED && c >= ' ' && c != 127) {
			if (highlight != null)
				caret = text.appendTextInRect(c, highlight);
			else
				text.appendTextAtLine(c, caret);
		} else {
			return;
		}
		// Any edit clears the highlight. The text is laid out again so its outline fits the new
		// content.
		highlight = null;
		layOut(text);
		canvas.setNeedSave(true);
		redrawPage();
	}

	protected EvlaRix evlarix;
	protected Canvas canvas;
	protected Tools tools;
	protected EvlaRixKeyListener keyListener;
	protected JFrame frame;
	protected JScrollPane scrollPane;
	protected CanvasPage canvasPage;
	protected int windowIndex;

	/** copies of the canvas to go back and forward to **/
	protected Vector undoList = new Vector();
	protected Vector redoList = new Vector();

	/** the object in progress, the tool that started it, and the text caret and highlight **/
	protected GraphicObject graphicObject;
	/**
	 * -1 means that no tool has started an object yet.
	 */
	protected int objectTool = -1;
	protected LineObject caret;
	protected RectangleObject highlight;

	/** mouse state: the press, the last point, the objects dragged, the rubber band **/
	protected Point pressPoint;
	protected Point lastPoint;
	protected Vector moving = new Vector();
	protected GraphicObject reshaped;
	protected int reshapeIndex;
	protected Rectangle band;

	/** the view settings of the Options menu **/
	protected float zoom = 1;
	protected boolean gridOn = false;
	protected boolean gridVisible = false;
	protected int gridX = 10;
	protected int gridY = 10;
	protected PageSetup pageSetup = new PageSetup();
}
