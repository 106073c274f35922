// Stand-in: the same tap listener as InputListener2 under the ProGuard name pr, whose hook is i(zp, ..).
package unnamed;

public class pr extends InputListener2 {

    @Override
    public void i(InputEvent event, float x, float y, int pointer, int button) {
        i((zp) event, x, y, pointer, button);
    }

    public void i(zp event, float x, float y, int pointer, int button) {
    }
}
