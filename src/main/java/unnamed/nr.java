package unnamed;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * Layout group. A marks that a layout pass is pending, and validate runs P0 only while A is set.
 * P0 is empty here.
 */
public class nr extends yp implements wr {
    public boolean B;
    public boolean A = true;
    public boolean C = true;

    public void O0() {
        this.A = true;
    }

    /**
     * f() and c() return 0 in this class, so both passes use zero unless a subclass overrides
     * them. The second pass picks up sizes changed by the first validate.
     */
    public void Q0() {
        setSize(f(), c());
        validate();
        setSize(f(), c());
        validate();
    }

    @Override
    public float g() {
        return 0.0f;
    }

    @Override
    public float h() {
        return 0.0f;
    }

    @Override
    public float c() {
        return 0.0f;
    }

    @Override
    public float a() {
        return f();
    }

    @Override
    public float b() {
        return c();
    }

    @Override
    public void s(gm batch, float parentAlpha) {
        validate();
        super.s(batch, parentAlpha);
    }

    @Override
    public float f() {
        return 0.0f;
    }

    /**
     * Marks this group pending and passes the request up through every wr ancestor.
     */
    @Override
    public void d() {
        O0();
        Group parent = getParent();
        if (parent instanceof wr) {
            ((wr) parent).d();
        }
    }

    @Override
    public void t0() {
        O0();
    }

    @Override
    public void z0() {
        d();
    }

    @Override
    public void validate() {
        if (!this.C) {
            return;
        }
        Group parent = getParent();
        // With B set, the size follows prefSizePool when its getRoot() is the parent, otherwise the
        // parent's own values. A mismatch sets A again.
        if (this.B && parent != null) {
            Stage prefSizePool = getStage();
            float width = 0.0f;
            float height = 0.0f;
            if (prefSizePool != null && parent == prefSizePool.getRoot()) {
                width = prefSizePool.getWidth();
                height = prefSizePool.getHeight();
            } else {
                width = parent.getWidth();
                height = parent.getHeight();
            }
            if (getWidth() != width || getHeight() != height) {
                setWidth(width);
                setHeight(height);
                O0();
            }
        }
        if (!this.A) {
            return;
        }
        this.A = false;
        P0();
        // If P0 marks A again, at most five more passes run. Under an nr parent it returns after
        // one pass and leaves A set.
        if (this.A) {
            if (parent instanceof nr) {
                return;
            }
            for (int i = 0; i < 5; i++) {
                this.A = false;
                P0();
                if (!this.A) {
                    return;
                }
            }
        }
    }

    public void P0() {
    }
}
