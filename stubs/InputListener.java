// Stand-in: the name the code uses both for a screen's libGDX InputProcessor (CribbageGameScreen, CribbageScreen2
// implement it; see InputProcessor) and for a scene2d tap listener whose touchUp(InputEvent, x, y, pointer, button)
// is overridden. As a scene2d listener it takes every touch down (so the stage sends it the touch up) and calls
// touchUp with coordinates local to the actor it was added to.
package unnamed;

import com.badlogic.gdx.math.Vector2;

public interface InputListener extends InputProcessor {

    @Override
    default boolean handleInput(Event event) {
        if (!(event instanceof InputEvent)) {
            return false;
        }
        InputEvent ev = (InputEvent) event;
        switch (ev.getType()) {
            case touchDown:
                return true;
            case touchUp:
                Vector2 local = ev.toCoordinates(ev.getListenerActor(), new Vector2());
                touchUp(ev, local.x, local.y, ev.getPointer(), ev.getButton());
                return true;
            default:
                return false;
        }
    }

    /** Touch released (scene2d listener use). */
    default void touchUp(InputEvent event, float x, float y, int pointer, int button) {
    }
}
