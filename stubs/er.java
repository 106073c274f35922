// Stand-in: libGDX scene2d.ui.Table under the ProGuard name the code uses (er): R0 = add (returns rq), k1 = row.
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class er extends Stage {

    @Override
    public rq R0(Actor actor) {
        return new rq(add(actor));
    }

    public void k1() {
        row();
    }
}
