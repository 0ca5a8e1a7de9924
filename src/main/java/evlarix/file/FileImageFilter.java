package evlarix.file;

/**
* The FileImageFilter class is used to display only files that
* has .jpg, .gif extension
*/
public class FileImageFilter extends javax.swing.filechooser.FileFilter {
	@Override
	public boolean accept(java.io.File f) {
		// Only all-lowercase or all-uppercase extensions match, so ".Jpg" and ".jpeg" stay hidden.
		// Directories pass for navigation.
		if(!f.getAbsolutePath().endsWith(".jpg") && !f.getAbsolutePath().endsWith(".JPG") && 
		   !f.getAbsolutePath().endsWith(".gif")&& !f.getAbsolutePath().endsWith(".GIF") && !f.isDirectory()) {
                	return false;
		}
		return true;
	}
	
	@Override
	public String getDescription() {
		return "Image file(*.gif, *.jpg)";
	}
}
