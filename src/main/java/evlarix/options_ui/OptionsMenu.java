/*
 * Builds the Options menu and wires each item to the shared Options model. compose creates the
 * JMenu in the inherited widget field and then adds the items in menu order, so the add methods
 * work only after widget is set. Most items call one Options method directly. Grid Spacing shows a
 * dialog made once in the constructor, while Layers and Page build a fresh dialog on each click,
 * so it reads the current layer or page state.
 */
package evlarix.options_ui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import evlarix.options.Options;

import mvp.Screen;
import mvp.View;

public class OptionsMenu extends View
{
    public OptionsMenu (Screen screen, Options options, OptionsUI optionsUI) {
	super(screen, options);
	this.options = options;
	// The grid dialog is created once and reused, so its fields keep the last entered values
	// between openings; it reaches options back through getOptions.
	this.gridSpacingDialog = new GridSpacingDialog(this);
    }
	
    public Component compose() {
	widget = new JMenu("Options");
	addReduce();
	addEnlarge();
	addNormalSize();
	addHome();
	addGriddingOnOff();
	addGriddingVisibleInvisible();
	addGridSpacing();
	addLayers();
	addPages();
	return widget;
    }
	
    protected void addReduce() {
	((JMenu)widget).add(new JMenuItem("Reduce")).addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		options.reduce();
	    }
	});
    }
	
    protected void addEnlarge() {
	((JMenu)widget).add(new JMenuItem("Enlarge")).addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		options.enlarge();
	    }
	});
    }
	
    protected void addNormalSize() {
	((JMenu)widget).add(new JMenuItem("Normal Size")).addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		options.normalSize();
	    }
	});
    }
	
    protected void addHome() {
	((JMenu)widget).add(new JMenuItem("Home")).addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		options.returnHome();
	    }
	});
    }
	
    protected void addGriddingOnOff() {
	((JMenu)widget).add(new JMenuItem("Gridding On/Off")).addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		options.griddingOnOff();
	    }
	});
    }
	
    protected void addGriddingVisibleInvisible() {
	((JMenu)widget).add(new JMenuItem("Gridding Vis/Invis")).addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		options.griddingVisibleInvisible();
	    }
	});
    }
	
    protected void addGridSpacing() {
	((JMenu)widget).add(new JMenuItem("Grid Spacing")).addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		gridSpacingDialog.show();
	    }
	});
    }
    
    protected void addLayers() {
	((JMenu)widget).add(new JMenuItem("Layers")).addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		// A new LayersDialog is made per click and shown without setModal, so the user can keep
		// using the main window while it is open.
		layersDialog = new LayersDialog(options);
		layersDialog.setLocation(200, 100);
		layersDialog.show();
	    }
	});
    }
    
    protected void addPages() {
	((JMenu)widget).add(new JMenuItem("Page")).addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		// The pages dialog is modal, so show blocks until it is closed.
		pagesDialog = new PagesDialog(options);
		pagesDialog.setModal(true);
		pagesDialog.setLocation(200, 100);
		pagesDialog.show();
	    }
	});
    }
    
    /**
     * GridSpacingDialog calls this to apply the spacing it reads.
     */
    public Options getOptions()
    {
	return options;
    }
	
    protected Options options;
    protected GridSpacingDialog gridSpacingDialog;
    protected LayersDialog layersDialog;
    protected PagesDialog pagesDialog;
}
