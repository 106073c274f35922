/*
 * Builds the panel as a Group holding a background, the title, a content box and a scrolling Table
 * of rows, then slides it in on enter and out on hide. Each switch row reads its value through a
 * supplier and writes it through a consumer, so the panel keeps no setting state of its own. The
 * buttons open their screens on host, and both the outside tap and the back key go through close.
 */
package unnamed;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

/**
 * The settings panel of the menu and of both game tables, one class for both orientations (its
 * size follows CribbageGame.landscape). Like the theme pickers it slides in from the right edge
 * over a dimmed screen; a tap left of the panel, or the back key, closes it.
 * <p>
 * Switches: sound, music, vibration, hints, muggins and count points manually, each stored at
 * once through CribbageGame's setters. Buttons open How to play, Feedback and, in portrait, the
 * portrait theme picker (the landscape one is on the menu's theme button) over this panel.
 */
public class SettingsScene extends GameScreen {
    /** Panel width: the 599-wide content box plus its 23 margin, as in the theme pickers. */
    public static final float PANEL_WIDTH = 622f;
    public static final float ROW_HEIGHT = 64f;

    public final CribbageGame game;
    public final float screenWidth;
    public final float screenHeight;
    public final boolean landscape;
    public final Group panel;
    public final Table rows;

    public SettingsScene(final CribbageGame game) {
        this.game = game;
        landscape = CribbageGame.landscape;
        // Fixed virtual sizes, 1280 x 720 or 720 x 1280; every position below comes from these and
        // not from the window.
        screenWidth = landscape ? 1280f : 720f;
        screenHeight = landscape ? 720f : 1280f;
        if (game.isSoundStatus()) game.popUpSound.play();

        panel = new Group();
        panel.setSize(PANEL_WIDTH, screenHeight);
        panel.setPosition(screenWidth - PANEL_WIDTH, 0);

        Image background = new Image(game.skin.getRegion(landscape ? "setting-3" : "setting-3p"));
        background.setSize(PANEL_WIDTH, screenHeight);
        panel.addActor(background);

        Label title = new Label("SETTINGS", new Label.LabelStyle(game.titleFont, Color.WHITE));
        title.setAlignment(Align.center);
        title.setSize(PANEL_WIDTH, 60);
        title.setPosition(0, screenHeight - 70);
        panel.addActor(title);

        Image contentBox = new Image(game.skin.getRegion("setting-theme-box"));
        // Starting at x 23, the 599 width ends exactly at the panel's 622; the box top at
        // screenHeight - 80 leaves room for the title above it.
        contentBox.setSize(599, screenHeight - 100);
        contentBox.setPosition(23, 20);
        panel.addActor(contentBox);

        rows = new Table();
        rows.top();
        ScrollPane pane = new ScrollPane(rows);
        pane.setFadeScrollBars(true);
        pane.setScrollingDisabled(true, false);
        // The pane sits 10 inside the box at both ends, from y 30 to screenHeight - 90, so the
        // rows scroll within the frame.
        pane.setSize(599, screenHeight - 120);
        pane.setPosition(23, 30);
        panel.addActor(pane);

        addSwitch("Sound", game::isSoundStatus, game::setSoundStatus);
        // Music also starts or stops at once, after the new value is stored, so the change is
        // heard while the panel is still open.
        addSwitch("Music", game::isMusicStatus, on -> {
            game.setMusicStatus(on);
            if (on) {
                game.playMusic();
            } else {
                game.stopMusic();
            }
        });
        addSwitch("Vibration", game::isVibrationStatus, game::setVibrationStatus);
        addSwitch("Hints", game::isHintStatus, game::setHintStatus);
        addSwitch("Muggins", game::isMugginsStatus, game::setMugginsStatus);
        addSwitch("Count points manually", game::isCountPointsManually, game::setCountPointsManually);

        addButton("how-to-play2", new Runnable() {
            @Override
            public void run() {
                new HowToPlayScreen(game, false).show(host);
            }
        });
        addButton("feedback", new Runnable() {
            @Override
            public void run() {
                new FeedbackScreen(game).show(host);
            }
        });
        if (!landscape) {
            addButton("Themes", new Runnable() {
                @Override
                public void run() {
                    new ThemeSettingsScreen(game).show(host);
                }
            });
        }

        // A touch left of the panel closes the settings.
        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Only touches left of the panel close it, that is x below 658 in landscape or 98
                // in portrait; returning true makes this listener receive the rest of the touch
                // either way.
                if (x < screenWidth - PANEL_WIDTH) close();
                return true;
            }
        });
        addActor(panel);
    }

    /** One row: the setting's name and an ON/OFF switch that stores each change at once. */
    public void addSwitch(String name, final BooleanSupplier value, final Consumer<Boolean> store) {
        Label label = new Label(name, new Label.LabelStyle(game.font, Color.WHITE));
        final Label state = new Label("", new Label.LabelStyle(game.font, Color.WHITE));
        state.setAlignment(Align.center);
        showState(state, value.getAsBoolean());
        state.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                event.stop();
                // Reads the stored value on each click rather than the label, so the switch always
                // flips what is really stored.
                boolean on = !value.getAsBoolean();
                store.accept(on);
                showState(state, on);
                // Checked after the change, so switching sound on clicks at once.
                if (game.isSoundStatus()) game.clickSound.play();
            }
        });
        // The name column takes the spare width, 25 in from the left; the state column is fixed at
        // 120 wide, 25 from the right.
        rows.add(label).expandX().left().padLeft(25).height(ROW_HEIGHT);
        rows.add(state).width(120).height(ROW_HEIGHT).padRight(25);
        rows.row();
    }

    public void showState(Label state, boolean on) {
        state.setText(on ? "ON" : "OFF");
        state.setColor(on ? Color.GREEN : Color.LIGHT_GRAY);
    }

    /** A full-width row with an atlas image that opens another screen over this one. */
    public void addButton(String region, final Runnable open) {
        final Image image = new Image(game.skin.getRegion(region));
        // The centred origin makes the press scale shrink the image about its middle rather than
        // its corner.
        image.setOrigin(Align.center);
        image.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                event.stop();
                // Both closing and a null host drop the tap, so no screen opens over a panel that
                // is leaving or not yet shown.
                if (closing || host == null) return;
                if (game.isSoundStatus()) game.clickSound.play();
                // The press bounce takes 0.2 s, down to 0.9 and back, and open runs only after it.
                image.addAction(Actions.sequence(Actions.scaleTo(0.9f, 0.9f, 0.1f),
                        Actions.scaleTo(1f, 1f, 0.1f), Actions.run(open)));
            }
        });
        rows.add(image).colspan(2).padTop(20);
        rows.row();
    }

    @Override
    public GameScreen enter(Stage host, GameAction action) {
        // The instant move puts the panel just off the right edge every time, and it then slides
        // for 0.3 s to x 658 or 98.
        panel.addAction(Actions.sequence(
                Actions.moveTo(screenWidth, 0),
                Actions.moveTo(screenWidth - PANEL_WIDTH, 0, 0.3f)));
        super.enter(host, action);
        return this;
    }

    /** The back key closes the panel. */
    @Override
    public void back() {
        close();
    }

    @Override
    public void hide(final GameAction action) {
        // The parent hide waits until the 0.3 s slide back off the right edge has ended.
        panel.addAction(Actions.sequence(
                Actions.moveTo(screenWidth, 0, 0.3f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // The qualified super is needed inside the anonymous Runnable, where a
                        // plain super would not refer to GameScreen.
                        SettingsScene.super.hide(action);
                    }
                })));
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // A 0.5 dim over the whole screen is drawn first, then the panel over it.
        if (landscape) {
            game.drawOverlay(batch, 0, 0, screenWidth, screenHeight, 0.5f);
        } else {
            game.drawOverlayAlt(batch, 0, 0, screenWidth, screenHeight, 0.5f);
        }
        super.draw(batch, parentAlpha);
    }
}
