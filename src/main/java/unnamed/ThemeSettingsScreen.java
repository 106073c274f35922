package unnamed;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

/**
 * Theme picker with three groups: background, card back and card front. In each group exactly one
 * SelectButton is marked selected, and it mirrors the value saved in game. The field for each
 * group always points at that marked button.
 */
public class ThemeSettingsScreen extends GameScreen {
    public CribbageGame game;

    public ThemeSettingsScreen(final CribbageGame game) {
        this.game = game;

        // Preferences must be loaded before any button below reads getBackground,
        // getCardBackground or getCardFront. Otherwise the initial selection would not match the
        // stored values.
        game.loadPreferences();
        if (game.isSoundStatus()) {
            game.popUpSound.play();
        }

        stage = new er();
        stage.l0(designWidth, designHeight);
        stage.g0(1);
        stage.M0(true);

        final tq settingsIcon = new tq(game.skin.r("setting-3p"));
        settingsIcon.i0(designWidth - settingsIcon.K(), 0);
        stage.w0(settingsIcon);
        final tq themesIcon = new tq(game.skin.r("Themes"));
        themesIcon.i0(designWidth - themesIcon.K() + 3, 1210);
        stage.w0(themesIcon);
        themesIcon.l(new sr() {
            @Override
            public void l(zp event, float x, float y) {
                event.f();
                // The flag is cleared before returnToMenu, so a second tap while the screen is
                // leaving does nothing. No shown code sets it back to true.
                if (showingThemes) {
                    showingThemes = false;
                    close();
                }
            }
        });

        er column = new er();
        column.T0(3);
        // pad, colWidth and colHeight are used only for the first cell. The other two cells repeat
        // 599 and their heights as literals, so a width change must be made in every place,
        // including the pane at 44.
        int pad = 10;
        int colWidth = 599;
        int colHeight = 445;
        ScrollPane pane = new ScrollPane(column);
        pane.setFadeScrollBars(true);
        pane.setSize(599, 1150);
        pane.setPosition(settingsIcon.L() + 23f, 30);
        pane.setScrollingDisabled(true, false);
        stage.w0(pane);

        nr layout = new nr();
        layout.l0(599, 445);
        tq box = new tq(game.skin.r("setting-theme-box"));
        box.f0(445);
        layout.w0(box);
        Label label = new Label("Background",
                new Label.LabelStyle(game.font, Color.WHITE));
        label.setPosition(15, 385);
        layout.w0(label);

        final SelectButton temp1 = new SelectButton(game.skin.L("small1"),
                game.skin.L("select"), "bg");
        temp1.i0(10, 225);
        // The stored background must equal one of the eight ids below. The click handlers clear
        // selectedBackground.selected without a null check, so they rely on one button having been
        // matched here.
        if (game.getBackground().equals("bg")) {
            temp1.selected = true;
            selectedBackground = temp1;
        }
        layout.w0(temp1);
        final SelectButton temp2 = new SelectButton(game.skin.L("small-2"),
                game.skin.L("select"), "bg2");
        temp2.i0(157, 225);
        if (game.getBackground().equals("bg2")) {
            temp2.selected = true;
            selectedBackground = temp2;
        }
        layout.w0(temp2);
        final SelectButton temp3 = new SelectButton(game.skin.L("small-3"),
                game.skin.L("select"), "bg3");
        temp3.i0(304, 225);
        if (game.getBackground().equals("bg3")) {
            temp3.selected = true;
            selectedBackground = temp3;
        }
        layout.w0(temp3);
        final SelectButton temp4 = new SelectButton(game.skin.L("small-4"),
                game.skin.L("select"), "bg4");
        temp4.i0(451, 225);
        if (game.getBackground().equals("bg4")) {
            temp4.selected = true;
            selectedBackground = temp4;
        }
        layout.w0(temp4);
        final SelectButton temp5 = new SelectButton(game.skin.L("small-5"),
                game.skin.L("select"), "bg7");
        temp5.i0(10, 25);
        if (game.getBackground().equals("bg7")) {
            temp5.selected = true;
            selectedBackground = temp5;
        }
        layout.w0(temp5);

        tq board = new tq(game.skin.r("cardback-board"));
        board.l0(442, 200);
        board.i0(153, 20);
        layout.w0(board);

        final SelectButton temp6 = new SelectButton(game.skin.L("small-6"),
                game.skin.L("select"), "bg6");
        temp6.i0(159, 25);
        if (game.getBackground().equals("bg6")) {
            temp6.selected = true;
            selectedBackground = temp6;
        }
        layout.w0(temp6);
        final SelectButton temp7 = new SelectButton(game.skin.L("small-7"),
                game.skin.L("select"), "bg5");
        temp7.i0(304, 25);
        if (game.getBackground().equals("bg5")) {
            temp7.selected = true;
            selectedBackground = temp7;
        }
        layout.w0(temp7);
        final SelectButton temp8 = new SelectButton(game.skin.L("small-8"),
                game.skin.L("select"), "bg8");
        temp8.i0(449, 25);
        if (game.getBackground().equals("bg8")) {
            temp8.selected = true;
            selectedBackground = temp8;
        }
        layout.w0(temp8);
        // Only temp6 to temp8 depend on the purchase flag. A locked button still receives
        // clicks, and its handler routes to the background store instead of selecting.
        if (!game.isBackgroundPurchased()) {
            temp6.locked = true;
            temp7.locked = true;
            temp8.locked = true;
        }

        rq cell8 = column.R0(layout);
        cell8.k(pad);
        cell8.h(55);
        cell8.r(colWidth);
        cell8.e(colHeight);
        column.k1();

        temp1.l(new sr() {
            @Override
            public void l(zp event, float x, float y) {
                event.f();
                // Tapping the button that is already current does nothing. Otherwise the order is:
                // save, mark the new button, unmark the old one, then move the reference. Because
                // of the equality check, old and new are never the same button, so the unmark
                // cannot undo the mark.
                if (!game.getBackground().equals(temp1.themeId)) {
                    game.setBackground(temp1.themeId);
                    temp1.selected = true;
                    selectedBackground.selected = false;
                    selectedBackground = temp1;
                }
            }
        });
        temp2.l(new sr() {
            @Override
            public void l(zp event, float x, float y) {
                event.f();
                if (!game.getBackground().equals(temp2.themeId)) {
                    game.setBackground(temp2.themeId);
                    temp2.selected = true;
                    selectedBackground.selected = false;
                    selectedBackground = temp2;
                }
            }
        });
        temp3.l(new sr() {
            @Override
            public void l(zp event, float x, float y) {
                event.f();
                if (!game.getBackground().equals(temp3.themeId)) {
                    game.setBackground(temp3.themeId);
                    temp3.selected = true;
                    selectedBackground.selected = false;
                    selectedBackground = temp3;
                }
            }
        });
        temp4.l(new sr() {
            @Override
            public void l(zp event, float x, float y) {
                event.f();
                if (!game.getBackground().equals(temp4.themeId)) {
                    game.setBackground(temp4.themeId);
                    temp4.selected = true;
                    selectedBackground.selected = false;
                    selectedBackground = temp4;
                }
            }
        });
        temp5.l(new sr() {
            @Override
            public void l(zp event, float x, float y) {
                event.f();
                if (!game.getBackground().equals(temp5.themeId)) {
                    game.setBackground(temp5.themeId);
                    temp5.selected = true;
                    selectedBackground.selected = false;
                    selectedBackground = temp5;
                }
            }
        });
        temp6.l(new sr() {
            @Override
            public void l(zp event, float x, float y) {
                event.f();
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
        temp7.l(new sr() {
            @Override
            public void l(zp event, float x, float y) {
                event.f();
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
        temp8.l(new sr() {
            @Override
            public void l(zp event, float x, float y) {
                event.f();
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


        nr layout2 = new nr();
        layout2.l0(599, 245);
        tq box2 = new tq(game.skin.r("setting-theme-box"));
        box2.l0(599, 245);
        layout2.w0(box2);
        Label label2 = new Label("Card Back",
                new Label.LabelStyle(game.font, Color.WHITE));
        label2.setPosition(15, 190);
        layout2.w0(label2);

        // Card-back ids equal their skin drawable names. The saved value must match one of the
        // five, or selectedCardBack stays null for the handlers below.
        final SelectButton temp12 = new SelectButton(game.skin.L("card-back1"),
                game.skin.L("select2"), "card-back1");
        temp12.i0(14, 19);

        if (game.getCardBackground().equals("card-back1")) {
            temp12.selected = true;
            this.selectedCardBack = temp12;
        }
        layout2.w0(temp12);
        final SelectButton temp22 = new SelectButton(game.skin.L("card-back2"),
                game.skin.L("select2"), "card-back2");
        temp22.i0(130, 18);
        if (game.getCardBackground().equals("card-back2")) {
            temp22.selected = true;
            this.selectedCardBack = temp22;
        }
        layout2.w0(temp22);

        tq board2 = new tq(game.skin.r("cardback-board"));
        board2.l0(350, 215);
        board2.i0(240, 9);
        layout2.w0(board2);

        final SelectButton temp32 = new SelectButton(game.skin.L("card-back3"),
                game.skin.L("select2"), "card-back3");
        temp32.i0(246, 18);
        if (game.getCardBackground().equals("card-back3")) {
            temp32.selected = true;
            this.selectedCardBack = temp32;
        }
        layout2.w0(temp32);
        final SelectButton temp42 = new SelectButton(game.skin.L("card-back4"),
                game.skin.L("select2"), "card-back4");
        temp42.i0(362, 18);
        if (game.getCardBackground().equals("card-back4")) {
            temp42.selected = true;
            this.selectedCardBack = temp42;
        }
        layout2.w0(temp42);
        final SelectButton temp52 = new SelectButton(game.skin.L("card-back5"),
                game.skin.L("select2"), "card-back5");
        temp52.i0(478, 18);
        if (game.getCardBackground().equals("card-back5")) {
            temp52.selected = true;
            this.selectedCardBack = temp52;
        }
        layout2.w0(temp52);
        // Only the last three card backs depend on isCardBackgroundPurchased. They stay clickable
        // and open showCardBackStore while locked.
        if (!game.isCardBackgroundPurchased()) {
            temp32.locked = true;
            temp42.locked = true;
            temp52.locked = true;
        }
        temp12.l(new sr() {
            @Override
            public void l(zp event, float x, float y) {
                event.f();
                if (!game.getCardBackground().equals(temp12.themeId)) {
                    // The setter here is setCardBack, but the read is getCardBackground. Both must
                    // refer to the same stored value, or the equality guard would never match
                    // after a change.
                    game.setCardBackground(temp12.themeId);
                    temp12.selected = true;
                    selectedCardBack.selected = false;
                    selectedCardBack = temp12;
                }
            }
        });
        temp22.l(new sr() {
            @Override
            public void l(zp event, float x, float y) {
                event.f();
                if (!game.getCardBackground().equals(temp22.themeId)) {
                    game.setCardBackground(temp22.themeId);
                    temp22.selected = true;
                    selectedCardBack.selected = false;
                    selectedCardBack = temp22;
                }
            }
        });
        temp32.l(new sr() {
            @Override
            public void l(zp event, float x, float y) {
                event.f();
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
        temp42.l(new sr() {
            @Override
            public void l(zp event, float x, float y) {
                event.f();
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
        temp52.l(new sr() {
            @Override
            public void l(zp event, float x, float y) {
                event.f();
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

        rq cell29 = column.R0(layout2);
        cell29.h(55);
        cell29.r(599);
        cell29.e(245);
        column.k1();


        nr layout3 = new nr();
        layout3.l0(599, 245);
        tq box3 = new tq(game.skin.r("setting-theme-box"));
        box3.l0(599, 245);
        layout3.w0(box3);
        Label label7 = new Label("Card Front",
                new Label.LabelStyle(game.font, Color.WHITE));
        label7.setPosition(15, 190);
        layout3.w0(label7);
        // Card-front ids c1 to c5 differ from the drawable names f1 to f5. The id is what gets
        // saved and compared, not the drawable name.
        final SelectButton temp13 = new SelectButton(game.skin.L("f1"),
                game.skin.L("select2"), "c1");
        temp13.i0(14, 19);
        if (game.getCardFront().equals("c1")) {
            temp13.selected = true;
            this.selectedCardFront = temp13;
        }
        layout3.w0(temp13);
        final SelectButton temp23 = new SelectButton(game.skin.L("f2"),
                game.skin.L("select2"), "c2");
        temp23.i0(130, 18);
        if (game.getCardFront().equals("c2")) {
            temp23.selected = true;
            this.selectedCardFront = temp23;
        }
        layout3.w0(temp23);

        tq board3 = new tq(game.skin.r("cardback-board"));
        board3.l0(350, 215);
        board3.i0(240, 9);
        layout3.w0(board3);

        final SelectButton temp33 = new SelectButton(game.skin.L("f3"),
                game.skin.L("select2"), "c3");
        temp33.i0(246, 18);
        if (game.getCardFront().equals("c3")) {
            temp33.selected = true;
            this.selectedCardFront = temp33;
        }
        layout3.w0(temp33);
        final SelectButton temp43 = new SelectButton(game.skin.L("f4"),
                game.skin.L("select2"), "c4");
        temp43.i0(362, 18);
        if (game.getCardFront().equals("c4")) {
            temp43.selected = true;
            this.selectedCardFront = temp43;
        }
        layout3.w0(temp43);
        final SelectButton temp53 = new SelectButton(game.skin.L("f5"),
                game.skin.L("select2"), "c5");
        temp53.i0(478, 18);
        if (game.getCardFront().equals("c5")) {
            temp53.selected = true;
            this.selectedCardFront = temp53;
        }
        layout3.w0(temp53);

        // Only temp33, temp43 and temp53 depend on isCardFrontPurchased. While locked, a tap opens
        // showCardFrontStore.
        if (!game.isCardFrontPurchased()) {
            temp33.locked = true;
            temp43.locked = true;
            temp53.locked = true;
        }
        temp13.l(new sr() {
            @Override
            public void l(zp event, float x, float y) {
                event.f();
                if (!game.getCardFront().equals(temp13.themeId)) {
                    game.setCardFront(temp13.themeId);
                    temp13.selected = true;
                    selectedCardFront.selected = false;
                    selectedCardFront = temp13;
                }
            }
        });
        temp23.l(new sr() {
            @Override
            public void l(zp event, float x, float y) {
                event.f();
                if (!game.getCardFront().equals(temp23.themeId)) {
                    game.setCardFront(temp23.themeId);
                    temp23.selected = true;
                    selectedCardFront.selected = false;
                    selectedCardFront = temp23;
                }
            }
        });
        temp33.l(new sr() {
            @Override
            public void l(zp event, float x, float y) {
                event.f();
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
        temp43.l(new sr() {
            @Override
            public void l(zp event, float x, float y) {
                event.f();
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
        temp53.l(new sr() {
            @Override
            public void l(zp event, float x, float y) {
                event.f();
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

        rq cell7 = column.R0(layout3);
        cell7.h(50);
        cell7.r(599);
        cell7.e(245);
        column.k1();

        //- return to app
        l(new pr() {
            @Override
            public void i(zp event, float x, float y, int pointer, int button) {
                event.f();
                // The pane is placed relative to the same settingsIcon.L() edge. Touches on the
                // lower-x side of that edge leave the screen, and event.f() runs for every touch,
                // including those that stay.
                if (x < settingsIcon.L()) {
                    close();
                }
            }
        });

        w0(stage);
    }

    /**
     * Field initializers run before the constructor body, whatever their position in the file. So
     * designWidth and designHeight are already 720 and 1280 when the constructor uses them, and
     * showingThemes starts true.
     */
    public boolean showingThemes = true;

    public float designWidth = 720f;
    public float designHeight = 1280f;
    public er stage;
    public SelectButton selectedBackground, selectedCardBack, selectedCardFront;

    @Override
    public GameScreen enter(Batch transition, GameAction action) {
        // fadeInDone becomes true only when the final Runnable of this sequence runs, after the
        // two earlier steps. super.enterScreen is called straight away and does not wait for it.
        stage.j(dq.r(
                dq.g(designWidth, 0),
                dq.h(0, 0, .3f),
                dq.m(new Runnable() {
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
    public void draw(Batch2 batch, float parentAlpha) {
        // The backdrop is drawn before super.s so the stage's actors are drawn over it.
        game.drawOverlayAlt(batch, 0, 0, designWidth, designHeight, 0.5f);
        super.draw(batch, parentAlpha);
    }

    /**
     * Stays false from construction until the enter sequence reaches its last step.
     */
    public boolean fadeInDone;

    @Override
    public void hide(final GameAction action) {
        // super.hide is deferred until the move step has finished. After it, the portrait table
        // redraws its sprites with the chosen theme when it is the current screen, and
        // showMainMenu always runs last.
        stage.j(dq.q(
                dq.h(1280, 0, .3f),
                dq.m(new Runnable() {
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
        // The back key takes the same path as taps outside the pane. It does not clear
        // showingThemes.
        close();
    }
}
