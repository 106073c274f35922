/*
 * Models one star of a burst effect. Each instance picks a random size from 10 to 24, a random
 * spot in a 100×100 square at the screen centre for the current orientation, and a random per-call
 * velocity. draw moves it while unfinished and marks it finished once it lies entirely outside a
 * fixed box around the centre; isFinished lets an owner drop spent particles.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;

public class StarParticle {
    public Sprite sprite;
    public float dx, dy;
    public boolean finished;
    public CribbageGame game;

    public StarParticle() {
        // Requires the running application listener to be a CribbageGame; otherwise the cast
        // throws ClassCastException.
        game = (CribbageGame) Gdx.app.getApplicationListener();
        finished = false;

        sprite = new Sprite(game.skin.getRegion("star_particle"));
        int size = MathUtils.random(10, 24);
        sprite.setSize(size, size);
        // Landscape spawns at x 590 to 690, y 310 to 410 around (640, 360); portrait swaps the
        // ranges for the centre of 720×1280.
        if (game.isPlayingLandscape())
            sprite.setPosition(MathUtils.random(590, 690), MathUtils.random(310, 410));
        else
            sprite.setPosition(MathUtils.random(310, 410), MathUtils.random(590, 690));
        sprite.setOriginCenter();

        dx = MathUtils.random(-2f, 2f);
        dy = MathUtils.random(-2f, 2f);
        // A zero component is re-rolled from the wider -3 to 3 range; dy is only re-rolled when dx
        // is nonzero.
        if (dx == 0)
            dx = MathUtils.random(-3f, 3f);
        else if (dy == 0)
            dy = MathUtils.random(-3f, 3f);
    }

    public void draw(Batch batch) {
        if (!finished) {
            // Moves by dx, dy on each call, with no frame-time scaling.
            sprite.setPosition(sprite.getX() + dx, sprite.getY() + dy);

            sprite.draw(batch);
        }

        // The particle is finished once it leaves the area around the screen centre.
        if (game.isPlayingLandscape()) {
            // The box is x 300 to 980, y 100 to 620; e.g. a 20-wide star at x = 279 has its right
            // edge at 299 < 300, so it is finished.
            if (sprite.getX() + sprite.getWidth() < 300 || sprite.getX() > 980
                    || sprite.getY() + sprite.getHeight() < 100 || sprite.getY() > 620)
                finished = true;
        } else {
            // Portrait uses the same box with the x and y ranges swapped.
            if (sprite.getX() + sprite.getWidth() < 100 || sprite.getX() > 620
                    || sprite.getY() + sprite.getHeight() < 300 || sprite.getY() > 980)
                finished = true;
        }
    }

    public boolean isFinished() {
        return finished;
    }
}
