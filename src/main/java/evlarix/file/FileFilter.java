package evlarix.file;

/**
* The FileFilter class is used to display only files that
* has .jdr extension
*/
public class FileFilter extends javax.swing.filechooser.FileFilter {
	@Override
	public boolean accept(java.io.File f) {
		// Directories always pass so the chooser can move between folders. The ".jdr" match is
		// case-sensitive.
		if(!f.getAbsolutePath().endsWith(".jdr") && !f.isDirectory()) {
	        	return false;
		}
		return true;
	}
	
	@Override
	public String getDescription() {
		return "EvlaRix picture file(*.jdr)";
	}
}
