/*
 * Builds a full-screen cribbage rules panel that slides in from the right and slides back out when
 * closed. The constructor sizes a transformable root table for the current orientation and layers
 * a panel image, a title image, a framed box and a vertically scrolling table of rule labels. It
 * wires two close paths: a click on the title and a touch left of the panel. enter adds the
 * slide-in, draw paints a half-transparent overlay before the actors, and hide slides the root
 * off, then runs the base hide and opens the main menu.
 */
package unnamed;

import com.badlogic.gdx.utils.Align;
import static unnamed.ActionFactory.*;

import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

public class HowToPlayScreen extends GameScreen {
    public Table root;
    /**
     * Cleared by the first title click so later clicks on the title return early; the touch-left
     * path and back() do not check it.
     */
    public boolean enabled;
    public boolean startDone;
    public float width, height;
    public CribbageGame game;

    public ScrollPane scrollPane;

    public HowToPlayScreen(final CribbageGame game, final boolean wait) {
        // show, hide and draw reuse these values. width is also the slide distance that puts the
        // root fully off the right edge.
        width = CribbageGame.landscape ? 1280 : 720;
        height = CribbageGame.landscape ? 720 : 1280;
        enabled = true;

        this.game = game;
        // The pop-up sound plays only when the game reports sound as on.
        if (game.isSoundStatus()) game.popUpSound.play();

        root = new Table();
        root.setSize(width, height);
        root.setOrigin(Align.center);
        // A transformable root with a centred origin moves as one group under the slide actions in
        // enter and hide.
        root.setTransform(true);

        Color textColor;
        final AlignedImage settingImage = new AlignedImage(game.skin.getDrawable("setting-3p"));
        // Anchors the panel image to the right edge at the bottom; its x is the left boundary for
        // the touch-outside test and the x base for the box and scroll pane.
        settingImage.setPosition(width - settingImage.getWidth(), 0);
        root.addActor(settingImage);

        Actor title = new AlignedImage(game.skin.getDrawable("how-to-play2"));
        // Right-aligned one unit past the edge and 70 below the top; e.g. in landscape a 300-wide
        // title sits at x = 981, y = 650.
        title.setPosition(width - title.getWidth() + 1, height - 70);
        root.addActor(title);
        title.addListener(new ClickListener() {

            @Override
            public void onClick(InputEvent event, float x, float y) {
                // The event is cancelled before the enabled check, so even ignored clicks are
                // consumed.
                event.cancel();

                if (!enabled)
                    return;

                // Cleared before close() so a second click during the slide-out returns early.
                enabled = false;
                close();
            }
        });

        Actor settingBox = new AlignedImage(game.skin.getDrawable("setting-theme-box"));
        settingBox.setSize(599, height - 110);
        settingBox.setPosition(settingImage.getX() + 23, 20);
        root.addActor(settingBox);

        Table table = new Table();
        // A three-column table. Each add is followed by row(), so every label sits
        // on its own row.
        table.align(Align.center | Align.top);

        scrollPane = new ScrollPane(table);
        scrollPane.setFadeScrollBars(true);
        // Box and pane are both 599 wide; the box spans y 20 to height - 90 and the pane y 30 to
        // height - 100, leaving a 10-unit margin inside the box at top and bottom.
        scrollPane.setSize(599, height - 130);
        scrollPane.setPosition(settingImage.getX() + 23, 30);
        // Horizontal scrolling is off and vertical on, so the long rule text only scrolls up and
        // down.
        scrollPane.setScrollingDisabled(true, false);
        root.addActor(scrollPane);

        // textColor is assigned white inside this first call and reused by every later label
        // style.
        table.add(new Label("CRIBBAGE", new LabelStyle(game.titleFont, textColor = Color.WHITE)));
        table.row();
        table.add(new Label(
                "\nCribbage is a two player card game played with standard 52 cards. The"
                        + "\nobjective is to be the first player to reach 121"
                        + " points. To earn points,"
                        + "\nplayers have to make various card combinations.\n"
                        + "\nThe rank and value of the cards are as follows:"
                        + "\nK, Q, J, 10 -> 10"
                        + "\n9, 8, 7, 6, 5, 4, 3, 2 -> the corresponding number of points"
                        + "\nA -> 1", new LabelStyle(game.titleFont, textColor)));
        table.row();
        table.add(new Label("ROUNDS", new LabelStyle(game.titleFont, textColor)));
        table.row();
        table.add(new Label(
                "\nBoth players draw a card from the pile. The drawer of lower card is the"
                        + "\ndealer.\n"
                        + "\nEach round players get six cards. There are 4 phases in every round:\n"
                        + "\n- Discarding to Crib" + "\n- Pegging" + "\n- Counting Hand" + "\n- Counting Crib",
                new LabelStyle(game.titleFont, textColor)));
        table.row();
        table.add(new Label("DISCARDING TO CRIB", new LabelStyle(game.titleFont, textColor)));
        table.row();
        table.add(new Label(
                "\nBoth players have to discard two cards to the crib. The crib belongs to"
                        + "\nthe dealer.\n"
                        + "\nYou should avoid sending point combinations (like pairs, sum of fifteen)"
                        + "\nor cards that will help your opponent to make combinations (like five or"
                        + "\nten value cards) when you are discarding to opponent's crib.",
                new LabelStyle(game.titleFont, textColor)));
        table.row();
        // This header and the two later ones begin with a newline, adding a blank line above them.
        table.add(new Label("\nPEGGING", new LabelStyle(game.titleFont, textColor)));
        table.row();
        table.add(new Label(
                "\nAt the start of the pegging phase top card of the pile is turned. This card"
                        + "\nis called starter. If the starter is a Jack, dealer scores 2 points (High"
                        + "\nHeels).\n"
                        + "\nNon-dealer starts the pegging phase. Players play cards from hand until"
                        + "\nthey can't play a card without exceeding a total 0f 31 (both player's"
                        + "\ncards are combined). When a player can't play a card, he/she has to"
                        + "\ncall GO. Then other player can continue playing. If both players call a"
                        + "\nGO or a sum of cards reach to 31, the cards are sent away and players"
                        + "\ncontinue playing. After both players play all of their cards pegging"
                        + "\nphase ends.\n"
                        + "\nYou should never forget sixteen of fifty two cards have ten value.",
                new LabelStyle(game.titleFont, textColor)));
        table.row();
        table.add(new Label("\nCOUNTING HANDS AND CRIB", new LabelStyle(game.titleFont, textColor)));
        table.row();
        table.add(new Label(
                "\n Starting from the non-dealer, both player count their scores of their four"
                        + "\ncards plus starter. After that, the dealer as owner of the crib, counts crib"
                        + "\nto get scores from the crib plus the starter.", new LabelStyle(game.titleFont, textColor)));
        table.row();
        table.add(new Label("\nSCORING DURING COUNTING", new LabelStyle(game.titleFont, textColor)));
        table.row();
        table.add(new Label(
                "\nTotal of 15 : 2 points" + "\nPair : 2 points" + "\nThree of a kind : 6 points"
                        + "\nFour of a kind : 12 points" + "\nRun of three or more : 1 point per card"
                        + "\nFlush (cards of same suit) : 4 points" + "\nFlush (including starter) : 5 points"
                        + "\nKnob (Jack of same suit as starter in hand or crib) : 1 point"
                        + "\n*Crib can only get 5P Flush", new LabelStyle(game.titleFont, textColor)));
        table.row();

        // A touch left of the panel closes the screen.
        addListener(new TouchDownListener() {
            @Override
            public void onTouchDown(InputEvent event, float x, float y, int pointer, int button) {
                event.cancel();

                if (x < settingImage.getX())
                    close();
            }
        });

        addActor(root);
    }

    // Slides the panel in from the right.
    @Override
    public GameScreen enter(final Stage host, GameAction action) {
        // Jumps the root to x = 720 (off screen), then slides it to 0 over 0.3 s. startDone turns
        // true only after the slide.
        root.addAction(new GameActionRunner(sequenceOfThree(moveTo(width, 0), moveRotateTo(0, 0, 0.3f), runCallback(new Runnable() {
            @Override
            public void run() {
                startDone = true;
            }
        }))));

        super.enter(host, action);

        return this;
    }

    @Override
    public void draw(Batch batch, float deltaTime) {
        // The overlay covers the whole width by height area at half opacity; landscape and
        // portrait use different overlay drawers, and it is painted before super.draw so the panel
        // sits on top.
        if (CribbageGame.landscape) {
            game.drawOverlay(batch, 0, 0, width, height, 0.5f);
        } else {
            game.drawOverlayAlt(batch, 0, 0, width, height, 0.5f);
        }
        super.draw(batch, deltaTime);
    }

    @Override
    public void hide(final GameAction action) {
        // Music stops as soon as hiding begins, before the 0.3 s slide-out.
        game.stopMusic();
        // Slides root back to x = width, fully off the right edge, over 0.3 s; only when that
        // finishes does the callback run the base hide and then open the main menu.
        root.addAction(new GameActionRunner(sequence(moveRotateTo(width, 0, 0.3f), runCallback(new Runnable() {

            @Override
            public void run() {
                // The qualified super is needed because a plain super inside the anonymous
                // Runnable would refer to Object, not GameScreen.
                HowToPlayScreen.super.hide(action);
                game.openMainMenu();
            }
        }))));
    }

    @Override
    public void back() {
        // Back closes directly, without checking or clearing enabled.
        close();
    }
}
