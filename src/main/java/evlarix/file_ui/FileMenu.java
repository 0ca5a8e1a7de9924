package evlarix.file_ui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;
import javax.swing.filechooser.FileSystemView;

import evlarix.file.File;
import evlarix.file.FileFilter;
import evlarix.file.FileImageFilter;
import evlarix.evlarix.Canvas;

import mvp.Screen;
import mvp.View;

/**
 * FileMenu : UI for file menu items for Evlarix
 * Extends View
 */

public class FileMenu extends View {

	/** A reference to the original File model */
	protected File file;

	/** A file filter for EvlaRix file (*.jdr) */
	protected FileFilter fileFilter;

	/** A file filter for image file (*.jpg, *.gif) */
	protected FileImageFilter fileImageFilter;

	/** A file chooser for opening, saving and importing files */
	protected JFileChooser fileChooser;

	public FileMenu(Screen screen, File file, FileUI ui) {
		
		super(screen, file);
		this.file = file;
		fileChooser = new JFileChooser(FileSystemView.getFileSystemView());
		this.fileFilter = new FileFilter();
		this.fileImageFilter = new FileImageFilter();
	}
	/*
	* Compose method to add all file menu
	*/
	public Component compose() {

		// Each call builds a new JMenu. The separators split the items into groups.
		widget = new JMenu("File");
		addNew();
		addRevert();
		((JMenu)widget).add(new JSeparator());
		addOpen();
		addSave();
		addSaveAs();
		addClose();
		((JMenu)widget).add(new JSeparator());
		addImport();
		((JMenu)widget).add(new JSeparator());
		addPrint();
		((JMenu)widget).add(new JSeparator());
		addExit();

		return widget;
	}

	/** 
	* new menu item and delegate to New method of File class
	@see evlarix.file.File#fileNew
	*/
	protected void addNew() {

			((JMenu)widget).add(new JMenuItem("New")).addActionListener(
				new ActionListener(){
					public void actionPerformed(ActionEvent e) {
						file.fileNew();	
					}
		        });
	}

	/** 
	* Revert menu item and delegate to the revert method of File class
	@see evlarix.file.File#revert
	*/
	protected void addRevert() {
		((JMenu)widget).add(new JMenuItem("Revert")).addActionListener(
			new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					file.revert();
				}
          });
	}

	/** 
	* Open menu item and delegate to the open method of File class
	@see evlarix.file.File#open
	*/
	protected void addOpen() {
		((JMenu)widget).add(new JMenuItem("Open ...")).addActionListener(
			new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					
					//open using a file chooser
                    final int SIZE = 300;
                    final int POSITION = 100;
                    // A fresh chooser is made each time, so no earlier selection or filter carries
                    // over.
                    fileChooser = new JFileChooser();
                    fileChooser.setBounds(POSITION, POSITION, SIZE, SIZE);
				    // Given a file rather than a folder, setCurrentDirectory uses its parent, so
				    // the stored file path reopens that file's folder.
				    fileChooser.setCurrentDirectory(new java.io.File(file.getCurrentDir()));
					fileChooser.setFileFilter(fileFilter);
					int returnVal = fileChooser.showOpenDialog(widget);
					if (returnVal == JFileChooser.APPROVE_OPTION) {
						//set current working directory and call File.Open method
						file.setCurrentDir(fileChooser.getSelectedFile().
								getAbsolutePath());
						file.open(fileChooser.getSelectedFile().
								getAbsolutePath());
					}
					
				}
         });

	}

	/** 
	* Save menu item and delegate to the save method of File class
	* Should called the saveAs method if it is new file
	@see evlarix.file.File#save
	*/
	protected void addSave() {
		((JMenu)widget).add(new JMenuItem("Save")).addActionListener(
			new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					
					Canvas canvas = file.getEvlaRix().getCanvas(file.getEvlaRix().getActiveWindowIndex());
					// A drawing that has never been saved needs a name first. Cancelling the
					// chooser leaves it unsaved.
					if(canvas.getFilename() == null) {
						String filename = getFileInput();
						if(filename != null)
								file.saveAs(filename);
					}
					else
						file.save();
				}
        });
	}

	/** To get save file input using file chooser */ 
	public String getFileInput() {
		// Returns null when the dialog is cancelled or closed. Callers skip saving in that case.
		String filetext = null;
        final int SIZE = 300;
        final int POSITION = 100;
		fileChooser = new JFileChooser();
		fileChooser.setBounds(POSITION, POSITION, SIZE, SIZE);
		// setName sets the component's name, not a suggested file name.
		fileChooser.setName("evlaRix file");
		// The filter only limits what is listed. A typed name without ".jdr" gets it added by
		// saveAs.
		fileChooser.setFileFilter(fileFilter);
		int returnVal = fileChooser.showSaveDialog(widget);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			filetext = fileChooser.getSelectedFile().getAbsolutePath();
		}
		return filetext;
	}

	/** 
	* SaveAs method calls a file chooser to let user saves in different place
	@see evlarix.file.File#saveAs
	*/
	
	protected void addSaveAs() {
		((JMenu)widget).add(new JMenuItem("Save As ...")).addActionListener(
			new ActionListener(){
				public void actionPerformed(ActionEvent e) {
						
					String filename = getFileInput();
					// A cancelled dialog gives null, and nothing is saved.
					if(filename != null)
						file.saveAs(filename);
				}
        });
	}

	/** 
	* Close menu item and delegate to the close method of File class
	@see evlarix.file.File#close
	*/
	protected void addClose() {
		((JMenu)widget).add(new JMenuItem("Close")).addActionListener(
			new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					
					file.close();				
				}
        });

	}

	/** 
	* Import menu item and delegate to the import Image method of File class
	@see evlarix.file.File#importImage
	* @see evlarix.file.FileImageFilter#accept
	* @see evlarix.file.FileImageFilter#getDescription
	*/
	protected void addImport() {
		
		((JMenu)widget).add(new JMenuItem("Import")).addActionListener(
				new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					//open using a file chooser
		            final int SIZE = 300;
		            final int POSITION = 100;

					fileChooser = new JFileChooser();
					fileChooser.setBounds(POSITION, POSITION, SIZE, SIZE);
					fileChooser.setCurrentDirectory(new java.io.File(file.getCurrentDir()));
					fileChooser.setFileFilter(fileImageFilter);
					int returnVal = fileChooser.showOpenDialog(widget);
					if (returnVal == JFileChooser.APPROVE_OPTION) {
						// Import shares the stored location with Open, so the next Open starts in
						// the image's folder.
						file.setCurrentDir(fileChooser.getSelectedFile().
								getAbsolutePath());
						file.importImage(fileChooser.getSelectedFile().
								getAbsolutePath());
					}
				}
		 });
	}

	/** 
	* Print menu item and delegate to the print method of File class
	@see evlarix.file.File#print
	*/
	protected void addPrint() {
		((JMenu)widget).add(new JMenuItem("Print")).addActionListener(
				new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					file.print();
				}
		 });
	}

	/** 
	* Exit menu item and delegate to the exit method of File class
	@see evlarix.file.File#exit
	*/
	protected void addExit() {
		((JMenu)widget).add(new JMenuItem("Exit")).addActionListener(
				new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				file.exit();
			}
		 });
	}
}
