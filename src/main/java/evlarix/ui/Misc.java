package evlarix.ui;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.net.URL;
import java.security.AccessControlException;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * <p>Miscellaneous UI functions and procedures.</p>
 */
public final class Misc {
    /**
     * <p>Prevents instantiation of this class.</p>
     */
    private Misc() { } // Prevent instantiation.
    /**
     * <p>Builds a cursor from an image resource.</p>
     * <p>The application is terminated if the image cannot be found or
     * access to it is denied.</p>
     * @param sPath resource path of the cursor image.
     * @param pHotspot identifies the image's hotspot.
     * @param sDescription human readable cursor identification.
     * @return cursor or <code>null</code> should something terrible happen.
     */
    public static Cursor buildCursor(String sPath, Point pHotspot,
            String sDescription) {
        // The try covers both the resource lookup and the cursor creation, so a denied access in
        // either ends the application.
        try {
            // Get a handle to the AWT toolkit object.
            Toolkit toolkitToolkit = Toolkit.getDefaultToolkit();
        
            // Locate the cursor image resource.
            URL url = Misc.class.getResource(sPath);
    
        // A missing resource ends the application with status 69 after showing the message. A
        // missing image is never reported by returning null.
        if (url == null) {
	    	JOptionPane.showMessageDialog(null,
		    	"Could not load cursor image (" + sPath + ").",
		    	"EvlaRix Fatal error", JOptionPane.ERROR_MESSAGE
		);
		    System.exit(69); // Abort.
	    }
	    
	    return toolkitToolkit.createCustomCursor(
	    	toolkitToolkit.getImage(url), pHotspot, sDescription
	    );
        } catch (AccessControlException ace) { 
	    	JOptionPane.showMessageDialog(null,
		    	"Access to cursor file " + sPath +
		    	" denied.", "Fatal error", JOptionPane.ERROR_MESSAGE
		);
		    System.exit(69); // Abort.
        }
        
        return null;
    }
    /**
     * <p>Displays window at the center of the main screen.</p>
     * @param window window to be centered.
     */
    public static final void centerWindow(Window window) {
        Dimension dimension = window.getSize();
        Dimension dimensionScreen =
    	    Toolkit.getDefaultToolkit().getScreenSize();

        // The window is placed so its center matches the screen's. Example: a 450x300 window on a
        // 1920x1080 screen goes to (735, 390). The size must already be set, for example by pack.
        window.setLocation((dimensionScreen.width - dimension.width) / 2,
	    (dimensionScreen.height - dimension.height) / 2);
    }
    /**
     * <p>Changes the look and feel to the specified string.</p>
     * @param sLookAndFeelName class name of the look and feel to be used.
     * @param cComponent component to be updated.
     */
    public static void setLookAndFeel(Component cComponent,
	    String sLookAndFeelName) {
        try {
            // UIManager.setLookAndFeel affects only components created afterwards.
            // updateComponentTreeUI restyles the components that already exist under cComponent.
            UIManager.setLookAndFeel(sLookAndFeelName);
	    SwingUtilities.updateComponentTreeUI(cComponent);
        } catch (Exception e) {
	    // Any failure, including an unknown class name, falls back to the cross-platform look and
	    // feel.
	    System.err.println("Unsupported look and feel " + sLookAndFeelName);
            try {
                UIManager.setLookAndFeel(
		    UIManager.getCrossPlatformLookAndFeelClassName()
		);
	    } catch (Exception e2) {
		System.err.println(
		    "Failed to set cross-platform look and feel !"
		);
	    }
        }
    }
}
