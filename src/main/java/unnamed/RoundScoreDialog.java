/*
 * Shows the score breakdown of one cribbage hand: a title, the point total, five small card
 * sprites with the starter first, a horizontally scrolling row of labelled boxes for each scoring
 * combination, and a next-round button. Arrow sprites step to the previous or next result, and
 * mode decides which of them are drawn and clickable. The button and the touch listener share the
 * active flag, so only one of close-and-finish, previous or next can start.
 */
package unnamed;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.utils.Align;
import java.util.ArrayList;

public class RoundScoreDialog extends GameScreen {

  public Hand roundResult;
  public String title;
  public ArrayList<Sprite> cardActors = new ArrayList<Sprite>();
  public TextureRegion cardSheet;
  public boolean active = true;
  /**
   * Card-face grid indexed [suit row][rank - 1], cut from the chosen card-front sheet.
   */
  public TextureRegion[][] cardRegions;
  public Sprite arrowLeft;
  public Sprite arrowRight;
  /**
   * -1 shows only the right arrow, 1 only the left, and any other value both.
   */
  public int mode;
  public CribbageGame game;

  public RoundScoreDialog(CribbageGame game, Hand result, String title, final PanelListener listener, int mode) {
    this.game = game;
    this.roundResult = result;
    this.title = title;
    this.mode = mode;
    CardHighlight nextRoundButton = new CardHighlight(game, game.skin.getDrawable("next-Round"));
    // Centers the button on x = 640 in the 1280-wide layout.
    nextRoundButton.setPosition(640 - (nextRoundButton.getWidth() / 2), 400);
    addActor(nextRoundButton);
    nextRoundButton.setTapListener(new ClickListener() {
      @Override
      public void onClick(InputEvent event, float x, float y) {
        event.stop();
        if (active) {
          if (game.isSoundStatus()) {
            game.clickSound.play();
          }
          active = false;
          // active is cleared before the 0.35 s pause, so further taps are ignored; the pause runs
          // on the game's tween manager, which CribbageGame.render updates each frame.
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
    arrowLeft = new Sprite(game.skin.getRegion("arrow"));
    arrowLeft.flip(true, false);
    arrowLeft.setPosition(490, 333);
    // Centering the origin makes pulseImage scale the arrow around its middle.
    arrowLeft.setOriginCenter();
    arrowRight = new Sprite(game.skin.getRegion("arrow"));
    arrowRight.setPosition(750, 332);
    arrowRight.setOriginCenter();
    Table scrollStage = new Table();
    scrollStage.align(Align.center);
    ScrollPane scrollPane = new ScrollPane(scrollStage);
    scrollPane.setSize(486, 95);
    scrollPane.setPosition(397, 100);
    scrollPane.setScrollingDisabled(false, true);
    addActor(scrollPane);
    // Boxes are added in the order knob, fifteens, runs, pairs, flush.
    if (result.hasKnob) {
      ArrayList<Card> knobCards = new ArrayList<Card>();
      knobCards.add(result.knobCard);
      CardBoxView box = new CardBoxView(game, knobCards, "+1 For his Knob");
      Cell cell = scrollStage.add(box);
      cell.width(box.getWidth());
      cell.height(box.getHeight());
      cell.padTop(2f);
      cell.padBottom(2f);
    }
    for (Hand2 combo : result.fifteens) {
      CardBoxView box = new CardBoxView(game, combo.cards, "+2 Fifteen");
      Cell cell = scrollStage.add(box);
      cell.width(box.getWidth());
      cell.height(box.getHeight());
      cell.padTop(2f);
      cell.padBottom(2f);
    }
    for (Hand2 combo : result.runs) {
      CardBoxView box = null;
      // Sizes 3 and 4 get their own labels; any other size is labelled a run of five.
      if (combo.cards.size() == 3) {
        box = new CardBoxView(game, combo.cards, "+3 Run of Three");
      }
      else if (combo.cards.size() == 4) {
        box = new CardBoxView(game, combo.cards, "+4 Run of Four");
      } else {
        box = new CardBoxView(game, combo.cards, "+5 Run of Five");
      }
      Cell cell = scrollStage.add(box);
      cell.width(box.getWidth());
      cell.height(box.getHeight());
      cell.padTop(2f);
      cell.padBottom(2f);
    }
    for (Hand2 combo : result.pairs) {
      CardBoxView _3Box = null;
      // A pair is 2 points, three of a kind 6 and any other size 12.
      if (combo.cards.size() == 2) {
        _3Box = new CardBoxView(game, combo.cards, "+2 Pair of Two");
      }
      else  if (combo.cards.size() == 3) {
        _3Box = new CardBoxView(game, combo.cards, "+6 Three of a kind");
      }
      else {
        _3Box = new CardBoxView(game, combo.cards, "+12 Four of a kind");
      }
      Cell cell = scrollStage.add(_3Box);
      cell.width(_3Box.getWidth());
      cell.height(_3Box.getHeight());
      cell.padTop(2f);
      cell.padBottom(2f);
    }
    if (result.hasFourFlush) {
      CardBoxView flushBox = new CardBoxView(game, result.flushHand.cards, "+4 Flush");
      Cell cell = scrollStage.add(flushBox);
      cell.width(flushBox.getWidth());
      cell.height(flushBox.getHeight());
      cell.padTop(2f);
      cell.padBottom(2f);
    }
    // The two flush flags are checked independently, and both show flushHand's cards.
    if (result.hasFiveFlush) {
      CardBoxView flushBox = new CardBoxView(game, result.flushHand.cards, "+5 Flush");
      Cell cell = scrollStage.add(flushBox);
      cell.width(flushBox.getWidth());
      cell.height(flushBox.getHeight());
      cell.padTop(2f);
      cell.padBottom(2f);
    }
    cardSheet = new TextureRegion(game.skin.getRegion(game.getCardFront()));
    // A 1300x400 sheet gives 13 columns and 4 rows of 100x100 cells.
    cardRegions = cardSheet.split(cardSheet.getRegionWidth() / 13, cardSheet.getRegionHeight() / 4);
    ArrayList<Card> sortedHandCards = new ArrayList<Card>();
    sortedHandCards.addAll(result.cards);
    // The starter is taken out so that addCardActors does not draw it twice.
    sortedHandCards.remove(result.starterCard);
    addCardActors(sortedHandCards, result.starterCard);
    layoutCards();
    addListener(new TouchDownListener() {
      @Override
      public void onTouchDown(InputEvent event, float x, float y, int pointer, int button) {
        event.stop();
        if (active) {
          active = false;
          // An arrow reacts only when mode draws it.
          if (arrowLeft.getBoundingRectangle().contains(x, y) && mode != -1) {
            game.pulseImage(arrowLeft, new Callback() {
              @Override
              public void run() {
                close();
                if (listener != null) {
                  listener.onPrevious();
                }
              }
            });
          }
          else if (arrowRight.getBoundingRectangle().contains(x, y) && mode != 1) {
            game.pulseImage(arrowRight, new Callback() {
              @Override
              public void run() {
                close();
                if (listener != null) {
                  listener.onNext();
                }
              }
            });
          }
          else {
            // A touch outside both arrows re-arms the dialog.
            active = true;
          }
        }
      }
    });
  }

  public final Sprite cardActor(Card.Suit suit, int rank) {
    // Spades map to row 0, diamonds to 1, hearts to 2 and any other suit to 3.
    int suitIndex = suit == Card.Suit.SPADE ? 0 : (suit == Card.Suit.DIAMOND ? 1
        : (suit == Card.Suit.HEART ? 2 : 3));
    // Values 1 to 13 map to columns 0 to 12.
    Sprite actor = new Sprite(cardRegions[suitIndex][rank - 1]);
    actor.setSize(45, 60);
    return actor;
  }

  public final void addCardActors(ArrayList<Card> sortedHandCards, Card starter) {
    cardActors.add(cardActor(starter.getSuit(), starter.getValue()));
    for (Card card : sortedHandCards) {
      cardActors.add(cardActor(card.getSuit(), card.getValue()));
    }
  }

  public final void layoutCards() {
    // Needs at least five sprites: the starter sits at 510, 60 px before the hand cards, which are
    // spaced 50 px apart.
    cardActors.get(0).setPosition(510, 260);
    cardActors.get(1).setPosition(570, 260);
    cardActors.get(2).setPosition(620, 260);
    cardActors.get(3).setPosition(670, 260);
    cardActors.get(4).setPosition(720, 260);
  }

  @Override
  public void draw(Batch batch, float alpha) {
    // The inherited draw runs first, so the text, cards and arrows appear on top of it.
    super.draw(batch, alpha);
    game.titleFont.setColor(Color.WHITE);
    // Align value 1 centers the text across the full 1280 width.
    game.titleFont.draw(batch, title, 0, 375, 1280, 1, false);
    game.pointsFont.draw(batch, "+" + roundResult.getScore() + " Points", 0, 240, 1280, 1, false);
    for (Sprite image : cardActors) {
      image.draw(batch);
    }
    if (mode == -1) {
      arrowRight.draw(batch);
    }
    else if (mode == 1) {
      arrowLeft.draw(batch);
    }
    else {
      arrowLeft.draw(batch);
      arrowRight.draw(batch);
    }
  }
}
