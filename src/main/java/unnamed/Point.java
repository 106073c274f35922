/*
 * Adds no state or behaviour to Vector2; it only gives these points their own type.
 */
package unnamed;

import com.badlogic.gdx.math.Vector2;

/**
 * A point in world coordinates: a peg hole on the score board, or a touch point handed to
 * InputEvent.toCoordinates.
 */
public class Point extends Vector2 {

    public Point() {
        super();
    }

    public Point(float x, float y) {
        super(x, y);
    }
}
