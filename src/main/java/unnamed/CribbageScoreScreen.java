/*
 * Pops up a score summary for one player's scored hands. The constructor adds every hand's score
 * into a total and into per-kind sums, and builds the box, total label and Done button on a
 * transformable root. enter grows the root in, and only then lets draw write the per-kind lines,
 * which are drawn straight to the batch. hide shrinks the root away and then runs the stored
 * callback. A Done tap goes through DoneClickListener, which uses canDone to act once and hands
 * over the player and total.
 */
package unnamed;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import java.util.ArrayList;

public class CribbageScoreScreen extends GameScreen {
	public float screenWidth = 720;
	public float screenHeight = 1280;
	public CribbageGame game;
	public Table root;

	public final AlignedImage blueBox;

	public Callback onFinish;

	public boolean showScores = false;
	/**
	 * Per-kind sums shown by draw; a kind whose sum is zero gets no line.
	 */
	public int fifteenPoints, pairPoints, runPoints, flushPoints, superFlushPoints, knobPoints;
	public boolean canDone = true;
	public CribbageScoreScreen(CribbageGame aGame, Player aPlayer, ArrayList<Hand2> aHand, Callback setFinish) {
		fifteenPoints = pairPoints = runPoints = flushPoints = superFlushPoints = knobPoints = 0;
		game = aGame;
		onFinish = setFinish;
		if(game.isSoundStatus()){game.popUpSound.play();}

		// Hands of a kind not matched in the chain below still count toward total.
		int total = 0;
		for (Hand2 h : aHand) {
			total += h.getScore();
			if (h.type == Hand2.HandType.FIFTEEN) { fifteenPoints += h.getScore(); } else
			if (h.type == Hand2.HandType.PAIR) { pairPoints+= h.getScore(); } else
			if (h.type == Hand2.HandType.RUN) { runPoints += h.getScore(); } else
			if (h.type == Hand2.HandType.FLUSH) { flushPoints += h.getScore(); } else
			if (h.type == Hand2.HandType.SUPER_FLUSH) { superFlushPoints += h.getScore(); } else
			if (h.type == Hand2.HandType.KNOB) { knobPoints += h.getScore(); }

		}

		root = new Table();
		root.setSize(screenWidth, screenHeight);
		root.setOrigin(Align.center);
		root.setTransform(true);

		blueBox =  new AlignedImage(game.skin.getDrawable("blue-box"));
		blueBox.setSize(350, 260);
		// Centres the 350x260 box on the 720x1280 area: x = 360 - 175 = 185, y = 640 - 130 = 510.
		blueBox.setPosition(screenWidth / 2 - blueBox.getWidth() / 2,
			screenHeight / 2 - blueBox.getHeight() / 2);
		root.addActor(blueBox);

		Actor mugginsText =  new AlignedImage(game.skin.getDrawable("muggins_text"));

		mugginsText.setPosition(blueBox.getX() + blueBox.getWidth() / 2 - mugginsText.getWidth() / 2,
			blueBox.getY() + 210);
		root.addActor(mugginsText);

		Actor image = new AlignedImage(game.skin.getDrawable("small-2"));
		image.setSize(130,90);
		image.setPosition(blueBox.getX() + blueBox.getWidth() / 2 - image.getWidth() / 2,
			blueBox.getY() + 125);
		root.addActor(image);

		Actor label = new Label("" + total, new Label.LabelStyle(game.fontLarge, Color.WHITE));
		label.setPosition(image.getX() + image.getWidth() / 2 - label.getWidth() / 2,
			image.getY() + 35);
		root.addActor(label);

		label = new Label("Points", new Label.LabelStyle(game.fontSmall, Color.WHITE));
		label.setPosition(image.getX() + image.getWidth() / 2 - label.getWidth() / 2,
			image.getY() + 10);

		root.addActor(label);

		final CardHighlight done = new CardHighlight(game, game.skin.getDrawable("done2"));
		done.setPosition(screenWidth / 2 - done.getWidth() / 2,blueBox.getY() + 10);
		root.addActor(done);

		// The listener keeps the total so the points credited on Done match the number shown in
		// the label.
		done.setTapListener(new DoneClickListener(this, game, aPlayer, total));


		addActor(root);
	}

	@Override
	public GameScreen enter(Stage prev, GameAction onStart) {
		// The scale first jumps to 0, overshoots to 1.1 in 0.2s and settles to 1.0 in 0.15s. The
		// score lines are turned on only after that, since they are drawn outside the root's
		// transform and would not scale with it.
		root.addAction(Actions.sequence(Actions.scaleTo(0, 0),
			Actions.scaleTo(1.1f, 1.1f, .2f),
			Actions.scaleTo(1.0f, 1.0f, .15f),
			Actions.run(new Runnable() {
				@Override public void run () {
					showScores = true;
				}
			})));
		super.enter(prev, onStart);
		return this;
	}

	@Override
	public void draw(Batch batch, float alpha) {
		game.drawOverlayAlt(batch, 0, 0, screenWidth, screenHeight, .5f);
		super.draw(batch, alpha);
		if (showScores) {
			game.fontSmall.setColor(Color.WHITE);

			// Lines start at the box's y plus 125 (635 with the box at 510), and each drawn line
			// moves the next one down 25. With only pair and run points, the run line sits at 610.
			// The halign of 1, with the box's x and width, centres each line across the box.
			float start = blueBox.getY() + 125;

			if (fifteenPoints > 0) {
				game.fontSmall.draw(batch, "Fifteen for " + fifteenPoints,
					blueBox.getX(), start, blueBox.getWidth(), 1, false);
				start -= 25;
			}
			if (pairPoints > 0) {
				game.fontSmall.draw(batch, "Pair for " + pairPoints,
					blueBox.getX(), start, blueBox.getWidth(), 1, false);
				start -= 25;
			}
			if (runPoints > 0) {
				game.fontSmall.draw(batch, "Run for " + runPoints,
					blueBox.getX(), start, blueBox.getWidth(), 1, false);
				start -= 25;
			}
			if (flushPoints > 0) {
				game.fontSmall.draw(batch, "Flush for " + flushPoints,
					blueBox.getX(), start, blueBox.getWidth(), 1, false);
				start -= 25;
			}
			if (superFlushPoints > 0) {
				game.fontSmall.draw(batch, "Super Flush for " + superFlushPoints,
					blueBox.getX(), start, blueBox.getWidth(), 1, false);
				start -= 25;
			}
			if (knobPoints > 0) {
				game.fontSmall.draw(batch, "Knob for " + knobPoints,
					blueBox.getX(), start, blueBox.getWidth(), 1, false);
			}
		}
	}

	@Override
	public void hide(final GameAction onFinish) {
		// Hides the text at once, because it is drawn straight to the batch and would not shrink
		// with the root.
		showScores = false;
		root.addAction(Actions.sequence(Actions.scaleTo(0, 0, .2f),
			Actions.run(new Runnable() {
				@Override public void run() {
					// The parameter onFinish shadows the field, so the field's Callback is reached
					// through CribbageScoreScreen.this.
					CribbageScoreScreen.super.hide(onFinish);
					if (CribbageScoreScreen.this.onFinish != null) {
						CribbageScoreScreen.this.onFinish.run();
					}
				}
			})
		));
	}

}
