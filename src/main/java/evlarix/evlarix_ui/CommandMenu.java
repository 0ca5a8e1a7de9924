/*
 * Builds the application's main window: a frame whose menu bar holds one menu from each command
 * group's UI object, plus an Edit menu made here whose items call Edit's static methods. compose()
 * makes the frame, adds the menus, sizes it to fit them and returns it. Closing the window is
 * routed to the file group's exit() rather than to Swing. The shared key listener is attached to
 * the frame, and the precise Edit items ask for their numbers in dialogs before they act.
 */
package evlarix.evlarix_ui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JSeparator;

import evlarix.align_ui.AlignUI;
import evlarix.drawing_options_ui.BrushPatternColorUI;
import evlarix.edit.Edit;
import evlarix.evlarix.Commands;
import evlarix.file_ui.FileUI;
import evlarix.options_ui.OptionsUI;
import evlarix.structure_ui.StructureUI;
import evlarix.text_ui.TextUI;

import mvp.Screen;
import mvp.View;

/**
 * The main window: a frame titled EvlaRix whose menu bar holds the menus of the command
 * groups. The Edit menu, which has no UI class of its own, is built here.
 */
public class CommandMenu extends View {

	/** reference to the command groups **/
	protected Commands commands;

	/** reference to the EvlaRixKeyListener object **/
	protected EvlaRixKeyListener keyListener;

	public CommandMenu(Screen screen, Commands commands, EvlaRixKeyListener keyListener) {
		super(screen, commands);
		this.commands = commands;
		this.keyListener = keyListener;
	}

	/** {@inheritDoc} **/
	public Component compose() {
		final JFrame frame = new JFrame("EvlaRix");
		JMenuBar menuBar = new JMenuBar();
		// One BrushPatternColorUI supplies four menus: brush, pattern, foreground colour and
		// background colour. It is made once and shared by the four adds below.
		BrushPatternColorUI bpcUI = new BrushPatternColorUI(screen, commands.getBrushPatternColor());
		// The order of these adds sets the menus' left-to-right order in the bar.
		menuBar.add(new FileUI(screen, commands.getFile()).compose());
		menuBar.add(composeEdit());
		menuBar.add(new StructureUI(screen, commands.getStructure()).compose());
		menuBar.add(new TextUI(screen, commands.getText()).compose());
		menuBar.add(bpcUI.getBrushMenu().compose());
		menuBar.add(bpcUI.getPatternMenu().compose());
		menuBar.add(bpcUI.getForegroundColorMenu().compose());
		menuBar.add(bpcUI.getBackgroundColorMenu().compose());
		menuBar.add(new AlignUI(screen, commands.getAlign()).compose());
		menuBar.add(new OptionsUI(screen, commands.getOptions()).compose());
		frame.setJMenuBar(menuBar);
		// The width is the menu bar's preferred width plus 20 pixels, so every menu fits; the
		// height stays 80. For example, a bar that prefers 600 pixels gives a 620 by 80 frame.
		frame.setSize(menuBar.getPreferredSize().width + 20, 80);
		// With Swing's default, the frame would hide itself whatever exit() decided. DO_NOTHING
		// leaves the window to the listener below.
		frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		// Closing the main window does what File > Exit does.
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				commands.getFile().exit();
			}
		});
		// The frame passes key presses to the shared listener while it has focus.
		frame.addKeyListener(keyListener);
		// The frame is kept in the inherited widget field as well as being returned.
		widget = frame;
		return frame;
	}

	/** Builds the Edit menu from Edit's commands. */
	protected JMenu composeEdit() {
		JMenu menu = new JMenu("Edit");
		addItem(menu, "Undo", new ActionListener() { public void actionPerformed(ActionEvent e) { Edit.undo(); } });
		addItem(menu, "Redo", new ActionListener() { public void actionPerformed(ActionEvent e) { Edit.redo(); } });
		menu.add(new JSeparator());
		addItem(menu, "Cut", new ActionListener() { public void actionPerformed(ActionEvent e) { Edit.cut(); } });
		addItem(menu, "Copy", new ActionListener() { public void actionPerformed(ActionEvent e) { Edit.copy(); } });
		addItem(menu, "Paste", new ActionListener() { public void actionPerformed(ActionEvent e) { Edit.paste(); } });
		addItem(menu, "Duplicate", new ActionListener() { public void actionPerformed(ActionEvent e) { Edit.duplicate(); } });
		addItem(menu, "Delete", new ActionListener() { public void actionPerformed(ActionEvent e) { Edit.delete(); } });
		addItem(menu, "Select All", new ActionListener() { public void actionPerformed(ActionEvent e) { Edit.selectAll(); } });
		menu.add(new JSeparator());
		addItem(menu, "Flip Horizontal", new ActionListener() { public void actionPerformed(ActionEvent e) { Edit.flipHorizontal(); } });
		addItem(menu, "Flip Vertical", new ActionListener() { public void actionPerformed(ActionEvent e) { Edit.flipVertical(); } });
		addItem(menu, "Rotate Clockwise", new ActionListener() { public void actionPerformed(ActionEvent e) { Edit.rotateClockwise(); } });
		addItem(menu, "Rotate Counter Clockwise", new ActionListener() { public void actionPerformed(ActionEvent e) { Edit.rotateCounter(); } });
		menu.add(new JSeparator());
		addItem(menu, "Precise Move", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// A dy prompt appears only if the dx prompt was not cancelled. A null dy therefore
				// means either prompt was cancelled, and the move is skipped.
				String dx = JOptionPane.showInputDialog("Move by dx:", "0");
				String dy = dx == null ? null : JOptionPane.showInputDialog("Move by dy:", "0");
				if (dy != null)
					Edit.preciseMove(Integer.parseInt(dx.trim()), Integer.parseInt(dy.trim()));
			}
		});
		addItem(menu, "Precise Scale", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Factors are decimals in which 1.0 keeps the size, so entering 0.5 and 2.0 halves
				// the width and doubles the height. Cancelling either prompt skips the scale.
				String sx = JOptionPane.showInputDialog("Scale x by (1.0 is 100%):", "1.0");
				String sy = sx == null ? null : JOptionPane.showInputDialog("Scale y by (1.0 is 100%):", "1.0");
				if (sy != null)
					Edit.preciseScale(Double.parseDouble(sx.trim()), Double.parseDouble(sy.trim()));
			}
		});
		addItem(menu, "Precise Rotate", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Degrees are a whole number, and cancelling skips the rotation.
				String degrees = JOptionPane.showInputDialog("Rotate by degrees:", "0");
				if (degrees != null)
					Edit.preciseRotate(Integer.parseInt(degrees.trim()));
			}
		});
		return menu;
	}

	protected void addItem(JMenu menu, String label, ActionListener action) {
		// JMenu.add returns the item it added, so the listener is attached in the same expression.
		menu.add(new JMenuItem(label)).addActionListener(action);
	}
}
