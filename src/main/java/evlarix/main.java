/*
 * Starts the program by creating the screen and an EvlaRix model with no view, then building the
 * UI and attaching it as that model's view.
 */
package evlarix;

import evlarix.evlarix.EvlaRix;
import evlarix.evlarix_ui.EvlaRixUI;

import mvp.Screen;

public class main {
    public static EvlaRix evlarix;
    public static EvlaRixUI evlarixUI;
    public static Screen screen;

    public static void main(String[] args) {
        screen = new Screen();
        evlarix = new EvlaRix(null);
        evlarixUI = new EvlaRixUI(screen, evlarix);
        evlarixUI.compose();
        evlarix.setView(evlarixUI);
    }
}
