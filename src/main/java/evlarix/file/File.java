package evlarix.file;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

import javax.swing.JOptionPane;

import evlarix.graphics.GraphicObject;
import evlarix.graphics.ImageObject;
import evlarix.graphics.TextObject;
import evlarix.evlarix.Canvas;
import evlarix.evlarix.EvlaRix;
import evlarix.evlarix.Tools;
import evlarix.evlarix_ui.CanvasWindow;

import mvp.Model;
import mvp.View;

/** 
 * A model for all file menu items
 * it extends the Model class
 */
public class File extends Model {

	/** A reference to the original EvlaRix */
	protected EvlaRix evlarix;
	/**
	 * Directory the choosers open in. It starts as the working directory, and the menu actions set
	 * it to the full path of the last chosen file.
	 */
	protected String dir;

	/**
	 * default constructor for the Model's file UI
	 */
	public File(View view, EvlaRix evlarix) {
		
		super(view);
		this.evlarix = evlarix;
		this.dir = System.getProperty("user.dir");
	}

	/** A method to return the EvlaRix application object */
	public EvlaRix getEvlaRix() {
		return evlarix;
	}



	/** 
	* Set the current Directory path for file operations
	*@param dir
	*/
	public void setCurrentDir(String dir) {
		this.dir = dir;
	}

	/** Return the current active directory */
	public String getCurrentDir() {
		// A null directory falls back to the working directory, so callers never get null.
		if(dir == null)
			dir = System.getProperty("user.dir");
		return dir;
	}

	/** An action performed by file New menu item */
	public void fileNew() {
		evlarix.newCanvas();
	}

	/** An action performed by file Revert menu item */
	public void revert() {
		Canvas canvas = evlarix.getCanvas(evlarix.getActiveWindowIndex());
		String f = canvas.getFilename();
        evlarix.noButton();
		// Without a filename the drawing was never saved, so there is nothing to reread and an
		// empty canvas is made instead.
		if(f == null) {
			fileNew();
		}
		else {
			open(canvas.getFilename());
		}
	}
	
	/** An action performed by File Open menu item */
	public void open(String filename) {
		evlarix.newCanvas(filename);

		// This relies on newCanvas having added the new canvas last, so the file loads into it and
		// not into the active one.
		Canvas canvas = evlarix.getLastCanvas();
		//open filename
		try (ObjectInputStream input =
            	    new ObjectInputStream(new FileInputStream(filename))) {
			//a drawing holds only these classes, so no other class is ever made from a file
			input.setObjectInputFilter(ObjectInputFilter.Config.createFilter(
				"java.util.Vector;java.util.Hashtable;java.util.Map$Entry;java.lang.Object;java.lang.Number;java.lang.Integer;"
				+ "java.lang.Float;java.lang.Double;java.awt.Color;java.awt.Point;java.awt.Font;java.awt.font.*;"
				+ "java.text.AttributedCharacterIterator$Attribute;java.awt.geom.AffineTransform;!*"));
			// The reads must follow the exact order save writes: layer names, layer count, layer
			// states, graphics per layer, then one bundle per graphic.
			Vector layerNames = (Vector)input.readObject();
			//the stored layer count is read but not needed
			((Integer)input.readObject()).intValue();
			Vector activeLayers = (Vector)input.readObject();
			Vector graphicsPerLayer = (Vector)input.readObject();
			
			int graphicCount = 0;
			// The per-layer counts decide how many bundles are read. For counts [2, 0, 3], five
			// bundles are read, and addLayer runs twice, giving three layers.
			for(int index = 0; index < graphicsPerLayer.size(); index++) {
				graphicCount = ((Integer)graphicsPerLayer.elementAt(index)).intValue();
				for(int index2 = 0; index2 < graphicCount; index2++) {
					Vector saveBundle = (Vector)input.readObject();
					canvas.addGraphicObject(saveBundle);
				}
				//Must add in a new layer for the next set of graphics
				if(index != graphicsPerLayer.size() - 1) {
					canvas.addLayer("");
				}
			}
			int layerState;
			// Any state outside 0 to 5 leaves that layer as it was created.
			for(int index = 0; index < activeLayers.size(); index++) {
				layerState = ((Integer)activeLayers.elementAt(index)).intValue();
				//Need to create a single element int array to use the canvas methods
				//to show, outline and hide layers properly
				int[] layerNum = new int[1];
				layerNum[0] = index;
				if(layerState == 0) {
					canvas.selectLayer(index);
				}
				else if(layerState == 1) {
					canvas.showLayer(layerNum);
				}
				else if(layerState == 2) {
					canvas.outlineLayer(layerNum);
				}
				else if(layerState == 3) {
					canvas.hideLayer(layerNum);
				}
				else if(layerState == 4) {
					canvas.selectLayer(index);
					canvas.hideLayer(layerNum);
				}
				else if(layerState == 5) {
					canvas.selectLayer(index);
					canvas.outlineLayer(layerNum);
				}
			}
			// The loop runs to the number of layer states, so a names vector shorter than that
			// throws and ends in the catch below.
			for(int index = 0; index < activeLayers.size(); index++) {
				//Rename layers to saved names
				canvas.renameLayer((String)layerNames.elementAt(index), index);
			}

		    input.close();
		} catch(Exception exc) {
			// A class the filter rejects, a cast to an unexpected type and a truncated file all
			// end up here.
			exc.printStackTrace();
			//a file that can't be read leaves no canvas named after it
			evlarix.noButton();
			JOptionPane.showMessageDialog(null, "Could not open " + filename + ".", "EvlaRix error", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/** An action performed by File Save menu item */
	public void save() {
		try {
			Canvas canvas = evlarix.getCanvas(evlarix.getActiveWindowIndex());
			CanvasWindow canvasWindow = evlarix.getEvlaRixUI().getCanvasWindow(evlarix.getActiveWindowIndex());
			// Any TextObject still held by the window is passed to saveTextObject before anything
			// is written.
			if(canvasWindow.getGraphicObject() != null && canvasWindow.getGraphicObject() instanceof TextObject)
				canvasWindow.saveTextObject();
			// A null filename makes the stream constructor throw into the dialog below. The Save
			// item sends unnamed drawings through saveAs instead.
			String path =  canvas.getFilename();
			// Opening the stream empties any existing file at this path, so an error partway
			// through leaves it partly written.
			try (ObjectOutputStream output =
						new ObjectOutputStream(new FileOutputStream(path))) {
			
			//we need to save layer names, active states for each layer
			//number of graphics per layer and the saved data of each graphic on each layer
			
			//first save the vector of layer names
			output.writeObject(canvas.getLayerList());
			
			//then save the current number of layers in the window
			output.writeObject(new Integer(canvas.getLayerList().size()));

			//Now we need to save the active state of each layer
			output.writeObject(canvas.getActiveLayers());

			Vector graphicsPerLayer = new Vector();
			Vector layers = canvas.getLayers();
			//next save the number of graphic objects on each layer
			for(int index = 0; index < layers.size(); index++) {
				// One count per layer, in layer order. Layers holding 2, 0 and 3 objects give [2,
				// 0, 3], followed by five bundles.
				graphicsPerLayer.add(new Integer(((Vector)layers.elementAt(index)).size()));
			}
			output.writeObject(graphicsPerLayer);
			//Now we just need to save the actual graphic objects

			//for each layer
			for(int index = 0; index < layers.size(); index++) {
				Vector layerGraphics = (Vector)layers.elementAt(index);
				//for every graphic object on that layer
				for(int index2 = 0; index2 < layerGraphics.size(); index2++) {
					//write the object out to the stream
					output.writeObject(((GraphicObject)layerGraphics.elementAt(index2)).getSaveBundle());
				}
			}
			//now everything is saved
			output.close();
			// This is reached only after every bundle has been written.
			canvas.setNeedSave(false);
			}
		} catch(Exception exc) {
			exc.printStackTrace();
			//the drawing stays marked unsaved
			JOptionPane.showMessageDialog(null, "Could not save " + evlarix.getCanvas(evlarix.getActiveWindowIndex()).getFilename() + ".", "EvlaRix error", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/** An action performed by save as menu item */
	public void saveAs(String filename) {
		
		Canvas canvas = evlarix.getCanvas(evlarix.getActiveWindowIndex());
		// The check is case-sensitive: "pic.JDR" becomes "pic.JDR.jdr".
		if(!filename.endsWith(".jdr"))
						filename = filename + ".jdr";
		// The name is set before saving, so the canvas keeps the new name even if the save fails.
		canvas.setFilename(filename);
		save();
	}
	
	/** An action performed by File Close menu item */
	public void close() {
		// An index of -1 or below means no window is active, and nothing is removed.
		int index = evlarix.getTools().getActiveWindowIndex();
		if(index > -1)
			evlarix.removeCanvas(index);
	}
	
	/** An action performed by File Import menu item */
	public void importImage(String imagePath) {
		
		saveActiveWindowState();
		Vector graphics = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getGraphics();
		Vector selectedIndices = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getSelectedGraphics();
		//reset selectedIndices
		while(selectedIndices.size() > 0) {
			selectedIndices.removeElementAt(0);
		}
		Tools tools = evlarix.getTools();
		Vector newVector = new Vector();
		CanvasWindow canvasWindow = evlarix.getEvlaRixUI().getCanvasWindow(evlarix.getActiveWindowIndex());
		
		//create new ImageObject, select it as the only graphic and add it to the end of the Graphics Vector
		ImageObject imageObject = new ImageObject(canvasWindow.getCanvasPage(), imagePath,
			tools.getCurrentColor(), tools.getCurrentBackgroundColor(), newVector, 
			tools.getCurrentFillType(), tools.getCurrentStroke(), tools.getCurrentPattern(), tools.getCurrentBrush());
		//the object is added below, at the index that is the size now
		selectedIndices.addElement(new Integer(graphics.size()));

		Canvas canvas = evlarix.getCanvas(evlarix.getActiveWindowIndex());
		canvasWindow.saveCanvasState();
		// With four graphics before this call, the selection holds 4, the slot this object takes.
		canvas.addGraphicObject(imageObject);
		canvasWindow.redrawPage();
	}

	/** A method to update active CanvasWindow on screen */
	public void redrawActiveCanvasWindow() {
		CanvasWindow canvasWindow = evlarix.getEvlaRixUI().getCanvasWindow(evlarix.getActiveWindowIndex());
		canvasWindow.redrawPage();
	}

	/** A method to save active CanvasWindow current state */
	public void saveActiveWindowState() {
		CanvasWindow canvasWindow = evlarix.getEvlaRixUI().getCanvasWindow(evlarix.getActiveWindowIndex());
		canvasWindow.saveCanvasState();
	}
	

	/** An action performed by File Print menu item */
	public void print() {
		CanvasWindow canvasWindow = evlarix.getEvlaRixUI().getCanvasWindow(evlarix.getActiveWindowIndex());
		canvasWindow.getCanvasPage().printPage();
		System.out.println("In File.print()");
	}

	/** An action performed by File Exit menu item */
	public void exit() {
		// The process exits only when closePrograms reports true; otherwise the application keeps
		// running.
		boolean isdone = evlarix.closePrograms();
		if(isdone)
			System.exit(0);
	}
	
	protected Canvas aSavedCanvas = null;
	protected Vector allCanvases = new Vector();
	protected Vector canvasIndex = new Vector();
}
