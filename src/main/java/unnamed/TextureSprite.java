package unnamed;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TransformDrawable;

public class TextureSprite extends SpriteBase implements TransformDrawable {

    /** The texture region for the {@link Drawable}. */
    public TextureRegion texture;

    public TextureSprite () {
    }

    public TextureSprite (TextureRegion texture) {
        setTexture(texture);
    }

    /**
     * setTexture runs after the copy, so a non-null region resets width and height to the region's
     * size.
     */
    public TextureSprite (TextureSprite texture) {
        super(texture);
        setTexture(texture.texture);
    }

    @Override public void draw(Batch batch, float x, float y, float originX, float originY, float width, float height,
                               float scaleX, float scaleY, float rotation) {

        batch.draw(texture, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
    }

    @Override public void draw(Batch batch, float x, float y, float width, float height) {
        batch.draw(texture, x, y, width, height);
    }

    /** Set the texture region for this TextureSprite.  This will also set the width and height to match the texture. */
    public void setTexture (TextureRegion texture) {
        this.texture = texture;

        // A null texture leaves the current size unchanged.
        if (texture != null) {
            setMinWidth(texture.getRegionWidth());
            setMinHeight(texture.getRegionHeight());
        }
    }

    public TextureRegion getTexture() {
        return texture;
    }

    public Bounded createSprite(Color color) {
        // Only atlas regions go through the atlas sprite (AtlasSprite); any other region, null
        // included, becomes a plain Sprite.
        Sprite image = (texture instanceof TextureAtlas.AtlasRegion)
                ? new TextureAtlas.AtlasSprite((TextureAtlas.AtlasRegion) texture) : new Sprite(texture);

        image.setColor(color);
        image.setSize(getWidth(), getHeight());
        SpriteActor sprite = new SpriteActor(image);

        // Origin, rotation and scale are copied. Position stays at the image default.
        sprite.setOriginX(getOriginX());
        sprite.setOriginY(getOriginY());
        sprite.setRotation(getRotation());
        sprite.setScaleX(getScaleX());
        sprite.setScaleY(getScaleY());

        return sprite;
    }

}
