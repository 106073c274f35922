package unnamed;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class LogoSprite extends pm {
    public pm logo;
    public pm frame;

    public final CribbageGame game;

    public LogoSprite(pm bg, pm logo) {
        super(bg);
        this.logo = logo;
        this.game = (CribbageGame) Gdx.app.getApplicationListener();
    }

    public LogoSprite(TextureRegion bg, TextureRegion logo) {
        this(new pm(bg), new pm(logo));
    }

    // Rocks the sprite left and right, repeating forever.
    public void startWobble(float move, TweenManager origin) {
        Timeline sequence = Timeline.createSequence();
        Tween rotLeft = Tween.to(this, 4, move / 4.0f);
        rotLeft.target(-10.0f);
        sequence.push(rotLeft);
        Tween rotRight = Tween.to(this, 4, (move * 2.0f) / 4.0f);
        rotRight.target(10.0f);
        sequence.push(rotRight);
        Tween rotLeft2 = Tween.to(this, 4, (move * 2.0f) / 4.0f);
        rotLeft2.target(-10.0f);
        sequence.push(rotLeft2);
        Tween rotMid = Tween.to(this, 4, move / 4.0f);
        rotMid.target(0.0f);
        sequence.push(rotMid);
        // The third arguments sum to 1.5 × move. For example, move 2 gives 0.5 + 1 + 1 + 0.5.
        sequence.repeat(Tween.INFINITY, 3.0f);
        sequence.start(origin);
    }

    /**
     * Copies this sprite's state onto img, shifted by ox/oy and the scalex/scaley offsets. A null
     * img is skipped, so a desktop run without a frame still draws.
     */
    public final void drawLayer(Batch batch, pm img, int ox, int oy, int scalex, int scaley) {
        if (img == null) {
            return;
        }
        img.Q(B() + ox, u() + oy);
        img.M();
        img.P(y(), z());
        img.O(x());
        img.G(getColor().a);
        img.N(C() + scalex, D() + scaley);
        img.r(batch);
    }

    @Override
    public void r(Batch batch) {
        boolean android = this.game.getScreen() instanceof CribbageGameScreen;
        GameImage image = this.game.notifyListenerM(android);
        this.frame = image == null || image instanceof pm ? (pm) image : new pm(image);
        // Nothing is drawn unless a frame is available or this runs on desktop.
        if (this.frame != null || Gdx.app.getType() == Application.ApplicationType.Desktop) {
            super.r(batch);
            // The frame is drawn after the base and before the logo, so the logo is drawn on top.
            drawLayer(batch, this.frame, 5, 7, -10, -10);
            drawLayer(batch, this.logo, 0, 0, 0, 0);
        }
    }
}
