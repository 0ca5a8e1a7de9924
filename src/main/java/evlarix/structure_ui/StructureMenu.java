package evlarix.structure_ui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import evlarix.structure.Structure;

import mvp.Screen;
import mvp.View;

public class StructureMenu extends View {

   /**
    * The StructureUI argument is accepted but not stored; only the Structure model is kept for the
    * menu actions.
    */
   public StructureMenu(Screen screen, Structure _structure, StructureUI _structureUI) {
       super(screen, _structure);

       structure = _structure;
   }

   /**
    * Compose the Structure menu object, add all the necessary menu items, and
    * return it.
    *
    * @return a Component which is the Structure menu object.
    */
   public Component compose() {
      // Each add method casts widget to JMenu, so compose must create the menu before any item is
      // added.
      widget = new JMenu("Structure");

      // Items appear in the menu in the order these calls are made.
      addGroup();
      addUngroup();
      addBringToFront();
      addSendToBack();
      addNumberOfGraphics();

      return widget;
   }

   /**
    * Add a menu item to group selected graphic objects.
    */
   protected void addGroup() {
       ((JMenu)widget).add(new JMenuItem("Group")).addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
           structure.group();
         }
      });
   }

   /**
    * Add a menu item to ungroup selected grouped graphic objects.
    */
   protected void addUngroup() {
       ((JMenu)widget).add(new JMenuItem("Ungroup")).addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
           structure.ungroup();
         }
      });
   }

   /**
    * Add a menu item to bring selected graphics to front.
    */
   protected void addBringToFront() {
       ((JMenu)widget).add(new JMenuItem("Bring to Front")).addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
           structure.bringToFront();
         }
      });
   }

   /**
    * Add a menu item to send selected graphics to back.
    */
   protected void addSendToBack() {
       ((JMenu)widget).add(new JMenuItem("Send to Back")).addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
           structure.sendToBack();
         }
      });
   }

   /**
    * Adds a menu item that opens the dialog showing how many graphics the active canvas holds.
    */
   protected void addNumberOfGraphics() {
       ((JMenu)widget).add(new JMenuItem("Number of Graphics")).addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
           structure.numberOfGraphics();
         }
      });
   }

   // Reference to the Structure object.
   protected Structure structure;
}
