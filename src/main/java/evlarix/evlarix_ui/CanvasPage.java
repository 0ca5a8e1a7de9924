package evlarix.evlarix_ui;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.Vector;

import javax.swing.JPanel;

import evlarix.evlarix.Canvas;
import evlarix.graphics.GraphicObject;

/**
 * The white page of a canvas window. It draws every visible layer of the canvas at the
 * window's zoom, the object in progress, a mark around each selected object, the grid and the
 * page boundaries of the window's PageSetup, and prints the drawing over those pages.
 */
public class CanvasPage extends JPanel implements Printable {

	/** dash of the marks, the grid and the page boundaries **/
	protected static final BasicStroke DASHED = new BasicStroke(1, BasicStroke.CAP_BUTT,
			BasicStroke.JOIN_MITER, 1, new float[] {4, 4}, 0);

	public CanvasPage(CanvasWindow canvasWindow) {
		this.canvasWindow = canvasWindow;
		setBackground(Color.white);
		setFocusable(true);
	}

	/** Returns the width and height of one page's drawing area, in drawing units. */
	protected Dimension pageArea() {
		PageSetup pageSetup = canvasWindow.getPageSetup();
		// The scale is the factor from drawing units to paper units, which print scales by. So one
		// page covers the draw area divided by it: at 0.5, a 500-wide area covers 1000 drawing
		// units.
		float scale = pageSetup.getDrawScale() / 100;
		return new Dimension((int) (pageSetup.getDrawAreaWidth() / scale),
				(int) (pageSetup.getDrawAreaHeight() / scale));
	}

	/** The size of all the pages at the zoom, so that the scroll pane scrolls over them. */
	public Dimension getPreferredSize() {
		PageSetup pageSetup = canvasWindow.getPageSetup();
		Dimension area = pageArea();
		float zoom = canvasWindow.getZoom();
		// The size is pages across times page width times zoom. For example, 2 pages of 1000 at
		// zoom 0.5 give 1001. The extra pixel leaves room for a line at the far edge.
		return new Dimension((int) (area.width * pageSetup.getDrawWidth() * zoom) + 1,
				(int) (area.height * pageSetup.getDrawHeight() * zoom) + 1);
	}

	/** Draws the visible layers in order: hidden layers (states 3 and 4) are left out. */
	protected void drawLayers(Graphics2D g2D, float zoom) {
		Canvas canvas = canvasWindow.getCanvas();
		Vector layers = canvas.getLayers();
		Vector states = canvas.getActiveLayers();
		for (int i = 0; i < layers.size(); i++) {
			// States run parallel to layers, one Integer per layer at the same index. So states
			// needs at least as many entries as layers.
			int state = ((Integer) states.elementAt(i)).intValue();
			if (state == 3 || state == 4)
				continue;
			Vector graphics = (Vector) layers.elementAt(i);
			for (int j = 0; j < graphics.size(); j++)
				((GraphicObject) graphics.elementAt(j)).draw(g2D, zoom);
		}
	}

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		Graphics2D g2D = (Graphics2D) g;
		float zoom = canvasWindow.getZoom();
		Dimension size = getSize();
		Dimension area = pageArea();
		g2D.setStroke(DASHED);
		if (canvasWindow.getGridVisible()) {
			g2D.setColor(Color.lightGray);
			// The step is the grid spacing times the zoom. A spacing or zoom of 0 never advances
			// this loop, so both must stay positive.
			for (float x = 0; x < size.width; x += canvasWindow.getGridX() * zoom)
				g2D.drawLine((int) x, 0, (int) x, size.height);
			for (float y = 0; y < size.height; y += canvasWindow.getGridY() * zoom)
				g2D.drawLine(0, (int) y, size.width, (int) y);
		}
		g2D.setColor(Color.gray);
		// Page bound 0 is Show, any other value Hide.
		if (canvasWindow.getPageSetup().getPageBound() == 0) {
			// The lines start one page in, so the top and left edges get none. With the panel at
			// its preferred size, the far edge at size.width - 1 gets none either.
			for (float x = area.width * zoom; x < size.width - 1; x += area.width * zoom)
				g2D.drawLine((int) x, 0, (int) x, size.height);
			for (float y = area.height * zoom; y < size.height - 1; y += area.height * zoom)
				g2D.drawLine(0, (int) y, size.width, (int) y);
		}

		// The drawing order sets what covers what. The grid and page lines lie under the drawing,
		// and the object in progress, highlight, caret, selection marks and band lie over it.
		drawLayers(g2D, zoom);
		GraphicObject inProgress = canvasWindow.getGraphicObject();
		if (inProgress != null)
			inProgress.draw(g2D, zoom);
		if (canvasWindow.getHighlight() != null)
			canvasWindow.getHighlight().draw(g2D, zoom);
		if (canvasWindow.getCaret() != null)
			canvasWindow.getCaret().draw(g2D, zoom);

		// A dashed box around each selected object, with its control points marked.
		Canvas canvas = canvasWindow.getCanvas();
		Vector selected = canvas.getSelectedGraphics();
		g2D.setColor(Color.blue);
		for (int i = 0; i < selected.size(); i++) {
			// The selection holds Integer indexes into the canvas's graphics, not the objects
			// themselves.
			GraphicObject gObj = canvas.getGraphic(((Integer) selected.elementAt(i)).intValue());
			Rectangle r = gObj.getShape().getBounds();
			g2D.setStroke(DASHED);
			// Bounds are in drawing units and are scaled here. The 2-pixel pad keeps the box off
			// the shape's own outline.
			g2D.drawRect((int) (r.x * zoom) - 2, (int) (r.y * zoom) - 2, (int) (r.width * zoom) + 4,
					(int) (r.height * zoom) + 4);
			Vector points = gObj.getControlPoints();
			for (int j = 0; j < points.size(); j++) {
				Point p = (Point) points.elementAt(j);
				// The 5-pixel square starts 2 pixels before the point, so it is centred on it.
				g2D.fillRect((int) (p.x * zoom) - 2, (int) (p.y * zoom) - 2, 5, 5);
			}
		}
		if (canvasWindow.band != null) {
			Rectangle r = canvasWindow.band;
			g2D.setStroke(DASHED);
			// The band is kept in drawing units, like the mouse points, and only scaled for
			// drawing.
			g2D.drawRect((int) (r.x * zoom), (int) (r.y * zoom), (int) (r.width * zoom), (int) (r.height * zoom));
		}
	}

	/** Prints the drawing through the print dialog. */
	public void printPage() {
		PrinterJob job = PrinterJob.getPrinterJob();
		// The whole paper is imageable: print applies the PageSetup's own margins. A landscape
		// paper is the page turned, so that the turned paper is the page's own size.
		PageSetup pageSetup = canvasWindow.getPageSetup();
		// The code treats orientation 1 as landscape and any other value as portrait.
		boolean landscape = pageSetup.getOrientation() == 1;
		int width = landscape ? pageSetup.getPageHeight() : pageSetup.getPageWidth();
		int height = landscape ? pageSetup.getPageWidth() : pageSetup.getPageHeight();
		Paper paper = new Paper();
		paper.setSize(width, height);
		paper.setImageableArea(0, 0, width, height);
		PageFormat pageFormat = new PageFormat();
		pageFormat.setPaper(paper);
		if (landscape)
			pageFormat.setOrientation(PageFormat.LANDSCAPE);
		job.setPrintable(this, pageFormat);
		try {
			// A cancelled dialog prints nothing. A PrinterException is only printed to the error
			// stream, so the caller never learns of it.
			if (job.printDialog())
				job.print();
		} catch (PrinterException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Prints one of the PageSetup's draw width x draw height pages: the part of the drawing
	 * that falls on it, inside the margins, at the draw scale. Page order 0 runs down, then
	 * over; 1 over, then down.
	 */
	public int print(Graphics g, PageFormat pageFormat, int pageIndex) {
		PageSetup pageSetup = canvasWindow.getPageSetup();
		int across = pageSetup.getDrawWidth();
		int down = pageSetup.getDrawHeight();
		// NO_SUCH_PAGE ends the job. The printing system may ask for the same index more than
		// once, so each call must draw the same thing.
		if (pageIndex >= across * down)
			return NO_SUCH_PAGE;
		// For example, with 3 across and 2 down, index 3 is column 1, row 1 in order 0, and column
		// 0, row 1 in order 1.
		int column = pageSetup.getPageOrder() == 0 ? pageIndex / down : pageIndex % across;
		int row = pageSetup.getPageOrder() == 0 ? pageIndex % down : pageIndex / across;
		Dimension area = pageArea();
		float scale = pageSetup.getDrawScale() / 100;
		Graphics2D g2D = (Graphics2D) g;
		// The margin shift and the clip are made before scaling, so both are in paper units. The
		// last shift is in drawing units and brings this page's part of the drawing to the origin.
		g2D.translate(pageSetup.getLeftMargin(), pageSetup.getTopMargin());
		g2D.clipRect(0, 0, pageSetup.getDrawAreaWidth(), pageSetup.getDrawAreaHeight());
		g2D.scale(scale, scale);
		g2D.translate(-column * area.width, -row * area.height);
		// The zoom is 1 because the scale already sizes the drawing. Only the layers print: no
		// grid, page lines, selection marks or caret.
		drawLayers(g2D, 1);
		return PAGE_EXISTS;
	}

	protected CanvasWindow canvasWindow;
}
