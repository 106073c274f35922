/*
 * Holds the bar's geometry, colour and value as plain fields and draws only the filled part with a
 * ShapeRenderer, pausing any running batch around the shape pass.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

/**
 * The loading screen's bar: a filled rectangle whose width grows with the value, from 0 (empty)
 * to 100 (the full width).
 */
public class ProgressBar {
    /**
     * Owned by the bar: setColor copies into it, so later changes to the caller's Color do not
     * reach the bar.
     */
    public final Color color = new Color(Color.WHITE);
    public boolean enabled;
    public float x, y;
    public float width, height;
    /** 0 to 100. */
    public float value;

    public void setColor(Color color) {
        this.color.set(color);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** Clamped to 0..100. */
    public void setValue(float value) {
        this.value = Math.max(0f, Math.min(100f, value));
    }

    public float getValue() {
        return value;
    }

    /**
     * Draws the filled part in the camera's projection. An open batch is ended for the shape pass
     * and begun again after it, so this can run between begin() and end().
     */
    public void draw(Batch batch, Camera camera, ShapeRenderer shapeRenderer) {
        // While disabled or empty, nothing is drawn and the batch is left untouched.
        if (!enabled || value <= 0f) {
            return;
        }
        boolean drawing = batch.isDrawing();
        if (drawing) {
            batch.end();
        }
        // Blending lets a translucent colour show what is behind it. It is switched off again
        // after the shape pass.
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        shapeRenderer.setProjectionMatrix(camera.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(color);
        // The filled width scales with the value: a 400-wide bar at 25 fills 100.
        shapeRenderer.rect(x, y, width * value / 100f, height);
        shapeRenderer.end();
        Gdx.gl.glDisable(GL20.GL_BLEND);
        if (drawing) {
            batch.begin();
        }
    }
}
