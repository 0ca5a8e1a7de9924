package evlarix.evlarix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileSystemView;

import evlarix.file.FileFilter;
import evlarix.evlarix_ui.AskSaveDialog;
import evlarix.evlarix_ui.CanvasWindow;
import evlarix.evlarix_ui.EvlaRixUI;

import mvp.Model;

    /**
     * Class <code>EvlaRix</code> represents drawings created with EvlaRix as well as the
     * <code>Commands</code> that can be applied to the drawings.
     */
    public class EvlaRix extends Model {

        /**
         * Constructs a new <code>EvlaRix</code> model object.
         */
        public EvlaRix(EvlaRixUI evlarixUI) {
            // Tools and Commands are created before the first Canvas, so their constructors run
            // while the canvas list is still empty.
            super(evlarixUI);
            this.evlarixUI = evlarixUI;
            tools = new Tools(null, this);
            commands = new Commands(null, this);
            canvas = new Vector();
            // The first canvas gets ID 0, matching its index in the list; later canvases take the
            // list size as their ID.
            canvas.addElement(new Canvas(null, 0));

            // A single Cancel button is shared with the save prompt; removeCanvas(int, int) may
            // disable it before the prompt is shown.
            cancelButton.addActionListener(
                new ActionListener() {

                    public void actionPerformed(ActionEvent e) {
                        cancelButtonClicked();
                    }
                }
            );

            askSaveDialog = new AskSaveDialog(this, cancelButton);
            askSaveDialog.setBounds(200, 200, 200, 150);
            askSaveDialog.pack();
            fileChooser = new JFileChooser(FileSystemView.getFileSystemView());
            fileFilter = new FileFilter();
        }

        /**
         * Sets the current view to <code>evlarixUI</code>.
         */
        public void setView(EvlaRixUI evlarixUI) {
            this.evlarixUI = evlarixUI;
        }
        
        /**
         * Adds an empty <code>Canvas</code> object to this drawing and displays the
         * empty canvas window.
         */
        public void newCanvas() {
            // The new canvas takes the current size as its ID, so ID and index agree until an
            // element is removed before it.
            canvas.addElement(new Canvas(null, canvas.size()));
            // The window is created and composed at index size - 1, the slot just filled.
            evlarixUI.newCanvasWindow(canvas.size() - 1);
            evlarixUI.composeCanvas(canvas.size() - 1);
        }
        
        /**
         * Adds a new canvas with given filename to this drawing.
         */
        public void newCanvas(String title) {
            canvas.addElement(new Canvas(null, canvas.size(), title));
            evlarixUI.newCanvasWindow(canvas.size() - 1);
            evlarixUI.composeCanvas(canvas.size() - 1);
            evlarixUI.setTitle(title);
            
            
            
        }

        /**
         * Sets the respective <code>Canvas</code> of this drawing associated with
         * <code>canWindow</code> view to <code>newCanvas</code>.
         */
        public void setCanvas(Canvas newCanvas, CanvasWindow canWindow) {
            // The canvas list is indexed the same way as the view's canvas windows, so the
            // window's index selects which canvas to replace.
            int index = evlarixUI.getIndexOf(canWindow);
            canvas.setElementAt(newCanvas, index);
        }

        /**
         * Returns the last <code>Canvas</code> object of this drawing.
         */
        public Canvas getLastCanvas() {
            return (Canvas) canvas.elementAt(canvas.size() - 1);
        }

        public void yesButton() {

            System.out.println("got into yes button");
            // Acts on the canvas at activeIndex, which callers set before the save prompt is
            // shown.
            Canvas activeCanvas = getCanvas(activeIndex);
            String filename = activeCanvas.getFilename();

            // If a file has already been opened, save it again with the
            // same name:


            if (filename != null) {
                // A canvas that already has a filename is saved again under that name without a
                // dialog.
                commands.getFile().saveAs(filename);
            } else {
                System.out.println("got into save dialog");
                String filetext = null;
                fileChooser = new JFileChooser();
                fileChooser.setBounds(100, 100, 300, 300);
                fileChooser.setName("evlaRix file");
                fileChooser.setFileFilter(fileFilter);
                int returnVal = fileChooser.showSaveDialog(null);

                // If the user cancels the chooser, nothing is saved and the canvas stays open, as
                // with the prompt's own Cancel.
                if (returnVal != JFileChooser.APPROVE_OPTION) {
                    askSaveDialog.hide();
                    return;
                }
                filetext = fileChooser.getSelectedFile().getAbsolutePath();
                commands.getFile().saveAs(filetext);
            }
            // A save that failed leaves the canvas marked unsaved, and it stays open.
            if (activeCanvas.getNeedSave()) {
                askSaveDialog.hide();
                return;
            }
                // Removing an element shifts every later canvas down one slot, so each of their
                // IDs is decremented to keep ID equal to index.
                canvas.removeElementAt(activeIndex);
                int sizeOfList = canvas.size();

                for (int i = activeIndex; i < sizeOfList; i++) {
                    ((Canvas) canvas.elementAt(i)).decrementID();
                }

                evlarixUI.killCanvasWindow(activeIndex);
                askSaveDialog.hide();
                // After a window closes, no window is active until the view selects another.
                tools.setActiveWindowIndex(-1);
                System.out.println("got into Yes button");

            }

        
        
        /**
         * Closes the active canvas without saving; any exception, such as an out-of-range
         * activeIndex, is swallowed and leaves the state unchanged.
         */
        public void noButton() {
            try {
            System.out.println("got into no button");
            canvas.removeElementAt(activeIndex);
            int sizeOfList = canvas.size();

            // Same renumbering as in yesButton: shifted canvases get their IDs reduced by one.
            for (int i = activeIndex; i < sizeOfList; i++) {
                ((Canvas) canvas.elementAt(i)).decrementID();
            }

            evlarixUI.killCanvasWindow(activeIndex);

            // TODO: deselect all shapes? Or set cursor to an arrow?
            askSaveDialog.hide();
            tools.setActiveWindowIndex(-1);
            System.out.println("got into no button");
            }catch (Exception q) {

         }
        }

        public void cancelButtonClicked() {
            askSaveDialog.hide(); // hide window without saving

        }

        /**
         * Closes canvases from the last one backward, so each removal leaves earlier indices
         * untouched and activeIndex stays valid.
         */
        public boolean closePrograms() {
            int lastSize = canvas.size();

            while (canvas.size() > 0) {
                System.out.println("got into close programs");
                Canvas aCanvas = getLastCanvas();
                int id = aCanvas.getID();
                // removeCanvas acts on activeIndex through noButton, so it is pointed at the last
                // canvas before each call.
                activeIndex = canvas.size()-1; 
                removeCanvas(id);
                System.out.println("got back from removeCanvas");
                // A cancelled prompt leaves the canvas open and ends the loop.
                if (canvas.size() == lastSize) break;
                lastSize = canvas.size();
             }
            if (canvas.size() == 0 ) {
                System.out.println("got into true");
                return true;
            }
                else {
                    System.out.println("the canvas size" + canvas.size());
                    System.out.println("got into false");
                    return false;
                }
        }


        public void closeEvlaRix() {
            System.exit(0);
        }
        
        /**
         * ind is used as a list index here; IDs equal indices only while the renumbering above
         * holds.
         */
        public void removeCanvas(int ind) {
            // Prompt the user that there are unsaved modifications and ask
            // if the user wants to save it or just quit without saving:



            cancelButton.setEnabled(true);

            // For a canvas needing a save, the modal dialog blocks until it is hidden; its Yes and
            // No buttons remove the canvas at activeIndex, and Cancel keeps it.
            if (((Canvas) canvas.elementAt(ind)).getNeedSave() == true) {
             System.out.println("got into removeCanvas");
             askSaveDialog.setModal(true);
             askSaveDialog.show();
            }

            else
               {
                    System.out.println("got into no removeCanvas");
                    noButton ();
               }

        }

        /**
         * With cancelFlag 1 the Cancel button is disabled, so the user must choose to save or
         * discard.
         */
        public void removeCanvas(int ind, int cancelFlag) {
            // Check whether to disable cancel button.
            if (cancelFlag == 1) {
                cancelButton.setEnabled(false);
            }

            // Prompt the user that there are unsaved modifications and ask
            // if the user wants to save it or just quit without saving:
            if (evlarixUI.getCanvasWindow(ind).getNeedSave() == true)
                askSaveDialog.show();
            else noButton ();

        }

        /**
         * Returns the <code>Commands</code> object of this drawing.
         */
        public Commands getCommands() {
            return commands;
        }

        /**
         * Returns the <code>i</code>'th <code>Canvas</code> object of this drawing.
         */
        public Canvas getCanvas(int i) {
            return (Canvas) canvas.elementAt(i);
        }

        public Tools getTools() {
            return tools;
        }
        
        public EvlaRixUI getEvlaRixUI() {return evlarixUI;}
        
        public int getActiveWindowIndex() {
            return activeIndex;
        }
        
        public void setActiveWindowIndex(int index) {
            activeIndex = index;
        }
        
        /**
         * Undo, redo, group and ungroup all act on the window at activeIndex, which is -1 while no
         * window is active.
         */
        public void undo()
              {
                   CanvasWindow cWindow = evlarixUI.getCanvasWindow(activeIndex);
                   cWindow.undoLastAction();
              }
        
        public void redo()
              {
                   CanvasWindow cWindow = evlarixUI.getCanvasWindow(activeIndex);
                   cWindow.redoLastUndo();
              }
        public void group()
              {
              CanvasWindow cWindow = evlarixUI.getCanvasWindow(activeIndex);
              // The canvas state is saved before grouping so the change can be undone.
              cWindow.saveCanvasState();
              Canvas activeCanvas = getCanvas(activeIndex);
              activeCanvas.groupSelected();
              cWindow.redrawPage();
              }
        public void ungroup()
                {
              CanvasWindow cWindow = evlarixUI.getCanvasWindow(activeIndex);
              cWindow.saveCanvasState();
              Canvas activeCanvas = getCanvas(activeIndex);
              activeCanvas.ungroupSelected();
              cWindow.redrawPage();

                }
        public void setControlDown(boolean newControlDown)
                   {
                     controlDown = newControlDown;
                   }
        public boolean getControlDown()
                    {
                       return controlDown;
                     }


          protected JButton cancelButton = new JButton ("Cancel");
          /**
           * -1 means no canvas window is active.
           */
          protected int activeIndex = -1;  // index of active CanvasWindow
          protected Vector canvas;
          protected Commands commands;
          protected Tools tools;
          protected EvlaRixUI evlarixUI;
          protected boolean controlDown = false;
          protected AskSaveDialog askSaveDialog;
          JFileChooser fileChooser;
          protected FileFilter fileFilter;
          
    }
