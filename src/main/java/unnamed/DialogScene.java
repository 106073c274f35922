/*
 * Base for the small modal dialogs. The constructor plays the pop-up sound and builds a centred,
 * transformable box group with a blue background; subclasses fill the box through addText,
 * addImage and addButton, all in box coordinates. enter scales the box up from 0 with an overshoot
 * to 1.1, and hide shrinks it back to 0 before GameScreen.hide detaches it. draw paints a
 * half-alpha overlay across the whole screen before the children. The shared enabled flag makes
 * the buttons and the back key answer only once per dialog.
 */
package unnamed;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

/**
 * A box centred on the screen for the short questions of the menu and the game (stats, resume,
 * low coins, exit, play mode): a title, a message and one or two buttons. Like BetScreen and
 * ConfirmDialog it pops in with a scale bounce over a dimmed screen and shrinks away when closed.
 * The screen size follows CribbageGame.landscape at construction.
 */
public abstract class DialogScene extends GameScreen {
    public final CribbageGame game;
    public final float screenWidth;
    public final float screenHeight;
    /** The dialog's content, scaled in and out around its centre. */
    public final Group box;
    /** Cleared by the first accepted button tap, so a dialog answers only once. */
    public boolean enabled = true;

    protected DialogScene(CribbageGame game, float boxWidth, float boxHeight) {
        this.game = game;
        // Width and height swap with orientation. They are read once here, so a dialog built
        // before an orientation change keeps the old size.
        screenWidth = CribbageGame.landscape ? 1280f : 720f;
        screenHeight = CribbageGame.landscape ? 720f : 1280f;
        if (game.isSoundStatus()) game.popUpSound.play();

        box = new Group();
        box.setSize(boxWidth, boxHeight);
        // Centring example: in landscape, a 550x380 box sits at (365, 170).
        box.setPosition(screenWidth / 2 - boxWidth / 2, screenHeight / 2 - boxHeight / 2);
        box.setOrigin(Align.center);
        // Transform must be on for a Group to draw its children scaled, and the pop-in and shrink
        // actions rely on that.
        box.setTransform(true);
        Image background = new Image(game.skin.getRegion("blue-box"));
        background.setSize(boxWidth, boxHeight);
        box.addActor(background);
        addActor(box);
    }

    /** Adds a line (or lines) of text centred across the box, its bottom at y in box space. */
    public Label addText(String text, BitmapFont font, float y) {
        Label label = new Label(text, new Label.LabelStyle(font, Color.WHITE));
        label.setAlignment(Align.center);
        // The label spans the whole box width, so centre alignment centres the text across the
        // box. Its height is the preferred height, so several lines grow upward from y.
        label.setSize(box.getWidth(), label.getPrefHeight());
        label.setPosition(0, y);
        box.addActor(label);
        return label;
    }

    /** Adds an atlas image centred across the box at y in box space. */
    public Image addImage(String region, float y) {
        Image image = new Image(game.skin.getRegion(region));
        image.setPosition(box.getWidth() / 2 - image.getWidth() / 2, y);
        box.addActor(image);
        return image;
    }

    /** A button face showing an atlas image. */
    public Actor imageFace(String region) {
        return new Image(game.skin.getRegion(region));
    }

    /** A button face showing text on a white plate. */
    public Actor textFace(String text) {
        Group face = new Group();
        // A text button has a fixed 210x70 face with the plate stretched to fill it; the label is
        // not set to wrap.
        face.setSize(210, 70);
        Image plate = new Image(game.skin.getRegion("white-box"));
        plate.setSize(face.getWidth(), face.getHeight());
        face.addActor(plate);
        Label label = new Label(text, new Label.LabelStyle(game.font, Color.DARK_GRAY));
        label.setAlignment(Align.center);
        label.setSize(face.getWidth(), face.getHeight());
        face.addActor(label);
        return face;
    }

    /**
     * Adds a button centred on centerX, its bottom at y, both in box space. The first tap on any
     * button of the dialog plays the click, pulses the button and runs onTap 0.35 s later; later
     * taps are ignored.
     */
    public Group addButton(Actor face, float centerX, float y, final Callback onTap) {
        final Group button = new Group();
        button.setSize(face.getWidth(), face.getHeight());
        button.setPosition(centerX - button.getWidth() / 2, y);
        button.setOrigin(Align.center);
        button.setTransform(true);
        button.addActor(face);
        button.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                event.stop();
                if (!enabled) return;
                // enabled is cleared before the delay, so a second tap during the 0.35 s wait does
                // nothing, on this button or any other.
                enabled = false;
                if (game.isSoundStatus()) game.clickSound.play();
                button.addAction(Actions.sequence(Actions.scaleTo(0.85f, 0.85f, 0.1f),
                        Actions.scaleTo(1f, 1f, 0.1f)));
                // The wait of 0.35 s is longer than the 0.2 s pulse, so the press is shown before
                // onTap runs.
                game.delayCallback(0.35f, onTap);
            }
        });
        box.addActor(button);
        return button;
    }

    /** The back key closes the dialog, as its buttons do, once. */
    @Override
    public void back() {
        if (!enabled) return;
        enabled = false;
        close();
    }

    /** Closes the dialog, then runs next once the dialog has shrunk away. */
    public void closeThen(Callback next) {
        close();
        // The 0.2 s delay equals the shrink time used in hide.
        game.delayCallback(0.2f, next);
    }

    @Override
    public GameScreen enter(Stage host, GameAction action) {
        // scaleTo(0, 0) with no duration hides the box at once, so it grows from nothing: to 1.1
        // over 0.2 s, then settles to 1 over 0.15 s.
        box.addAction(Actions.sequence(
                Actions.scaleTo(0, 0),
                Actions.scaleTo(1.1f, 1.1f, 0.2f),
                Actions.scaleTo(1f, 1f, 0.15f)));
        super.enter(host, action);
        return this;
    }

    @Override
    public void hide(final GameAction action) {
        // The base hide runs only once the shrink finishes. The screen and its overlay stay on the
        // stage for those 0.2 s, and any given action runs after them.
        box.addAction(Actions.sequence(
                Actions.scaleTo(0, 0, 0.2f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        DialogScene.super.hide(action);
                    }
                })));
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (CribbageGame.landscape) {
            // The overlay is drawn before super.draw so it lies under the box, dimming what is
            // behind the dialog at alpha 0.5.
            game.drawOverlay(batch, 0, 0, screenWidth, screenHeight, 0.5f);
        } else {
            game.drawOverlayAlt(batch, 0, 0, screenWidth, screenHeight, 0.5f);
        }
        super.draw(batch, parentAlpha);
    }
}
