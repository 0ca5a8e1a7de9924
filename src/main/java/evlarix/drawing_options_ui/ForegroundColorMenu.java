/*
 * Builds a "FG Color" menu in which every color entry sends a fixed Color to
 * BrushPatternColor.selectForegroundColor. The menu has ten icon entries and an "Other ..." entry.
 * The "Other ..." entry opens a modal JColorChooser dialog, and that dialog's OK button sends the
 * chosen color to the model by the same route. The constructor creates the dialog once and keeps
 * it hidden. compose() creates the JMenu stored in widget and then calls each add method, so those
 * methods depend on compose() having set widget first.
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

/**
 * The ForegroundColorMenu class
 * 
 */
public class ForegroundColorMenu
{
   /**
    * The dialog has no parent window and is modal. The OK listener is okNewColor(). With a null
    * cancel listener, Cancel only closes the dialog and leaves the model unchanged.
    */
   public ForegroundColorMenu (BrushPatternColor bpc)
   {
      this.bpc = bpc;
      colorChooser = new JColorChooser (Color.black);
      colorDialog = JColorChooser.createDialog(null, "Graphics Color Selection",true,colorChooser,
                    new ActionListener(){
                     public void actionPerformed(ActionEvent e){okNewColor();}
                     },null);
       // The dialog starts hidden. It is shown only through the "Other ..." item and is then
       // placed at the fixed screen position 200,100.
       colorDialog.setVisible(false);
       colorDialog.setLocation(200,100);
      
   }
   public Component compose()
   {
      // Each call replaces widget with a fresh JMenu. Calling compose() twice therefore builds a
      // second, separate menu, and the first menu keeps its own items and listeners.
      widget = new JMenu("FG Color");
      // The order of these calls sets the order of the entries, from blue at the top through
      // black. "Other ..." is added last.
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
      addEdit();
      return widget;
      }
      /**
       * Reads whatever color the chooser holds when OK is pressed. Because the same chooser is
       * reused, a reopened dialog starts from the last color picked.
       */
      public void okNewColor()
      {
      bpc.selectForegroundColor(colorChooser.getColor());
        } // end method okNewColor
        /**
         * Each add method appends one icon item whose listener passes a single constant color.
         * Calling it before compose() would throw a NullPointerException, because widget is still
         * null.
         */
        protected void addGray()
        {
         widget.add(new JMenuItem(grayIcon)).addActionListener(new ActionListener()
                                    {
   public void actionPerformed(ActionEvent e)
    {
     bpc.selectForegroundColor(Color.gray);
    } // end actionPerformed
                    }
                                     ); 
                                     }  
                                     
        protected void addWhite()
        {
         widget.add(new JMenuItem(whiteIcon)).addActionListener(new ActionListener()
                                    {
   public void actionPerformed(ActionEvent e)
    {
     bpc.selectForegroundColor(Color.white);
    } // end actionPerformed
                    }
                                     ); 
                                     }  
        protected void addLightGray()
        {
         widget.add(new JMenuItem(lightGrayIcon)).addActionListener(new ActionListener()
                                    {
   public void actionPerformed(ActionEvent e)
    {
     bpc.selectForegroundColor(Color.lightGray);
    } // end actionPerformed
                    }
                                     ); 
                                     }  
        protected void addDarkGray()
        {
         widget.add(new JMenuItem(darkGrayIcon)).addActionListener(new ActionListener()
                                    {
   public void actionPerformed(ActionEvent e)
    {
     bpc.selectForegroundColor(Color.darkGray);
    } // end actionPerformed
                    }
                                     ); 
                                     }  
        protected void addPink()
        {
         widget.add(new JMenuItem(pinkIcon)).addActionListener(new ActionListener()
                                    {
   public void actionPerformed(ActionEvent e)
    {
     // This entry sends RGB 255,0,255 (full red and full blue) rather than a Color constant.
     bpc.selectForegroundColor(new Color(255,0,255));
    } // end actionPerformed
                    }
                                     ); 
                                     }  
        protected void addYellow()
        {
         widget.add(new JMenuItem(yellowIcon)).addActionListener(new ActionListener()
                                    {
   public void actionPerformed(ActionEvent e)
    {
     bpc.selectForegroundColor(Color.yellow);
    } // end actionPerformed
                    }
                                     ); 
                                     } 
        protected void addGreen()
        {
         widget.add(new JMenuItem(greenIcon)).addActionListener(new ActionListener()
                                    {
   public void actionPerformed(ActionEvent e)
    {
     bpc.selectForegroundColor(Color.green);
    } // end actionPerformed
                    }
                                     ); 
                                     }  
        protected void addBlue()
        {
         widget.add(new JMenuItem(blueIcon)).addActionListener(new ActionListener()
                                    {
   public void actionPerformed(ActionEvent e)
    {
     bpc.selectForegroundColor(Color.blue);
    } // end actionPerformed
                    }
                                     ); 
                                     }  
        protected void addBlack()
        {
         widget.add(new JMenuItem(blackIcon)).addActionListener(new ActionListener()
                                    {
   public void actionPerformed(ActionEvent e)
    {
     bpc.selectForegroundColor(Color.black);
    } // end actionPerformed
                    }
                                     ); 
                                     }  
        protected void addRed()
        {
      widget.add(new JMenuItem(redIcon)).addActionListener(new ActionListener()
                                    {
   public void actionPerformed(ActionEvent e)
    {
     bpc.selectForegroundColor(Color.red);
    } // end actionPerformed
                    }
                                     ); 
                                    }  
                
         /**
          * Adds the item that opens the modal color dialog.
          */
         public void addEdit()
        {
         // Unlike the other add methods this one is public, but it still requires widget to exist.
         widget.add(new JMenuItem("Other ...")).addActionListener(new ActionListener()
                                    {
   public void actionPerformed(ActionEvent e)
    {
     // Because the dialog is modal, this call blocks the event handler until OK or Cancel closes
     // it.
     colorDialog.setVisible(true);
    } // end actionPerformed
                    }
                                     ); 
         }
    // Class data
    ImageIcon redIcon = new ImageIcon ("evlarix/drawing_options_ui/images/red.gif");
    /**
     * These ImageIcon(String) constructors read files by path. Each path is resolved against the
     * process working directory, not the classpath.
     */
    ImageIcon blueIcon = new ImageIcon ("evlarix/drawing_options_ui/images/blue.gif");
    ImageIcon blackIcon = new ImageIcon ("evlarix/drawing_options_ui/images/black.gif");
    ImageIcon whiteIcon = new ImageIcon ("evlarix/drawing_options_ui/images/white.gif");
    ImageIcon lightGrayIcon = new ImageIcon ("evlarix/drawing_options_ui/images/lightgray.gif");
    ImageIcon darkGrayIcon = new ImageIcon ("evlarix/drawing_options_ui/images/darkgray.gif");
    ImageIcon yellowIcon = new ImageIcon ("evlarix/drawing_options_ui/images/yellow.gif");
    ImageIcon greenIcon = new ImageIcon ("evlarix/drawing_options_ui/images/green.gif");
    ImageIcon pinkIcon = new ImageIcon ("evlarix/drawing_options_ui/images/pink.gif");
    ImageIcon grayIcon = new ImageIcon ("evlarix/drawing_options_ui/images/gray.gif");
    
    /**
     * The shared model that receives every color choice from this menu.
     */
    protected BrushPatternColor bpc;
    /**
     * The menu built by the latest compose() call, and the one the add methods append to.
     */
    protected JMenu widget;
    /**
     * The chooser is kept as a field so okNewColor() can read its selection after the dialog
     * closes.
     */
    protected JColorChooser colorChooser;
    protected JDialog colorDialog;
}
