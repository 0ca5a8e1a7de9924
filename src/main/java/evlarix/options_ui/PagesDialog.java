/*
 * Builds a modal-style page setup dialog that reads the current values from the shared PageSetup,
 * shows them as radio buttons and text fields, and writes edits back when OK is pressed. The
 * constructor fills every control from PageSetup and attaches listeners that only record which
 * radio choice was clicked. OK first checks that every text field parses, then calls
 * updatePageFields, which applies radio choices whose flags are set, parses the fields into
 * PageSetup, and asks Options to refresh the page bounds and canvas. Default resets PageSetup
 * instead, and Close discards all edits.
 */
package evlarix.options_ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import evlarix.evlarix_ui.PageSetup;
import evlarix.options.Options;
import evlarix.text_ui.FontSizeErrorDialog;

 /**
  * The dialog keeps its own state only in the change flags, the answer strings and the text
  * fields; PageSetup is not touched until OK or Default is pressed.
  */
 public class PagesDialog extends JDialog{

  /**
   * Field initializers, including the two icons, run before this body, so the icons already exist
   * when the page order labels are built.
   */
  public PagesDialog(Options options){

   setTitle("Page setup");
   this.options = options;
   
   // Every later read and write goes to this one PageSetup object from Options, so changes reach
   // whatever else holds it.
   pageSetup = options.getPageSetup();
   
   JPanel pagePanel = new JPanel();
      BorderFactory.createEtchedBorder();  
   Box pBox = Box.createVerticalBox();
      Box vBox1 = Box.createVerticalBox();
      Box vSep1 = Box.createVerticalBox();
      Box vBox2 = Box.createVerticalBox();
      Box vSep2 = Box.createVerticalBox();
        Box hBox0 = Box.createHorizontalBox(); 
        Box hBox1 = Box.createHorizontalBox(); 
        Box hBox2 = Box.createHorizontalBox(); 
        Box hBox3 = Box.createHorizontalBox(); 
        Box hBox4 = Box.createHorizontalBox();  
        Box hBox5 = Box.createHorizontalBox(); 
        Box hBox6 = Box.createHorizontalBox();
        Box hBox7 = Box.createHorizontalBox();
        Box hBox8 = Box.createHorizontalBox();
        Box hBox9 = Box.createHorizontalBox(); 
        Box hBox10 = Box.createHorizontalBox(); 
        Box hBox11 = Box.createHorizontalBox(); 
      //Orientation
     JPanel orientationPanel = new JPanel();
     ButtonGroup orientationGroup = new ButtonGroup();
        JRadioButton orientationButtonL = new JRadioButton("Landscape");
        orientationButtonL.setActionCommand("L");
        JRadioButton orientationButtonP = new JRadioButton("Portrait");
        orientationButtonP.setActionCommand("P");
        // Clicking either button stores its action command and sets the flag; the flag still
        // becomes true when the already selected button is clicked again.
        ActionListener orientationListener = new ActionListener(){
          public void actionPerformed(ActionEvent event){
             orientationAnswer=event.getActionCommand();
             orientationChanged=true;
          }
        };
        orientationButtonL.addActionListener(orientationListener);
        orientationButtonP.addActionListener(orientationListener);
        orientationGroup.add(orientationButtonL);
        orientationGroup.add(orientationButtonP);
        hBox0.add(new JLabel("Orientation: "));
        hBox0.add(orientationButtonP);
        hBox0.add(orientationButtonL);
        Box.createHorizontalStrut(30);

     // Orientation 0 selects Portrait, and any other value selects Landscape, matching the P to 0
     // and L to 1 mapping in updatePageFields.
     if(pageSetup.getOrientation()==0)
        orientationButtonP.setSelected(true);
        else 
           orientationButtonL.setSelected(true);
   //PageBound
     JPanel pageBoundPanel = new JPanel();
     ButtonGroup pageBoundGroup = new ButtonGroup();
        JRadioButton pageBoundButtonS = new JRadioButton("Show");
        pageBoundButtonS.setActionCommand("S");
        JRadioButton pageBoundButtonH = new JRadioButton("Hide");
        pageBoundButtonH.setActionCommand("H");
        ActionListener pageBoundListener = new ActionListener(){
          public void actionPerformed(ActionEvent event){
             pageBoundAnswer  =event.getActionCommand();
             pageBoundChanged = true;
          }
        };
        pageBoundButtonS.addActionListener(pageBoundListener);
        pageBoundButtonH.addActionListener(pageBoundListener);
        pageBoundGroup.add(pageBoundButtonS);
        pageBoundGroup.add(pageBoundButtonH);
        hBox6.add(new JLabel("Page Boundaries: "));
        hBox6.add(pageBoundButtonS);
        hBox6.add(pageBoundButtonH);
        Box.createHorizontalStrut(30);

     // PageBound 0 means Show and any other value means Hide, mirroring S to 0 and H to 1 on save.
     if(pageSetup.getPageBound()==0)
        pageBoundButtonS.setSelected(true);
        else 
           pageBoundButtonH.setSelected(true);   

     // Page size
     String x1 = pageSetup.getPageWidth()+"";
     String y1 = pageSetup.getPageHeight()+"";
     // Numbers become text by string concatenation, so a width of 612 shows as "612"; the column
     // counts only set the preferred width, not a length limit.
     x1Field = new JTextField(x1,4);
     y1Field = new JTextField(y1,4);
     hBox2.add(new JLabel("Page Size: "));
     hBox2.add(x1Field);
     hBox2.add(new JLabel(" by  "));
     hBox2.add(y1Field);
     hBox2.add(new JLabel(" points"));
     
      //Margins
      String topMarginStr = pageSetup.getTopMargin() + "";
      String bottomMarginStr = pageSetup.getBottomMargin() + "";
      String rightMarginStr = pageSetup.getRightMargin() + "";
      String leftMarginStr = pageSetup.getLeftMargin() + "";
   

      // The four margin fields are added in the order top, bottom, right, left, which the header
      // row in hBox9 labels.
      topField = new JTextField(topMarginStr,2);
      bottomField = new JTextField(bottomMarginStr,2);
      rightField = new JTextField(rightMarginStr,2);
      leftField = new JTextField(leftMarginStr,2);
      hBox1.add(new JLabel("Margins:  "));
      hBox1.add(topField);
      hBox1.add(bottomField);
      hBox1.add(rightField);
      hBox1.add(leftField);
      hBox1.add(new JLabel(" points"));

   
      // Drawing size 
      String drawWidthStr = pageSetup.getDrawWidth()+"";
      String drawHeightStr = pageSetup.getDrawHeight()+""; 
      // Drawing size is measured in whole pages across and down, not in points.
      dwField = new JTextField(drawWidthStr,2);
      dhField = new JTextField(drawHeightStr,2);
      hBox3.add(new JLabel("Drawing Size: "));
      hBox3.add(dwField);
      hBox3.add(new JLabel(" by  "));
      hBox3.add(dhField);
      hBox3.add(new JLabel(" page(s)")); 
         
      // Drawing Scale:
      String drawScaleStr = pageSetup.getDrawScale()+ "";
      // The scale is a float percentage, so a stored 100.0 shows as "100.0" and decimals are
      // accepted on save.
      dsField = new JTextField(drawScaleStr,2);
      hBox4.add(new JLabel("Drawing Scale: "));
      hBox4.add(dsField);
      hBox4.add(new JLabel(" %  "));

   //Page Order 
      ButtonGroup pageOrderGroup = new ButtonGroup();
      // These buttons have no text; the row and column icons placed right after each one tell them
      // apart.
      JRadioButton rOrderButton = new JRadioButton();      
         rOrderButton.setActionCommand("R");  
      JRadioButton cOrderButton = new JRadioButton();
         cOrderButton.setActionCommand("C");
      ActionListener pageOrderListener = new ActionListener(){
         public void actionPerformed(ActionEvent event){
            pageOrderAnswer  =event.getActionCommand();
            pageOrderChanged = true;
         }
      };
      rOrderButton.addActionListener(pageOrderListener); 
      cOrderButton.addActionListener(pageOrderListener);
      pageOrderGroup.add(rOrderButton);
      pageOrderGroup.add(cOrderButton);
      hBox5.add(new JLabel("Page Order: "));
      hBox5.add(rOrderButton);
      JLabel rIconLabel = new JLabel(rowIcon);
      hBox5.add(rIconLabel);
      hBox5.add(new JLabel("   "));
      hBox5.add(cOrderButton);
      JLabel cIconLabel=new JLabel(columnIcon);
      hBox5.add(cIconLabel);
      hBox5.add(new JLabel(" "));
      Box.createHorizontalStrut(30);

      // PageOrder 0 selects the row button and any other value selects the column button.
      if(pageSetup.getPageOrder()==0)
            rOrderButton.setSelected(true);
      else 
            cOrderButton.setSelected(true); 

      // These header labels use runs of spaces to sit roughly above the fields in the row added
      // after them.
      hBox8.add(new JLabel("           width          height  ")); 
      hBox9.add(new JLabel("          top    btm    right    left  ")); 
      hBox10.add(new JLabel("         width          height  ")); 
      hBox11.add(new JLabel("                      to row         to col  "));        
               
      // -- lay out boxes 
         vBox1.add(hBox0);
         // Each header row is added directly above its field row, and struts of 15 pixels separate
         // the groups.
         vBox1.add(Box.createVerticalStrut(15));
         vBox1.add(hBox10); 
         vBox1.add(hBox2);
         vBox1.add(Box.createVerticalStrut(15)); 
         vBox1.add(hBox9);         
         vBox1.add(hBox1);
         vBox1.add(Box.createVerticalStrut(15));
         vBox1.add(hBox8);
         vBox1.add(hBox3);
         vBox1.add(Box.createVerticalStrut(15));
         vBox1.add(hBox4);
         vBox1.add(Box.createVerticalStrut(15));
         vBox1.add(hBox11);
         vBox1.add(hBox5);
         vBox1.add(Box.createVerticalStrut(15));
         vBox1.add(hBox6);
         vBox1.add(Box.createVerticalStrut(15));
      
  
  // OK, Default, Close 
  JButton okButton = new JButton("OK");
      okButton.addActionListener(new
      ActionListener()
      {
        public void actionPerformed(ActionEvent e)
      {
        // All changes are applied first, and the dialog is closed only after that. A field that
        // is not a number changes nothing: the error dialog shows and this dialog stays open.
        try {
          // All eight integer fields and the float scale field are parsed once here only to check
          // them, so updatePageFields can parse them again without failing. For example, "12a" in
          // any margin field stops the save.
          JTextField[] fields = {x1Field, y1Field, topField, bottomField, rightField, leftField, dwField, dhField};
          for (int i = 0; i < fields.length; i++)
            Integer.valueOf(fields[i].getText());
          Float.valueOf(dsField.getText());
        } catch (NumberFormatException nfe) {
          // The error dialog is modal, so this handler blocks until it is closed, then returns
          // without applying or disposing.
          FontSizeErrorDialog errorDialog = new FontSizeErrorDialog();
          errorDialog.setModal(true);
          errorDialog.show();
          return;
        }
        // Changes are applied before dispose, so the canvas is already refreshed when the dialog
        // goes away.
        updatePageFields();
        dispose();
      }
      })
      ;
      JButton closeButton = new JButton("Close");
           closeButton.addActionListener(new
           ActionListener()
             {
               public void actionPerformed(ActionEvent e)
               {
         // Close applies nothing, so radio clicks and field edits made in this dialog are lost.
         dispose();
               }
             })
             ;
      
      JButton defaultButton = new JButton("Default");
         defaultButton.addActionListener(new
           ActionListener()
             {
               public void actionPerformed(ActionEvent e)
               {
         // Default ignores the dialog's controls and resets PageSetup directly, then refreshes the
         // canvas the same way OK does.
         pageSetup.setPageDefaults();
         updateCanvasPage();
         dispose(); 
               }
             })
             ;
      
    hBox7.add(okButton);
    hBox7.add(defaultButton);
    hBox7.add(closeButton);
    vBox1.add(hBox7);
 
    
    pagePanel.add(vBox1);           
    getContentPane().add(pagePanel);
    // pack resizes the dialog to its preferred size afterwards, so only the 200,200 position from
    // setBounds has a lasting effect.
    setBounds(200,200,200,150);
    this.pack();
  
  }
  
  /**
   * Shared refresh step: page bounds are updated before the canvas page, the same order
   * updatePageFields uses.
   */
  public void updateCanvasPage(){
     options.updatePageBound();
     options.updateCanvasPage();
  }
  
  
  /**
   * Precondition: every text field must parse, as the OK handler checks; otherwise a
   * NumberFormatException is thrown partway through, after the earlier setters have run.
   */
  public void updatePageFields(){
    // Radio settings are written only when their button was clicked, so an untouched group leaves
    // PageSetup as it was, whatever the default answer string holds.
    if (pageBoundChanged) {
        if (pageBoundAnswer == "H") {
            pageSetup.setPageBound(1);
        } else if (pageBoundAnswer == "S") {
            pageSetup.setPageBound(0);
        }
    }   

      if (pageOrderChanged) {
        if (pageOrderAnswer == "R") {
            pageSetup.setPageOrder(0);
        } else if (pageOrderAnswer == "C") {
            pageSetup.setPageOrder(1);
        }
      }
      
     if (orientationChanged) {
        if (orientationAnswer == "P") {
            pageSetup.setOrientation(0);
        } else if (orientationAnswer == "L") {
            pageSetup.setOrientation(1);
        }
      }
     
     // If getText throws, the field is refilled with a default so the parse below sees a number;
     // 612 by 792 is used for the page size.
     try{
      xText = x1Field.getText();
     } catch (NullPointerException npe) {
      x1Field.setText("612");
     }
     try{
      yText = y1Field.getText();
     } catch (NullPointerException npe) {
      y1Field.setText("792");
     }
     
     
     // OK has already checked that every field below holds a number.
     Integer xInteger = Integer.valueOf(x1Field.getText());
      Integer yInteger = Integer.valueOf(y1Field.getText());
      int x = xInteger.intValue();
      int y = yInteger.intValue();
      // Width and height are passed as parsed, in points, with no range check; for example "0" is
      // stored as 0.
      pageSetup.setPageDim(x,y);

     try{
      xText = topField.getText();
     } catch (NullPointerException npe) {
      topField.setText("36");
     }
     
     try{
      yText = bottomField.getText();
     } catch (NullPointerException npe) {
      bottomField.setText("36");
     }
     
     try{
      xText = rightField.getText();
     } catch (NullPointerException npe) {
      rightField.setText("36");
     }
     
     try{
      yText = leftField.getText();
     } catch (NullPointerException npe) {
      leftField.setText("36");
     }
   
      // Each margin is parsed separately from its own field; values are not checked against the
      // page size.
      Integer topInteger = Integer.valueOf(topField.getText());
      Integer bottomInteger = Integer.valueOf(bottomField.getText());
      Integer rightInteger = Integer.valueOf(rightField.getText());
      Integer leftInteger = Integer.valueOf(leftField.getText());
      int r = rightInteger.intValue();
      int l = leftInteger.intValue();
      int t = topInteger.intValue();
      int b = bottomInteger.intValue();
      // The fields are shown in the order top, bottom, right, left, matching the header in hBox9.
      pageSetup.setMargins(l, r, t, b);

     try{
      xText = dwField.getText();
     } catch (NullPointerException npe) {
      dwField.setText("1");
     }
     try{
      yText = dhField.getText();
     } catch (NullPointerException npe) {
      dhField.setText("1");
     }
     
      Integer dwInteger = Integer.valueOf(dwField.getText());
      Integer dhInteger = Integer.valueOf(dhField.getText());
      
      int dw = dwInteger.intValue();
      int dh  = dhInteger.intValue();
      // Both dimensions reset together when either is below one: 3 by 0 becomes 1 by 1, not 3 by
      // 1.
      if ( (dw <1) || (dh < 1)){
         dw = 1;
         dh = 1;
      }

      pageSetup.setDrawDim(dw, dh);
      try{
      yText = dsField.getText();
     } catch (NullPointerException npe) {
      dsField.setText("100.0");
     }
      
      // Float.valueOf accepts forms such as "50" or "50.5", giving 50.0 or 50.5 percent.
      Float dsBoxed = Float.valueOf(dsField.getText());   
      float ds = dsBoxed.floatValue();  
      pageSetup.setDrawScale(ds);

      // The refresh runs last, so the canvas sees every value set above.
      options.updatePageBound();
      options.updateCanvasPage(); 

  }
  
   /**
    * These flags start false and are set only by the radio listeners; they decide which radio
    * answers updatePageFields applies.
    */
   boolean pageOrderChanged=false;
   boolean pageBoundChanged=false;
   boolean orientationChanged=false;
   /**
    * The answer strings start as R, S and P, but they are read only when the matching flag is
    * true, so only a click's action command is ever applied.
    */
   String pageOrderAnswer = new String("R");
   String pageBoundAnswer = new String("S");
   String orientationAnswer = new String("P");
   /**
    * Each text field is created in the constructor and read by updatePageFields; x1Field and
    * y1Field hold the page width and height.
    */
   protected JTextField topField, bottomField, rightField, leftField, dwField,
        dhField, dsField, xField, yField, x1Field, y1Field;
   protected String xText, yText;
   Options options;
   protected PageSetup pageSetup;
   /**
    * getResource resolves these names relative to this class's package, and the icons are loaded
    * when each dialog is constructed.
    */
   ImageIcon rowIcon = new ImageIcon(this.getClass().getResource("images/row.gif"));
   ImageIcon columnIcon = new ImageIcon(this.getClass().getResource("images/column.gif"));
  
  }
