// Stand-in: libGDX's scene2d Skin over the game's TextureAtlas, under the name the game declares
// (TextureAtlasWrapper). It stays because getDrawable gives the game's own drawable, TextureSprite (both
// the game's Bounded and a libGDX TransformDrawable), which the callers take; a plain Skin would give a
// libGDX Drawable. findRegion is the atlas's member, which Skin lacks.
package unnamed;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class TextureAtlasWrapper extends Skin {
    public TextureAtlasWrapper(TextureAtlas atlas) {
        super(atlas);
    }

    /** A drawable over the named region (a TextureRegionDrawable in libGDX terms). */
    @Override
    public TextureSprite getDrawable(String name) {
        // Unlike Skin's getDrawable, this makes a new drawable on every call, never stores it and
        // never builds a nine-patch.
        return new TextureSprite(getRegion(name));
    }

    /** getAtlas().findRegion(name): null when the atlas has no region of that name. */
    public TextureAtlas.AtlasRegion findRegion(String name) {
        TextureAtlas atlas = getAtlas();
        return atlas == null ? null : atlas.findRegion(name);
    }
}
