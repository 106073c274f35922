/*
 * Sprite that shows a scoring result as a 120x120 tile carrying a label and, except for "GO", a
 * "Points" caption and a detail line. A "GO" popup stays in place and its text disappears after a
 * 1.5s delayed callback. Any other popup slides vertically through a tween run on game.effects,
 * and its text disappears when the tween completes. The tile itself is drawn even after hidden is
 * set.
 */
package unnamed;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class ResultPopup extends Sprite {
	
	public CribbageGame game;
	public String label;
	public String detail;
	public boolean hidden = false;
	
	public ResultPopup(CribbageGame nGame, String nLabel, String nDetail, float x, float y, boolean yAdd) {
		
		// Copies the "small-2" region, then resizes the sprite and centres it on (x, y).
		super(new Sprite(nGame.skin.getRegion("small-2")));
		
		this.setSize(120,120);
		this.setPosition(x-this.getWidth()/2, y-this.getHeight()/2);
		
		game   = nGame;
		label  = nLabel;
		detail = nDetail;
		
		if(label.equals("GO")) {
			game.delayCallback(1.5f, new Callback() {
				@Override
				public void run () {
					hidden = true;
				}
			});
		}
		else {
			
			float hiddenOffset = 0;
			
			// The offset is 120 on the cribbage game screen; elsewhere it is 230 upward or 260
			// downward. For example, y = 400 with yAdd false off that screen gives targetY = 140.
			if(game.getScreen() instanceof CribbageGameScreen) {
				hiddenOffset = 120;
			}
			else if(yAdd) {
				hiddenOffset = 230;
			}
			else {
				hiddenOffset = 260;
			}
			
			float targetY = yAdd ? y + hiddenOffset : y - hiddenOffset;
			
			slideTo(targetY);
		}
	}
	
	/**
	 * Builds a one-step timeline that tweens only Y from its current value to targetY over a
	 * duration of 1; the timeline callback, which fires on completion by default, then sets
	 * hidden.
	 */
	public final void slideTo (float targetY) {
	
		TweenCallback callback = new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				hidden = true;
			}
		};
		
		Timeline timeline = Timeline.createSequence();
			Tween tween = Tween.to(this, ImageTweenAccessor.POSITION_Y, 1);
				tween.target(targetY);
				timeline.push(tween);
				
			timeline.setCallback(callback);
			timeline.start(game.effects);
	}
	
	public boolean isHidden () {
		return hidden;
	}
	
	@Override
	public void draw(Batch batch) {
		
		super.draw(batch);
		
		// Each text is centred across the tile's width, with the label at y+80, the detail above
		// it at y+110 and "Points" below at y+35.
		if(!hidden) {
		
			game.titleFont.setColor(Color.WHITE);
			game.titleFont.draw(batch, label, this.getX(), this.getY()+80, this.getWidth(), 1, false);
			
			if(!label.equals("GO")) {
				
				game.titleFont.setColor(Color.WHITE);
				game.titleFont.draw(batch, "Points", this.getX(), this.getY()+35, this.getWidth(), 1, false);
				game.titleFont.draw(batch, detail, this.getX(), this.getY()+110, this.getWidth(), 1, false);
			} 
		}
	}
}
