// Stand-in: libGDX's scene2d Skin over the game's TextureAtlas, under the name the game declares
// (TextureAtlasWrapper), with the member names the callers use that Skin lacks, each handing on
// to the real Skin or TextureAtlas member. Drawables come back as the game's TextureSprite, which
// is both the game's Bounded and a libGDX TransformDrawable.
package unnamed;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class TextureAtlasWrapper extends Skin {
    public TextureAtlasWrapper(TextureAtlas atlas) {
        super(atlas);
    }

    /** getRegion(name) */
    public TextureRegion L(String name) {
        return getRegion(name);
    }

    /** getRegion(name) */
    public TextureRegion C(String name) {
        return getRegion(name);
    }

    /** getDrawable(name) */
    public TextureSprite r(String name) {
        return getDrawable(name);
    }

    /** A drawable over the named region (a TextureRegionDrawable in libGDX terms). */
    @Override
    public TextureSprite getDrawable(String name) {
        return new TextureSprite(getRegion(name));
    }

    /** getAtlas().findRegion(name): null when the atlas has no region of that name. */
    public TextureAtlas.AtlasRegion findRegion(String name) {
        TextureAtlas atlas = getAtlas();
        return atlas == null ? null : atlas.findRegion(name);
    }

    /** getRegion(name): the named region (a whole texture added to the skin is one region). */
    public TextureRegion getTexture(String name) {
        return getRegion(name);
    }
}
