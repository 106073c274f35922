// Stand-in: libGDX scene2d.ui.Table under the readable name Stage, as the screens use it (new Stage(), add, row),
// with the names its callers use: R0 = add (returns the Cell wrapper), T0/setColumns = align,
// setTouchMode/setInputMode/setDebugLevel = setOrigin(int), setDebugAll/setVisibleAll = setTransform.
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class Stage extends com.badlogic.gdx.scenes.scene2d.ui.Table implements vp {

    public Cell R0(Actor actor) {
        return new Cell(add(actor));
    }

    public void T0(int alignment) {
        align(alignment);
    }

    public void setColumns(int alignment) {
        align(alignment);
    }

    public void setTouchMode(int alignment) {
        setOrigin(alignment);
    }

    public void setInputMode(int alignment) {
        setOrigin(alignment);
    }

    public void setDebugLevel(int alignment) {
        setOrigin(alignment);
    }

    public void setDebugAll(boolean transform) {
        setTransform(transform);
    }

    public void setVisibleAll(boolean transform) {
        setTransform(transform);
    }
}
