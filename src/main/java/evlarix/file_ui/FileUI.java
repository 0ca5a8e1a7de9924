package evlarix.file_ui;

import java.awt.Component;

import evlarix.file.File;

import mvp.Screen;
import mvp.View;

/**
* File menu user interface
* for file menu items
*/
public class FileUI extends View {

	/** A reference to file menu */
	protected FileMenu fileMenu;
	
	public FileUI(Screen screen, File file) {
		
		super(screen, file);
		// This menu is made once. Its items call into the same File model this view was given.
		fileMenu = new FileMenu(screen, file, this);
	}

	/** Returns it's own file menu */
	public FileMenu getFileMenu() {
		return fileMenu;
	}

	//Composes the file menu
	public Component compose() {
		// Each call makes FileMenu build a fresh JMenu with new items.
		return fileMenu.compose();
	}
}
