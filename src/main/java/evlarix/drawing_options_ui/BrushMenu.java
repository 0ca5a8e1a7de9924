package evlarix.drawing_options_ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import evlarix.drawing_options.BrushPatternColor;
import evlarix.graphics.CurvedShapeObject;
import evlarix.graphics.EllipseObject;
import evlarix.graphics.GraphicObject;
import evlarix.graphics.ImageObject;
import evlarix.graphics.PolygonObject;
import evlarix.graphics.RectangleObject;
import evlarix.graphics.TextObject;
import evlarix.evlarix.EvlaRix;

import mvp.Screen;
import mvp.View;

/**
 * The BrushMenu belongs to the BrushPatternColorUI class.
 * These classes are associated with the drawing options aspect of the drawing program.  
 * This menu allows you to choose a brush style for the drawing program.
 * 
 */
public class BrushMenu extends View
{
    /**
     * Builds the Brush menu view for the given options model; the menu itself is only created
     * later by compose().
     */
    public BrushMenu(Screen screen, BrushPatternColor bpc, BrushPatternColorUI bpcUI)
   {
      super(screen, bpc);
      
      this.bpc = bpc;
      this.bpcUI = bpcUI;
      evlarix = bpc.getEvlaRix();
      // remember the current working directory
      thePath = System.getProperty("user.dir");
      
      // The chooser starts at black, and the dialog is modal, so showing it blocks until OK or
      // Cancel is pressed.
      colorChooser = new JColorChooser (Color.black);
      colorDialog = JColorChooser.createDialog(null, "Graphics Color Selection",true,colorChooser,
                    new ActionListener(){
                     // Only the OK button is wired; Cancel passes null, so closing the dialog
                     // leaves the foreground color unchanged.
                     public void actionPerformed(ActionEvent e){okNewColor();}
                     },null);
      colorDialog.setVisible(false);
      colorDialog.setLocation(200,100);

      // The canvas brush starts out as solid, so the solid entry is checked until another brush is
      // picked.
      canvasJMI = solid;
      canvasJCBMI = solid2;
      //create all the MenuItems for the Menu
      createMenuItems();
      
   }
   public Component compose()
   {
      
      // A new JMenu is made on every call, so the items end up in whichever menu compose() built
      // last.
      awidget = new JMenu("Brush");
      // add a listener to JMenu, so the currently used brush is shown as checked.  
      // Based on what is selected in the current window, either a certain brush 
      // is checked or the brush style of the canvas is set
      awidget.addMenuListener (new MenuListener()
         {
            // Every brush has a plain item and a check-box twin; this resets all to plain, then
            // swaps in one checked twin.
            public void menuSelected (MenuEvent evt)
            {
               setCheckBoxes();
               // Called before the branches because, with one selected object, it also sets the
               // brushID used by setGraphicsCheck().
               int selectedNumber = selectedNumberGraphics();
               // if no graphics are selected, use the canvas brush style
               if (selectedNumber == 0)
               {
                  // Runs again after the reset above; it is harmless because setCheckBoxes() only
                  // toggles visibility.
                  setCheckBoxes();
                  setCanvasCheck();
               }
               // if one graphics is selected, use it's brush style
               else if (selectedNumber == 1)
               {
                  setCheckBoxes();
                  setGraphicsCheck();
               }
               // if more than one graphics are selected, don't check any brush
               else if (selectedNumber == 2)
               {
                  setCheckBoxes();
               }
            }
            public void menuDeselected (MenuEvent evt)
            {
            }
            public void menuCanceled (MenuEvent evt)
            {
            }
         });

       // add all the menu items with certain actions
       addNone();
       // Plain and check-box twins are added next to each other, but only one of each pair is
       // visible at a time.
       addNone2();
       addSolid();
       addSolid2();
       addLArrow();
       addLArrow2();
       addRArrow();
       addRArrow2();
       addLRArrow();
       addLRArrow2();
       addDashed();
       addDashed2();
       addDotted();
       addDotted2();
       addThick();
       addThick2();
       // add a seperator between the different brushes
       // and the color and other entries
       awidget.add(new JSeparator());
       // Color, Other and Other's twin come after the separator, yet Other still keeps index 8 in
       // the parallel vectors.
       addColor();
       addEdit();
       addEdit2();
       
       return awidget;
    }
   /**
    * Called from the chooser's OK button; it passes the chosen color on as the foreground color.
    */
   public void okNewColor()
   {
      bpc.selectForegroundColor (colorChooser.getColor());
   } // end method okNewColor
   // returns 0 if no window is open or nothing is selected, 1 for a single
   // selected graphics object and 2 for more than one.
   // As a side effect, also computes the brush ID of the (selected) object
   // (if there is a single one).
   public int selectedNumberGraphics()
   {
      // Check for open window
      if (evlarix.getActiveWindowIndex() != -1)
      {
         // The graphics vector and the selection indices come from the same canvas, so the stored
         // indices refer to this vector.
         Vector graphics = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getGraphics();
         Vector selectedIndices = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getSelectedGraphics();
         if (1 == selectedIndices.size()) 
         {
            // The selection holds Integer indices into the graphics vector; an out-of-range index
            // would throw here.
            Integer indexInteger = (Integer)selectedIndices.elementAt(0);
            GraphicObject gObj = (GraphicObject)(graphics.elementAt(indexInteger));
            if (gObj instanceof TextObject) 
            {
               // for TextObjects, only brushes none and solid can be checked
               brushID = ((TextObject)gObj).getBrushNumber();
               // Text supports only brush 0 or 1, so any other number is shown as none.
               if(brushID > 1) brushID = 0;
            }
            else if((gObj instanceof RectangleObject) || (gObj instanceof PolygonObject) 
                     || (gObj instanceof ImageObject) || (gObj instanceof EllipseObject) ||
                     (gObj instanceof CurvedShapeObject))
            {
               // for fillable objects, arrow brushes are shown as none
               brushID = gObj.getBrushNumber();
               // Brushes 2 to 4 are the arrows, which fillable shapes do not show, so they are
               // displayed as none; the "Other" brush 99 is at vector index 8.
               if ((brushID >= 2) && (brushID <= 4)) brushID = 0;
               if(brushID == 99) brushID = 8;
            }
            else
            {
               // for the other objects, all brushes can be checked
               brushID = gObj.getBrushNumber();
               // Brush number 99 is the "Other" brush, but its menu items are at vector index 8,
               // so it is remapped before lookup.
               if(brushID == 99) brushID = 8; // 8 is the brush ID of edit
            }
            // brushID is only written on this path, so setGraphicsCheck() must only follow a
            // return value of 1.
            return 1;
         }
         else if (0 == selectedIndices.size()) return 0;
         else
            return 2;
      }
      else
      {
         return 0;
      }
   }

    // Create a menuItem for none
    protected void addNone()
    {
       // Each brush number from 0 to 7 matches its position in jMIArray and jCBMIArray; keep both
       // in step when adding brushes.
       awidget.add(none).addActionListener (new ActionListener ()
               {
                  public void actionPerformed (ActionEvent event)
                  {
                     // call selectBrush() method within the BrushPatternColor class
     				         bpc.selectBrush (0);
     				         // Remembers the pair to check later in setCanvasCheck() when nothing
     				         // is selected.
     				         canvasJMI = none;
     				         canvasJCBMI = none2;
                  } // end method actionPerformed
               } // end ActionListener
                                                            ); // end call to addActionListener
     } // end method addNone

          // Create a menuItem for none
    protected void addNone2()
    {
       awidget.add(none2).addActionListener (new ActionListener ()
               {
                  public void actionPerformed (ActionEvent event)
                  {
                     // call selectBrush() method within the BrushPatternColor class
   				      bpc.selectBrush (0);
   				      canvasJMI = none;
   				      canvasJCBMI = none2;
                  } // end method actionPerformed
               } // end ActionListener
                                                            ); // end call to addActionListener
     } // end method addNone2
     
    // Create menuItem for solidLine
    protected void addSolid()
    {
      awidget.add(solid).addActionListener (new ActionListener ()
                                                {
                                                public void actionPerformed (ActionEvent event)
                  {
                     // call selectBrush() method within the BrushPatternColor class
     				         bpc.selectBrush (1);
     				         canvasJMI = solid;
     				         canvasJCBMI = solid2;
                  } // end method actionPerformed
               } // end ActionListener
                                                ); // end call to addActionListener
   } // end method addSolid()
   
   protected void addSolid2()
    {
      awidget.add(solid2).addActionListener (new ActionListener ()
                                                {
                                                public void actionPerformed (ActionEvent event)
                  {
                     // call selectBrush() method within the BrushPatternColor class
 				            bpc.selectBrush (1);
				            canvasJMI = solid;
				            canvasJCBMI = solid2;
                  } // end method actionPerformed
               } // end ActionListener
                                                ); // end call to addActionListener
   } // end method addSolid2()
   // Create menuItem for left arrow
  protected void addLArrow()
  {
     awidget.add(lArrow).addActionListener (new ActionListener ()
                                               {
                                               public void actionPerformed (ActionEvent event)
                  {
                     // call selectBrush() method within the BrushPatternColor class
     				         bpc.selectBrush (2);
     				         canvasJMI = lArrow;
     				         canvasJCBMI = lArrow2;
                  } 
               }
                                               ); 
  }

  protected void addLArrow2()
  {
     awidget.add(lArrow2).addActionListener (new ActionListener ()
                                               {
                                               public void actionPerformed (ActionEvent event)
                  {
                     // call selectBrush() method within the BrushPatternColor class
     				         bpc.selectBrush (2);
     				         canvasJMI = lArrow;
     				         canvasJCBMI = lArrow2;
                  } 
               }
                                               ); 
  }
  
  // Create menuItem for right arrow
  protected void addRArrow()
  {
     awidget.add(rArrow).addActionListener (new ActionListener ()
                                               {
                                               public void actionPerformed (ActionEvent event)
                  {
                     // call selectBrush() method within the BrushPatternColor class
  				         bpc.selectBrush (3);
  				         canvasJMI = rArrow;
  				         canvasJCBMI = rArrow2;
                  } 
               }
                                               ); 
  } 
  
 protected void addRArrow2()
  {
     awidget.add(rArrow2).addActionListener (new ActionListener ()
                                               {
                                               public void actionPerformed (ActionEvent event)
                  {
                     // call selectBrush() method within the BrushPatternColor class
  				         bpc.selectBrush (3);
  				         canvasJMI = rArrow;
  				         canvasJCBMI = rArrow2;
                  } 
               }
                                               ); 
  } 
  // Create menuItem for left/right arrow
  protected void addLRArrow()
  {
     awidget.add(lrArrow).addActionListener (new ActionListener ()
                                                {
                                                public void actionPerformed (ActionEvent event)
                  {
                     // call selectBrush() method within the BrushPatternColor class
    				         bpc.selectBrush (4);
    				         canvasJMI = lrArrow;
    				         canvasJCBMI = lrArrow2;
                  } 
               }
                                                ); 
  } 
  protected void addLRArrow2()
  {
     awidget.add(lrArrow2).addActionListener (new ActionListener ()
                                                {
                                                public void actionPerformed (ActionEvent event)
                  {
                     // call selectBrush() method within the BrushPatternColor class
    				         bpc.selectBrush (4);
    				         canvasJMI = lrArrow;
    				         canvasJCBMI = lrArrow2;
                  } 
               }
                                                ); 
  } 
  // Create menuItem for dashed line
  protected void addDashed()
  {
     awidget.add(dash).addActionListener (new ActionListener ()
                                             {
                                             public void actionPerformed (ActionEvent event)
                  {
                     // call selectBrush() method within the BrushPatternColor class
	                    bpc.selectBrush (5);
	                    canvasJMI = dash;
	                    canvasJCBMI = dash2;
                  } 
               }
                                             ); 
  } 
  protected void addDashed2()
  {
     awidget.add(dash2).addActionListener (new ActionListener ()
                                             {
                                             public void actionPerformed (ActionEvent event)
                  {
                     // call selectBrush() method within the BrushPatternColor class
	                    bpc.selectBrush (5);
	                    canvasJMI = dash;
	                    canvasJCBMI = dash2;
                  } 
               }
                                             ); 
  } 
  // Create menuItem for dotted line
  protected void addDotted()
  {
     awidget.add(dotted).addActionListener (new ActionListener ()
                                               {
                                               public void actionPerformed (ActionEvent event)
                  {
                     // call selectBrush() method within the BrushPatternColor class
     				         bpc.selectBrush (6);
     				         canvasJMI = dotted;
     				         canvasJCBMI = dotted2;
                  } 
               }
                                               ); 
  } 
   protected void addDotted2()
  {
     awidget.add(dotted2).addActionListener (new ActionListener ()
                                               {
                                               public void actionPerformed (ActionEvent event)
                  {
                     // call selectBrush() method within the BrushPatternColor class
     				         bpc.selectBrush (6);
     				         canvasJMI = dotted;
     				         canvasJCBMI = dotted2;
                  } 
               }
                                               ); 
  } 
  // Create menuItem for thick line 
  protected void addThick()
  {
     awidget.add(thick).addActionListener (new ActionListener ()
                                              {
                                              public void actionPerformed (ActionEvent event)
                  {
                     // call selectBrush() method within the BrushPatternColor class
  				         bpc.selectBrush (7);
  				         canvasJMI = thick;
  				         canvasJCBMI = thick2;
                  } 
               }
                                              ); 
  }
  
  protected void addThick2()
  {
     awidget.add(thick2).addActionListener (new ActionListener ()
                                              {
                                              public void actionPerformed (ActionEvent event)
                  {
                     // call selectBrush() method within the BrushPatternColor class
  				         bpc.selectBrush (7);
  				         canvasJMI = thick;
  				         canvasJCBMI = thick2;
                  } 
               }
                                              ); 
  } 

  // Create menuItem for edit/other line
  protected void addEdit()
  {
     awidget.add(edit).addActionListener (new ActionListener ()
                                             {
                                             public void actionPerformed (ActionEvent event)
                   {
                      // call selectBrush() method within the BrushPatternColor class
     				          bpc.selectBrush (99);
     				          canvasJMI = edit;
    				          canvasJCBMI = edit2;
                   } 
               }
                                             ); 
  } 
  
  protected void addEdit2()
  {
     awidget.add(edit2).addActionListener (new ActionListener ()
                                             {
                                             public void actionPerformed (ActionEvent event)
                   {
                      // call selectBrush() method within the BrushPatternColor class
     				          bpc.selectBrush (99);
     				          canvasJMI = edit;
    				          canvasJCBMI = edit2;
                   } 
               }
                                             ); 
  }
  protected void addColor()
  {
    awidget.add(new JMenuItem("Color...")).addActionListener(new ActionListener()
                                    	 { 
                                                public void actionPerformed(ActionEvent e)
                    { 
                       // The dialog is reused across openings, so it starts from the last color
                       // chosen.
                       colorDialog.setVisible(true);
                   } // end actionPerformed
                  }
                                     );
  }
  /**
   * Assumes setCheckBoxes() just ran, so only the canvas brush's checked twin ends up visible.
   */
  protected void setCanvasCheck()
  { 
       // gets Brush of the Canvas 
       // check the appropriate brush icon
       // show a check mark on it
       canvasJMI.setVisible(false);
       canvasJCBMI.setVisible(true);
       canvasJCBMI.setState(true);
  }
  
  protected void setGraphicsCheck()
  {
      // check the appropriate pattern icon
      // show a check mark on it
      currentJMI = (JMenuItem)jMIArray.get(brushID);
      currentJCBMI = (JCheckBoxMenuItem)jCBMIArray.get(brushID);
      currentJMI.setVisible(false);
      currentJCBMI.setVisible(true);
      currentJCBMI.setState(true);
  }
  
  protected void setCheckBoxes()
  {
     // Both vectors must be the same length, since index i is read from each.
     for(int i = 0; i < jMIArray.size(); i++)
     {
       JMenuItem item = (JMenuItem)jMIArray.get(i);
       JCheckBoxMenuItem checkItem = (JCheckBoxMenuItem)jCBMIArray.get(i);
       item.setVisible(true);
       checkItem.setVisible(false);
     }
  }
  
  
  /**
   * The order sets the brush index: none 0, solid 1, left 2, right 3, both 4, dashed 5, dotted 6,
   * thick 7, other 8.
   */
  protected void createMenuItems()
  {
     jMIArray.add(none);
     jCBMIArray.add(none2);
     jMIArray.add(solid);
     jCBMIArray.add(solid2);
     jMIArray.add(lArrow);
     jCBMIArray.add(lArrow2);
     jMIArray.add(rArrow);
     jCBMIArray.add(rArrow2);
     jMIArray.add(lrArrow);
     jCBMIArray.add(lrArrow2);
     jMIArray.add(dash);
     jCBMIArray.add(dash2);
     jMIArray.add(dotted);
     jCBMIArray.add(dotted2);
     jMIArray.add(thick);
     jCBMIArray.add(thick2);
     jMIArray.add(edit);
     jCBMIArray.add(edit2);
  } 
  protected Vector jMIArray = new Vector();
  protected Vector jCBMIArray = new Vector();
  protected EvlaRix evlarix;
  protected BrushPatternColor bpc;
  protected BrushPatternColorUI bpcUI;
  protected JColorChooser colorChooser;
  protected JDialog colorDialog;
  protected String thePath;

  // create the icons needed 
  // the MenuItems all have an associated icon for there line type
 ImageIcon solidIcon = new ImageIcon(getClass().getResource("images/justline.gif"));
  ImageIcon lArrowIcon = new ImageIcon(getClass().getResource("images/larrow2.gif"));
  ImageIcon rArrowIcon = new ImageIcon(getClass().getResource("images/rarrow2.gif"));
  ImageIcon lrArrowIcon = new ImageIcon(getClass().getResource("images/lrarrow2.gif"));
  ImageIcon dashedIcon = new ImageIcon(getClass().getResource("images/dashed2.gif"));
  ImageIcon dottedIcon = new ImageIcon(getClass().getResource("images/dotted2.gif"));
  ImageIcon thickIcon = new ImageIcon(getClass().getResource("images/thick2.gif"));

  // all the JMenuItems for this menu
  protected JMenuItem none = new JMenuItem("None");
  protected JCheckBoxMenuItem none2 = new JCheckBoxMenuItem("None");
  protected JMenuItem dash = new JMenuItem(dashedIcon);
  protected JCheckBoxMenuItem dash2 = new JCheckBoxMenuItem(dashedIcon);
  protected JMenuItem solid = new JMenuItem(solidIcon);
  protected JCheckBoxMenuItem solid2 = new JCheckBoxMenuItem(solidIcon);
  protected JMenuItem thick = new JMenuItem(thickIcon);
  protected JCheckBoxMenuItem thick2 = new JCheckBoxMenuItem(thickIcon);
  protected JMenuItem dotted = new JMenuItem(dottedIcon);
  protected JCheckBoxMenuItem dotted2 = new JCheckBoxMenuItem(dottedIcon);
  protected JMenuItem lrArrow = new JMenuItem(lrArrowIcon);
  protected JCheckBoxMenuItem lrArrow2 = new JCheckBoxMenuItem(lrArrowIcon);
  protected JMenuItem rArrow = new JMenuItem(rArrowIcon);
  protected JCheckBoxMenuItem rArrow2 = new JCheckBoxMenuItem(rArrowIcon);
  protected JMenuItem lArrow = new JMenuItem(lArrowIcon);
  protected JCheckBoxMenuItem lArrow2 = new JCheckBoxMenuItem(lArrowIcon);
  protected JMenuItem edit = new JMenuItem("Other");
  protected JCheckBoxMenuItem edit2 = new JCheckBoxMenuItem("Other");
   
  
  /**
   * Only valid right after selectedNumberGraphics() has returned 1.
   */
  protected int brushID;
  protected JMenu awidget;
  protected JCheckBoxMenuItem currentJCBMI;
  protected JMenuItem currentJMI;
  protected JCheckBoxMenuItem canvasJCBMI;
  protected JMenuItem canvasJMI;
}
