/*
 * Draws a layered logo: this sprite's own background, then a frame sprite fetched from the game on
 * every draw, then the logo on top. The two upper layers copy this sprite's scale, rotation and
 * alpha, so they move as one. startWobble animates this sprite's rotation, and each draw passes
 * that rotation on to the layers.
 */
package unnamed;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class LogoSprite extends Sprite {
    public Sprite logo;
    public Sprite frame;

    public final CribbageGame game;

    /**
     * The cast requires the running application listener to be a CribbageGame; any other listener
     * type makes it throw ClassCastException.
     */
    public LogoSprite(Sprite bg, Sprite logo) {
        super(bg);
        this.logo = logo;
        this.game = (CribbageGame) Gdx.app.getApplicationListener();
    }

    public LogoSprite(TextureRegion bg, TextureRegion logo) {
        this(new Sprite(bg), new Sprite(logo));
    }

    // Rocks the sprite left and right, repeating forever.
    public void startWobble(float move, TweenManager origin) {
        // The four steps last move/4, move/2, move/2 and move/4, so one full swing takes 1.5 ×
        // move seconds. With move = 2 that is 0.5 + 1 + 1 + 0.5 = 3 s, followed by a 3 s pause
        // before each repeat.
        Timeline sequence = Timeline.createSequence();
        Tween rotLeft = Tween.to(this, ImageTweenAccessor.ROTATION, move / 4.0f);
        rotLeft.target(-10.0f);
        sequence.push(rotLeft);
        Tween rotRight = Tween.to(this, ImageTweenAccessor.ROTATION, (move * 2.0f) / 4.0f);
        rotRight.target(10.0f);
        sequence.push(rotRight);
        Tween rotLeft2 = Tween.to(this, ImageTweenAccessor.ROTATION, (move * 2.0f) / 4.0f);
        rotLeft2.target(-10.0f);
        sequence.push(rotLeft2);
        Tween rotMid = Tween.to(this, ImageTweenAccessor.ROTATION, move / 4.0f);
        rotMid.target(0.0f);
        sequence.push(rotMid);
        sequence.repeat(Tween.INFINITY, 3.0f);
        // The timeline advances only while the given manager is being updated.
        sequence.start(origin);
    }

    public final void drawLayer(Batch batch, Sprite img, int ox, int oy, int scalex, int scaley) {
        if (img == null) {
            return;
        }
        // The size grows by ox and oy before setOriginCenter, so scaling and rotation pivot on the
        // enlarged centre. The frame call makes the image 5 wider and 7 taller and shifts it 10
        // left and 10 down.
        img.setSize(getWidth() + ox, getHeight() + oy);
        img.setOriginCenter();
        img.setScale(getScaleX(), getScaleY());
        img.setRotation(getRotation());
        img.setAlpha(getColor().a);
        img.setPosition(getX() + scalex, getY() + scaley);
        img.draw(batch);
    }

    @Override
    public void draw(Batch batch) {
        boolean android = this.game.getScreen() instanceof CribbageGameScreen;
        this.frame = this.game.notifyListenerM(android);
        // Nothing is drawn unless a frame is available or this runs on desktop.
        if (this.frame != null || Gdx.app.getType() == Application.ApplicationType.Desktop) {
            super.draw(batch);
            drawLayer(batch, this.frame, 5, 7, -10, -10);
            drawLayer(batch, this.logo, 0, 0, 0, 0);
        }
    }
}
