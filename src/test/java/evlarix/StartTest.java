/*
 * Starts the program once and checks, from the frames left open, that main shows a Tools frame,
 * exactly one canvas window and a main frame titled EvlaRix whose menu bar holds the ten menus in
 * order.
 */
package evlarix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JMenuBar;

import org.junit.jupiter.api.Test;

import evlarix.evlarix_ui.CanvasPage;

class StartTest {

    /** main opens the main window with its ten menus, the tools palette and one empty canvas window. */
    @Test
    void mainOpensTheThreeWindows() {
        new Program();
        List<String> titles = new ArrayList<>();
        JMenuBar menus = null;
        int canvasWindows = 0;
        for (Frame f : Frame.getFrames()) {
            // Frame.getFrames also returns frames already disposed, such as those Program closed
            // on start, so only displayable JFrames count.
            if (!f.isDisplayable() || !(f instanceof JFrame))
                continue;
            titles.add(f.getTitle());
            if ("EvlaRix".equals(f.getTitle()))
                menus = ((JFrame) f).getJMenuBar();
            // A canvas window is recognised by a scroll pane first in its content pane whose view
            // is a CanvasPage.
            if (((JFrame) f).getContentPane().getComponentCount() > 0
                    && ((JFrame) f).getContentPane().getComponent(0) instanceof javax.swing.JScrollPane
                    && ((javax.swing.JScrollPane) ((JFrame) f).getContentPane().getComponent(0)).getViewport()
                            .getView() instanceof CanvasPage)
                canvasWindows++;
        }
        assertTrue(titles.contains("Tools"), titles.toString());
        assertEquals(1, canvasWindows);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < menus.getMenuCount(); i++)
            names.add(menus.getMenu(i).getText());
        assertEquals(List.of("File", "Edit", "Structure", "Text", "Brush", "Pattern", "FG Color", "BG Color",
                "Align", "Options"), names);
    }
}
