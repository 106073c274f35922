/*
 * Shows the scoring breakdown of one hand in a 720-wide panel. The panel holds a title, the total
 * points, the five cards with the starter first, and a horizontally scrolling row with one
 * labelled CardBoxView per scoring combination. The constructor builds everything, including the
 * frame grid that createCardSprite cuts from, so cardFrames must be set before addCards and
 * addCards must run before layoutCards. Taps on the next-round button or an arrow close the panel
 * and report onFinish, onPrevious or onNext to the optional PanelListener, and inputEnabled blocks
 * repeated taps until then.
 */
package unnamed;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import java.util.ArrayList;

public class RoundScoreScreen extends GameScreen {
  public CribbageGame game;
  public float screenWidth = 720f;
  public Hand roundResult;
  public String title;
  public TextureRegion cardSheet;
  public TextureRegion[][] cardFrames;
  public ArrayList<Sprite> cardSprites = new ArrayList<Sprite>();
  public Sprite leftArrow;
  public Sprite rightArrow;
  /**
   * -1 shows only the right arrow, 1 shows only the left, and any other value shows both. The
   * touch listener ignores taps on whichever arrow is hidden.
   */
  public int selectedSide;
  /**
   * Set to false on the first accepted tap, so a second tap cannot fire the listener again before
   * the delayed close.
   */
  public boolean inputEnabled = true;

  public RoundScoreScreen(CribbageGame game, Hand roundResult, String title,
      final PanelListener listener, int selectedSide) {
    this.game = game;
    this.roundResult = roundResult;
    this.title = title;
    this.selectedSide = selectedSide;
    CardHighlight play = new CardHighlight(game, game.skin.getDrawable("next-Round"));
    // Centers the button in the 720-wide panel: x = 360 - width/2.
    play.setPosition(screenWidth / 2f - play.getWidth() / 2f, 680f);
    addActor(play);
    play.setTapListener(new ClickListener() {
      @Override
      public void onClick(InputEvent event, float x, float y) {
        event.stop();
        if (isInputEnabled(RoundScoreScreen.this)) {
          if (game.isSoundStatus()) {
            game.clickSound.play();
          }
          setInputEnabled(RoundScoreScreen.this, false);
          game.delayCallback(0.35f, new Callback() {
            @Override
            public void run() {
              close();
              if (listener != null) {
                listener.onFinish();
              }
            }
          });
        }
      }
    });
    leftArrow = new Sprite(game.skin.getRegion("arrow"));
    leftArrow.flip(true, false);
    leftArrow.setPosition(210f, 593f);
    leftArrow.setOriginCenter();
    rightArrow = new Sprite(game.skin.getRegion("arrow"));
    rightArrow.setPosition(470f, 592f);
    rightArrow.setOriginCenter();
    Table yellowNbrStage = new Table();
    yellowNbrStage.align(Align.center);
    ScrollPane scrollPane = new ScrollPane(yellowNbrStage);
    scrollPane.setSize(486f, 95f);
    // A 486-wide pane is centered at x = 360 - 243 = 117.
    scrollPane.setPosition(screenWidth / 2f - scrollPane.getWidth() / 2f, 360f);
    // Vertical scrolling is disabled and horizontal scrolling left on, because every box is added
    // to a single table row with no row() calls.
    scrollPane.setScrollingDisabled(false, true);
    addActor(scrollPane);
    if (roundResult.hasKnob) {
      ArrayList<Card> list = new ArrayList<Card>();
      list.add(roundResult.knobCard);
      CardBoxView cardbox = new CardBoxView(game, list, "+1 For his Knob");
      Cell cell;
      cell = yellowNbrStage.add(cardbox);
      cell.width(cardbox.getWidth());
      cell.height(cardbox.getHeight());
      cell.padTop(2f);
      cell.padBottom(2f);
    }
    // Boxes are added in a fixed order: knob, then fifteens, runs, pairs, and finally the flush
    // flags.
    for (Hand2 uq : roundResult.fifteens) {
      CardBoxView cardbox = new CardBoxView(game, uq.cards, "+2 Fifteen");
      Cell cell;
      cell = yellowNbrStage.add(cardbox);
      cell.width(cardbox.getWidth());
      cell.height(cardbox.getHeight());
      cell.padTop(2f);
      cell.padBottom(2f);
    }
    for (Hand2 uq : roundResult.runs) {
      CardBoxView cardbox;
      // The run label follows the card count. Any size other than 3 or 4 is labelled as a run of
      // five.
      if (uq.cards.size() == 3) {
        cardbox = new CardBoxView(game, uq.cards, "+3 Run of Three");
      } else if (uq.cards.size() == 4) {
        cardbox = new CardBoxView(game, uq.cards, "+4 Run of Four");
      } else {
        cardbox = new CardBoxView(game, uq.cards, "+5 Run of Five");
      }
      Cell cell;
      cell = yellowNbrStage.add(cardbox);
      cell.width(cardbox.getWidth());
      cell.height(cardbox.getHeight());
      cell.padTop(2f);
      cell.padBottom(2f);
    }
    for (Hand2 uq : roundResult.pairs) {
      CardBoxView cardbox;
      // The pair label maps 2 cards to +2, 3 cards to +6, and any other count to +12.
      if (uq.cards.size() == 2) {
        cardbox = new CardBoxView(game, uq.cards, "+2 Pair of Two");
      } else if (uq.cards.size() == 3) {
        cardbox = new CardBoxView(game, uq.cards, "+6 Three of a kind");
      } else {
        cardbox = new CardBoxView(game, uq.cards, "+12 Four of a kind");
      }
      Cell cell;
      cell = yellowNbrStage.add(cardbox);
      cell.width(cardbox.getWidth());
      cell.height(cardbox.getHeight());
      cell.padTop(2f);
      cell.padBottom(2f);
    }
    // Each flush flag adds its own box, and both are built from flushHand.
    if (roundResult.hasFourFlush) {
      CardBoxView cardbox = new CardBoxView(game, roundResult.flushHand.cards, "+4 Flush");
      Cell cell;
      cell = yellowNbrStage.add(cardbox);
      cell.width(cardbox.getWidth());
      cell.height(cardbox.getHeight());
      cell.padTop(2f);
      cell.padBottom(2f);
    }
    if (roundResult.hasFiveFlush) {
      CardBoxView cardbox = new CardBoxView(game, roundResult.flushHand.cards, "+5 Flush");
      Cell cell;
      cell = yellowNbrStage.add(cardbox);
      cell.width(cardbox.getWidth());
      cell.height(cardbox.getHeight());
      cell.padTop(2f);
      cell.padBottom(2f);
    }
    cardSheet = new TextureRegion(game.skin.getRegion(game.getCardFront()));
    // Splits the card-front image into 13 columns by 4 rows, one cell per value and suit. For
    // example, a 1300x400 sheet gives 100x100 frames.
    cardFrames = cardSheet.split(cardSheet.getRegionWidth() / 13, cardSheet.getRegionHeight() / 4);
    ArrayList<Card> list2 = new ArrayList<Card>();
    list2.addAll(roundResult.cards);
    // Removes the first card equal to the starter, so it is not drawn twice, because addCards puts
    // the starter first.
    list2.remove(roundResult.starterCard);
    addCards(list2, roundResult.starterCard);
    layoutCards();
    // Arrow taps are tested in this panel's local coordinates. Input is disabled up front and
    // restored only when neither visible arrow was hit. On a hit it stays disabled while the pulse
    // runs and the panel closes.
    addListener(new TouchDownListener() {
      @Override
      public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        event.stop();
        if (isInputEnabled(RoundScoreScreen.this)) {
          setInputEnabled(RoundScoreScreen.this, false);
          if (getLeftArrow(RoundScoreScreen.this).getBoundingRectangle().contains(x, y)
              && selectedSide != -1) {
            game.pulseImage(getLeftArrow(RoundScoreScreen.this), new Callback() {
              @Override
              public void run() {
                close();
                if (listener != null) {
                  listener.onPrevious();
                }
              }
            });
          } else if (getRightArrow(RoundScoreScreen.this).getBoundingRectangle().contains(x, y)
              && selectedSide != 1) {
            game.pulseImage(getRightArrow(RoundScoreScreen.this), new Callback() {
              @Override
              public void run() {
                close();
                if (listener != null) {
                  listener.onNext();
                }
              }
            });
          } else {
            setInputEnabled(RoundScoreScreen.this, true);
          }
        }
      }
    });
  }

  // static access method

  public static boolean isInputEnabled(RoundScoreScreen INSTANCE) {
    return INSTANCE.inputEnabled;
  }

  public static boolean setInputEnabled(RoundScoreScreen INSTANCE, boolean value) {
    return (INSTANCE.inputEnabled = value);
  }

  public static Sprite getLeftArrow(RoundScoreScreen INSTANCE) {
    return INSTANCE.leftArrow;
  }

  public static Sprite getRightArrow(RoundScoreScreen INSTANCE) {
    return INSTANCE.rightArrow;
  }

  /**
   * Maps the suit to a sheet row (spade 0, diamond 1, heart 2, any other suit 3) and the 1-based
   * value to a column. For example, the five of hearts reads cardFrames[2][4]. Values must lie in
   * 1 to 13 to stay inside the grid, and every sprite is resized to 45x60.
   */
  public final Sprite createCardSprite(Card.Suit suit, int idx) {
    int suitRow;
    if (suit == Card.Suit.SPADE) {
      suitRow = 0;
    } else if (suit == Card.Suit.DIAMOND) {
      suitRow = 1;
    } else if (suit == Card.Suit.HEART) {
      suitRow = 2;
    } else {
      suitRow = 3;
    }
    Sprite im = new Sprite(cardFrames[suitRow][idx - 1]);
    im.setSize(45f, 60f);
    return im;
  }

  /**
   * The starter sprite goes in first, then the remaining cards in list order, so index 0 of
   * cardSprites is always the starter.
   */
  public final void addCards(ArrayList<Card> arrayList, Card card) {
    cardSprites.add(createCardSprite(card.getSuit(), card.getValue()));
    for (Card c : arrayList) {
      cardSprites.add(createCardSprite(c.getSuit(), c.getValue()));
    }
  }

  /**
   * Expects at least five sprites, all on y 520. The starter sits at x 230, and the other cards
   * start 60 units right of it and sit 50 apart.
   */
  public final void layoutCards() {
    cardSprites.get(0).setPosition(230f, 520f);
    cardSprites.get(1).setPosition(290f, 520f);
    cardSprites.get(2).setPosition(340f, 520f);
    cardSprites.get(3).setPosition(390f, 520f);
    cardSprites.get(4).setPosition(440f, 520f);
  }

  @Override
  public void draw(Batch batcher, float delta) {
    super.draw(batcher, delta);
    game.titleFont.setColor(Color.WHITE);
    // Align value 1 centers the title across the full panel width. The score line below is
    // centered the same way at y 500.
    game.titleFont.draw(batcher, title, 0f, 635f, screenWidth, 1, false);
    game.font.draw(batcher, "+" + roundResult.getScore() + " Points", 0f, 500f, screenWidth, 1,
        false);
    for (Sprite image : cardSprites) {
      image.draw(batcher);
    }
    // Draws only the arrows that match selectedSide, mirroring the checks in the touch listener.
    if (selectedSide == -1) {
      rightArrow.draw(batcher);
    } else if (selectedSide == 1) {
      leftArrow.draw(batcher);
    } else {
      leftArrow.draw(batcher);
      rightArrow.draw(batcher);
    }
  }

}
