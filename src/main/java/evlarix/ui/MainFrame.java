package evlarix.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.RootPaneContainer;
import javax.swing.UIManager;

import evlarix.GraphicalObjectManager;

/**
 * <p>Main application's frame.</p>
 */
public class MainFrame extends JFrame {
    
    /**
     * <p>Prevents instantiation and extension of this class.</p>
     */
    private static final class Messages {
        /**
         * <p>Instantiation is prevented by declaring the constructor
         * private.</p>
         */
        private Messages() { // Prevent instantiation and inheritance.
        }
        
        /** <p>Look menu text.</p> */
        public static final String strMenuLook = "Look";
    }
    
    /**
     * <p>Utility class to listen to the look menu items.</p>
     */
    private static final class LFMenuItemListener implements ItemListener {
        /** <p>Component whose look and feel is updated.</p> */
        private Component cComponent;
        
        /**
         * <p>Builds an event listener for the specified component.</p>
         * @param componentLAF component to have its look and feel updated.
         */
        public LFMenuItemListener(Component componentLAF) { 
            this.cComponent = componentLAF;
        }

        /**
         * <p>Updates the look and feel when another item is selected.</p>
         * @param iev item event describing the change.
         */
        public void itemStateChanged(ItemEvent iev) { // Decide what to do.
            // The cast holds because this listener is registered only on JRadioButtonMenuItems.
            JMenuItem mi = (JMenuItem) iev.getSource();
            // Switching inside a ButtonGroup fires a deselect for the old item and a select for
            // the new one. Acting only on select applies each choice once. The action command
            // holds the look and feel class name.
            if (mi.isSelected())
                evlarix.ui.Misc.setLookAndFeel(cComponent, mi.getActionCommand());
        }
    }
    
    /** <p>Color to be used by the canvas as a background color.</p> */
    private static final Color CANVASBACKGROUNDCOLOR = Color.white;

    /** <p>Dimension to be used as the preferred dimension of this frame.</p> */
    private static final Dimension dimPreferredSize = new Dimension(450, 300);
    
    /**
     * <p>Builds a main frame that is able to show the specified graphical
     * objects.</p>
     * @param manGraphicalObjectManager graphical objects to be shown.
     */
    public MainFrame(GraphicalObjectManager manGraphicalObjectManager) { 
        // The menu bar is set before pack so its height is included. pack runs before centering
        // because centerWindow uses the current size. The frame is shown last.
        super("EvlaRix"); // Needs a frame title.
        
        // Add a menu and some menu items.
        setJMenuBar(buildMenuBar(this));

        // Initialize the frame's root pane container.
        initRootPaneContainer(this, manGraphicalObjectManager);

        // Determine the frame's preferred size.
        pack();

        // Display the frame at the center of the main screen.
        Misc.centerWindow(this);

        // Show me!
        setVisible(true);
    }
    /**
     * <p>Inquires about the preferred dimensions of this component.</p>
     * @return preferred dimension.
     */
    public Dimension getPreferredSize() {
        // This fixed 450x300 size is what pack uses for the frame.
        return dimPreferredSize;
    }
    /**
     * <p>Initializes the container of the root pane.</p>
     * @param rpcContainer root pane container whose container is to be
     * initialized.
     * @param grobjmanManager graphical object manager to be shown.
     */
    public static void initRootPaneContainer(RootPaneContainer rpcContainer,
        GraphicalObjectManager grobjmanManager) {
        // Obtain root pane's container.
        Container container = rpcContainer.getContentPane();

        // Add the layout component and its background color.
        container.add(new GraphicalObjectCanvas(grobjmanManager));
        // The background is set on the content pane that holds the canvas.
        container.setBackground(CANVASBACKGROUNDCOLOR);
    }
    /**
     * <p>Builds the menu bar.</p>
     * @param cComponent component that should monitor these menu items.
     * @return menu bar.
     */
    public static JMenuBar buildMenuBar(Component cComponent) {
        // Create menu bar.
        JMenuBar mb = new JMenuBar();

        // Get the default look and feel radio button list listener.
        LFMenuItemListener lfmeniliMenuItemListener = new LFMenuItemListener(
	    cComponent);

        // Look and feel determination.
        UIManager.LookAndFeelInfo laafArray[] =
    	    UIManager.getInstalledLookAndFeels();
        // The default is matched by display name. If no installed entry has this name, no menu
        // item starts selected.
        String sDefaultLAF = UIManager.getLookAndFeel().getName();

        // Look and feel menu.
        JMenu jmenu_LookAndFeel = new JMenu(Messages.strMenuLook);
        // The group keeps at most one look and feel item selected at a time.
        ButtonGroup buttongroup_LookAndFeel = new ButtonGroup();

        // Add all look and feels to the corresponding menu.
        for (int i = 0; i < laafArray.length; i++) {
            String sName = laafArray[i].getName();
	    // The class name, not the display name, is stored as the action command, because the
	    // listener passes it to UIManager.setLookAndFeel.
	    String sLAClassName = laafArray[i].getClassName();
            JRadioButtonMenuItem jrbmeni_LAF = new JRadioButtonMenuItem(sName);

            // Check application's default look and feel.
            jrbmeni_LAF.setSelected(sName.equals(sDefaultLAF));
            // Set up the command ActionEvent for the menu item.
            jrbmeni_LAF.setActionCommand(sLAClassName);
            // One listener instance is shared by all items, and each one updates the same
            // component.
            jrbmeni_LAF.addItemListener(lfmeniliMenuItemListener);

            // Add the menu item to our group.
            buttongroup_LookAndFeel.add(jrbmeni_LAF);

            // Add the menu item to the group menu item.
            jmenu_LookAndFeel.add(jrbmeni_LAF);
	}

        // Add the group menu items to the menu bar.
        mb.add(jmenu_LookAndFeel);

        return mb;
    }
}
