/*
 * Builds a slide-in theme panel with three stacked, vertically scrolling sections: background,
 * card back and card front. Each section is a set of SelectButtons bound to one saved game
 * setting. Construction loads preferences, marks the button whose id equals the saved value and
 * keeps it in that section's selected field. Tapping another button writes its id through the game
 * setter and moves the mark. In each section three buttons can be locked by a purchase flag, and a
 * locked tap calls a section-specific game notify method instead. enter slides the root in from
 * the right, and hide slides it out before handing control to the main menu.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.utils.Align;

public class ThemeSettingsScreen extends GameScreen {
    public CribbageGame game;

    public ThemeSettingsScreen(final CribbageGame game) {
        this.game = game;

        // Preferences are loaded before any button is built, because each button's initial mark
        // comes from comparing its id with getBackground, getCardBackground or getCardFront below.
        game.loadPreferences();
        // The pop-up sound plays once per construction, and only when sound is enabled.
        if (game.isSoundStatus()) {
            game.popUpSound.play();
        }

        root = new Table();
        root.setSize(designWidth, designHeight);
        root.setOrigin(Align.center);
        // setTransform(true) makes the table apply its own transform, about the centre origin, to
        // its children when drawn.
        root.setTransform(true);

        final AlignedImage settingsIcon = new AlignedImage(game.skin.getDrawable("setting-3p"));
        // The settings icon is right-aligned at the bottom: x = 720 minus its width. Its x is the
        // reference edge for both the scroll pane position and the outside-touch test at the end
        // of the constructor.
        settingsIcon.setPosition(designWidth - settingsIcon.getWidth(), 0);
        root.addActor(settingsIcon);
        final AlignedImage themesIcon = new AlignedImage(game.skin.getDrawable("Themes"));
        // The themes icon sits 3 units past flush right, near the top at y = 1210, and a tap on it
        // closes the panel.
        themesIcon.setPosition(designWidth - themesIcon.getWidth() + 3, 1210);
        root.addActor(themesIcon);
        themesIcon.addListener(new ClickListener() {
            @Override
            public void onClick(InputEvent event, float x, float y) {
                event.stop();
                // showingThemes turns false on the first tap, so later taps, for example during
                // the slide-out, cannot call close a second time. Nothing in this class sets it
                // back to true.
                if (showingThemes) {
                    showingThemes = false;
                    close();
                }
            }
        });

        // The column stacks the three sections, top-aligned and centred, and becomes the scroll
        // pane's content.
        Table column = new Table();
        column.align(Align.center | Align.top);
        // pad, colWidth and colHeight feed only the first section's cell; the later cells give
        // their sizes as literals.
        int pad = 10;
        int colWidth = 599;
        int colHeight = 445;
        ScrollPane pane = new ScrollPane(column);
        pane.setFadeScrollBars(true);
        // The pane is 599 wide, matching every section, and 1150 tall, starting at y = 30 and 23
        // units right of the settings icon. Horizontal scrolling is disabled, so the sections
        // scroll only vertically.
        pane.setSize(599, 1150);
        pane.setPosition(settingsIcon.getX() + 23f, 30);
        pane.setScrollingDisabled(true, false);
        root.addActor(pane);

        WidgetGroup layout = new WidgetGroup();
        // Buttons are placed by explicit coordinates inside this 599 × 445 group. The top row is
        // at y = 225 (x = 10, 157, 304, 451) and the bottom row at y = 25.
        layout.setSize(599, 445);
        AlignedImage box = new AlignedImage(game.skin.getDrawable("setting-theme-box"));
        box.setHeight(445);
        layout.addActor(box);
        Label label = new Label("Background",
                new Label.LabelStyle(game.font, Color.WHITE));
        label.setPosition(15, 385);
        layout.addActor(label);

        final SelectButton temp1 = new SelectButton(game.skin.getRegion("small1"),
                game.skin.getRegion("select"), "bg");
        temp1.setPosition(10, 225);
        // At most one of the eight id checks can match. The click handlers below dereference
        // selectedBackground, so they expect the saved background to be one of these ids.
        if (game.getBackground().equals("bg")) {
            temp1.selected = true;
            selectedBackground = temp1;
        }
        layout.addActor(temp1);
        final SelectButton temp2 = new SelectButton(game.skin.getRegion("small-2"),
                game.skin.getRegion("select"), "bg2");
        temp2.setPosition(157, 225);
        if (game.getBackground().equals("bg2")) {
            temp2.selected = true;
            selectedBackground = temp2;
        }
        layout.addActor(temp2);
        final SelectButton temp3 = new SelectButton(game.skin.getRegion("small-3"),
                game.skin.getRegion("select"), "bg3");
        temp3.setPosition(304, 225);
        if (game.getBackground().equals("bg3")) {
            temp3.selected = true;
            selectedBackground = temp3;
        }
        layout.addActor(temp3);
        final SelectButton temp4 = new SelectButton(game.skin.getRegion("small-4"),
                game.skin.getRegion("select"), "bg4");
        temp4.setPosition(451, 225);
        if (game.getBackground().equals("bg4")) {
            temp4.selected = true;
            selectedBackground = temp4;
        }
        layout.addActor(temp4);
        final SelectButton temp5 = new SelectButton(game.skin.getRegion("small-5"),
                game.skin.getRegion("select"), "bg7");
        temp5.setPosition(10, 25);
        if (game.getBackground().equals("bg7")) {
            temp5.selected = true;
            selectedBackground = temp5;
        }
        layout.addActor(temp5);

        // The board is added after temp5 and before temp6 to temp8. At (153, 20) with size 442 ×
        // 200 it spans x 153 to 595 and y 20 to 220, the area behind the three purchase-gated
        // buttons at x 159, 304 and 449.
        AlignedImage board = new AlignedImage(game.skin.getDrawable("cardback-board"));
        board.setSize(442, 200);
        board.setPosition(153, 20);
        layout.addActor(board);

        final SelectButton temp6 = new SelectButton(game.skin.getRegion("small-6"),
                game.skin.getRegion("select"), "bg6");
        temp6.setPosition(159, 25);
        if (game.getBackground().equals("bg6")) {
            temp6.selected = true;
            selectedBackground = temp6;
        }
        layout.addActor(temp6);
        final SelectButton temp7 = new SelectButton(game.skin.getRegion("small-7"),
                game.skin.getRegion("select"), "bg5");
        temp7.setPosition(304, 25);
        if (game.getBackground().equals("bg5")) {
            temp7.selected = true;
            selectedBackground = temp7;
        }
        layout.addActor(temp7);
        final SelectButton temp8 = new SelectButton(game.skin.getRegion("small-8"),
                game.skin.getRegion("select"), "bg8");
        temp8.setPosition(449, 25);
        if (game.getBackground().equals("bg8")) {
            temp8.selected = true;
            selectedBackground = temp8;
        }
        layout.addActor(temp8);
        // Only temp6 to temp8 depend on the purchase flag. A locked button still receives
        // clicks, and its handler routes to the background store instead of selecting.
        if (!game.isBackgroundPurchased()) {
            temp6.locked = true;
            temp7.locked = true;
            temp8.locked = true;
        }

        Cell cell8 = column.add(layout);
        // pad(10) sets all four sides, then padBottom(55) overrides only the bottom, leaving 10
        // above and at the sides and 55 below. row() makes the next section stack beneath this
        // one.
        cell8.pad(pad);
        cell8.padBottom(55);
        cell8.width(colWidth);
        cell8.height(colHeight);
        column.row();

        // Each plain handler does nothing when its id is already saved, so re-tapping the current
        // choice neither rewrites the setting nor clears its own mark. Otherwise it saves the id,
        // marks itself, unmarks the previous holder and records itself as the holder, keeping a
        // single marked button per section.
        temp1.addListener(new ClickListener() {
            @Override
            public void onClick(InputEvent event, float x, float y) {
                event.stop();
                if (!game.getBackground().equals(temp1.themeId)) {
                    game.setBackground(temp1.themeId);
                    temp1.selected = true;
                    selectedBackground.selected = false;
                    selectedBackground = temp1;
                }
            }
        });
        temp2.addListener(new ClickListener() {
            @Override
            public void onClick(InputEvent event, float x, float y) {
                event.stop();
                if (!game.getBackground().equals(temp2.themeId)) {
                    game.setBackground(temp2.themeId);
                    temp2.selected = true;
                    selectedBackground.selected = false;
                    selectedBackground = temp2;
                }
            }
        });
        temp3.addListener(new ClickListener() {
            @Override
            public void onClick(InputEvent event, float x, float y) {
                event.stop();
                if (!game.getBackground().equals(temp3.themeId)) {
                    game.setBackground(temp3.themeId);
                    temp3.selected = true;
                    selectedBackground.selected = false;
                    selectedBackground = temp3;
                }
            }
        });
        temp4.addListener(new ClickListener() {
            @Override
            public void onClick(InputEvent event, float x, float y) {
                event.stop();
                if (!game.getBackground().equals(temp4.themeId)) {
                    game.setBackground(temp4.themeId);
                    temp4.selected = true;
                    selectedBackground.selected = false;
                    selectedBackground = temp4;
                }
            }
        });
        temp5.addListener(new ClickListener() {
            @Override
            public void onClick(InputEvent event, float x, float y) {
                event.stop();
                if (!game.getBackground().equals(temp5.themeId)) {
                    game.setBackground(temp5.themeId);
                    temp5.selected = true;
                    selectedBackground.selected = false;
                    selectedBackground = temp5;
                }
            }
        });
        // When unlocked, this behaves like the handlers above. When locked, it calls
        // notifyListenerR and changes neither the saved value nor any mark.
        temp6.addListener(new ClickListener() {
            @Override
            public void onClick(InputEvent event, float x, float y) {
                event.stop();
                if (!game.getBackground().equals(temp6.themeId)) {
                    // The disabled check runs only when this id is not already saved. A locked
                    // button that already holds the saved value ignores taps and does not open
                    // the store.
                    if (temp6.locked) {
                        game.notifyListenerR();
                    } else {
                        game.setBackground(temp6.themeId);
                        temp6.selected = true;
                        selectedBackground.selected = false;
                        selectedBackground = temp6;
                    }
                }
            }
        });
        temp7.addListener(new ClickListener() {
            @Override
            public void onClick(InputEvent event, float x, float y) {
                event.stop();
                if (!game.getBackground().equals(temp7.themeId)) {
                    if (temp7.locked) {
                        game.notifyListenerR();
                    } else {
                        game.setBackground(temp7.themeId);
                        temp7.selected = true;
                        selectedBackground.selected = false;
                        selectedBackground = temp7;
                    }
                }
            }
        });
        temp8.addListener(new ClickListener() {
            @Override
            public void onClick(InputEvent event, float x, float y) {
                event.stop();
                if (!game.getBackground().equals(temp8.themeId)) {
                    if (temp8.locked) {
                        game.notifyListenerR();
                    } else {
                        game.setBackground(temp8.themeId);
                        temp8.selected = true;
                        selectedBackground.selected = false;
                        selectedBackground = temp8;
                    }
                }
            }
        });


        WidgetGroup layout2 = new WidgetGroup();
        // The card back section is 599 × 245 with its label at y = 190. Its five buttons sit in
        // one row at y = 18 or 19, with x stepping by 116: 14, 130, 246, 362, 478.
        layout2.setSize(599, 245);
        AlignedImage box2 = new AlignedImage(game.skin.getDrawable("setting-theme-box"));
        box2.setSize(599, 245);
        layout2.addActor(box2);
        Label label2 = new Label("Card Back",
                new Label.LabelStyle(game.font, Color.WHITE));
        label2.setPosition(15, 190);
        layout2.addActor(label2);

        final SelectButton temp12 = new SelectButton(game.skin.getRegion("card-back1"),
                game.skin.getRegion("select2"), "card-back1");
        temp12.setPosition(14, 19);

        // As with backgrounds, selectedCardBack is set only when the saved card back is one of
        // card-back1 to card-back5, and the handlers below dereference it.
        if (game.getCardBackground().equals("card-back1")) {
            temp12.selected = true;
            this.selectedCardBack = temp12;
        }
        layout2.addActor(temp12);
        final SelectButton temp22 = new SelectButton(game.skin.getRegion("card-back2"),
                game.skin.getRegion("select2"), "card-back2");
        temp22.setPosition(130, 18);
        if (game.getCardBackground().equals("card-back2")) {
            temp22.selected = true;
            this.selectedCardBack = temp22;
        }
        layout2.addActor(temp22);

        // This board spans x 240 to 590 and y 9 to 224, behind the three purchase-gated card backs
        // at x 246, 362 and 478.
        AlignedImage board2 = new AlignedImage(game.skin.getDrawable("cardback-board"));
        board2.setSize(350, 215);
        board2.setPosition(240, 9);
        layout2.addActor(board2);

        final SelectButton temp32 = new SelectButton(game.skin.getRegion("card-back3"),
                game.skin.getRegion("select2"), "card-back3");
        temp32.setPosition(246, 18);
        if (game.getCardBackground().equals("card-back3")) {
            temp32.selected = true;
            this.selectedCardBack = temp32;
        }
        layout2.addActor(temp32);
        final SelectButton temp42 = new SelectButton(game.skin.getRegion("card-back4"),
                game.skin.getRegion("select2"), "card-back4");
        temp42.setPosition(362, 18);
        if (game.getCardBackground().equals("card-back4")) {
            temp42.selected = true;
            this.selectedCardBack = temp42;
        }
        layout2.addActor(temp42);
        final SelectButton temp52 = new SelectButton(game.skin.getRegion("card-back5"),
                game.skin.getRegion("select2"), "card-back5");
        temp52.setPosition(478, 18);
        if (game.getCardBackground().equals("card-back5")) {
            temp52.selected = true;
            this.selectedCardBack = temp52;
        }
        layout2.addActor(temp52);
        // This lock follows isCardBackgroundPurchased, separately from the background flag. Locked
        // taps on temp32, temp42 and temp52 call notifyListenerT.
        if (!game.isCardBackgroundPurchased()) {
            temp32.locked = true;
            temp42.locked = true;
            temp52.locked = true;
        }
        temp12.addListener(new ClickListener() {
            @Override
            public void onClick(InputEvent event, float x, float y) {
                event.stop();
                if (!game.getCardBackground().equals(temp12.themeId)) {
                    game.setCardBackground(temp12.themeId);
                    temp12.selected = true;
                    selectedCardBack.selected = false;
                    selectedCardBack = temp12;
                }
            }
        });
        temp22.addListener(new ClickListener() {
            @Override
            public void onClick(InputEvent event, float x, float y) {
                event.stop();
                if (!game.getCardBackground().equals(temp22.themeId)) {
                    game.setCardBackground(temp22.themeId);
                    temp22.selected = true;
                    selectedCardBack.selected = false;
                    selectedCardBack = temp22;
                }
            }
        });
        temp32.addListener(new ClickListener() {
            @Override
            public void onClick(InputEvent event, float x, float y) {
                event.stop();
                if (!game.getCardBackground().equals(temp32.themeId)) {
                    if (temp32.locked) {
                        game.notifyListenerT();
                    } else {
                        game.setCardBackground(temp32.themeId);
                        temp32.selected = true;
                        selectedCardBack.selected = false;
                        selectedCardBack = temp32;
                    }
                }
            }
        });
        temp42.addListener(new ClickListener() {
            @Override
            public void onClick(InputEvent event, float x, float y) {
                event.stop();
                if (!game.getCardBackground().equals(temp42.themeId)) {
                    if (temp42.locked) {
                        game.notifyListenerT();
                    } else {
                        game.setCardBackground(temp42.themeId);
                        temp42.selected = true;
                        selectedCardBack.selected = false;
                        selectedCardBack = temp42;
                    }
                }
            }
        });
        temp52.addListener(new ClickListener() {
            @Override
            public void onClick(InputEvent event, float x, float y) {
                event.stop();
                if (!game.getCardBackground().equals(temp52.themeId)) {
                    if (temp52.locked) {
                        game.notifyListenerT();
                    } else {
                        game.setCardBackground(temp52.themeId);
                        temp52.selected = true;
                        selectedCardBack.selected = false;
                        selectedCardBack = temp52;
                    }
                }
            }
        });

        Cell cell29 = column.add(layout2);
        // Unlike the first cell, no pad call is made here, so only the 55 bottom padding applies.
        cell29.padBottom(55);
        cell29.width(599);
        cell29.height(245);
        column.row();


        // The card front section repeats the card back layout and coordinates exactly. It maps
        // drawables f1 to f5 to ids c1 to c5 and reads and writes through getCardFront and
        // setCardFront.
        WidgetGroup layout3 = new WidgetGroup();
        layout3.setSize(599, 245);
        AlignedImage box3 = new AlignedImage(game.skin.getDrawable("setting-theme-box"));
        box3.setSize(599, 245);
        layout3.addActor(box3);
        Label label7 = new Label("Card Front",
                new Label.LabelStyle(game.font, Color.WHITE));
        label7.setPosition(15, 190);
        layout3.addActor(label7);
        final SelectButton temp13 = new SelectButton(game.skin.getRegion("f1"),
                game.skin.getRegion("select2"), "c1");
        temp13.setPosition(14, 19);
        if (game.getCardFront().equals("c1")) {
            temp13.selected = true;
            this.selectedCardFront = temp13;
        }
        layout3.addActor(temp13);
        final SelectButton temp23 = new SelectButton(game.skin.getRegion("f2"),
                game.skin.getRegion("select2"), "c2");
        temp23.setPosition(130, 18);
        if (game.getCardFront().equals("c2")) {
            temp23.selected = true;
            this.selectedCardFront = temp23;
        }
        layout3.addActor(temp23);

        AlignedImage board3 = new AlignedImage(game.skin.getDrawable("cardback-board"));
        board3.setSize(350, 215);
        board3.setPosition(240, 9);
        layout3.addActor(board3);

        final SelectButton temp33 = new SelectButton(game.skin.getRegion("f3"),
                game.skin.getRegion("select2"), "c3");
        temp33.setPosition(246, 18);
        if (game.getCardFront().equals("c3")) {
            temp33.selected = true;
            this.selectedCardFront = temp33;
        }
        layout3.addActor(temp33);
        final SelectButton temp43 = new SelectButton(game.skin.getRegion("f4"),
                game.skin.getRegion("select2"), "c4");
        temp43.setPosition(362, 18);
        if (game.getCardFront().equals("c4")) {
            temp43.selected = true;
            this.selectedCardFront = temp43;
        }
        layout3.addActor(temp43);
        final SelectButton temp53 = new SelectButton(game.skin.getRegion("f5"),
                game.skin.getRegion("select2"), "c5");
        temp53.setPosition(478, 18);
        if (game.getCardFront().equals("c5")) {
            temp53.selected = true;
            this.selectedCardFront = temp53;
        }
        layout3.addActor(temp53);

        // Locking here follows isCardFrontPurchased, and locked taps call notifyListenerBigJ.
        if (!game.isCardFrontPurchased()) {
            temp33.locked = true;
            temp43.locked = true;
            temp53.locked = true;
        }
        temp13.addListener(new ClickListener() {
            @Override
            public void onClick(InputEvent event, float x, float y) {
                event.stop();
                if (!game.getCardFront().equals(temp13.themeId)) {
                    game.setCardFront(temp13.themeId);
                    temp13.selected = true;
                    selectedCardFront.selected = false;
                    selectedCardFront = temp13;
                }
            }
        });
        temp23.addListener(new ClickListener() {
            @Override
            public void onClick(InputEvent event, float x, float y) {
                event.stop();
                if (!game.getCardFront().equals(temp23.themeId)) {
                    game.setCardFront(temp23.themeId);
                    temp23.selected = true;
                    selectedCardFront.selected = false;
                    selectedCardFront = temp23;
                }
            }
        });
        temp33.addListener(new ClickListener() {
            @Override
            public void onClick(InputEvent event, float x, float y) {
                event.stop();
                if (!game.getCardFront().equals(temp33.themeId)) {
                    if (temp33.locked) {
                        game.notifyListenerBigJ();
                    } else {
                        game.setCardFront(temp33.themeId);
                        temp33.selected = true;
                        selectedCardFront.selected = false;
                        selectedCardFront = temp33;
                    }
                }
            }
        });
        temp43.addListener(new ClickListener() {
            @Override
            public void onClick(InputEvent event, float x, float y) {
                event.stop();
                if (!game.getCardFront().equals(temp43.themeId)) {
                    if (temp43.locked) {
                        game.notifyListenerBigJ();
                    } else {
                        game.setCardFront(temp43.themeId);
                        temp43.selected = true;
                        selectedCardFront.selected = false;
                        selectedCardFront = temp43;
                    }
                }
            }
        });
        temp53.addListener(new ClickListener() {
            @Override
            public void onClick(InputEvent event, float x, float y) {
                event.stop();
                if (!game.getCardFront().equals(temp53.themeId)) {
                    if (temp53.locked) {
                        game.notifyListenerBigJ();
                    } else {
                        game.setCardFront(temp53.themeId);
                        temp53.selected = true;
                        selectedCardFront.selected = false;
                        selectedCardFront = temp53;
                    }
                }
            }
        });

        Cell cell7 = column.add(layout3);
        // The last section gets 50 bottom padding instead of 55, so the scroll content ends 50
        // below it.
        cell7.padBottom(50);
        cell7.width(599);
        cell7.height(245);
        column.row();

        //- return to app
        addListener(new TouchDownListener() {
            @Override
            public void onTouchDown(InputEvent event, float x, float y, int pointer, int button) {
                event.stop();
                // The pane is placed relative to the same settingsIcon.getX() edge. Touches on the
                // lower-x side of that edge leave the screen, and event.stop() runs for every touch,
                // including those that stay.
                if (x < settingsIcon.getX()) {
                    close();
                }
            }
        });

        // root is added last, after every actor and listener on it is in place.
        addActor(root);
    }

    /**
     * Cleared by the themes icon's first tap, which guards that icon against a second close.
     */
    public boolean showingThemes = true;

    /**
     * Design size of the portrait layout, used by the root, the overlay in draw and the enter
     * slide. As instance initializers, these values are set before the constructor body runs, even
     * though they are declared after it.
     */
    public float designWidth = 720f;
    public float designHeight = 1280f;
    public Table root;
    /**
     * One field per section, each pointing at the button currently marked selected. Each stays
     * null until the constructor finds a button whose id matches the saved value.
     */
    public SelectButton selectedBackground, selectedCardBack, selectedCardFront;

    @Override
    public GameScreen enter(Stage transition, GameAction action) {
        // The root first jumps to x = 720, one full design width to the right, then slides to x =
        // 0 over 0.3 s, and only then sets fadeInDone. The action is queued before super.enter
        // runs.
        root.addAction(Actions.sequence(
                Actions.moveTo(designWidth, 0),
                Actions.moveTo(0, 0, .3f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        fadeInDone = true;
                    }
                })
        ));
        super.enter(transition, action);
        return this;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The backdrop is drawn before super.draw so the root's actors are drawn over it.
        game.drawOverlayAlt(batch, 0, 0, designWidth, designHeight, 0.5f);
        super.draw(batch, parentAlpha);
    }

    /**
     * Becomes true when the slide-in action queued by enter completes.
     */
    public boolean fadeInDone;

    @Override
    public void hide(final GameAction action) {
        // super.hide is deferred until the move step has finished. After it, the portrait table
        // redraws its sprites with the chosen theme when it is the current screen, and
        // showMainMenu always runs last.
        root.addAction(Actions.sequence(
                Actions.moveTo(1280, 0, .3f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        ThemeSettingsScreen.super.hide(action);
                        if (game.getScreen() instanceof CribbageScreen2) {
                            (game).cribbageScreen.refreshSprites();
                        }
                        game.showMainMenu();

                    }
                })
        ));

    }

    @Override
    public void back() {
        // Back navigation uses the same close() call as the themes icon and an outside touch, but
        // without the showingThemes guard.
        close();
    }
}
