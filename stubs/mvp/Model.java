package mvp;

/**
 * Stand-in for the MVP framework's Model, which no package registry serves.
 * A model only remembers the view it was built with.
 */
public class Model {

    protected View view;

    public Model(View view) {
        this.view = view;
    }
}
