package evlarix;

import java.awt.Point;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Iterator;
import java.util.Vector;

import evlarix.graphicalobjects.GraphicalObject;

/**
 * The object list behind the other version's canvas; nothing in the program creates one.
 * It holds only what that canvas calls.
 */
public class GraphicalObjectManager {

    protected Vector objects = new Vector();
    protected PropertyChangeSupport changes = new PropertyChangeSupport(this);

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        changes.addPropertyChangeListener(listener);
    }

    public Iterator iterator() {
        // The Vector's iterator is fail-fast, so changing the list during iteration throws
        // ConcurrentModificationException.
        return objects.iterator();
    }

    /**
     * Returns the object nearest to the point, or null when none is within reach
     * (an object out of reach answers Integer.MAX_VALUE).
     */
    public GraphicalObject getClosestObject(Point p) {
        GraphicalObject closest = null;
        // Starting at Integer.MAX_VALUE with a strict less-than means an object answering
        // MAX_VALUE is never chosen. Among equal distances the earliest in the list wins, and an
        // empty list gives null.
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < objects.size(); i++) {
            GraphicalObject candidate = (GraphicalObject) objects.elementAt(i);
            int distance = candidate.getDistanceSq(p);
            if (distance < best) {
                best = distance;
                closest = candidate;
            }
        }
        return closest;
    }
}
