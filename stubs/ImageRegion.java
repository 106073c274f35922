// Stand-in: libGDX TextureRegion under the name CardBoxView uses for its card-front sheet.
package unnamed;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/** Stand-in: libGDX TextureRegion under the name CardBoxView uses for its card-front sheet. */
public class ImageRegion extends CardSheet {
    public ImageRegion(TextureRegion region) {
        super(region);
    }

    @Override
    public ImageRegion[][] split(int tileWidth, int tileHeight) {
        CardSheet[][] tiles = super.split(tileWidth, tileHeight);
        ImageRegion[][] regions = new ImageRegion[tiles.length][];
        for (int row = 0; row < tiles.length; row++) {
            regions[row] = new ImageRegion[tiles[row].length];
            for (int col = 0; col < tiles[row].length; col++) regions[row][col] = new ImageRegion(tiles[row][col]);
        }
        return regions;
    }
}
