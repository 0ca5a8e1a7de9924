package evlarix.evlarix;

import evlarix.align.Align;
import evlarix.drawing_options.BrushPatternColor;
import evlarix.edit.Edit;
import evlarix.file.File;
import evlarix.options.Options;
import evlarix.structure.Structure;
import evlarix.text.Text;

import mvp.Model;
import mvp.View;

    /**
     * Class <code>Commands</code> contains all evlaRix command objects.
     */
    public class Commands extends Model {

        /**
         * Constructs a <code>Commands</code> object associated with a <code>EvlaRix</code>
         * model and its <code>EvlaRixUI</code> view.
         */
        public Commands(View view, EvlaRix evlarix) {
            // Each command group receives a null view and shares the same EvlaRix model, so all of
            // them act on one set of canvases and tools.
            super(view);
            file = new File(null, evlarix);
            edit = new Edit(null, evlarix);
            structure = new Structure(null, evlarix);
            text = new Text(null, evlarix);
            bpc = new BrushPatternColor(null, evlarix);
            align = new Align(null, evlarix);
            options = new Options(null, evlarix);
        }

        /**
         * Returns the <code>File</code> object providing services to save/load drawings.
         */
        public File getFile() {
            return file;
        }

        /**
         * Returns the <code>Edit</code> object providing services to edit drawings.
         */
        public Edit getEdit() {
            return edit;
        }

        /**
         * Returns the <code>Structure</code> object providing services to provide structure
         * to drawings.
         */
        public Structure getStructure() {
            return structure;
        }

        /**
         * Returns the <code>Text</code> object providing services to edit text on EvlaRix
         * drawings.
         */
        public Text getText() {
            return text;
        }

        /**
         * Returns the <code>BrushPatternColor</code> object providing services to
         * set the color, brush, fill type, and stroke type of drawings.
         */
        public BrushPatternColor getBrushPatternColor() {
            return bpc;
        }

        /**
         * Returns the Options object built in the constructor alongside the other command groups.
         */
        public Options getOptions() {
            return options;
        }

        /**
         * Returns the <code>Align</code> object providing services to align shapes.
         */
        public Align getAlign() {
            return align;
        }

        /**
         * Every field is assigned once in the constructor and no setter replaces it, so the
         * getters never return null.
         */
        protected File file;
        protected Edit edit;
        protected Structure structure;
        protected Text text;
        protected BrushPatternColor bpc;
        protected Align align;
        protected Options options;
    }
