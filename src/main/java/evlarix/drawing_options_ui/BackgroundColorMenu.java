/*
 * Builds the "BG Color" menu for a brush pattern color model: ten fixed color items with icons,
 * plus an "Other ..." item that opens a modal color chooser. Each choice ends in one call,
 * selectBackgroundColor on the model kept in bpc. The constructor creates the chooser and its
 * dialog once and leaves them hidden. compose must run before any add method, because each one
 * casts the inherited widget to the JMenu that compose stores there.
 */
package evlarix.drawing_options_ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import evlarix.drawing_options.BrushPatternColor;

import mvp.Screen;
import mvp.View;

/**
 * This class contains the implementation for the background color menu
 * in the EvlaRix drawing options panel.
 */
public class BackgroundColorMenu extends View {
    
    
    /**
     * Constructor.
     * Create a background color menu userinterface.
     * New values entered there are selected in the given brush pattern color.
     *
     * @param s the screen used by the window where this ui object is used.
     * @param p the brush pattern color used in the drawing options panel.
     * @param u the brush pattern color user interface.
     */
    public BackgroundColorMenu(Screen s,BrushPatternColor p, BrushPatternColorUI u) {
        // Hands the screen and the model to View; the model is also kept in bpc below, because the
        // item listeners and okNewColor reach it only through that field.
        super(s,p);
        bpc = p;
        /* create color selector, and remember it in chooser */
        colorChooser = new JColorChooser(Color.black);

        /* create dialog and near component and call back method */
        colorDialog 
            = JColorChooser.createDialog(null,
                                         "Graphics Color Selection", /* title */
                                         true,
                                         colorChooser,
                                         new ActionListener() {
                      // JColorChooser.createDialog runs this listener only when OK is pressed.
                      // Cancel gets a null listener, so cancelling leaves the model's background
                      // color unchanged.
                      public void actionPerformed(ActionEvent e) {
                        /* call back once dialog is closed */
                        okNewColor(); 
                      }},
                                         null);        /* if Cancel is pressed */
        // The dialog stays hidden until the "Other ..." item shows it, and the same dialog and
        // chooser are reused every time.
        colorDialog.setVisible(false);
        // With a null parent component the dialog is not placed relative to any window, so this
        // fixes its position at screen coordinates 200,100.
        colorDialog.setLocation(200,100);
    }
    
    /**
     * Compose the menu and return the generated menu.
     *
     * @return a component, which contains the menu.
     */
    public Component compose() {
        // Each call builds a new JMenu and replaces widget, so calling compose twice gives two
        // independent menus whose items still act on the same bpc.
        widget = new JMenu("BG Color");
        // The calls add items top to bottom in this order: blue, red, pink, yellow, green, white,
        // light gray, gray, dark gray, black.
        addBlue();
        addRed();
        addPink();
        addYellow();
        addGreen();
        addWhite();
        addLightGray();
        addGray();
        addDarkGray();
        addBlack();
        // Called last, so the free choice entry always sits below the fixed colors.
        addEdit();
        return widget;
    }
      
    
    /**
     * Select the color chosen in the color dialog as background color.
     */
    public void okNewColor() {
        // The chooser keeps its color between openings, starting from black. Each later opening
        // therefore starts from the last color confirmed or picked.
        bpc.selectBackgroundColor(colorChooser.getColor());
    }

    // the menu functions
    
    protected void addGray() {
        ((JMenu) widget).add(new JMenuItem(grayIcon)).addActionListener(new ActionListener()
                                                                        {
                                                                        // Each fixed color item shows only its icon and no
                                                                        // text, and its listener passes one constant color
                                                                        // to the model.
                                                                        public void actionPerformed(ActionEvent e) 
                                                                             { bpc.selectBackgroundColor(Color.gray); }
                                                                        });   
    }
    
    /**
     * Same pattern as addGray, with white.
     */
    protected void addWhite() {
        ((JMenu) widget).add(new JMenuItem(whiteIcon)).addActionListener(new ActionListener()
                                                                         {
                                                                         // The color is fixed when the listener is created.
                                                                         // Selecting the item again passes the same value
                                                                         // again.
                                                                         public void actionPerformed(ActionEvent e) 
                                                                              { bpc.selectBackgroundColor(Color.white); }
                                                                         });   
    }
    
    /**
     * Same pattern, with light gray; its place in the menu comes from the call order in compose,
     * not from this method.
     */
    protected void addLightGray() {
        ((JMenu) widget).add(new JMenuItem(lightGrayIcon)).addActionListener(new ActionListener()
                                                                             {
                                                                             public void actionPerformed(ActionEvent e) 
                                                                                  { bpc.selectBackgroundColor(Color.lightGray); }
                                                                             });   
    }
    
    /**
     * Same pattern, with dark gray.
     */
    protected void addDarkGray() {
        ((JMenu) widget).add(new JMenuItem(darkGrayIcon)).addActionListener(new ActionListener()
                                                                            {
                                                                            public void actionPerformed(ActionEvent e) 
                                                                                 { bpc.selectBackgroundColor(Color.darkGray); }
                                                                            });   
    }
    
    /**
     * Adds the item shown with the pink icon.
     */
    protected void addPink() {
        ((JMenu) widget).add(new JMenuItem(pinkIcon)).addActionListener(new ActionListener()
                                                                        {
                                                                        // This item builds its color from RGB 255,0,255
                                                                        // (full red and blue, no green) instead of using a
                                                                        // library constant. Changing the icon or this value
                                                                        // alone makes the icon and the selected color
                                                                        // disagree.
                                                                        public void actionPerformed(ActionEvent e) 
                                                                             { bpc.selectBackgroundColor(
                                                                                          new Color(255,0,255)); }
                                                                        });   
    }
    
    /**
     * Same pattern, with yellow.
     */
    protected void addYellow() {
        ((JMenu) widget).add(new JMenuItem(yellowIcon)).addActionListener(new ActionListener()
                                                                          {
                                                                          public void actionPerformed(ActionEvent e) 
                                                                               { bpc.selectBackgroundColor(Color.yellow); }
                                                                          });   
    }
    
    /**
     * Same pattern, with green.
     */
    protected void addGreen() {
        ((JMenu) widget).add(new JMenuItem(greenIcon)).addActionListener(new ActionListener()
                                                                         {
                                                                         public void actionPerformed(ActionEvent e) 
                                                                              { bpc.selectBackgroundColor(Color.green); }
                                                                         });   
    }
    
    /**
     * Added first by compose, so it is the top item of the menu.
     */
    protected void addBlue() {
        ((JMenu) widget).add(new JMenuItem(blueIcon)).addActionListener(new ActionListener()
                                                                        {
                                                                        public void actionPerformed(ActionEvent e) 
                                                                             { bpc.selectBackgroundColor(Color.blue); }
                                                                        });   
    }
    
    /**
     * Same pattern, with black, which is also the chooser's starting color.
     */
    protected void addBlack() {
        ((JMenu) widget).add(new JMenuItem(blackIcon)).addActionListener(new ActionListener()
                                                                         {
                                                                         public void actionPerformed(ActionEvent e) 
                                                                              { bpc.selectBackgroundColor(Color.black); }
                                                                         });   
    }
    
    /**
     * Same pattern, with red.
     */
    protected void addRed() {
        ((JMenu) widget).add(new JMenuItem(redIcon)).addActionListener(new ActionListener()
                                                                       {
                                                                       public void actionPerformed(ActionEvent e) 
                                                                            { bpc.selectBackgroundColor(Color.red); }
                                                                       });   
    }
    
    /**
     * Adds the text item that opens the chooser dialog instead of selecting a color directly.
     */
    protected void addEdit() {
        ((JMenu) widget).add(new JMenuItem("Other ...")).addActionListener(new ActionListener()
                                                                           {
                                                                           // The dialog is modal, so this call blocks until OK
                                                                           // or Cancel closes it. Only OK leads to okNewColor.
                                                                           public void actionPerformed(ActionEvent e) 
                                                                                { colorDialog.setVisible(true); }
                                                                           });   
    }
    
    // get the icons
    
    ImageIcon redIcon        = new ImageIcon("evlarix/drawing_options_ui/images/red.gif");
    /**
     * ImageIcon(String) reads a file path resolved against the working directory, not the
     * classpath. These images must be found under that directory at run time.
     */
    ImageIcon blueIcon       = new ImageIcon("evlarix/drawing_options_ui/images/blue.gif");
    /**
     * Field initializers like these run during construction, right after super(s,p) returns and
     * before bpc is assigned.
     */
    ImageIcon blackIcon      = new ImageIcon("evlarix/drawing_options_ui/images/black.gif");       
    ImageIcon whiteIcon      = new ImageIcon("evlarix/drawing_options_ui/images/white.gif");
    ImageIcon lightGrayIcon  = new ImageIcon("evlarix/drawing_options_ui/images/lightgray.gif");
    ImageIcon darkGrayIcon   = new ImageIcon("evlarix/drawing_options_ui/images/darkgray.gif");
    ImageIcon yellowIcon     = new ImageIcon("evlarix/drawing_options_ui/images/yellow.gif");
    ImageIcon greenIcon      = new ImageIcon("evlarix/drawing_options_ui/images/green.gif");
    ImageIcon pinkIcon       = new ImageIcon("evlarix/drawing_options_ui/images/pink.gif");
    /**
     * Every add method uses one of these ten icons. A new fixed color needs a new icon field, an
     * add method and a call in compose.
     */
    ImageIcon grayIcon       = new ImageIcon("evlarix/drawing_options_ui/images/gray.gif");
    
    // data
    
    /** the brush pattern color model associated with this menu */
    protected BrushPatternColor bpc;
    
    /** the color chooser used */
    protected JColorChooser colorChooser;

    /** the dialog used */
    protected JDialog colorDialog;

    
} // class BackgroundColorMenu
