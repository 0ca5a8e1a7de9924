package evlarix.evlarix_ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import evlarix.edit.Edit;
import evlarix.evlarix.EvlaRix;

/**
 * class that manage keyboard input
 */
public class EvlaRixKeyListener extends KeyAdapter {
	/** reference to the evlarix object **/
	protected EvlaRix evlarix;

	/** Creates an instance of this class.
	 * @param evlarix reference to the evlarix object
	 */
	public EvlaRixKeyListener(EvlaRix evlarix) {
		this.evlarix = evlarix;
	}

	/** 
	 * method called when a key is pressed
	 * @param e the key event object
	 */
	public void keyPressed(KeyEvent e) {
		// Shift sets the control-down flag in EvlaRix; the flag is cleared again in keyReleased.
		switch (e.getKeyCode()) {
		case KeyEvent.VK_SHIFT:
			evlarix.setControlDown(true);
			break;
			//delete graphic object(s)
		case KeyEvent.VK_DELETE:
			Edit edit = evlarix.getCommands().getEdit();
			edit.delete();
			break;
			// default action is to forward it to canvas window	
		default:
			// An index of -1 means no canvas is active, and the key event is dropped.
			if (evlarix.getActiveWindowIndex() != -1) {
				CanvasWindow canvasWindow = evlarix.getEvlaRixUI().getCanvasWindow(evlarix.getActiveWindowIndex());
				canvasWindow.passKeyEvent(e);		
			}
			break;
		}
	}

	/**
	 * method called when a kley is released
	 * @param e the key event object
	 */
	public void keyReleased(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_SHIFT) {
			evlarix.setControlDown(false);
		}
	}
}
