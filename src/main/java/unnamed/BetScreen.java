/*
 * A modal bet picker that lays out, on a 1280x720 scaled root, a centred box with a title, four
 * bet buttons and a close cross. All five tap handlers share the buttonsEnabled flag, which stops
 * a second tap while the first is pending. A bet tap plays the click sound, waits 0.35s, then
 * checks the coin balance: with enough coins it closes, stores the bet and calls leaveBetScreen
 * 0.2s later; otherwise it shows a toast. enter pops the root in, and hide shrinks it to zero
 * before the superclass hide runs.
 */
package unnamed;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

public class BetScreen extends GameScreen {
	
	public Table root;
	public CribbageGame game;
	
	/**
	 * Set to true only when the entry animation started in enter has finished.
	 */
	public boolean betFinished;
	/**
	 * Cleared by the first tap on any button; only the "not enough coins" branch sets it back to
	 * true, so after a bet or the cross every button stays dead.
	 */
	public boolean buttonsEnabled = true;
	
	public BetScreen(CribbageGame game) {
		this.game = game;
		
		if (game.isSoundStatus()) {
			game.popUpSound.play();
		}
		
		root = new Table();
		root.setSize(1280, 720);
		root.setOrigin(Align.center);
		// Scene2d groups apply scale to their children only with transform on; with the centre
		// origin, the scale actions in enter and hide grow and shrink from the middle.
		root.setTransform(true);
		
		AlignedImage background = new AlignedImage(game.skin.getDrawable("blue-box"));
		background.setSize(650, 280);
		// The root is 1280x720, so 640,360 is its centre; the box is centred on it.
		background.setPosition(640 - background.getWidth()/2, 360 - background.getHeight()/2);
		root.addActor(background);
		
		Label titleLabel = new Label("BET AMOUNT", new Label.LabelStyle(game.font, Color.WHITE));
		// The box spans y 220 to 500, so the title at 430 sits inside its upper part.
		titleLabel.setPosition(640 - titleLabel.getWidth()/2, 430);
		root.addActor(titleLabel);
		
		CardHighlight bet2500Button = new CardHighlight(game, game.skin.getDrawable("2500"));
		// The centre of this button sits at x 570 and 30 below the screen centre; with the 5000
		// button at 710 and the others 140 further out (430 and 850), the row is symmetric about
		// 640.
		bet2500Button.setPosition(640 - bet2500Button.getWidth()/2 - 70, 360 - bet2500Button.getHeight()/2 - 30);
		root.addActor(bet2500Button);
		bet2500Button.setTapListener(new ClickListener() {
			
			@Override
			public void onClick(InputEvent event, float x, float y) {
				// Cancelling stops the tap from travelling further through scene2d.
				event.cancel();
				if (buttonsEnabled) {
					if (game.isSoundStatus()) {
						game.clickSound.play();
					}
					buttonsEnabled = false;
					// The coin check runs 0.35s after the tap, so it reads the balance at that
					// moment rather than at tap time.
					game.delayCallback(0.35f, new Callback() {
						
						@Override
						public void run() {
							// Equality is enough: a balance of exactly 2500 allows this bet.
							if (game.getAvailableCoins() >= 2500) {
								close();
								game.setBetAmount(2500);
								
								// 0.2s matches the shrink in hide, so the next screen opens as
								// this one finishes closing.
								game.delayCallback(0.2f, new Callback() {
									@Override
									public void run() {
										leaveBetScreen();
									}
								});
							}
							else {
								game.showToast("You do not have enough coins.");
								// Re-enabling lets the player pick a smaller bet after the toast.
								buttonsEnabled = true;
							}
						}
					});
				}
			}
		});
		
		CardHighlight bet5000Button = new CardHighlight(game, game.skin.getDrawable("5000"));
		bet5000Button.setPosition(640 - bet5000Button.getWidth()/2 + 70, bet2500Button.getY());
		root.addActor(bet5000Button);
		bet5000Button.setTapListener(new ClickListener() {
			@Override
			public void onClick(InputEvent event, float x, float y) {
				event.cancel();
				if (buttonsEnabled) {
					if (game.isSoundStatus()) {
						game.clickSound.play();
					}
					buttonsEnabled = false;
					game.delayCallback(0.35f, new Callback() {
						@Override
						public void run() {
							if (game.getAvailableCoins() >= 5000) {
								close();
								game.setBetAmount(5000);

								game.delayCallback(0.2f, new Callback() {
									@Override
									public void run() {
										leaveBetScreen();
									}
								});
							}
							else {
								game.showToast("You do not have enough coins.");
								buttonsEnabled = true;
							}
						}
					});
				}
			}
		});
		
		CardHighlight bet1000Button = new CardHighlight(game, game.skin.getDrawable("1000"));
		bet1000Button.setPosition(bet2500Button.getX() - 140, bet2500Button.getY());
		root.addActor(bet1000Button);
		bet1000Button.setTapListener(new ClickListener() {
			@Override
			public void onClick(InputEvent event, float x, float y) {
				event.cancel();
				if (buttonsEnabled) {
					if (game.isSoundStatus()) {
						game.clickSound.play();
					}
					buttonsEnabled = false;
					game.delayCallback(0.35f, new Callback() {
						@Override
						public void run() {
							if (game.getAvailableCoins() >= 1000) {
								close();
								game.setBetAmount(1000);

								game.delayCallback(0.2f, new Callback() {
									@Override
									public void run() {
										leaveBetScreen();
									}
								});
							}
							else {
								game.showToast("You do not have enough coins.");
								buttonsEnabled = true;
							}
						}
					});
				}
			}
		});
		
		CardHighlight bet10000Button = new CardHighlight(game, game.skin.getDrawable("10K"));
		bet10000Button.setPosition(bet5000Button.getX() + 140, bet2500Button.getY());
		root.addActor(bet10000Button);
		bet10000Button.setTapListener(new ClickListener() {
			@Override
			public void onClick(InputEvent event, float x, float y) {
				event.cancel();
				if (buttonsEnabled) {
					if (game.isSoundStatus()) {
						game.clickSound.play();
					}
					buttonsEnabled = false;
					game.delayCallback(0.35f, new Callback() {
						@Override
						public void run() {
							if (game.getAvailableCoins() >= 10000) {
								close();
								game.setBetAmount(10000);

								game.delayCallback(0.2f, new Callback() {
									@Override
									public void run() {
										leaveBetScreen();
									}
								});
							}
							else {
								game.showToast("You do not have enough coins.");
								buttonsEnabled = true;
							}
						}
					});
				}
			}
		});
		
		
		CardHighlight closeButton = new CardHighlight(game, game.skin.getDrawable("cross"));
		// Places the cross so its centre is 10 px in from the box's top-right corner on both axes.
		closeButton.setPosition(background.getX() + background.getWidth() - closeButton.getWidth()/2 - 10, background.getY() + background.getHeight() - closeButton.getHeight()/2 - 10);
		root.addActor(closeButton);
		closeButton.setTapListener(new ClickListener() {
			@Override
			public void onClick(InputEvent event, float x, float y) {
				event.cancel();
				if (buttonsEnabled) {
					if (game.isSoundStatus()) {
						game.clickSound.play();
					}
					buttonsEnabled = false;
					game.delayCallback(0.35f, new Callback() {
						@Override
						public void run() {
							// Closing leaves buttonsEnabled false and sets no bet.
							close();
						}
					});
				}
			}
		});
		
		addActor(root);
	}
	
	@Override
	public GameScreen enter(Stage overlay, GameAction callback) {
		// Snaps to zero, overshoots to 1.1 over 0.2s, then settles to 1 over 0.15s, a 0.35s pop in
		// all.
		root.addAction(Actions.sequence(
				Actions.scaleTo(0, 0),
				Actions.scaleTo(1.1f, 1.1f, 0.2f),
				Actions.scaleTo(1, 1, 0.15f),
				Actions.run(new Runnable() {
					@Override
					public void run() {
						betFinished = true;
					}
				})));
		
		super.enter(overlay, callback);
		return this;
	}
	
	// Moves on to the next screen once the bet has been paid
	public final void leaveBetScreen() {
		// The play-mode screen takes priority; only when it can't be asked does orientation choose
		// between the landscape crib screen and switching to portrait.
		if (game.isCanAskForPlaymode()) {
			new PlayModeScreen(game).show(game.stage);
		}
		else {
			if (game.isPlayingLandscape()) {
				new CribScreen(game).show(game.stage);
			}
			else {
				// The static flag is set before the portrait switch and setScreen run.
				CribbageScreen2.tutorialPending = true;
				game.showPortrait();
				game.setScreen(game.cribbageScreen);
			}
		}
	}

	@Override
	public void draw(Batch batch, float delta) {
		// Backdrop is drawn first so the root draws over it.
		game.drawOverlay(batch, 0, 0, 1280, 720, 0.5f);
		super.draw(batch, delta);
	}

	@Override
	public void hide(final GameAction callback) {
		root.addAction(Actions.sequence(
				Actions.scaleTo(0, 0, 0.2f),
				Actions.run(new Runnable() {
					@Override
					public void run() {
						// The qualified call reaches GameScreen.hide from inside the anonymous
						// Runnable, and runs only after the 0.2s shrink.
						BetScreen.super.hide(callback);
					}
				})));
	}

	@Override
	public void back() {
		super.back();
		close();
	}
}
