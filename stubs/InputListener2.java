// Stand-in: a libGDX scene2d InputListener used as a tap listener. It takes every touch down and hands it to the
// hooks the code overrides under three names: touchDown(TouchEvent, ..), onTouchDown(InputEvent, ..) and
// i(InputEvent, ..) (ProGuard name), each with coordinates local to the actor it was added to.
package unnamed;

public class InputListener2 extends com.badlogic.gdx.scenes.scene2d.InputListener {

    @Override
    public boolean touchDown(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y, int pointer,
            int button) {
        InputEvent ev = InputEvent.of(event);
        touchDown((TouchEvent) ev, x, y, pointer, button);
        onTouchDown(ev, x, y, pointer, button);
        i(ev, x, y, pointer, button);
        return true;
    }

    public void touchDown(TouchEvent event, float x, float y, int pointer, int button) {
    }

    public void onTouchDown(InputEvent event, float x, float y, int pointer, int button) {
    }

    public void i(InputEvent event, float x, float y, int pointer, int button) {
    }
}
