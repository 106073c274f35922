// Stand-in: libGDX scene2d.ui.Cell under the ProGuard name the code uses (rq); see Cell.
package unnamed;

public class rq extends Cell {

    public rq(com.badlogic.gdx.scenes.scene2d.ui.Cell<?> cell) {
        super(cell);
    }
}
