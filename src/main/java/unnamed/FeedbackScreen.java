/*
 * Modal feedback dialog that builds one root table, holding two boxes, a title, a text field and
 * two buttons, centred on a screen size chosen by orientation. enter pops the root in by scaling
 * it and sets submitted once that animation ends, while hide scales it back to zero before passing
 * on to the base hide. Both buttons share the active flag, so only the first tap does anything.
 * Submit closes the dialog and then sends the typed text after a further delay; not-now only
 * closes. draw dims the background before drawing the dialog.
 */
package unnamed;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.utils.Align;

public class FeedbackScreen extends GameScreen {

	/**
	 * Width and height swap with orientation (1280x720 in landscape, 720x1280 in portrait), and
	 * every position below is centred on them.
	 */
	public float screenWidth = CribbageGame.landscape ? 1280 : 720;
	public float screenHeight = CribbageGame.landscape ? 720 : 1280;
	
	/**
	 * Both buttons share this guard and the first tap clears it, so any later tap on either button
	 * during the delayed close is ignored.
	 */
	public boolean active;
	
	public CribbageGame                                   game;
	public Table root;
	public final TextField feedbackInput;
	
	/**
	 * Becomes true only after the pop-in animation in enter has finished; nothing in this class
	 * reads it.
	 */
	public boolean submitted;
	
	public FeedbackScreen(final CribbageGame nGame) {
		
		active      = true;
		game        = nGame;
		
		if(game.isSoundStatus()) {
			game.popUpSound.play();
		}
		
		root = new Table();
		root.setSize(screenWidth, screenHeight);
		root.setOrigin(Align.center);
		// Transform must be on for the scale actions in enter and hide to shrink and grow the
		// children with the root.
		root.setTransform(true);
		
		Actor blueBox = new AlignedImage(game.skin.getRegion("blue-box"));
		blueBox.setSize(550,400);
		// Centres the 550x400 box: in landscape x = 640 - 275 = 365 and y = 360 - 200 = 160.
		blueBox.setPosition(screenWidth/2-blueBox.getWidth()/2, screenHeight/2-blueBox.getHeight()/2);
		root.addActor(blueBox);
		
		Actor whiteBox = new AlignedImage(game.skin.getRegion("white-box"));
		// The white box keeps its region's own size and is centred on the blue box horizontally
		// and on the screen vertically.
		whiteBox.setPosition(blueBox.getX()+blueBox.getWidth()/2-whiteBox.getWidth()/2, screenHeight/2-whiteBox.getHeight()/2);
		root.addActor(whiteBox);
		
		Actor title = new AlignedImage(game.skin.getRegion("feedback"));
		title.setPosition(screenWidth/2-title.getWidth()/2, screenHeight/2+135);
		root.addActor(title);
		
		// Uses the game font with dark-grey text and passes null for the cursor, selection and
		// background drawables.
		feedbackInput = new TextField("", new TextField.TextFieldStyle(game.font, Color.DARK_GRAY, null, null, null));
		feedbackInput.setSize(450, 150);
		feedbackInput.setPosition(whiteBox.getX()+20, whiteBox.getY()+15);
		feedbackInput.setAlignment(Align.center);
		feedbackInput.setMessageText("Type your feedback here");
		root.addActor(feedbackInput);
		
		feedbackInput.addListener(new ClickListener() {
			@Override
			public void onClick(InputEvent event, float x, float y) {
				
				// Stopping the event keeps the tap from propagating to other listeners once the
				// field is enabled.
				event.stop();
				
				feedbackInput.setDisabled(false);
			}
		});
		
		CardHighlight submit = new CardHighlight(game, game.skin.getDrawable("submit"));
		// Submit sits 120 right of centre and not-now 120 left, both 15 above the blue box's
		// bottom edge.
		submit.setPosition(screenWidth/2-submit.getWidth()/2+120, blueBox.getY()+15);
		root.addActor(submit);
		
		submit.setTapListener(new ClickListener() {
		
			@Override
			public void onClick(InputEvent event, float x, float y) {
			
				event.stop();
				
				if(active) {
					
					if(nGame.isSoundStatus()) {
						nGame.clickSound.play();
					}
					
					active = false;
					// Waits 0.35s before close, then 0.2s more before sending, so the text is read
					// from the field only after close has run.
					nGame.delayCallback(0.35f, new Callback() {
						@Override
						public void run () {
							close();
							nGame.delayCallback(0.2f, new Callback() {
								@Override
								public void run () {
									nGame.sendFeedback(feedbackInput.getText());
								}
							});
						}
					});
				}
			}
		});
		
		CardHighlight notNow = new CardHighlight(game, game.skin.getDrawable("not-now"));
		notNow.setPosition(screenWidth/2-notNow.getWidth()/2-120, blueBox.getY()+15);
		root.addActor(notNow);
		
		notNow.setTapListener(new ClickListener() {
		
			@Override
			public void onClick(InputEvent event, float x, float y) {
			
				event.stop();
				
				if(active) {
					
					if(nGame.isSoundStatus()) {
						nGame.clickSound.play();
					}
					
					active = false;
					// This path closes without ever sending the text.
					nGame.delayCallback(0.35f, new Callback() {
						@Override
						public void run () {
							close();
						}
					});
				}
			}
		});
		
		addActor(root);
	}
	
	@Override
	public GameScreen enter(Stage host, GameAction action) {
		
		// Snaps to zero scale, overshoots to 1.1 over 0.2s and settles to 1 over 0.15s, so
		// submitted is set about 0.35s after entry.
		root.addAction(Actions.sequence(
			Actions.scaleTo(0,0),
			Actions.scaleTo(1.1f, 1.1f, 0.2f),
			Actions.scaleTo(1f, 1f, 0.15f),
			Actions.run(new Runnable() {
				@Override
				public void run () {
					submitted = true;
				}
			})
		));
		
		super.enter(host, action);
		
		return this;
	}
	
	@Override
	public void draw(Batch batch, float delta) {
		
		// The full-screen dimming overlay is drawn before super.draw so that the dialog appears on
		// top of it, and portrait uses the alternate overlay routine.
		if (CribbageGame.landscape) {
			game.drawOverlay(batch, 0,0,screenWidth,screenHeight,0.5f);
		} else {
			game.drawOverlayAlt(batch, 0,0,screenWidth,screenHeight,0.5f);
		}
		
		super.draw(batch, delta);
	}
	
	@Override
	public void hide(final GameAction action) {
		
		// Shrinks the root to 0 over 0.2s, and only then hands off to the base onShow.
		root.addAction(Actions.sequence(
			Actions.scaleTo(0, 0, 0.2f),
			Actions.run(new Runnable() {
				@Override
				public void run () {
					// The qualified super call reaches GameScreen.hide from inside the anonymous
					// Runnable, and it runs only after the 0.2s shrink has finished.
					FeedbackScreen.super.hide(action);
				}
			})
		));
	}
	
	@Override
	public void back() {
		
		// Back closes the dialog directly, skipping the active guard, the click sound and the
		// delay.
		close();
	}
}
