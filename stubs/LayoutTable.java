// Stand-in: libGDX scene2d.ui.Table under the name LayoutTable.
package unnamed;

public class LayoutTable extends com.badlogic.gdx.scenes.scene2d.ui.Table implements vp {
}
