package unnamed;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * Routes an {@link InputEvent} to the handler method for its type. Subclasses override the
 * handlers they need; pointer events receive coordinates local to the event's target.
 */
public class InputEventRouter implements EventListener {

    // Reused for every event to avoid allocating a new point each time.
    public static final Point scratchPoint = new Point();

    /**
     * Events that are not InputEvents return false so they pass on unhandled. Key events are
     * dispatched before any coordinate conversion because they have no position.
     */
    @Override public boolean handle(Event e) {
        if (!(e instanceof InputEvent))
            return false;
        InputEvent ev = (InputEvent)e;

        switch (ev.getType()) {
            case keyDown:
                return onKeyDown(ev, ev.getKeyCode());
            case keyUp:
                return onKeyUp(ev, ev.getKeyCode());
            case keyTyped:
                return onKeyTyped(ev, ev.getCharacter());
        }

        Actor target = ev.getTarget();
        // This point is shared by every router, so its contents hold only until the next event is
        // routed. Handlers receive copies of x and y, never the point itself.
        Point point = scratchPoint;
        ev.toCoordinates(target, point);

        switch (ev.getType()) {
            case touchDown:
                boolean handled = onTouchDown(ev, point.x, point.y, ev.getPointer(), ev.getButton());
                // libGDX 1.12.1 leaves it to the listener to take the touch focus of a touch down it handled (old
                // libGDX's Actor did it); without it the stage never sends this router the touch up.
                if (handled && ev.getTouchFocus() && ev.getStage() != null)
                    ev.getStage().addTouchFocus(this, ev.getListenerActor(), target, ev.getPointer(), ev.getButton());
                return handled;
            case touchUp:
                // Touch-up and drag handlers return nothing, so these events always count as
                // handled.
                onTouchUp(ev, point.x, point.y, ev.getPointer(), ev.getButton());
                return true;
            case touchDragged:
                onTouchDragged(ev, point.x, point.y, ev.getPointer());
                return true;
            case mouseMoved:
                return onMouseMoved(ev, point.x, point.y);
            case scrolled:
                return onScrolled(ev, point.x, point.y, (int) ev.getScrollAmountY());
            case enter:
                onEnter(ev, point.x, point.y, ev.getPointer(), ev.getRelatedActor());
                // Enter and exit fall through to false and never mark the event handled.
                break;
            case exit:
                onExit(ev, point.x, point.y, ev.getPointer(), ev.getRelatedActor());
                break;
        }

        return false;
    }

    public boolean onKeyDown(InputEvent ev, int keycode) { return false; }
    public boolean onKeyUp(InputEvent ev, int keycode) { return false; }
    public boolean onKeyTyped(InputEvent ev, char character) { return false; }

    public boolean onTouchDown(InputEvent ev, float x, float y, int pointer, int button) { return false; }
    public void onTouchUp(InputEvent ev, float x, float y, int pointer, int button) { }

    public void onTouchDragged(InputEvent ev, float x, float y, int pointer) { }

    public boolean onMouseMoved(InputEvent ev, float x, float y) { return false; }

    public boolean onScrolled(InputEvent ev, float x, float y, int amount) { return false; }

    public void onEnter(InputEvent ev, float x, float y, int pointer, Actor fromActor) {}

    public void onExit(InputEvent ev, float x, float y, int pointer, Actor toActor) {}

}
