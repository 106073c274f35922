/*
 * Draws one theme preview, dimmed when locked and with the overlay on top when selected, and sizes
 * itself to the preview so a touch anywhere on it reaches the actor.
 */
package unnamed;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * One item of the theme pickers: a preview image that carries the theme id it stands for. The
 * selection overlay is drawn over the image while the item is selected; a locked item (not yet
 * purchased) is drawn dimmed.
 */
public class SelectButton extends Actor {
    public final TextureRegion image;
    public final TextureRegion selectOverlay;
    /** The value stored in the preferences when this item is chosen. */
    public String themeId;
    public boolean selected;
    /** True while the item must be bought before it can be chosen. */
    public boolean locked;

    public SelectButton(TextureRegion image, TextureRegion selectOverlay, String themeId) {
        this.image = image;
        this.selectOverlay = selectOverlay;
        this.themeId = themeId;
        setSize(image.getRegionWidth(), image.getRegionHeight());
        setTouchable(Touchable.enabled);
    }

    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
        // The batch color is copied here and restored at the end, so actors drawn after this one
        // are not tinted by its color or its dim.
        Color old = batch.getColor().cpy();
        Color c = getColor();
        // Locked halves only red, green and blue, so white becomes 0.5 gray; alpha stays the
        // color's alpha times parentAlpha.
        float dim = locked ? 0.5f : 1f;
        batch.setColor(c.r * dim, c.g * dim, c.b * dim, c.a * parentAlpha);
        batch.draw(image, getX(), getY(), getWidth(), getHeight());
        if (selected && selectOverlay != null) {
            // The overlay takes the undimmed color, so it shows at full brightness over a locked
            // item too.
            batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
            batch.draw(selectOverlay, getX(), getY(), getWidth(), getHeight());
        }
        batch.setColor(old);
    }
}
