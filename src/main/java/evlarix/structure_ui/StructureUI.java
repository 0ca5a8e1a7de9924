package evlarix.structure_ui;

import java.awt.Component;

import evlarix.structure.Structure;

import mvp.Screen;
import mvp.View;

public class StructureUI extends View {

   /**
    * The menu is built here but its Swing components are only created when compose is called.
    */
   public StructureUI(Screen screen, Structure _structure) {
      super(screen, _structure);

      // Create the structure menu
      structureMenu = new StructureMenu(screen, _structure, this);
   }

   /**
    * Compose the Structure menu by delegating to structureMenu to compose
    * the menu.
    *
    * @return a Component which is the Structure menu object.
    */
   public Component compose() {
      return structureMenu.compose();
   }

   // Reference to the Structure menu.
   protected StructureMenu structureMenu;
}
