// Stand-in: libGDX scene2d InputEvent under the ProGuard name the code uses (zp): f() = stop().
package unnamed;

public class zp extends com.badlogic.gdx.scenes.scene2d.InputEvent implements Event {

    public void f() {
        stop();
    }
}
