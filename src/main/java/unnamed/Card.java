/*
 * Models one card together with its on-screen sprite. Suit and rank are fixed at construction,
 * while the face-up and played flags decide which texture region the sprite shows and how it is
 * tinted. Every art change goes through showSide and applyTint, which take regions from the
 * running CribbageGame's skin or from HandLogic's face sheet. The flip and highlight animations
 * are Universal Tween Engine timelines started on the game's effects manager, so they only advance
 * while that manager is updated.
 */
package unnamed;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

/**
 * One playing card. Its position, size and art live in {@link #image}, so HandLogic.animateCard
 * can move the card by tweening the image (tween type 1, x and y).
 * <p>
 * Face art comes from the card-front sheet (HandLogic.getSprite), back art from the skin region
 * named by the card-back setting.
 */
public class Card {

    /** Sprite sheet rows are SPADE 0, DIAMOND 1, HEART 2, CLUB 3. */
    public enum Suit {
        SPADE, DIAMOND, HEART, CLUB
    }

    /**
     * Grey level for every colour channel of a played card; alpha stays 1, so the card looks
     * darker but not see-through.
     */
    private static final float DIM = 0.6f;

    private final Suit suit;
    private final int rank;
    private boolean faceUp;
    private boolean played;

    public Sprite image;

    /**
     * A face-down card.
     *
     * @param suit the suit
     * @param rank 1 (ace) to 13 (king)
     */
    public Card(Suit suit, int rank) {
        this.suit = suit;
        this.rank = rank;
        this.faceUp = false;
        this.played = false;
        // A new card always starts on its back. The back region depends on the game's current
        // card-back setting, so the skin must be loaded before any Card is built.
        image = new Sprite(backRegion());
        // The origin sits at the centre so the flip's scaling and the highlight's rotation pivot
        // around the card's middle.
        image.setOriginCenter();
    }

    private static CribbageGame game() {
        // Casts the running application listener; this throws ClassCastException if the listener
        // is not a CribbageGame.
        return (CribbageGame) Gdx.app.getApplicationListener();
    }

    private TextureRegion backRegion() {
        CribbageGame game = game();
        return game.skin.getRegion(game.getCardBackground());
    }

    private TextureRegion faceRegion() {
        // The face sheet is cut by HandLogic.initBoard; cut it here if no screen has done so yet.
        if (HandLogic.grid == null)
            HandLogic.initBoard();
        return HandLogic.getCardRegion(suit, rank);
    }

    /** Shows the side that matches the face-up flag; the size and position stay. */
    private void showSide() {
        image.setRegion(faceUp ? faceRegion() : backRegion());
    }

    /** Plain colour, or dimmed once the card has been played. */
    private void applyTint() {
        if (played)
            image.setColor(DIM, DIM, DIM, 1f);
        else
            image.setColor(1f, 1f, 1f, 1f);
    }

    public Suit getSuit() {
        return suit;
    }

    /** 1 (ace) to 13 (king). */
    public int getValue() {
        return rank;
    }

    public float getX() {
        return image.getX();
    }

    public float getY() {
        return image.getY();
    }

    public float getWidth() {
        return image.getWidth();
    }

    public float getHeight() {
        return image.getHeight();
    }

    public void setPosition(float x, float y) {
        image.setPosition(x, y);
    }

    public void setSize(float width, float height) {
        image.setSize(width, height);
        // The origin is re-centred after every resize because a Sprite keeps its old origin when
        // its size changes, and the old centre would pivot the card off-centre.
        image.setOriginCenter();
    }

    /** The card's unscaled area, for hit tests. */
    public Rectangle getBounds() {
        // A new Rectangle on each call. Scale and rotation are ignored, so a card that is mid-flip
        // still hits at its full size.
        return new Rectangle(image.getX(), image.getY(), image.getWidth(), image.getHeight());
    }

    public void draw(Batch batch) {
        image.draw(batch);
    }

    public boolean isFaceUp() {
        return faceUp;
    }

    /** Turns the card at once, with no animation (used when a saved game is restored). */
    public void setFaceUp(boolean faceUp) {
        this.faceUp = faceUp;
        showSide();
    }

    public boolean isPlayed() {
        return played;
    }

    /** A played card is drawn dimmed. */
    public void setPlayed(boolean played) {
        this.played = played;
        applyTint();
    }

    /** Turns the card face up over duration seconds, then runs callback (may be null). */
    public void flipUp(float duration, Callback callback) {
        turn(true, duration, callback);
    }

    /** Turns the card face down over duration seconds, then runs callback (may be null). */
    public void flipDown(float duration, Callback callback) {
        turn(false, duration, callback);
    }

    /**
     * The card narrows to nothing around its centre, shows the other side, and widens again. The
     * flag changes at once so a save taken during the turn already holds the new side; the art
     * follows the flag at the half-way point.
     */
    private void turn(boolean up, float duration, final Callback callback) {
        // changed is false when the card already shows the requested side. In that case, as with a
        // zero or negative duration, the side is set, any leftover scale is cleared and the
        // callback runs at once, synchronously.
        boolean changed = faceUp != up;
        faceUp = up;
        if (!changed || duration <= 0) {
            showSide();
            image.setScale(1f, 1f);
            if (callback != null)
                callback.run();
            return;
        }
        image.setOriginCenter();
        // Each half gets duration/2: for a 0.4 s flip the card narrows for 0.2 s, swaps its art,
        // then widens for 0.2 s.
        float half = duration / 2f;
        // The SCALE_XY tweens target (0, 1) and then (1, 1). The Tween.call between them has no
        // duration, so showSide runs exactly at the midpoint.
        Timeline.createSequence()
                .push(Tween.to(image, ImageTweenAccessor.SCALE_XY, half).target(0f, 1f))
                .push(Tween.call(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        showSide();
                    }
                }))
                .push(Tween.to(image, ImageTweenAccessor.SCALE_XY, half).target(1f, 1f))
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        if (callback != null)
                            callback.run();
                    }
                })
                .start(game().effects);
    }

    /**
     * Draws the eye to the card: a short shake with a warm tint, for a hint or for a card that
     * cannot be played.
     */
    public void highlight() {
        image.setOriginCenter();
        // The warm tint replaces any played dimming for the length of the shake; the end callback
        // calls applyTint to bring back the plain or dimmed colour.
        image.setColor(1f, 0.85f, 0.45f, 1f);
        // The shake swings to 8, -8, 6, -6 and back to 0 over 0.4 s, then holds for 0.2 s, so a
        // highlight lasts 0.6 s before the tint is restored.
        Timeline.createSequence()
                .push(Tween.to(image, ImageTweenAccessor.ROTATION, 0.05f).target(8f))
                .push(Tween.to(image, ImageTweenAccessor.ROTATION, 0.1f).target(-8f))
                .push(Tween.to(image, ImageTweenAccessor.ROTATION, 0.1f).target(6f))
                .push(Tween.to(image, ImageTweenAccessor.ROTATION, 0.1f).target(-6f))
                .push(Tween.to(image, ImageTweenAccessor.ROTATION, 0.05f).target(0f))
                .pushPause(0.2f)
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        image.setRotation(0f);
                        applyTint();
                    }
                })
                .start(game().effects);
    }

    /** Takes the art again after a theme change (call HandLogic.initBoard first for new faces). */
    public void refreshSprite() {
        showSide();
        applyTint();
    }

    @Override
    public String toString() {
        return HandLogic.cardName(this);
    }
}
