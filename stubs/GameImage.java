// Stand-in: libGDX's g2d Sprite under the name the game uses (GameImage), with the member names
// the callers use that Sprite lacks, each handing on to the real Sprite member.
package unnamed;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class GameImage extends Sprite {
    public GameImage(Texture texture) {
        super(texture);
    }

    public GameImage(TextureRegion region) {
        super(region);
    }

    public GameImage(Sprite sprite) {
        super(sprite);
    }

    /** setPosition(x, y) */
    public void N(float x, float y) {
        setPosition(x, y);
    }

    /** setSize(width, height) */
    public void Q(float width, float height) {
        setSize(width, height);
    }

    /** setOriginCenter() */
    public void M() {
        setOriginCenter();
    }

    /** setOriginCenter() */
    public void centerOrigin() {
        setOriginCenter();
    }

    /** flip(x, y) */
    public void K(boolean x, boolean y) {
        flip(x, y);
    }

    /** getBoundingRectangle() */
    public Rectangle s() {
        return getBoundingRectangle();
    }

    /** getBoundingRectangle() */
    public Rectangle getBounds() {
        return getBoundingRectangle();
    }

    /** draw(batch): the draw that subclasses override (LogoSprite draws its layers here). */
    public void r(Batch batch) {
        super.draw(batch);
    }

    /** Sends draw(Batch) through r, so an override of r is also what draw(Batch) does. */
    @Override
    public void draw(Batch batch) {
        r(batch);
    }
}
