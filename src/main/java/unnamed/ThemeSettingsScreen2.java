/*
 * Builds a full-screen theme settings panel that slides in from the right and holds a vertical
 * scroll list of three sections: background, card back and card front. Each section is a row of
 * SelectButtons, one per theme id. At build time the button whose id equals the game's stored
 * value is marked selected and kept in that section's selected field. Each button's click handler
 * writes the new id to the game and moves the highlight from the old button to the new one, using
 * that shared field. Some buttons are locked when the game reports the matching purchase as
 * missing; clicking one calls a game notify method and changes nothing. enter slides root in and
 * then turns input on; hide slides root out and then hands off to super.hide and refreshes the
 * screen behind.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.utils.Align;

public class ThemeSettingsScreen2 extends GameScreen {
    /**
     * Set to true only by the runnable at the end of the entry slide in enter. Nothing in this
     * class reads it.
     */
    public boolean levelCompleted;
    /**
     * Starts true and is cleared on the first tap of the themes icon. Nothing in this class sets
     * it back to true.
     */
    public boolean menuOpen = true;

    public CribbageGame game;
    public Table root;

    /**
     * One field per section, each pointing at the button shown as selected. It is set in the
     * constructor only when the game's stored id equals a button's id, and the click handlers then
     * replace it. Each handler turns off the old button's selected flag before storing the new
     * button here.
     */
    public SelectButton selectedBackground, selectedCardBack, selectedCardFront;

    public ThemeSettingsScreen2(CribbageGame game) {
        this.game = game;
        // The game is told that settings are open, and music is started if its status is on,
        // before any of the panel is built.
        game.onSettingsOpened();
        if (game.isMusicStatus())
            game.music.play();

        root = new Table();
        // Root covers the whole 1280 by 720 screen. With transform on and a centered origin, the
        // moveTo actions in enter and hide shift it as one unit together with all its children.
        root.setSize(1280, 720);
        root.setOrigin(Align.center);
        root.setTransform(true);

        AlignedImage settingIcon = new AlignedImage(game.skin.getDrawable("setting-3"));
        // The icon is right-aligned, so its x is 1280 minus its width. That x is the reference
        // point for the scroll pane's position and for the outside-tap test further down.
        settingIcon.setPosition(1280 - settingIcon.getWidth(), 0);
        root.addActor(settingIcon);

        Actor themesIcon = new AlignedImage(game.skin.getDrawable("Themes"));
        // Placed 3 units past flush right and at y 673, near the top of the 720-high root.
        themesIcon.setPosition(1280 - themesIcon.getWidth() + 3, 673);
        root.addActor(themesIcon);

        themesIcon.addListener(new ClickListener() {
            @Override
            public void onClick(InputEvent event, float x, float y) {
                // Stops this tap from propagating any further up the actor tree.
                event.stop();
                // Only the themes icon clears menuOpen, so repeated taps on it reach close() once.
                // The outside-tap listener and back() call close() without checking this flag.
                if (menuOpen) {
                    menuOpen = false;
                    close();
                }
            }
        });

        Table themeScrollStage;

        //content
        {
            Table innerStage = new Table();
            // Rows are centered horizontally and packed from the top, so content shorter than the
            // pane sits at its top edge.
            innerStage.align(Align.center | Align.top);
            ScrollPane pane = new ScrollPane(innerStage);
            pane.setFadeScrollBars(true);
            // The 599 width matches the 599 width given to every section cell below, so rows fill
            // the pane's width exactly.
            pane.setSize(599, 640);
            // The pane's x is 23 past settingIcon.getX(). The outside-tap listener below tests
            // against the same getX() value, so the two stay tied to one reference point.
            pane.setPosition(settingIcon.getX() + 23, 20);
            // The first argument turns off horizontal scrolling and the second leaves vertical
            // scrolling on, so the three sections scroll only up and down.
            pane.setScrollingDisabled(true, false);
            root.addActor(pane);
            // Copies the inner table to a variable declared outside this block, so the section
            // blocks below can add rows to it.
            themeScrollStage = innerStage;
        }

        //background
        {

            WidgetGroup themeGroup = new WidgetGroup();
            // Holds two rows of four thumbnails, at y 215 and y 15, with the section title above
            // them at y 370.
            themeGroup.setSize(599, 415);

            Actor themeBox = new AlignedImage(game.skin.getDrawable("setting-theme-box"));
            // Added first so it is drawn behind the label and the buttons, because a group draws
            // its children in the order they were added.
            themeGroup.addActor(themeBox);

            Label backgroundLabel = new Label("Background", new Label.LabelStyle(game.font, Color.WHITE));
            backgroundLabel.setPosition(15, 370);

            themeGroup.addActor(backgroundLabel);

            //bg1
            var bg1 = new SelectButton(game.skin.getRegion("small1"), game.skin.getRegion("select"), "bg");
            // The top row sits at x 10, 157, 304 and 451, about 147 apart. The bottom row uses 10,
            // 159, 304 and 449.
            bg1.setPosition(10, 215);
            // Each button compares the stored background id with its own theme id. If no button
            // matches, selectedBackground stays null.
            if (game.getBackground().equals("bg")) {
                bg1.selected = true;
                selectedBackground = bg1;
            }

            themeGroup.addActor(bg1);

            //bg2
            var bg2 = new SelectButton(game.skin.getRegion("small-2"), game.skin.getRegion("select"), "bg2");
            bg2.setPosition(157, 215);
            if (game.getBackground().equals("bg2")) {
                bg2.selected = true;
                selectedBackground = bg2;
            }

            themeGroup.addActor(bg2);

            //bg3
            var bg3 = new SelectButton(game.skin.getRegion("small-3"), game.skin.getRegion("select"), "bg3");
            bg3.setPosition(304, 215);
            if (game.getBackground().equals("bg3")) {
                bg3.selected = true;
                selectedBackground = bg3;
            }

            themeGroup.addActor(bg3);

            //bg4
            var bg4 = new SelectButton(game.skin.getRegion("small-4"), game.skin.getRegion("select"), "bg4");
            bg4.setPosition(451, 215);
            if (game.getBackground().equals("bg4")) {
                bg4.selected = true;
                selectedBackground = bg4;
            }

            themeGroup.addActor(bg4);

            //bg5
            var bg5 = new SelectButton(game.skin.getRegion("small-5"), game.skin.getRegion("select"), "bg7");
            bg5.setPosition(10, 15);
            if (game.getBackground().equals("bg7")) {
                bg5.selected = true;
                selectedBackground = bg5;
            }

            themeGroup.addActor(bg5);

            //board
            {
                var board = new AlignedImage(game.skin.getDrawable("cardback-board"));
                board.setSize(442, 200);
                // The board spans x 153 to 595 and is added after bg5 and before bg6, bg7 and bg8.
                // Those three, placed at x 159, 304 and 449, are drawn on top of it, while bg5 at
                // x 10 is left of it.
                board.setPosition(153, 10);

                themeGroup.addActor(board);
            }

            //bg6
            var bg6 = new SelectButton(game.skin.getRegion("small-6"), game.skin.getRegion("select"), "bg6");
            bg6.setPosition(159, 15);
            if (game.getBackground().equals("bg6")) {
                bg6.selected = true;
                selectedBackground = bg6;
            }

            themeGroup.addActor(bg6);

            //bg7
            var bg7 = new SelectButton(game.skin.getRegion("small-7"), game.skin.getRegion("select"), "bg5");
            bg7.setPosition(304, 15);
            if (game.getBackground().equals("bg5")) {
                bg7.selected = true;
                selectedBackground = bg7;
            }

            themeGroup.addActor(bg7);

            //bg8
            var bg8 = new SelectButton(game.skin.getRegion("small-8"), game.skin.getRegion("select"), "bg8");
            bg8.setPosition(449, 15);
            if (game.getBackground().equals("bg8")) {
                bg8.selected = true;
                selectedBackground = bg8;
            }

            themeGroup.addActor(bg8);

            // A single purchase flag locks or unlocks bg6, bg7 and bg8 together. The lock is
            // applied after the selected flags, so a stored choice among them is still shown as
            // selected.
            if (!game.isBackgroundPurchased()) {
                bg6.locked = true;
                bg7.locked = true;
                bg8.locked = true;
            }

            // 599 and 415 repeat the group's own setSize arguments. The card rows below repeat 599 and
            // 225 the same way.
            Cell cell = themeScrollStage.add(themeGroup);
            // Each section's bottom padding spaces it from the next one. The last section uses 20
            // instead of 30.
            cell.padBottom(30);
            cell.width(599);
            cell.height(415);

            // Ends the row, so the next section is placed below this one rather than beside it.
            themeScrollStage.row();

            bg1.addListener(new ClickListener() {
                @Override
                public void onClick(InputEvent event, float x, float y) {
                    event.stop();
                    // A tap on the button whose id is already current does nothing. Otherwise the
                    // game is updated first, then the new button is turned on, the old one off,
                    // and the field replaced.
                    if (!game.getBackground().equals(bg1.themeId)) {
                        game.setBackground(bg1.themeId);
                        bg1.selected = true;
                        // The old button is cleared here through the shared field, so only one
                        // background button shows as selected at a time.
                        selectedBackground.selected = false;
                        selectedBackground = bg1;
                    }
                }
            });

            bg2.addListener(new ClickListener() {
                @Override
                public void onClick(InputEvent event, float x, float y) {
                    event.stop();
                    if (!game.getBackground().equals(bg2.themeId)) {
                        game.setBackground(bg2.themeId);
                        bg2.selected = true;
                        selectedBackground.selected = false;
                        selectedBackground = bg2;
                    }
                }
            });

            bg3.addListener(new ClickListener() {
                @Override
                public void onClick(InputEvent event, float x, float y) {
                    event.stop();
                    if (!game.getBackground().equals(bg3.themeId)) {
                        game.setBackground(bg3.themeId);
                        bg3.selected = true;
                        selectedBackground.selected = false;
                        selectedBackground = bg3;
                    }
                }
            });

            bg4.addListener(new ClickListener() {
                @Override
                public void onClick(InputEvent event, float x, float y) {
                    event.stop();
                    if (!game.getBackground().equals(bg4.themeId)) {
                        game.setBackground(bg4.themeId);
                        bg4.selected = true;
                        selectedBackground.selected = false;
                        selectedBackground = bg4;
                    }
                }
            });

            bg5.addListener(new ClickListener() {
                @Override
                public void onClick(InputEvent event, float x, float y) {
                    event.stop();
                    if (!game.getBackground().equals(bg5.themeId)) {
                        game.setBackground(bg5.themeId);
                        bg5.selected = true;
                        selectedBackground.selected = false;
                        selectedBackground = bg5;
                    }
                }
            });

            bg6.addListener(new ClickListener() {
                @Override
                public void onClick(InputEvent event, float x, float y) {
                    event.stop();
                    if (!game.getBackground().equals(bg6.themeId)) {
                        // A locked button only calls notifyListenerR and leaves the game and the
                        // highlight unchanged. The current-id check runs first, so a locked button
                        // that is already current does nothing at all.
                        if (bg6.locked)
                            game.notifyListenerR();
                        else {
                            game.setBackground(bg6.themeId);
                            bg6.selected = true;
                            selectedBackground.selected = false;
                            selectedBackground = bg6;
                        }
                    }
                }
            });

            bg7.addListener(new ClickListener() {
                @Override
                public void onClick(InputEvent event, float x, float y) {
                    event.stop();
                    if (!game.getBackground().equals(bg7.themeId)) {
                        // Same locked handling as bg6: notifyListenerR is called and the selection
                        // stays as it was.
                        if (bg7.locked)
                            game.notifyListenerR();
                        else {
                            game.setBackground(bg7.themeId);
                            bg7.selected = true;
                            selectedBackground.selected = false;
                            selectedBackground = bg7;
                        }
                    }
                }
            });

            bg8.addListener(new ClickListener() {
                @Override
                public void onClick(InputEvent event, float x, float y) {
                    event.stop();
                    if (!game.getBackground().equals(bg8.themeId)) {
                        // Same locked handling as bg6 and bg7.
                        if (bg8.locked)
                            game.notifyListenerR();
                        else {
                            game.setBackground(bg8.themeId);
                            bg8.selected = true;
                            selectedBackground.selected = false;
                            selectedBackground = bg8;
                        }
                    }
                }
            });
        }


        //CARD BACK
        {

            WidgetGroup cardBackGroup = new WidgetGroup();
            // A single row of five card backs, with the title label at y 180.
            cardBackGroup.setSize(599, 225);

            Actor cardBackBox = new AlignedImage(game.skin.getDrawable("setting-theme-box"));
            // Unlike the background box, this box is stretched to the 599 by 225 group size
            // instead of keeping its drawable's own size.
            cardBackBox.setSize(599, 225);

            cardBackGroup.addActor(cardBackBox);

            Label cardBackLabel = new Label("Card Back", new Label.LabelStyle(game.font, Color.WHITE));
            cardBackLabel.setPosition(15, 180);

            cardBackGroup.addActor(cardBackLabel);

            //default
            var back1 = new SelectButton(game.skin.getRegion("card-back1"), game.skin.getRegion("select2"), "card-back1");
            // The five card backs sit 116 apart, at x 14, 130, 246, 362 and 478.
            back1.setPosition(14, 15);
            // Matched against the stored card back id. If no button matches, selectedCardBack
            // stays null.
            if (game.getCardBackground().equals("card-back1")) {
                back1.selected = true;
                selectedCardBack = back1;
            }

            cardBackGroup.addActor(back1);

            //back2
            var back2 = new SelectButton(game.skin.getRegion("card-back2"), game.skin.getRegion("select2"), "card-back2");
            back2.setPosition(130, 14);
            if (game.getCardBackground().equals("card-back2")) {
                back2.selected = true;
                selectedCardBack = back2;
            }

            cardBackGroup.addActor(back2);

            //board
            {
                var board = new AlignedImage(game.skin.getDrawable("cardback-board"));
                // The board spans x 240 to 590, behind back3 to back5, which are added after it
                // and so are drawn on top.
                board.setSize(350, 215);
                board.setPosition(240, 5);

                cardBackGroup.addActor(board);
            }

            //card-back3
            var back3 = new SelectButton(game.skin.getRegion("card-back3"), game.skin.getRegion("select2"), "card-back3");
            back3.setPosition(246, 14);
            if (game.getCardBackground().equals("card-back3")) {
                back3.selected = true;
                selectedCardBack = back3;
            }

            cardBackGroup.addActor(back3);

            //card-back4
            var back4 = new SelectButton(game.skin.getRegion("card-back4"), game.skin.getRegion("select2"), "card-back4");
            back4.setPosition(362, 14);
            if (game.getCardBackground().equals("card-back4")) {
                back4.selected = true;
                selectedCardBack = back4;
            }

            cardBackGroup.addActor(back4);

            //card-back5
            var back5 = new SelectButton(game.skin.getRegion("card-back5"), game.skin.getRegion("select2"), "card-back5");
            back5.setPosition(478, 14);
            if (game.getCardBackground().equals("card-back5")) {
                back5.selected = true;
                selectedCardBack = back5;
            }

            cardBackGroup.addActor(back5);

            // back3, back4 and back5 share one purchase flag. Tapping a locked one calls
            // notifyListenerT instead of applying it.
            if (!game.isCardBackgroundPurchased()) {
                back3.locked = true;
                back4.locked = true;
                back5.locked = true;
            }

            back1.addListener(new ClickListener() {
                @Override
                public void onClick(InputEvent event, float x, float y) {
                    event.stop();
                    // Same flow as the background handlers: skip if already current, otherwise
                    // write the id to the game, then move the highlight through selectedCardBack.
                    if (!game.getCardBackground().equals(back1.themeId)) {
                        game.setCardBackground(back1.themeId);
                        back1.selected = true;
                        selectedCardBack.selected = false;
                        selectedCardBack = back1;
                    }
                }
            });

            back2.addListener(new ClickListener() {
                @Override
                public void onClick(InputEvent event, float x, float y) {
                    event.stop();
                    if (!game.getCardBackground().equals(back2.themeId)) {
                        game.setCardBackground(back2.themeId);
                        back2.selected = true;
                        selectedCardBack.selected = false;
                        selectedCardBack = back2;
                    }
                }
            });

            back3.addListener(new ClickListener() {
                @Override
                public void onClick(InputEvent event, float x, float y) {
                    event.stop();
                    if (!game.getCardBackground().equals(back3.themeId)) {
                        // Locked: notify and return, with the stored card back and the highlight
                        // unchanged.
                        if (back3.locked)
                            game.notifyListenerT();
                            else {
                            game.setCardBackground(back3.themeId);
                            back3.selected = true;
                            selectedCardBack.selected = false;
                            selectedCardBack = back3;
                        }
                    }
                }
            });

            back4.addListener(new ClickListener() {
                @Override
                public void onClick(InputEvent event, float x, float y) {
                    event.stop();
                    if (!game.getCardBackground().equals(back4.themeId)) {
                        if (back4.locked)
                            game.notifyListenerT();
                            else {
                            game.setCardBackground(back4.themeId);
                            back4.selected = true;
                            selectedCardBack.selected = false;
                            selectedCardBack = back4;
                        }
                    }
                }
            });

            back5.addListener(new ClickListener() {
                @Override
                public void onClick(InputEvent event, float x, float y) {
                    event.stop();
                    if (!game.getCardBackground().equals(back5.themeId)) {
                        if (back5.locked)
                            game.notifyListenerT();
                            else {
                            game.setCardBackground(back5.themeId);
                            back5.selected = true;
                            selectedCardBack.selected = false;
                            selectedCardBack = back5;
                        }
                    }
                }
            });

            // Added as the second row of the scroll list, below the background section.
            Cell cell = themeScrollStage.add(cardBackGroup);
            cell.padBottom(30);
            cell.width(599);
            cell.height(225);

            themeScrollStage.row();
        }

        //CARD FRONT
        {
            // Mirrors the card back layout and positions. The buttons use the f1 to f5 regions
            // with the ids c1 to c5, checked against getCardFront.
            WidgetGroup cardFrontGroup = new WidgetGroup();
            cardFrontGroup.setSize(599, 225);

            Actor cardFrontBox = new AlignedImage(game.skin.getDrawable("setting-theme-box"));
            cardFrontBox.setSize(599, 225);

            cardFrontGroup.addActor(cardFrontBox);

            Label cardFrontLabel = new Label("Card Front", new Label.LabelStyle(game.font, Color.WHITE));
            cardFrontLabel.setPosition(15, 180);

            cardFrontGroup.addActor(cardFrontLabel);

            //default
            var front1 = new SelectButton(game.skin.getRegion("f1"), game.skin.getRegion("select2"), "c1");
            front1.setPosition(14, 15);
            // If no front id matches, selectedCardFront stays null.
            if (game.getCardFront().equals("c1")) {
                front1.selected = true;
                selectedCardFront = front1;
            }

            cardFrontGroup.addActor(front1);

            //front2
            var front2 = new SelectButton(game.skin.getRegion("f2"), game.skin.getRegion("select2"), "c2");
            front2.setPosition(130, 14);
            if (game.getCardFront().equals("c2")) {
                front2.selected = true;
                selectedCardFront = front2;
            }

            cardFrontGroup.addActor(front2);

            //board
            {
                var board = new AlignedImage(game.skin.getDrawable("cardback-board"));
                board.setSize(350, 215);
                board.setPosition(240, 5);

                cardFrontGroup.addActor(board);
            }

            //front3
            var f3 = new SelectButton(game.skin.getRegion("f3"), game.skin.getRegion("select2"), "c3");
            f3.setPosition(246, 14);
            if (game.getCardFront().equals("c3")) {
                f3.selected = true;
                selectedCardFront = f3;
            }

            cardFrontGroup.addActor(f3);

            //front4
            var f4 = new SelectButton(game.skin.getRegion("f4"), game.skin.getRegion("select2"), "c4");
            f4.setPosition(362, 14);
            if (game.getCardFront().equals("c4")) {
                f4.selected = true;
                selectedCardFront = f4;
            }

            cardFrontGroup.addActor(f4);

            //front5
            var f5 = new SelectButton(game.skin.getRegion("f5"), game.skin.getRegion("select2"), "c5");
            f5.setPosition(478, 14);
            if (game.getCardFront().equals("c5")) {
                f5.selected = true;
                selectedCardFront = f5;
            }

            cardFrontGroup.addActor(f5);

            // f3, f4 and f5 share one purchase flag. Tapping a locked one calls
            // notifyListenerBigJ.
            if (!game.isCardFrontPurchased()) {
                f3.locked = true;
                f4.locked = true;
                f5.locked = true;
            }

            front1.addListener(new ClickListener() {
                @Override
                public void onClick(InputEvent event, float x, float y) {
                    event.stop();
                    // A tap on the current front does nothing. Otherwise the game is updated
                    // first, then the highlight is moved through selectedCardFront.
                    if (!game.getCardFront().equals(front1.themeId)) {
                        game.setCardFront(front1.themeId);
                        front1.selected = true;
                        selectedCardFront.selected = false;
                        selectedCardFront = front1;
                    }
                }
            });

            front2.addListener(new ClickListener() {
                @Override
                public void onClick(InputEvent event, float x, float y) {
                    event.stop();
                    if (!game.getCardFront().equals(front2.themeId)) {
                        game.setCardFront(front2.themeId);
                        front2.selected = true;
                        selectedCardFront.selected = false;
                        selectedCardFront = front2;
                    }
                }
            });

            f3.addListener(new ClickListener() {
                @Override
                public void onClick(InputEvent event, float x, float y) {
                    event.stop();
                    if (!game.getCardFront().equals(f3.themeId)) {
                        // Locked: only notifyListenerBigJ runs, and the current front and
                        // highlight stay as they were.
                        if (f3.locked)
                            game.notifyListenerBigJ();
                        else {
                            game.setCardFront(f3.themeId);
                            f3.selected = true;
                            selectedCardFront.selected = false;
                            selectedCardFront = f3;
                        }
                    }
                }
            });

            f4.addListener(new ClickListener() {
                @Override
                public void onClick(InputEvent event, float x, float y) {
                    event.stop();
                    if (!game.getCardFront().equals(f4.themeId)) {
                        if (f4.locked)
                            game.notifyListenerBigJ();
                        else {
                            game.setCardFront(f4.themeId);
                            f4.selected = true;
                            selectedCardFront.selected = false;
                            selectedCardFront = f4;
                        }
                    }
                }
            });

            f5.addListener(new ClickListener() {
                @Override
                public void onClick(InputEvent event, float x, float y) {
                    event.stop();
                    if (!game.getCardFront().equals(f5.themeId)) {
                        if (f5.locked)
                            game.notifyListenerBigJ();
                        else {
                            game.setCardFront(f5.themeId);
                            f5.selected = true;
                            selectedCardFront.selected = false;
                            selectedCardFront = f5;
                        }
                    }
                }
            });

            Cell cell = themeScrollStage.add(cardFrontGroup);
            // The last row gets a smaller bottom padding of 20 than the earlier two, which use 30.
            cell.padBottom(20);
            cell.width(599);
            cell.height(225);

            themeScrollStage.row();

        }

        // Listener on the screen itself, separate from the root's themes icon.
        addListener(new TouchDownListener() {
            @Override
            public void onTouchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Stopped at once, so the touch goes no further whether or not it leads to a
                // close.
                event.stop();
                // Only touches with x below settingIcon.getX() call close(). Touches at or beyond that
                // value are ignored here.
                if (x < settingIcon.getX()) {
                    close();
                }
            }
        });

        // Root is added last, after all of its children and listeners are set up.
        addActor(root);
    }

    /**
     * Queues the entry sequence on the root before handing off to super.enter.
     */
    @Override
    public GameScreen enter(Stage host, GameAction action) {
        // The first moveTo has no duration, so root jumps off the right edge at x 1280. It then
        // slides to 0 over 0.3 seconds, and only then does the runnable set levelCompleted and
        // enable input.
        root.addAction(Actions.sequence(
                Actions.moveTo(1280, 0),
                Actions.moveTo(0, 0, 0.3f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        levelCompleted = true;
                        game.setInputEnabled(true);
                    }
                })));

        // The action is only queued here. It starts running once the stage acts, after super.enter
        // has attached this screen.
        super.enter(host, action);
        return this;
    }

    /**
     * Draws a full-screen overlay with 0.5 passed as its last argument, beneath everything else in
     * this screen.
     */
    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Drawn before super.draw, so every child is drawn after it.
        game.drawOverlay(batch, 0, 0, 1280, 720, 0.5f);
        // Draws root and the other children over the overlay.
        super.draw(batch, parentAlpha);
    }

    @Override
    public void hide(GameAction action) {
        // Called at once, before the 0.3 step. super.hide waits for the runnable.
        game.onSettingsClosed();
        // Root slides from its current spot to x 1280 over 0.3 seconds, and only after that does
        // the runnable hand off to super.hide.
        root.addAction(Actions.sequence(
                Actions.moveTo(1280, 0, 0.3f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // The qualified super call is needed because plain super inside the
                        // anonymous Runnable would refer to Runnable's supertype, not GameScreen.
                        ThemeSettingsScreen2.super.hide(action);

                        // The screen behind is refreshed so choices made here show on return: the
                        // game screen when getScreen() is a CribbageGameScreen, the menu otherwise.
                        if (game.getScreen() instanceof CribbageGameScreen) {
                            // Redraws the cards so that a changed card back or front shows up in
                            // the running game.
                            game.gameScreen.refreshCardSprites();
                        } else {
                            // When the screen behind is not a game screen, the menu is refreshed
                            // instead, so a new background shows up there.
                            game.refreshMenu();
                        }
                    }
                })));
    }

    /**
     * The hardware back action and the outside tap both reach close() here, while the themes icon
     * goes through its menuOpen flag first.
     */
    @Override
    public void back() {
        // Goes straight to close(), with no menuOpen check.
        close();
    }
}
