package evlarix.evlarix_ui;

import java.awt.Component;
import java.util.Vector;

import evlarix.evlarix.EvlaRix;

import mvp.Screen;
import mvp.View;

/**
 * Manages the graphical user interface (GUI) 
 */
public class EvlaRixUI extends View {

	/** reference to the EvlaRix object **/
	protected EvlaRix evlarix;

	/** reference to the Screen object **/
	protected Screen screen;

	/** reference to the CommandMenu object **/
	protected CommandMenu commandMenu;

	/** reference to the ToolsPalette object **/
	protected ToolsPalette toolsPalette;

	/** vector of CavasWindow objects **/
	protected Vector canvasWindow;

	/** reference to the EvlaRixKeyListener object **/
	EvlaRixKeyListener keyListener;

	/** Creates a new instance of EvlaRixUI.
	 * @param screen the screen object
	 * @param evlarix the evlarix object
	 **/
	public EvlaRixUI(Screen screen, EvlaRix evlarix) {
		super(screen, evlarix);
		this.evlarix = evlarix;
		this.screen = screen;

		// create EvlaRixKeyListener  object to pass to other UI objects
		keyListener = new EvlaRixKeyListener(evlarix);

		// create command menu
		commandMenu = new CommandMenu(screen, evlarix.getCommands(), keyListener);

		canvasWindow = new Vector();

		// Passing size() makes the first window use index 0, the same index given to
		// evlarix.getCanvas.
		newCanvasWindow(canvasWindow.size());

		// create toolspellete
		toolsPalette = new ToolsPalette(screen, evlarix.getTools(), keyListener);
	}

	/** {@inheritDoc} **/
	public Component compose() {
		commandMenu.compose();
		commandMenu.show();
		// Only the newest window is composed, so it must already have been added by
		// newCanvasWindow.
		composeCanvas(canvasWindow.size() - 1);
		toolsPalette.compose();
		toolsPalette.show();

		return widget;
	}

	/** returns the command menu
	 * @return the reference to the CommandMenu object
	 */
	public CommandMenu getCommandMenu() {
		return commandMenu;
	}

	/** Creates a new CanvasWindow given an index. The index represents the number
	 * of the current canvas being created.
	 * @param index the current window index
	 */
	public void newCanvasWindow(int index) {
		CanvasWindow canWindow = new CanvasWindow(screen, evlarix.getCanvas(index), evlarix.getTools(), keyListener);
		canWindow.setEvlaRix(evlarix);
		canvasWindow.addElement(canWindow);
	}

	/** Removes a window given the index that represents teh window
	 * @param index window to be removed
	 */
	public void killCanvasWindow(int index) {
		CanvasWindow window = (CanvasWindow) canvasWindow.elementAt(index);
		window.closeWindow();
		// Removing a window shifts the indexes of all later windows down by one.
		canvasWindow.removeElementAt(index);
	}

	/** Composes a window into the specific index
	 * @param index window to be composed
	 */
	public void composeCanvas(int index) {
		CanvasWindow window = (CanvasWindow) canvasWindow.elementAt(index);

		window.compose();
		window.setWindow(index);
		window.show();
	}

	/** Sets the title of the current window. The window title is given by the String
	 * variable title
	 * @param title title of the current window
	 */
	public void setTitle(String title) {
		// The title is always set on the last window added, not on the active one.
		CanvasWindow window = (CanvasWindow) canvasWindow.lastElement();
		window.setWindowTitle(title);
	}

	/** Return the canvas window at the specified index
	 * @param index index of the window to be returned to the callee
	 * @return reference to the canvas window
	 */
	public CanvasWindow getCanvasWindow(int index) {
		// A negative index is not guarded here and causes elementAt to throw.
		if (index < canvasWindow.size()) {
			return (CanvasWindow) canvasWindow.elementAt(index);
		}
		return null;
	}

	/** Gets the index of the current window
	 * @param c refernce that represents the current window
	 * @return current index
	 */
	public int getIndexOf(CanvasWindow c) {
		return (canvasWindow.indexOf(c));
	}
}
