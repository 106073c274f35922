// Stand-in: both libGDX input interfaces under the one name the code uses for them: com.badlogic.gdx.InputProcessor
// (screens added to an InputMultiplexer) and scene2d EventListener (InputEventRouter, added with addListener).
// Every method has a default. scrolled(int) is the old libGDX signature the screens override; libGDX 1.12.1's
// scrolled(float, float) hands on to it. handle(Event) hands scene2d events on to handleInput(Event).
package unnamed;

public interface InputProcessor extends com.badlogic.gdx.InputProcessor, com.badlogic.gdx.scenes.scene2d.EventListener {

    @Override
    default boolean handle(com.badlogic.gdx.scenes.scene2d.Event event) {
        if (!(event instanceof com.badlogic.gdx.scenes.scene2d.InputEvent)) {
            return event instanceof Event && handleInput((Event) event);
        }
        com.badlogic.gdx.scenes.scene2d.InputEvent input = (com.badlogic.gdx.scenes.scene2d.InputEvent) event;
        boolean handled = handleInput(InputEvent.of(input));
        // libGDX 1.12.1 leaves it to the listener to ask for the touch focus of a touch down it took
        // (as its own InputListener does); without it the stage never sends this listener the touch up.
        if (handled && input.getType() == com.badlogic.gdx.scenes.scene2d.InputEvent.Type.touchDown
                && input.getTouchFocus() && input.getStage() != null) {
            input.getStage().addTouchFocus(this, input.getListenerActor(), input.getTarget(), input.getPointer(),
                    input.getButton());
        }
        return handled;
    }

    /** scene2d event hook. */
    default boolean handleInput(Event event) {
        return false;
    }

    @Override
    default boolean keyDown(int keycode) {
        return false;
    }

    @Override
    default boolean keyUp(int keycode) {
        return false;
    }

    @Override
    default boolean keyTyped(char character) {
        return false;
    }

    @Override
    default boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    default boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    default boolean touchCancelled(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    default boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    default boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    default boolean scrolled(float amountX, float amountY) {
        return scrolled((int) amountY);
    }

    /** Old libGDX scroll callback: amount is the vertical scroll. */
    default boolean scrolled(int amount) {
        return false;
    }
}
