package unnamed;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.utils.TransformDrawable;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * Draws through a bound Sprite model.
 */
public class SpriteActor extends SpriteBase implements TransformDrawable {
    public Sprite model;
    /**
     * Static, so all instances share one scratch color. Draw calls must not overlap across
     * threads.
     */
    public static final Color tempColor = new Color();

    public SpriteActor() {
    }

    @Override
    public void draw(Batch batch, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation) {
        // The model's color is copied into tempColor first and set back at the end, so the
        // color change lasts only for this call.
        Color color = this.model.getColor();
        tempColor.set(color);
        color.mul(batch.getColor());
        this.model.setColor(color);
        this.model.setOrigin(originX, originY);
        this.model.setRotation(rotation);
        this.model.setScale(scaleX, scaleY);
        this.model.setBounds(x, y, width, height);
        this.model.draw(batch);
        this.model.setColor(tempColor);
    }

    @Override
    public void draw(Batch batch, float x, float y, float width, float height) {
        Color color = this.model.getColor();
        tempColor.set(color);
        color.mul(batch.getColor());
        this.model.setColor(color);
        // Unlike the other draw overload, this resets the rotation to 0 and the scale to 1, 1, which stay
        // on the model afterwards.
        this.model.setRotation(0.0F);
        this.model.setScale(1.0F, 1.0F);
        this.model.setBounds(x, y, width, height);
        this.model.draw(batch);
        this.model.setColor(tempColor);
    }

    public void bind(Sprite model) {
        this.model = model;
        setMinWidth(model.getWidth());
        setMinHeight(model.getHeight());
    }

    public SpriteActor copyWith(Color color) {
        Sprite img2;
        // An AtlasSprite gets its own copy constructor, so the copy keeps that type rather than dropping to
        // Sprite.
        if (this.model instanceof TextureAtlas.AtlasSprite) {
            img2 = new TextureAtlas.AtlasSprite((TextureAtlas.AtlasSprite) this.model);
        } else {
            img2 = new Sprite(this.model);
        }

        img2.setColor(color);
        img2.setSize(getMinWidth(), getMinHeight());
        SpriteActor out = new SpriteActor(img2);
        out.setLeftWidth(getLeftWidth());
        out.setRightWidth(getRightWidth());
        out.setTopHeight(getTopHeight());
        out.setBottomHeight(getBottomHeight());
        return out;
    }

    public SpriteActor(Sprite model) {
        bind(model);
    }
}
