/*
 * Runs the main menu. It draws a 1280 by 720 layout of sprites, a coin count and a pointer
 * particle trail, and sends taps on those sprites to the dialogs they open. show() resets the
 * shared tween manager and stage, then installs an input multiplexer with the stage ahead of this
 * screen. It also adds the play button actor and starts the repeating no-ads animation. Menu setup
 * then finishes either at once or through the daily bonus dialog. touchUp hit-tests sprite buttons
 * against camera-unprojected coordinates, and buttonsEnabled blocks further taps while a button's
 * pulse animation runs.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.Sprite;
import java.util.ArrayList;
import java.util.Iterator;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

public class MainMenuScreen implements ApplicationScreen, InputProcessor {

  public CribbageGame game;
  public Sprite background;
  /**
   * Live trail particles. drawParticles removes finished ones and stops adding new ones once the
   * list holds 50.
   */
  public ArrayList<Particle> particles = new ArrayList<Particle>();
  /**
   * Pointer position used as the spawn point for new particles. While both coordinates are 0, no
   * particles are spawned.
   */
  public float pointerX = 0f;
  public float pointerY = 0f;
  /**
   * Created in show() only when no-ads has not been purchased, which is why render and touchUp
   * check it for null.
   */
  public LogoSprite nativeAd;
  /**
   * Cleared when a sprite button starts its pulse and set back inside that pulse's callback, so
   * touchUp ignores a second tap during the animation.
   */
  public boolean buttonsEnabled = true;
  public Sprite noAdsButton;
  public Sprite coinBar;
  public Sprite nameLogo;
  public Sprite settingsButton;
  public Sprite themeButton;
  public Sprite statsButton;

  public MainMenuScreen(CribbageGame game) {
    this.game = game;
    background = new Sprite(game.skin.getRegion("bg"));
    nameLogo = new Sprite(game.skin.getRegion("name"));
    // Centers the logo horizontally on x 640 and puts its center 80 above the vertical middle at
    // 360. For example, a 400x100 logo lands at (440, 390).
    nameLogo.setPosition(640f - nameLogo.getWidth() / 2f, 360f - nameLogo.getHeight() / 2f + 80f);
    noAdsButton = new Sprite(game.skin.getRegion("no-ads-2"));
    noAdsButton.setPosition(1180f, 100f);
    noAdsButton.setOriginCenter();
    coinBar = new Sprite(game.skin.getRegion("coin-bar"));
    coinBar.setPosition(10f, 720f - 70f);
    settingsButton = new Sprite(game.skin.getRegion("settings"));
    // Pins the settings icon to the top-right corner with a 2-unit gap. The theme and stats icons
    // are placed leftwards relative to it, so moving this one moves all three.
    settingsButton.setPosition(1280f - settingsButton.getWidth(),
        720f - settingsButton.getHeight() - 2f);
    settingsButton.setOriginCenter();
    themeButton = new Sprite(game.skin.getRegion("theme-button"));
    themeButton.setPosition(settingsButton.getX() - 80f, settingsButton.getY() - 2f);
    themeButton.setOriginCenter();
    statsButton = new Sprite(game.skin.getRegion("stats_icon"));
    statsButton.setPosition(themeButton.getX() - 83f, themeButton.getY());
    statsButton.setOriginCenter();
  }

  // static access method

  public static CribbageGame getGame(MainMenuScreen INSTANCE) {
    return INSTANCE.game;
  }

  /**
   * Returns the assigned value, like a plain assignment expression. The anonymous callbacks use it
   * through MainMenuScreen.this.
   */
  public static boolean setButtonsEnabled(MainMenuScreen INSTANCE, boolean value) {
    return (INSTANCE.buttonsEnabled = value);
  }

  /**
   * Called from the delayed callback in playEntrance to start the next animation round.
   */
  public static void runEntrance(MainMenuScreen INSTANCE) {
    INSTANCE.playEntrance();
  }

  @Override
  public void render(float delta) {
    background.draw(game.batch);
    nameLogo.draw(game.batch);
    noAdsButton.draw(game.batch);

    coinBar.draw(game.batch);
    settingsButton.draw(game.batch);
    themeButton.draw(game.batch);
    statsButton.draw(game.batch);
    game.font.setColor(Color.WHITE);

    // Draws the coin count centered (align 1) across the coin bar's width. The text box starts 10
    // units left of the bar and its baseline sits 46 above the bar's bottom.
    game.font.draw(game.batch, game.getAvailableCoins() + "", coinBar.getX() - 10f, 46f + coinBar.getY(),
        coinBar.getWidth(), 1, false);

    // Particles are drawn after the menu sprites so the trail appears on top of them. The native
    // ad is drawn last, and only while no-ads is unpurchased.
    drawParticles(game.batch);
    if (nativeAd != null && game.isNoAdsPurchased() == false) {
      nativeAd.draw(game.batch);
    }
  }

  /**
   * Plays one animation round on the no-ads button: a shake every time, plus a bounce on about
   * half the rounds. It then schedules itself again 4 seconds later through runEntrance, so the
   * cycle continues for as long as the delayed callback keeps firing.
   */
  public final void playEntrance() {
    if (MathUtils.randomBoolean()) {
      bounceNoAdsButton();
    }
    shakeNoAdsButton();
    game.delayCallback(4f, new Callback() {
      @Override
      public void run() {
        runEntrance(MainMenuScreen.this);
      }
    });
  }

  /**
   * Draws live particles and removes finished ones through the iterator, which allows removal
   * while looping. Afterwards it adds at most one new particle per call, and none once 50 are
   * alive.
   */
  public final void drawParticles(Batch batcher) {
    Iterator<Particle> iter = particles.iterator();
    while (iter.hasNext()) {
      Particle particle = iter.next();
      if (particle.isDone()) {
        iter.remove();
      } else {
        particle.draw(batcher);
      }
    }
    if (pointerX != 0f || pointerY != 0f) {
      if (particles.size() < 50) {
        Particle particle = new Particle(game.skin.get("particle", Texture.class), pointerX, pointerY);
        particles.add(particle);
      }
    }
  }

  @Override
  public boolean touchDown(int x0, int y0, int pointer, int button) {
    Vector3 point = new Vector3();
    point.set(x0, y0, 0f);
    game.camera.unproject(point);
    return false;
  }

  /**
   * Hit-tests the tap in world coordinates after unproject. The native ad is checked first, and
   * only when it exists, no-ads is unpurchased and notifyListenerM(false) is non-null. Otherwise
   * the first sprite that contains the point wins. Every path returns false, so the event is never
   * reported as handled.
   */
  @Override
  public boolean touchUp(int x0, int y0, int pointer, int button) {
    if (!buttonsEnabled) {
      return false;
    }
    Vector3 point = new Vector3();
    point.set(x0, y0, 0f);
    game.camera.unproject(point);
    if (nativeAd != null && game.isNoAdsPurchased() == false && game.notifyListenerM(false) != null
        && nativeAd.getBoundingRectangle().contains(point.x, point.y)) {
      game.logEvent("CLICKED_NATIVE_AD_ICON_FROM_SPLASH", true);
      if (game.isSoundStatus()) {
        game.clickSound.play();
      }
      game.notifyListenerO(false);
    } else {
      // The coin bar opens the buy dialog at once, with no pulse, so it leaves buttonsEnabled
      // untouched.
      if (coinBar.getBoundingRectangle().contains(point.x, point.y)) {
        BuyScreen scene = new BuyScreen(game);
        scene.show(game.stage);
        return false;
      }
      if (settingsButton.getBoundingRectangle().contains(point.x, point.y)) {
        // Disabled before the pulse starts and re-enabled only in the callback after the settings
        // dialog is shown. The theme, no-ads and stats branches below follow the same pattern.
        buttonsEnabled = false;
        game.pulseImage(settingsButton, new Callback() {
          @Override
          public void run() {
            SettingsScene scene;
            scene = new SettingsScene(getGame(MainMenuScreen.this));
            scene.show(getGame(MainMenuScreen.this).stage);
            setButtonsEnabled(MainMenuScreen.this, true);
          }
        });
        return false;
      }
      if (themeButton.getBoundingRectangle().contains(point.x, point.y)) {
        buttonsEnabled = false;
        game.pulseImage(themeButton, new Callback() {
          @Override
          public void run() {
            ThemeSettingsScreen2 scene2;
            scene2 = new ThemeSettingsScreen2(getGame(MainMenuScreen.this));
            scene2.show(getGame(MainMenuScreen.this).stage);
            setButtonsEnabled(MainMenuScreen.this, true);
            getGame(MainMenuScreen.this).logEvent("CLICKED_THEME_BUTTON_FROM_SPLASH", true);
          }
        });
        return false;
      }
      if (noAdsButton.getBoundingRectangle().contains(point.x, point.y)) {
        buttonsEnabled = false;
        game.pulseImage(noAdsButton, new Callback() {
          @Override
          public void run() {
            getGame(MainMenuScreen.this).notifyListenerA();
            setButtonsEnabled(MainMenuScreen.this, true);
            getGame(MainMenuScreen.this).logEvent("CLICKED_NO_ADS_FROM_SPLASH", true);
          }
        });
        return false;
      }
      if (statsButton.getBoundingRectangle().contains(point.x, point.y)) {
        buttonsEnabled = false;
        game.pulseImage(statsButton, new Callback() {
          @Override
          public void run() {
            StatsScene scene3;
            scene3 = new StatsScene(getGame(MainMenuScreen.this));
            scene3.show(getGame(MainMenuScreen.this).stage);
            setButtonsEnabled(MainMenuScreen.this, true);
            getGame(MainMenuScreen.this).logEvent("CLICKED_STATS_BUTTON_FROM_SPLASH", true);
          }
        });
        return false;
      }
    }
    return false;
  }

  @Override
  public boolean touchDragged(int x0, int y0, int pointer) {
    return false;
  }

  @Override
  public boolean mouseMoved(int x0, int y0) {
    return false;
  }

  @Override
  public boolean scrolled(float amountX, float amountY) {
    return false;
  }

  @Override
  public boolean touchCancelled(int screenX, int screenY, int pointer, int button) {
    return false;
  }

  @Override
  public boolean keyDown(int keycode) {
    return false;
  }

  @Override
  public boolean keyUp(int keycode) {
    // The Escape key and the Android back key both open the exit dialog.
    if ((keycode == Input.Keys.ESCAPE) || (keycode == Input.Keys.BACK)) {
      new ExitDialogScene(game, false).show(game.stage);
    }
    return false;
  }

  @Override
  public boolean keyTyped(char character) {
    return false;
  }

  @Override
  public void resize(int width, int height) {

  }

  @Override
  public void hide() {

  }

  @Override
  public void pause() {

  }

  @Override
  public void resume() {

  }

  /**
   * Moves the button 5 down in 0.05s, then to 15 above its start in 0.2s, then back to the Y read
   * at call time in 0.2s, about 0.45s in all. The tween runs on the shared game.effects manager.
   */
  public final void bounceNoAdsButton() {
    float dstY = noAdsButton.getY();
    Timeline seq = Timeline.createSequence();
    Tween action = Tween.to(noAdsButton, ImageTweenAccessor.POSITION_Y, 0.05f);
    action.target(dstY - 5f);
    seq.push(action);
    action = Tween.to(noAdsButton, ImageTweenAccessor.POSITION_Y, 0.2f);
    action.target(dstY + 15f);
    seq.push(action);
    action = Tween.to(noAdsButton, ImageTweenAccessor.POSITION_Y, 0.2f);
    action.target(dstY);
    seq.push(action);
    seq.start(game.effects);
  }

  /**
   * Rocks the button to -7, 0, 7 and 0 degrees around the centered origin set in the constructor.
   * Each step takes 0.07s, so one pass takes 0.28s, and repeat(2, 0f) runs further passes with no
   * pause between them.
   */
  public final void shakeNoAdsButton() {
    Timeline seq = Timeline.createSequence();
    Tween action = Tween.to(noAdsButton, ImageTweenAccessor.ROTATION, 0.07f);
    action.target(-7f);
    seq.push(action);
    action = Tween.to(noAdsButton, ImageTweenAccessor.ROTATION, 0.07f);
    action.target(0f);
    seq.push(action);
    action = Tween.to(noAdsButton, ImageTweenAccessor.ROTATION, 0.07f);
    action.target(7f);
    seq.push(action);
    action = Tween.to(noAdsButton, ImageTweenAccessor.ROTATION, 0.07f);
    action.target(0f);
    seq.push(action);
    seq.repeat(2, 0f);
    seq.start(game.effects);
  }

  @Override
  public void show() {
    // Kills every running tween and clears the stage first, so animations and actors from the
    // previous screen do not carry over into the menu.
    game.effects.killAll();
    game.stage.clear();
    // The stage is added first, so its actors, such as the play button and open dialogs, see each
    // event before this screen's own sprite hit-testing.
    InputMultiplexer mp = new InputMultiplexer();
    mp.addProcessor(game.stage);
    mp.addProcessor(this);
    Gdx.input.setInputProcessor(mp);

    if (!game.isNoAdsPurchased()) {
      nativeAd = new LogoSprite(game.skin.getRegion("adBg"), game.skin.getRegion("adFrame"));
      nativeAd.setPosition(1270f - nativeAd.getWidth(), 450f);
      nativeAd.startWobble(0.2f, game.effects);
    }
    game.notifyListenerU();

    CardHighlight play = new CardHighlight(game, game.skin.getDrawable("play"));
    play.setPosition(640f - play.getWidth() / 2f, 100f);
    game.stage.addActor(play);
    play.setTapListener(new ClickListener() {
      @Override
      public void onClick(InputEvent event, float x, float y) {
        event.stop();
        if (game.isSoundStatus()) {
          game.clickSound.play();
        }
        // The 0.35s delay lets the click sound play before a dialog appears. A saved game always
        // takes priority. Otherwise, 1000 or more coins leads to the bet screen and fewer leads to
        // the plain entry dialog.
        game.delayCallback(0.35f, new Callback() {
          @Override
          public void run() {
            if (HandLogic.hasSavedGame()) {
              LogEntrySceneResume pointsScene = new LogEntrySceneResume(game);
              pointsScene.show(game.stage);
            } else if (game.getAvailableCoins() >= 1000) {
              BetScreen scene = new BetScreen(game);
              scene.show(game.stage);
            } else {
              LogEntryScene pointsScene = new LogEntryScene(game);
              pointsScene.show(game.stage);
            }
          }
        });
      }
    });

    playEntrance();

    game.setInGame(false);
    // When the last login date equals today, the menu finishes setup at once. Otherwise the daily
    // bonus dialog runs the same steps from the callback handed to it. In both cases
    // notifyListenerI runs only when notifyListenerBigI(false) returns true.
    if (HandLogic.todayDate().equals(game.getLastLoginDate())) {
      game.onMenuReady();
      game.notifyListenerN();
      if (game.notifyListenerBigI(false)) {
        game.notifyListenerI(false);
      }
    } else {
      DailyBonusScreen dailyDialogScreen;
      dailyDialogScreen = new DailyBonusScreen(game, new Callback() {
        @Override
        public void run() {
          game.onMenuReady();
          game.notifyListenerN();
          if (game.notifyListenerBigI(false)) {
            game.notifyListenerI(false);
          }
        }
      });
      dailyDialogScreen.show(game.stage);
    }
  }
}
