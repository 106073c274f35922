// Stand-in: libGDX scene2d.ui.Widget under the name the code uses. The real layout and draw calls are bridged
// to the ProGuard hooks the subclasses override: a()/b() min width/height, f()/c() pref width/height, x0() layout,
// w0() invalidate, d() invalidateHierarchy, s(Batch2, float) and draw(Batch2, float) draw.
package unnamed;

public class Widget extends com.badlogic.gdx.scenes.scene2d.ui.Widget {

    @Override
    public float getMinWidth() {
        return a();
    }

    @Override
    public float getMinHeight() {
        return b();
    }

    @Override
    public float getPrefWidth() {
        return f();
    }

    @Override
    public float getPrefHeight() {
        return c();
    }

    @Override
    public void layout() {
        x0();
    }

    /** Minimum width; the preferred width unless overridden. */
    public float a() {
        return f();
    }

    /** Minimum height; the preferred height unless overridden. */
    public float b() {
        return c();
    }

    /** Preferred width. */
    public float f() {
        return 0;
    }

    /** Preferred height. */
    public float c() {
        return 0;
    }

    /** Layout hook. */
    public void x0() {
    }

    /** invalidate. */
    public void w0() {
        invalidate();
    }

    /** invalidateHierarchy. */
    public void d() {
        invalidateHierarchy();
    }

    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
        s((Batch2) batch, parentAlpha);
    }

    /** Draw hook (ProGuard name); hands on to draw(Batch2, float). */
    public void s(Batch2 batch, float parentAlpha) {
        draw(batch, parentAlpha);
    }

    /** Draw hook with the game's batch type; validates the layout. */
    public void draw(Batch2 batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }

    /** Adds the listener as this widget's tap listener. CardHighlight overrides it to keep the listener. */
    public void setTapListener(ClickListener listener) {
        addListener(listener);
    }

    public void C0(ClickListener listener) {
        setTapListener(listener);
    }

    public void setClickListener(ClickListener listener) {
        setTapListener(listener);
    }
}
