/*
 * Delegates its composed component to an AlignMenu built with the same screen and Align model as
 * this view.
 */
package evlarix.align_ui;

import java.awt.Component;

import evlarix.align.Align;

import mvp.Screen;
import mvp.View;

public class AlignUI extends View {

    protected AlignMenu alignMenu;

    public AlignUI(Screen screen, Align align) {
        super(screen, align);
        alignMenu = new AlignMenu(screen, align, this);
    }

    public Component compose() {
        return alignMenu.compose();
    }

}
