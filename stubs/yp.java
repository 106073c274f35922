// Stand-in: libGDX scene2d Group under the ProGuard name the code uses (yp), with the layout hooks of wr.
// The real draw/sizeChanged/childrenChanged calls are bridged to the ProGuard hooks s(gm, float), t0() and z0().
package unnamed;

public class yp extends com.badlogic.gdx.scenes.scene2d.Group implements wr {

    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
        s((gm) batch, parentAlpha);
    }

    /** Draw hook (ProGuard name); hands on to draw(Batch2, float). */
    public void s(gm batch, float parentAlpha) {
        draw((Batch2) batch, parentAlpha);
    }

    /** Draw hook with the game's batch type; draws the children. */
    public void draw(Batch2 batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }

    @Override
    protected void sizeChanged() {
        super.sizeChanged();
        t0();
    }

    @Override
    protected void childrenChanged() {
        super.childrenChanged();
        z0();
    }

    /** sizeChanged hook. */
    public void t0() {
    }

    /** childrenChanged hook. */
    public void z0() {
    }

    @Override
    public float a() {
        return 0;
    }

    @Override
    public float b() {
        return 0;
    }

    @Override
    public float c() {
        return 0;
    }

    @Override
    public float f() {
        return 0;
    }

    @Override
    public float g() {
        return 0;
    }

    @Override
    public float h() {
        return 0;
    }

    @Override
    public void d() {
    }

    @Override
    public void validate() {
    }
}
