package mvp;

/**
 * Stand-in for the MVP framework's Screen, which no package registry serves.
 * The views only pass it around; Swing itself is the screen they show on.
 */
public class Screen {

    public Screen() {
    }
}
