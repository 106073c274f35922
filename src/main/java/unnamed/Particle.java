/*
 * Each spark fixes a random size and velocity when it is created. draw both advances and renders
 * it, so its age grows only while it is being drawn.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;

/**
 * A short-lived spark: spawned at a point (the centre of a pressed button, or the pointer on the
 * menu), it drifts off in a random direction, shrinking and fading, and is finished after its
 * lifetime. Callers draw it every frame and drop it once isDone().
 */
public class Particle {
    /** Seconds from spawn to finish. */
    public static final float LIFETIME = 0.6f;

    public final Sprite sprite;
    public final float dx, dy;
    public final float startSize;
    public float age;

    public Particle(Texture texture, float x, float y) {
        sprite = new Sprite(texture);
        startSize = MathUtils.random(8f, 18f);
        sprite.setSize(startSize, startSize);
        // Centring the origin makes the shrink in draw close in on the spark's middle, and the
        // position offset centres the sprite on the spawn point.
        sprite.setOriginCenter();
        sprite.setPosition(x - startSize / 2, y - startSize / 2);
        // Pixels per second.
        float angle = MathUtils.random(MathUtils.PI2);
        float speed = MathUtils.random(40f, 120f);
        dx = MathUtils.cos(angle) * speed;
        dy = MathUtils.sin(angle) * speed;
    }

    public boolean isDone() {
        return age >= LIFETIME;
    }

    /** Moves the spark on by the frame time and draws it while it lives. */
    public void draw(Batch batch) {
        if (isDone()) return;
        float delta = Gdx.graphics.getDeltaTime();
        age += delta;
        // At age 0.3 s, life is 0.5, so the spark is at half size and half opacity. The clamp
        // keeps a last frame that overshoots 0.6 s from giving a negative scale.
        float life = Math.max(0f, 1f - age / LIFETIME);
        sprite.translate(dx * delta, dy * delta);
        sprite.setScale(life);
        sprite.setAlpha(life);
        sprite.draw(batch);
    }
}
