// Stand-in: libGDX TextureRegion under the name the game uses for a card-front sheet.
package unnamed;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Stand-in: libGDX TextureRegion under the name the game uses for a card-front sheet, with the
 * width and height getters it calls and a split that keeps the type.
 */
public class CardSheet extends TextureRegion {
    public CardSheet(TextureRegion region) {
        super(region);
    }

    public int getWidth() {
        return getRegionWidth();
    }

    public int getHeight() {
        return getRegionHeight();
    }

    @Override
    public CardSheet[][] split(int tileWidth, int tileHeight) {
        TextureRegion[][] tiles = super.split(tileWidth, tileHeight);
        CardSheet[][] sheets = new CardSheet[tiles.length][];
        for (int row = 0; row < tiles.length; row++) {
            sheets[row] = new CardSheet[tiles[row].length];
            for (int col = 0; col < tiles[row].length; col++) sheets[row][col] = new CardSheet(tiles[row][col]);
        }
        return sheets;
    }
}
