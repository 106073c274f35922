package unnamed;

import com.badlogic.gdx.graphics.Color;

/**
 * Draws through a bound pm model.
 */
public class SpriteActor extends qr implements cs {
    public pm model;
    /**
     * Static, so all instances share one scratch color. Draw calls must not overlap across
     * threads.
     */
    public static final Color tempColor = new Color();

    public SpriteActor() {
    }

    @Override
    public void c(gm batch, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation) {
        // The model's color is copied into tempColor first and set back with J at the end, so the
        // color change lasts only for this call.
        Color color = this.model.t();
        tempColor.set(color);
        pm model = this.model;
        color.mul(batch.I());
        model.J(color);
        this.model.L(originX, originY);
        this.model.O(rotation);
        this.model.P(scaleX, scaleY);
        this.model.H(x, y, width, height);
        this.model.r(batch);
        this.model.J(tempColor);
    }

    @Override
    public void f(gm batch, float x, float y, float width, float height) {
        Color color = this.model.t();
        tempColor.set(color);
        pm model = this.model;
        color.mul(batch.I());
        model.J(color);
        // Unlike the other draw overload, this resets O to 0 and P to 1, 1, and those values stay
        // on the model afterwards.
        this.model.O(0.0F);
        this.model.P(1.0F, 1.0F);
        this.model.H(x, y, width, height);
        this.model.r(batch);
        this.model.J(tempColor);
    }

    public void bind(pm model) {
        this.model = model;
        m(model.B());
        l(model.u());
    }

    public SpriteActor copyWith(Color color) {
        pm img2;
        // rm.c gets its own copy constructor, so the copy keeps that type rather than dropping to
        // pm.
        if (this.model instanceof rm.c) {
            img2 = new rm.c((rm.c) this.model);
        } else {
            img2 = new pm(this.model);
        }

        img2.J(color);
        img2.Q(a(), b());
        SpriteActor out = new SpriteActor(img2);
        out.k(h());
        out.o(d());
        out.p(g());
        out.j(e());
        return out;
    }

    public SpriteActor(pm model) {
        bind(model);
    }
}
