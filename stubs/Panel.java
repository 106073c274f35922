// Stand-in: libGDX scene2d.ui.Table under the name Panel; setViewportMode = setOrigin(int).
package unnamed;

public class Panel extends com.badlogic.gdx.scenes.scene2d.ui.Table implements vp {

    public void setViewportMode(int alignment) {
        setOrigin(alignment);
    }
}
