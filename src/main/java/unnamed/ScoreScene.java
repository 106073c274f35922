/*
 * Runs a scoring popup for a set of cards plus a focus card. The constructor builds a Hand, takes
 * its scoring combinations from getHands into pendingRuns, and lays out the box, the score label
 * and two buttons. enter scales the root up and then starts scoreNextRun. scoreNextRun scores one
 * combination at a time on timed callbacks until none remain, then sets roundOver. roundOver gates
 * both buttons: finish posts the total and closes the popup, while recount resets every counter
 * and replays all combinations.
 */
package unnamed;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import java.util.ArrayList;

public class ScoreScene extends GameScreen {
	public CribbageGame game;
	public Callback onDone;
	public Hand deck;
	public ArrayList<Card> cards;
	public Card focusCard;
	/**
	 * Combinations not yet scored. scoreNextRun always consumes the head.
	 */
	public ArrayList<Hand2> pendingRuns;
	/**
	 * Combinations already scored, in scoring order, kept so recount can replay them.
	 */
	public ArrayList<Hand2> scoredRuns;
	public int score = 0;
	public int fifteenCount = 0;
	public int pairCount = 0;
	public int runCount = 0;
	public int flushCount = 0;
	public int superFlushCount = 0;
	public int knobCount = 0;
	public final Label scoreLabel;
	/**
	 * True only once pendingRuns is exhausted. Taps on either button are ignored while it is
	 * false.
	 */
	public boolean roundOver = false;
	/**
	 * Controls drawing of the cards and the per-type summary lines, and is set only after the
	 * enter animation ends.
	 */
	public boolean summaryShown = false;
	public AlignedImage box;
	public Table root;

	public ScoreScene(CribbageGame game, ArrayList<Card> cards, boolean crib, Card focusCard, Player role,
			boolean store, Callback onDone) {
		this.game = game;
		this.onDone = onDone;
		this.cards = cards;
		this.focusCard = focusCard;
		deck = new Hand(cards, focusCard, crib, store);
		pendingRuns = deck.getHands();
		scoredRuns = new ArrayList<Hand2>();
		if (game.isSoundStatus())
			game.popUpSound.play();
		// Crib cards are turned face up over 0.3 s.
		if (crib) {
			for (Card card : cards) {
				card.flipUp(0.3f, null);
			}
		}
		root = new Table();
		root.setSize(1280, 720);
		root.setOrigin(Align.center);
		root.setTransform(true);
		box = new AlignedImage(game.skin.getRegion("blue-box"));
		box.setSize(350, 260);
		// Centres the box on the 1280x720 screen, then shifts it 85 right and 30 up. With a
		// 350x260 box this gives x = 640 - 175 + 85 = 550 and y = 360 - 130 + 30 = 260.
		box.setPosition(640 - box.getWidth() / 2 + 85, 360 - box.getHeight() / 2 + 30);
		root.addActor(box);
		AlignedImage scoreBox = new AlignedImage(game.skin.getRegion("small-2"));
		scoreBox.setSize(130, 90);
		// Centres the score box horizontally on the box, 150 above its bottom. With the values
		// above: x = 550 + 175 - 65 = 660 and y = 410.
		scoreBox.setPosition(box.getX() + box.getWidth() / 2 - scoreBox.getWidth() / 2, box.getY() + 150);
		root.addActor(scoreBox);
		scoreLabel = new Label("" + score, new Label.LabelStyle(game.fontLarge, Color.WHITE));
		scoreLabel.setPosition(scoreBox.getX() + scoreBox.getWidth() / 2 - scoreLabel.getWidth() / 2,
				scoreBox.getY() + 35);
		root.addActor(scoreLabel);
		Label points = new Label("Points", new Label.LabelStyle(game.font, Color.WHITE));
		points.setPosition(scoreBox.getX() + scoreBox.getWidth() / 2 - points.getWidth() / 2, scoreBox.getY() + 10);
		root.addActor(points);
		CardHighlight finishButton = new CardHighlight(game, game.skin.getDrawable("finish"));
		// Finish sits 80 left of the shared centre line and recount 80 right of it, both 15 above
		// the box bottom.
		finishButton.setPosition(640 - finishButton.getWidth() / 2 - 80 + 85, box.getY() + 15);
		root.addActor(finishButton);
		finishButton.setTapListener(new ClickListener() {
			@Override
			public void onClick(InputEvent event, float x, float y) {
				event.cancel();
				if (roundOver) {
					if (game.isSoundStatus())
						game.clickSound.play();
					// Cleared before the 0.35 s delay, so further taps during the delay do
					// nothing.
					roundOver = false;
					game.delayCallback(0.35f, new Callback() {
						@Override
						public void run() {
							game.gameScreen.addScore(role, score, "");
							for (Card card : cards) {
								// Every card is moved to the focus card's current position over
								// 0.5 s before the popup closes.
								float handX = focusCard.getX();
								float handY = focusCard.getY();
								HandLogic.animateCard(card, handX, handY, 0.5f, null);
							}
							close();
						}
					});
				}
			}
		});
		CardHighlight reDealButton = new CardHighlight(game, game.skin.getDrawable("recount"));
		reDealButton.setPosition(640 - reDealButton.getWidth() / 2 + 80 + 85, box.getY() + 15);
		root.addActor(reDealButton);
		reDealButton.setTapListener(new ClickListener() {
			@Override
			public void onClick(InputEvent event, float x, float y) {
				event.cancel();
				if (roundOver) {
					if (game.isSoundStatus())
						game.clickSound.play();
					roundOver = false;
					game.delayCallback(0.35f, new Callback() {
						@Override
						public void run() {
							roundOver = true;
							score = 0;
							fifteenCount = 0;
							pairCount = 0;
							runCount = 0;
							flushCount = 0;
							superFlushCount = 0;
							knobCount = 0;
							scoreLabel.setText("0");
							// pendingRuns is empty whenever roundOver was true, so appending
							// scoredRuns replays the combinations in their original order.
							pendingRuns.addAll(scoredRuns);
							scoredRuns.clear();
							roundOver = false;
							scoreNextRun();

						}
					});
				}
			}
		});
		addActor(root);
	}

	// Scores the next pending combination, then schedules the one after it.
	public final void scoreNextRun() {
		// Reaching an empty list is the only path that leaves roundOver true.
		if (pendingRuns.size() == 0) {
			roundOver = true;
			return;
		}

		final Hand2 hand = pendingRuns.get(0);
		// Removes the head taken just above and records it as scored before any animation starts.
		pendingRuns.remove(hand);
		scoredRuns.add(hand);

		for (final Card card : hand.cards) {
			// Each card rises 30 over 0.25 s. The callback reads getY after the rise, so
			// subtracting 30 returns the card to where it started, 0.5 s in total.
			HandLogic.animateCard(card, card.getX(), card.getY() + 30, 0.25f, new Callback() {
				@Override
				public void run() {
					HandLogic.animateCard(card, card.getX(), card.getY() - 30, 0.25f, null);
				}
			});
		}

		// The 0.6 s wait outlasts the 0.5 s bounce, so the score updates after the cards settle.
		game.delayCallback(0.6f, new Callback() {
			@Override
			public void run() {
				// The combination's score goes into the total and into its type's counter. A type
				// not listed below adds to the total only.
				score += hand.getScore();
				scoreLabel.setText("" + score);
				Hand2.HandType handType = hand.type;
				if (handType == Hand2.HandType.FIFTEEN) {
					fifteenCount += hand.getScore();
				} else if (handType == Hand2.HandType.PAIR) {
					pairCount += hand.getScore();
				} else if (handType == Hand2.HandType.RUN) {
					runCount += hand.getScore();
				} else if (handType == Hand2.HandType.FLUSH) {
					flushCount += hand.getScore();
				} else if (handType == Hand2.HandType.SUPER_FLUSH) {
					superFlushCount += hand.getScore();
				} else if (handType == Hand2.HandType.KNOB) {
					knobCount += hand.getScore();
				}
				// A 0.35 s pause follows each scored combination. Recursing through the callback
				// keeps only one combination in flight at a time.
				game.delayCallback(0.35f, new Callback() {
					@Override
					public void run() {
						scoreNextRun();
					}
				});
			}
		});
	}

	@Override
	public void draw(Batch batch, float dt) {
		game.drawOverlay(batch, 0, 0, 1280, 720, 0.5f);
		// Cards are drawn before super.draw, so the stage actors render over them.
		if (summaryShown) {
			for (Card card : cards) {
				card.draw(batch);
			}
			focusCard.draw(batch);
		}
		super.draw(batch, dt);
		if (summaryShown) {
			game.font.setColor(Color.WHITE);
			float y = box.getY() + 140;
			if (fifteenCount > 0) {
				game.font.draw(batch, "Fifteen for " + fifteenCount, box.getX(), y, box.getWidth(),
						1, false);
				y -= 30;
			}
			if (pairCount > 0) {
				game.font.draw(batch, "Pair for " + pairCount, box.getX(), y, box.getWidth(), 1, false);
				y -= 30;
			}
			if (runCount > 0) {
				game.font.draw(batch, "Run for " + runCount, box.getX(), y, box.getWidth(), 1, false);
				y -= 30;
			}
			if (flushCount > 0) {
				game.font.draw(batch, "Flush for " + flushCount, box.getX(), y, box.getWidth(), 1,
						false);
				y -= 30;
			}
			if (superFlushCount > 0) {
				game.font.draw(batch, "Super Flush for " + superFlushCount, box.getX(), y, box.getWidth(),
						1, false);
				y -= 30;
			}
			if (knobCount > 0) {
				game.font.draw(batch, "Knob for " + knobCount, box.getX(), y, box.getWidth(),
						1, false);
			}
		}
	}

	@Override
	public GameScreen enter(final Stage host, final GameAction action) {
		// Starting from scale 0, the root goes to 1.1 and then to 1 in one sequence. Only after
		// the last step does the summary show and scoring begin 0.5 s later.
		root.addAction(new GameActionRunner(ActionFactory.sequenceOfFour(ActionFactory.scaleTo(0, 0), ActionFactory.scaleRotateTo(1.1f, 1.1f, 0.2f),
				ActionFactory.scaleRotateTo(1, 1, 0.15f), ActionFactory.runCallback(new Runnable() {
					public void run() {
						summaryShown = true;
						game.delayCallback(0.5f, new Callback() {
							@Override
							public void run() {
								scoreNextRun();
							}
						});
					}
				}))));

		super.enter(host, action);
		return this;
	}

	@Override
	public void hide(final GameAction action) {
		// Cleared at once, so the cards and summary stop drawing before the shrink begins.
		summaryShown = false;
		root.addAction(new GameActionRunner(ActionFactory.sequence(ActionFactory.scaleRotateTo(0, 0, 0.2f), ActionFactory.runCallback(new Runnable() {
			public void run() {
				// super.hide and onDone are deferred until the shrink action reaches this
				// callback.
				ScoreScene.super.hide(action);
				if (onDone != null) {
					onDone.run();
				}
			}
		}))));
	}
}
