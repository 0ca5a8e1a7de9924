/*
 * Builds the "Text" menu that sets font size and style on a Text model and marks which size and
 * style apply now. Each size and style entry is a pair of twins with the same label: a plain item
 * and a check-box item. Only one twin of each pair is meant to be visible, and the check-box twin
 * is shown, checked, to mark the current value. Each time the menu opens, its listener hides every
 * check box, asks selectedNumberGraphics what is selected in the active canvas, and then marks
 * either the single text object's values or the last values picked from this menu.
 */
package evlarix.text_ui;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import evlarix.graphics.GraphicObject;
import evlarix.graphics.TextObject;
import evlarix.evlarix.EvlaRix;
import evlarix.text.Text;

import mvp.Screen;
import mvp.View;


public class TextMenu extends View
{
//**************** Variables ***************************************

//Variables
Vector styleJMI = new Vector();
/**
 * Together with styleJMI, jMIArray and jCBMIArray, these lists hold the items in index order. The
 * JMI lists hold plain items and the JCBMI lists hold the check-box twin at the same index, so one
 * index reaches both halves of a pair.
 */
Vector styleJCBMI = new Vector();
Vector jMIArray = new Vector();
Vector jCBMIArray = new Vector();
   
   protected Text text;       // model
   protected int currentFontGroup;
   protected int currentFontSize;
   protected int currentFontStyle;     // style
   
   /**
    * A new dialog object replaces this field on each click of the font title.
    */
   protected FontDialog fontDialog;
   protected FontSizeDialog fontSizeDialog;

  // Menu
   JMenuItem fontTitle = new JMenuItem("Font");  //font Title
   
   /**
    * Each size appears twice: the JMenuItem shows normally, and its JCheckBoxMenuItem twin takes
    * its place when that size is current.
    */
   JMenuItem eight = new JMenuItem("     8");
   JCheckBoxMenuItem eight2 = new JCheckBoxMenuItem("     8");
   
   JMenuItem nine = new JMenuItem("     9");
   JCheckBoxMenuItem nine2 = new JCheckBoxMenuItem("     9");
   
   JMenuItem ten = new JMenuItem("   10");
   JCheckBoxMenuItem ten2 = new JCheckBoxMenuItem("   10");
      
   JMenuItem eleven = new JMenuItem("   11");
   JCheckBoxMenuItem eleven2 = new JCheckBoxMenuItem("   11");
   
   JMenuItem twelve = new JMenuItem("   12");
   JCheckBoxMenuItem twelve2 = new JCheckBoxMenuItem("   12");
      
   JMenuItem fourteen = new JMenuItem("   14");
   JCheckBoxMenuItem fourteen2 = new JCheckBoxMenuItem("   14");
 
   JMenuItem eighteen = new JMenuItem("   18");
   JCheckBoxMenuItem eighteen2 = new JCheckBoxMenuItem("   18");
                         
   JMenuItem twentyfour = new JMenuItem("   24");
   JCheckBoxMenuItem twentyfour2 = new JCheckBoxMenuItem("   24");
                                             
   /**
    * "Other..." stands for any size outside the eight listed ones and sits at index 8 in the size
    * lists.
    */
   JMenuItem other = new JMenuItem("Other...");
   JCheckBoxMenuItem other2 = new JCheckBoxMenuItem("Other...");
   
   /**
    * Style items use the same twin scheme. Their list positions 0 to 3 equal Font.PLAIN,
    * Font.BOLD, Font.ITALIC and Font.BOLD+Font.ITALIC, the values the style listeners pass to the
    * model.
    */
   JMenuItem plain = new JMenuItem("Plain");
   JCheckBoxMenuItem plain2 = new JCheckBoxMenuItem("Plain");
   
   JMenuItem bold = new JMenuItem("Bold");
   JCheckBoxMenuItem bold2 = new JCheckBoxMenuItem("Bold");
   
   JMenuItem italic = new JMenuItem("Italic");
   JCheckBoxMenuItem italic2 = new JCheckBoxMenuItem("Italic");
                                        
   JMenuItem boldItalic = new JMenuItem("Bold/Italic");
   JCheckBoxMenuItem boldItalic2 = new JCheckBoxMenuItem("Bold/Italic");
   
   //Variables for the selected GraphicObject
   protected int fontSizeID; //index of the font size item
   /**
    * Both IDs are written by selectedNumberGraphics and read by setGraphicsCheck as list indices.
    */
   protected int styleID;//ID for style

   /**
    * This stays null until compose runs, and composeFontStyle adds items to it directly.
    */
   protected JMenu awidget; // widget
   protected EvlaRix evlarix;
   
   /**
    * These hold the pair last marked by setGraphicsCheck. They are only set there, never read
    * elsewhere in this class.
    */
   protected JCheckBoxMenuItem  currentJCBMI;
   protected JMenuItem currentJMI;
   protected JCheckBoxMenuItem currentstyleJCBMI;
   protected JMenuItem currentstyleJMI;
  
  //default item
   protected JCheckBoxMenuItem canvasJCBMI;   
   /**
    * The canvas pairs record the size and style last picked from this menu. setCanvasCheck marks
    * them when nothing is selected.
    */
   protected JMenuItem canvasJMI;
   
   protected JCheckBoxMenuItem canvasstyleJCBMI;
   protected JMenuItem canvasstyleJMI;

//****************  Constructor **************************************

  public TextMenu(Screen screen, Text text, TextUI ui) {  

    super(screen, text);

    // model <-> view
    this.text = text;
    // The EvlaRix object gives access to the active window's canvas and its selection, which
    // selectedNumberGraphics reads.
    evlarix = this.text.getEvlaRix();

    // the widget
     createMenuItems();
    
    //default item
    canvasJMI = twelve;
    // Until the user picks something, a menu opened with nothing selected marks 12 and Plain.
    canvasJCBMI = twelve2;
    canvasstyleJMI = plain;
    canvasstyleJCBMI = plain2;
   } 


//**************** Methods *****************************************

  public Component compose() 
  {
   
    // A fresh JMenu is made here, so composeFontStyle, which adds to awidget, can only run after
    // this line.
    awidget = new JMenu("Text");
    
//Add Menu listener
    awidget.addMenuListener(new MenuListener(){
    // This runs each time the menu is about to open, so the marks reflect the selection at that
    // moment rather than at the last click.
    public void menuSelected(MenuEvent evt) {
        // Resetting first shows every plain twin and hides every check box, so at most one size
        // and one style are marked afterwards.
        setCheckBoxesSize();
        setCheckBoxesStyle();
        
        // selectedNumberGraphics also updates fontSizeID, styleID and the title text as a side
        // effect, so it must run before setGraphicsCheck.
        int selectedNumber = selectedNumberGraphics();   //0: nothing selected, 1: one text object selected, 2: anything else selected
       
         // Case 0 covers no active window or an empty selection: the sizes and styles last chosen
         // from this menu get marked.
         if (selectedNumber==0)
         {
          setCheckBoxesSize();
          setCheckBoxesStyle();
          setCanvasCheck(); 
         }
         else if (selectedNumber==1)
         {
          // Case 1 is one selected TextObject. For example, a size ID of 5 and a style ID of 1
          // show "14" and "Bold" as checked.
          setCheckBoxesSize();
          setCheckBoxesStyle();
          setGraphicsCheck();
         }
         else if (selectedNumber==2)
         {
          // Case 2 is one non-text object or several objects. No size or style is marked, and only
          // plain items stay visible.
          setCheckBoxesSize();
          setCheckBoxesStyle();
         }
        
        }
    public void menuDeselected(MenuEvent evt) {}
    public void menuCanceled(MenuEvent evt) {}
   });
    
    composeFontTitle();
    // The title's text is rewritten on every opening by selectedNumberGraphics.
    awidget.add(fontTitle);
    awidget.add(new JSeparator() );    //Add a separator between fontTitle and font size
    // The twins are added next to each other, so whichever twin is visible fills that size's slot
    // in the menu.
    awidget.add(eight);
    awidget.add(eight2);
    awidget.add(nine);
    awidget.add(nine2);
    awidget.add(ten) ;
    awidget.add(ten2) ;
    awidget.add(eleven);
    awidget.add(eleven2);
    awidget.add(twelve);
    awidget.add(twelve2);
    awidget.add(fourteen);
    awidget.add(fourteen2);
    awidget.add(eighteen);
    awidget.add(eighteen2);
    awidget.add(twentyfour);
    awidget.add(twentyfour2);
    awidget.add(other);
    awidget.add(other2);
    // The listeners are attached after the items are added. That order makes no difference to
    // Swing.
    composeFontSize();
   //Add a separator between font size and font style
    awidget.add(new JSeparator() );

    // The style items are appended inside composeFontStyle itself, below the separator.
    composeFontStyle();
    return awidget;
   }

   /**
    * Classifies the active canvas's selection and returns 0, 1 or 2. It sets fontTitle in each
    * case where a window is active, and it sets fontSizeID and styleID when exactly one object is
    * selected.
    */
   public int selectedNumberGraphics() 
   {
    // An index of -1 means no active window. The method then falls through to return 0 without
    // touching the title or the IDs.
    if (evlarix.getActiveWindowIndex()!=-1)
    {       
    Vector graphics = evlarix.getCanvas(evlarix.getActiveWindowIndex()).getGraphics();
    // The selection holds Integer indices into the graphics list, not the objects themselves.
    Vector selectedIndices=  evlarix.getCanvas(evlarix.getActiveWindowIndex()).getSelectedGraphics();
    if (1 == selectedIndices.size())   // one selection 
       {
         Integer indexInteger =(Integer)selectedIndices.elementAt(0);
         GraphicObject gObj = (GraphicObject)graphics.elementAt(indexInteger.intValue());
         if (gObj instanceof TextObject)
         {
          // getFontSize gives the size's ID, which is used directly as an index into jMIArray.
          fontSizeID = ((TextObject)gObj).getFontSize();
          
          //a size of 99 maps to the "Other..." item
          if (fontSizeID ==99)
            fontSizeID = 8 ;
            
          // styleID is used unchanged as an index into the style lists, so it has to lie in 0 to 3
          // there.
          styleID = ((TextObject)gObj).getFontStyle();
          // For one text object, the title shows that object's font name.
          fontTitle.setText(((TextObject)gObj).getFont().getName());
          return 1;
         }
         else
         {
           // A single non-text object resets both IDs to 0. Case 2 does not read them.
           fontSizeID = 0;
           styleID =0;
           fontTitle.setText("Font Type");
           return 2;
         }
       }
       else if (0 == selectedIndices.size())
       {
           // With nothing selected, the title shows the model's own font name.
           fontTitle.setText(text.getFontType().getName());  
           return 0; 
       }
       else
       {
           // With several objects selected, the IDs keep their earlier values. The caller ignores
           // them in case 2.
           fontTitle.setText("Font Type");  
           return 2; 
       }
    }
    return 0;
   }
   
  protected void composeFontTitle()
  {
    // The title item also acts as a command that opens the font dialog.
    fontTitle.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
          // A new dialog is built on every click. Because it is modal, show blocks until the
          // dialog closes.
          fontDialog = new FontDialog(text);
          fontDialog.setModal(true);
          fontDialog.show();
      }});
   }

  protected void composeFontSize() 
  {
    // Each size pair gets two identical listeners, one per twin, because either twin may be the
    // visible one when clicked. selectFontSize receives the point size and the item's list index,
    // so 8 goes with 0. The canvas pair is recorded so the next opening with nothing selected
    // marks it.
    eight.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) 
       {
         text.selectFontSize(8,0);
         canvasJMI = eight;
         canvasJCBMI = eight2;
       }
      });

    eight2.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) 
       {
         text.selectFontSize(8,0);
         canvasJMI = eight;
         canvasJCBMI = eight2;
       }
      });

    nine.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) 
         {
           // Size 9 sits at index 1.
           text.selectFontSize(9,1);
           canvasJMI = nine;
           canvasJCBMI = nine2;
         }
      });

    nine2.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) 
       {
         text.selectFontSize(9,1);
         canvasJMI = nine;
         canvasJCBMI = nine2;
       }
      });

    ten.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) 
       {
         text.selectFontSize(10,2);
         canvasJMI = ten;
         canvasJCBMI = ten2;
       }
      });

    ten2.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) 
       {
         text.selectFontSize(10,2);
         canvasJMI = ten;
         canvasJCBMI = ten2;
       }
      });

    eleven.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) 
       {
         text.selectFontSize(11,3);
         canvasJMI = eleven;
         canvasJCBMI = eleven2;
       }
      });

    eleven2.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) 
       {
         text.selectFontSize(11,3);
         canvasJMI = eleven;
         canvasJCBMI = eleven2;
       }
      });

    twelve.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) 
       {
         // Size 12 sits at index 4, the same as the constructor's default pair.
         text.selectFontSize(12,4);
         canvasJMI = twelve;
         canvasJCBMI = twelve2;
       }
      });

    twelve2.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) 
       {
         text.selectFontSize(12,4);
         canvasJMI = twelve;
         canvasJCBMI = twelve2;
       }
      });

    fourteen.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) 
       {
         text.selectFontSize(14,5);
         canvasJMI = fourteen;
         canvasJCBMI = fourteen2;
       }
      });

    fourteen2.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) 
       {
         text.selectFontSize(14,5);
         canvasJMI = fourteen;
         canvasJCBMI = fourteen2;
       }
      });

    eighteen.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) 
       {
         text.selectFontSize(18,6);
         canvasJMI = eighteen;
         canvasJCBMI = eighteen2;
       }
      });

    eighteen2.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) 
       {
         text.selectFontSize(18,6);
         canvasJMI = eighteen;
         canvasJCBMI = eighteen2;
       }
      });

    twentyfour.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) 
       {
         // Size 24 is the last fixed entry, at index 7. Index 8 belongs to "Other...".
         text.selectFontSize(24,7);
         canvasJMI = twentyfour;
         canvasJCBMI =twentyfour2;
       }
      });

    twentyfour2.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) 
       {
         text.selectFontSize(24,7);
         canvasJMI = twentyfour;
         canvasJCBMI =twentyfour2;
       }
      });

 
   // "Other..." does not call selectFontSize here. It opens a new size dialog without the setModal
   // call used for the font dialog. The canvas pair is recorded right after show returns, whatever
   // the dialog did.
   other.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) 
       {
         fontSizeDialog = new FontSizeDialog(text);
         fontSizeDialog.show();
         canvasJMI = other;
         canvasJCBMI = other2;
       }
      });
   
    other2.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) 
       {
         fontSizeDialog = new FontSizeDialog(text);
         fontSizeDialog.show();
         canvasJMI = other;
         canvasJCBMI = other2;
       }
      });
   }

  protected void composeFontStyle() {
    // add returns the item it added, so each style item is appended and gets its listener in one
    // statement. Plain, bold, italic and bold-italic each get two such twins.
    awidget.add(plain).addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) 
        {
         // currentFontStyle keeps the last style chosen from this menu, as an AWT style value.
         currentFontStyle = Font.PLAIN;
         text.selectFontStyle(Font.PLAIN);
         canvasstyleJMI = plain;
         canvasstyleJCBMI = plain2;
        }
      });

    awidget.add(plain2).addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) 
        {
         currentFontStyle = Font.PLAIN;
         text.selectFontStyle(Font.PLAIN);
         canvasstyleJMI = plain;
         canvasstyleJCBMI = plain2;
        }
      });

    awidget.add(bold).addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) 
        {
         currentFontStyle = Font.BOLD; 
         text.selectFontStyle(Font.BOLD);
         canvasstyleJMI = bold;
         canvasstyleJCBMI = bold2;
        }
      });

    awidget.add(bold2).addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) 
        {
         currentFontStyle = Font.BOLD; 
         text.selectFontStyle(Font.BOLD);
         canvasstyleJMI = bold;
         canvasstyleJCBMI = bold2;
        }
      });

    awidget.add(italic).addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) 
        {
         currentFontStyle = Font.ITALIC; 
         text.selectFontStyle(Font.ITALIC);
         canvasstyleJMI = italic;
         canvasstyleJCBMI = italic2;
         
        }
      });

    awidget.add(italic2).addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) 
        {
         currentFontStyle = Font.ITALIC; 
         text.selectFontStyle(Font.ITALIC);
         canvasstyleJMI = italic;
         canvasstyleJCBMI = italic2;
        }
      });

    awidget.add(boldItalic).addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) 
        {
         // Font.BOLD+Font.ITALIC is 1+2 = 3. Since the two bits do not overlap, this equals their
         // OR, and 3 is the bold-italic index in the style lists.
         currentFontStyle = Font.BOLD+Font.ITALIC; 
         text.selectFontStyle(Font.BOLD+Font.ITALIC);
         canvasstyleJMI = boldItalic;
         canvasstyleJCBMI = boldItalic2;
        }
      });

    awidget.add(boldItalic2).addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) 
        {
         currentFontStyle = Font.BOLD+Font.ITALIC; 
         text.selectFontStyle(Font.BOLD+Font.ITALIC);
         canvasstyleJMI =boldItalic;
         canvasstyleJCBMI = boldItalic2;
        }
      });
  
   }

 /**
  * Swaps in the check-box twins of the recorded canvas size and style. setState(true) is applied
  * on every call, because clicking a checked box toggles it off while the box stays stored.
  */
 protected void setCanvasCheck() 
 {
     //Set the check box for the corresponding size
    canvasJMI.setVisible(false);
    canvasJCBMI.setVisible(true);
    canvasJCBMI.setState(true);
    
      //Set the check box for the corresponding style
    canvasstyleJMI.setVisible(false);
    // The style swap works like the size swap above it but uses the style pair.
    canvasstyleJCBMI.setVisible(true);
    canvasstyleJCBMI.setState(true);    
 }
      
/**
 * This relies on fontSizeID and styleID set by selectedNumberGraphics for a single TextObject. A
 * styleID outside 0 to 3 or a fontSizeID outside 0 to 8 throws when looked up.
 */
protected void setGraphicsCheck()
{    
//Set the check box for the corresponding size
currentJMI = (JMenuItem)jMIArray.get(fontSizeID);
// The same index reads both lists, so the hidden item and the shown check box belong to the same
// pair. For example, a size of 99 becomes ID 8 and marks "Other...".
currentJCBMI = (JCheckBoxMenuItem)jCBMIArray.get(fontSizeID);
currentJMI.setVisible(false);
currentJCBMI.setVisible(true);
currentJCBMI.setState(true);

//Set the check box for the corresponding style
currentstyleJMI = (JMenuItem)styleJMI.get(styleID);
// The style swap reads styleID the same way. A style of 1 marks "Bold".
currentstyleJCBMI = (JCheckBoxMenuItem)styleJCBMI.get(styleID);
currentstyleJMI.setVisible(false);
currentstyleJCBMI.setVisible(true);
currentstyleJCBMI.setState(true);
}
   
/**
 * Must run before setGraphicsCheck or setCanvasCheck. Otherwise a style box marked on an earlier
 * opening would stay visible beside the new one.
 */
protected void setCheckBoxesStyle()
{
//Show the plain items and hide all check boxes
plain.setVisible(true);
plain2.setVisible(false);
bold.setVisible(true);
bold2.setVisible(false);
italic.setVisible(true);
italic2.setVisible(false); 
boldItalic.setVisible(true);
boldItalic2.setVisible(false);
}

/**
 * Does the same reset as setCheckBoxesStyle for all nine size pairs, including "Other...".
 */
protected void setCheckBoxesSize()
{
//Show the plain items and hide all check boxes
eight.setVisible(true);
eight2.setVisible(false);
nine.setVisible(true);
nine2.setVisible(false);
ten.setVisible(true);
ten2.setVisible(false);
eleven.setVisible(true);
eleven2.setVisible(false); 
twelve.setVisible(true);
twelve2.setVisible(false);
fourteen.setVisible(true);
fourteen2.setVisible(false);
eighteen.setVisible(true);
eighteen2.setVisible(false);
twentyfour.setVisible(true);
twentyfour2.setVisible(false);
other.setVisible(true);
other2.setVisible(false);
}


/**
 * The add order here defines the indices that fontSizeID, styleID and the selectFontSize second
 * arguments rely on. Reordering these lines breaks the mapping.
 */
protected void createMenuItems()
   {
    jMIArray.add(eight);
    jCBMIArray.add(eight2);
    jMIArray.add(nine);
    jCBMIArray.add(nine2);
    jMIArray.add(ten);
    jCBMIArray.add(ten2);
    jMIArray.add(eleven);
    jCBMIArray.add(eleven2);
    jMIArray.add(twelve);
    jCBMIArray.add(twelve2);
    jMIArray.add(fourteen);
    jCBMIArray.add(fourteen2);
    jMIArray.add(eighteen);
    jCBMIArray.add(eighteen2);
    jMIArray.add(twentyfour);
    jCBMIArray.add(twentyfour2);
    jMIArray.add(other);
    jCBMIArray.add(other2);
    
    // Style items go in plain, bold, italic, bold-italic order, which matches the AWT style values
    // 0, 1, 2, 3.
    styleJMI.add(plain);
    styleJCBMI.add(plain2);
    styleJMI.add(bold);
    styleJCBMI.add(bold2);
    styleJMI.add(italic);
    styleJCBMI.add(italic2);
    styleJMI.add(boldItalic);
    styleJCBMI.add(boldItalic2);
   }


}
