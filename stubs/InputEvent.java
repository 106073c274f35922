// Stand-in: libGDX scene2d InputEvent under the readable name the code uses, at the bottom of the chain
// zp > TouchEvent > InputEvent, so one event serves every listener type. installPool() replaces the libGDX
// pool of InputEvents, so every event a Stage creates is one of these.
// stageToLocalCoordinates = toCoordinates, getScrollAmount = (int) getScrollAmountY.
package unnamed;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class InputEvent extends TouchEvent {
    /** The libGDX event this one copies, when a foreign event had to be wrapped (see of). */
    public com.badlogic.gdx.scenes.scene2d.InputEvent source;

    private static boolean poolInstalled;

    public Vector2 stageToLocalCoordinates(Actor actor, Vector2 actorCoords) {
        return toCoordinates(actor, actorCoords);
    }

    public int getScrollAmount() {
        return (int) getScrollAmountY();
    }

    /** Makes Stage's Pools.obtain(InputEvent.class) hand out unnamed.InputEvent objects. Safe to call again. */
    public static synchronized void installPool() {
        if (poolInstalled) {
            return;
        }
        poolInstalled = true;
        com.badlogic.gdx.utils.Pool<com.badlogic.gdx.scenes.scene2d.InputEvent> pool =
                new com.badlogic.gdx.utils.Pool<com.badlogic.gdx.scenes.scene2d.InputEvent>(16, 100) {
            @Override
            protected com.badlogic.gdx.scenes.scene2d.InputEvent newObject() {
                return new InputEvent();
            }

            @Override
            public void free(com.badlogic.gdx.scenes.scene2d.InputEvent event) {
                // Events made before the pool was installed are dropped, so obtain() only returns ours.
                if (event instanceof InputEvent) {
                    super.free(event);
                }
            }
        };
        com.badlogic.gdx.utils.Pools.set(com.badlogic.gdx.scenes.scene2d.InputEvent.class, pool);
        // Pools.free looks the pool up by the object's own class.
        com.badlogic.gdx.utils.Pools.set((Class) InputEvent.class, (com.badlogic.gdx.utils.Pool) pool);
    }

    /** The event itself when it is ours; otherwise a copy whose stop/cancel/handle reach the original. */
    public static InputEvent of(com.badlogic.gdx.scenes.scene2d.InputEvent event) {
        if (event instanceof InputEvent) {
            return (InputEvent) event;
        }
        InputEvent copy = new InputEvent();
        copy.source = event;
        copy.setStage(event.getStage());
        copy.setTarget(event.getTarget());
        copy.setListenerActor(event.getListenerActor());
        copy.setBubbles(event.getBubbles());
        copy.setCapture(event.isCapture());
        copy.setType(event.getType());
        copy.setStageX(event.getStageX());
        copy.setStageY(event.getStageY());
        copy.setPointer(event.getPointer());
        copy.setButton(event.getButton());
        copy.setKeyCode(event.getKeyCode());
        copy.setCharacter(event.getCharacter());
        copy.setScrollAmountX(event.getScrollAmountX());
        copy.setScrollAmountY(event.getScrollAmountY());
        copy.setRelatedActor(event.getRelatedActor());
        copy.setTouchFocus(event.getTouchFocus());
        return copy;
    }

    @Override
    public void handle() {
        super.handle();
        if (source != null) {
            source.handle();
        }
    }

    @Override
    public void cancel() {
        super.cancel();
        if (source != null) {
            source.cancel();
        }
    }

    @Override
    public void stop() {
        super.stop();
        if (source != null) {
            source.stop();
        }
    }

    @Override
    public void reset() {
        super.reset();
        source = null;
    }
}
