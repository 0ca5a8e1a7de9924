/*
 * Shows a "Tools" window of buttons, one per tool, each calling the matching Tools method to
 * choose the active tool. compose() must create the frame before addButton runs, because every
 * button goes into the frame's content pane. The shared key listener is attached to the frame and
 * to every button, so key presses reach it whichever of them has focus.
 */
package evlarix.evlarix_ui;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;

import evlarix.evlarix.Tools;

import mvp.Screen;
import mvp.View;

/**
 * A small window with a button for each tool.
 */
public class ToolsPalette extends View {

	/** reference to the Tools object **/
	protected Tools tools;

	/** reference to the EvlaRixKeyListener object **/
	protected EvlaRixKeyListener keyListener;

	/**
	 * Set by compose() and used by addButton; it is null until compose() runs.
	 */
	protected JFrame frame;

	public ToolsPalette(Screen screen, Tools tools, EvlaRixKeyListener keyListener) {
		super(screen, tools);
		this.tools = tools;
		this.keyListener = keyListener;
	}

	/** {@inheritDoc} **/
	public Component compose() {
		frame = new JFrame("Tools");
		// Zero rows with two columns lets the grid add rows as buttons arrive. The 17 buttons
		// below fill 9 rows, the last holding one button.
		frame.getContentPane().setLayout(new GridLayout(0, 2));
		addButton("Select", new ActionListener() { public void actionPerformed(ActionEvent e) { tools.select(); } });
		addButton("Move", new ActionListener() { public void actionPerformed(ActionEvent e) { tools.move(); } });
		addButton("Reshape", new ActionListener() { public void actionPerformed(ActionEvent e) { tools.reshape(); } });
		addButton("Stretch", new ActionListener() { public void actionPerformed(ActionEvent e) { tools.stretch(); } });
		addButton("Rotate", new ActionListener() { public void actionPerformed(ActionEvent e) { tools.rotate(); } });
		addButton("Scale", new ActionListener() { public void actionPerformed(ActionEvent e) { tools.scale(); } });
		addButton("Text", new ActionListener() { public void actionPerformed(ActionEvent e) { tools.drawText(); } });
		addButton("Line", new ActionListener() { public void actionPerformed(ActionEvent e) { tools.drawLine(); } });
		addButton("Multi-line", new ActionListener() { public void actionPerformed(ActionEvent e) { tools.drawMultiLine(); } });
		addButton("Curve", new ActionListener() { public void actionPerformed(ActionEvent e) { tools.drawCurve(); } });
		addButton("Rectangle", new ActionListener() { public void actionPerformed(ActionEvent e) { tools.drawRectangle(); } });
		addButton("Ellipse", new ActionListener() { public void actionPerformed(ActionEvent e) { tools.drawEllipse(); } });
		addButton("Polygon", new ActionListener() { public void actionPerformed(ActionEvent e) { tools.drawPolygon(); } });
		addButton("Shape", new ActionListener() { public void actionPerformed(ActionEvent e) { tools.drawShape(); } });
		addButton("Eyedropper", new ActionListener() { public void actionPerformed(ActionEvent e) { tools.eyedropper(); } });
		addButton("Fill", new ActionListener() { public void actionPerformed(ActionEvent e) { tools.fillshape(); } });
		addButton("Image", new ActionListener() { public void actionPerformed(ActionEvent e) { tools.drawImage(); } });
		frame.addKeyListener(keyListener);
		// pack() sizes the window to its buttons' preferred sizes. It is then placed at screen x
		// 0, y 100.
		frame.pack();
		frame.setLocation(0, 100);
		widget = frame;
		return frame;
	}

	protected void addButton(String label, ActionListener action) {
		JButton button = new JButton(label);
		button.addActionListener(action);
		// A focused button, not the frame, receives key events, so each button needs the listener
		// too.
		button.addKeyListener(keyListener);
		frame.getContentPane().add(button);
	}
}
