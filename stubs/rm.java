// Stand-in: libGDX's TextureAtlas under its ProGuard name rm; only its nested AtlasSprite (rm.c)
// is used. rm.c is a pm made from an atlas region, so it can be bound where a pm is expected.
// The placeholder atlas is packed untrimmed, so AtlasSprite's whitespace offsets are all zero
// and are not applied here.
package unnamed;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public final class rm {
    private rm() {
    }

    public static class c extends pm {
        public c(TextureAtlas.AtlasRegion region) {
            super(region);
        }

        public c(c sprite) {
            super(sprite);
        }
    }
}
