/*
 * Gives a plain Group the Layout contract: size and child changes mark the group, draw calls
 * validate, and validate first matches the parent's size when fillParent is set. The preferred,
 * min and max sizes are all 0, so real sizing comes from subclasses or from callers that set the
 * size directly.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.Layout;

/**
 * Layout group. needsLayout marks that a layout pass is pending, and validate runs layout() only while needsLayout is set.
 * layout() is empty here.
 */
public class WidgetGroup extends Group implements Layout {
    public boolean fillParent;
    /**
     * Starts true, so the first validate, on the first draw at the latest, runs layout once.
     */
    public boolean needsLayout = true;
    public boolean layoutEnabled = true;

    public void invalidate() {
        this.needsLayout = true;
    }

    /**
     * getPrefWidth() and getPrefHeight() return 0 in this class, so both passes use zero unless a subclass overrides
     * them. The second pass picks up sizes changed by the first validate.
     */
    public void pack() {
        setSize(getPrefWidth(), getPrefHeight());
        validate();
        setSize(getPrefWidth(), getPrefHeight());
        validate();
    }

    @Override
    public float getMaxWidth() {
        return 0.0f;
    }

    @Override
    public float getMaxHeight() {
        return 0.0f;
    }

    @Override
    public float getPrefHeight() {
        return 0.0f;
    }

    @Override
    public float getMinWidth() {
        // Min follows pref, so a subclass that overrides only the preferred size gets the same
        // minimum.
        return getPrefWidth();
    }

    @Override
    public float getMinHeight() {
        return getPrefHeight();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Any invalidate made since the last frame is laid out before the children draw.
        validate();
        super.draw(batch, parentAlpha);
    }

    @Override
    public float getPrefWidth() {
        return 0.0f;
    }

    /**
     * Marks this group pending and passes the request up through every WidgetGroup ancestor.
     */
    @Override
    public void invalidateHierarchy() {
        invalidate();
        Group parent = getParent();
        // The chain stops at the first parent that is not a WidgetGroup, such as the stage root or
        // a plain Group.
        if (parent instanceof WidgetGroup) {
            ((WidgetGroup) parent).invalidateHierarchy();
        }
    }

    @Override
    public void sizeChanged() {
        // Marks only this group; childrenChanged is the one that passes the request up the chain.
        invalidate();
    }

    @Override
    public void childrenChanged() {
        invalidateHierarchy();
    }

    @Override
    public void validate() {
        // When layout is disabled there is no fillParent resize and no layout, and needsLayout
        // keeps its value.
        if (!this.layoutEnabled) {
            return;
        }
        Group parent = getParent();
        // With fillParent set, the size follows the stage when its root is the parent, otherwise the
        // parent's own values. A mismatch sets needsLayout again.
        if (this.fillParent && parent != null) {
            Stage stage = getStage();
            float width = 0.0f;
            float height = 0.0f;
            if (stage != null && parent == stage.getRoot()) {
                width = stage.getWidth();
                height = stage.getHeight();
            } else {
                width = parent.getWidth();
                height = parent.getHeight();
            }
            // Worked: a 0 x 0 group on the root of a 1280 x 720 stage becomes 1280 x 720 and is
            // marked; when the sizes already match, nothing is marked.
            if (getWidth() != width || getHeight() != height) {
                setWidth(width);
                setHeight(height);
                invalidate();
            }
        }
        if (!this.needsLayout) {
            return;
        }
        // Cleared before layout, so layout() can set it again to ask for another pass.
        this.needsLayout = false;
        layout();
        // If layout() marks needsLayout again, at most five more passes run. Under a WidgetGroup parent it returns after
        // one pass and leaves needsLayout set.
        if (this.needsLayout) {
            if (parent instanceof WidgetGroup) {
                return;
            }
            // If the flag is still set after the fifth extra pass, it stays set and the next
            // validate tries again.
            for (int i = 0; i < 5; i++) {
                this.needsLayout = false;
                layout();
                if (!this.needsLayout) {
                    return;
                }
            }
        }
    }

    public void layout() {
    }

    /** Sets fillParent; Layout asks for it, and the game sets the field itself. */
    public void setFillParent(boolean fillParent) {
        this.fillParent = fillParent;
    }

    /** Sets layoutEnabled; Layout asks for it, and the game sets the field itself. */
    public void setLayoutEnabled(boolean enabled) {
        this.layoutEnabled = enabled;
    }
}
