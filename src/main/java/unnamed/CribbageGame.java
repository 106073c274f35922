package unnamed;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

/**
 * Root game object holding the shared renderers, fonts, sounds and the settings kept in
 * preferences. Every platform call goes through listener, which may be null, so each forwarder
 * checks it first.
 */
public class CribbageGame extends BaseGame {
  /**
   * Static, so every screen reads the same value. showPortrait and showLandscape set it, and
   * getDialogBackground picks its image from it.
   */
  public static boolean landscape = true;
  public Batch batch;
  public OrthographicCamera camera;
  public ShapeRenderer shapeRenderer;
  public TextureAtlasWrapper skin;
  public Stage stage;
  public GameListener listener;
  public Preferences preferences;
  public MainMenuScreen mainMenuScreen;
  public CribbageGameScreen gameScreen;
  public CribbageScreen2 cribbageScreen;
  public BitmapFont fontLarge;
  public BitmapFont fontMedium;
  public BitmapFont pointsFont;
  public BitmapFont fontSmall;
  public BitmapFont titleFont;
  public BitmapFont font;
  public AssetManager assets = new AssetManager();
  public TweenManager effects = new TweenManager();

  public Sound dealSound;
  public Sound flipSound;
  public Sound scoreSound;
  public Sound clickSound;
  public Sound shuffleSound;
  public Sound placeSound;
  public Sound errorSound;
  public Sound popUpSound;
  public Sound chipsSound;
  public Sound winSound;
  public Sound loseSound;

  public Music music;

  public CribbageGame(GameListener gameListener) {
    listener = gameListener;
  }

  /**
   * Only showLandscape writes the choice through setPlayingLandscape, so switching to portrait
   * leaves playing_landscape unchanged. Without a listener, 480 by 800 goes to Gdx.app instead.
   */
  public void showPortrait() {
    landscape = false;
    if (listener != null) {
      listener.h();
    }
    else {
      Gdx.graphics.setWindowedMode(480, 800);
    }
  }

  public void showLandscape() {
    landscape = true;
    setPlayingLandscape(true);
    if (listener != null) {
      listener.K();
    }
    else {
      Gdx.graphics.setWindowedMode(1280, 720);
    }
  }

  public String getPackageName() {
    return "com.mggames.cribbage.cardgames";
  }

  /**
   * Getters of this form return false when preferences is null or when contains() reports false for the
   * key, so a fresh install starts with nothing purchased.
   */
  public boolean isBackgroundPurchased() {
    return (preferences != null && (preferences.contains( "backgroundPurchased") ? preferences
        .getBoolean("backgroundPurchased") : false));
  }

  public boolean isCountPointsManually() {
    return (preferences != null && (preferences.contains( "count_points_manually") ? preferences
        .getBoolean("count_points_manually") : false));
  }

  /**
   * Unlike the purchase flags, this falls back to true, matching the static landscape default.
   */
  public boolean isPlayingLandscape() {
    return (preferences == null || (preferences.contains( "playing_landscape") ? preferences
        .getBoolean("playing_landscape") : true));
  }

  public void setCountPointsManually(boolean status) {
    if (preferences != null) {
      preferences.putBoolean("count_points_manually", status);
      preferences.flush();
    }
  }

  public void setPlayingLandscape(boolean status) {
    if (preferences != null) {
      preferences.putBoolean("playing_landscape", status);
      preferences.flush();
    }
  }

  public void setBetAmount(int bet) {
    if (preferences != null) {
      preferences.putInteger( "betAmount", bet);
      preferences.flush();
    }
  }

  /**
   * Has no null check, so preferences must already be set by create(). Falls back to 10000 coins
   * when contains() reports false for the key.
   */
  public long getAvailableCoins() {
    return preferences.contains("availableCoins") ? preferences.getLong("availableCoins") : 10000l;
  }

  public boolean isCardBackgroundPurchased() {
    return (preferences != null && (preferences.contains( "cardBackgroundPurchased") ? preferences
        .getBoolean("cardBackgroundPurchased") : false));
  }

  public boolean isCardFrontPurchased() {
    return (preferences != null && (preferences.contains( "cardFrontPurchased") ? preferences
        .getBoolean("cardFrontPurchased") : false));
  }

  public int getBetAmount() {
    if (preferences != null) {
      return preferences.getInteger("betAmount");
    }
    // Reached only when preferences is null.
    return 0;
  }

  public boolean isMusicStatus() {
    // Also reads preferences without a null check, so it needs create() to have run. The same
    // holds for the other getBoolean-with-default getters below.
    return preferences.getBoolean("musicStatus", true);
  }

  public boolean isVibrationStatus() {
    return preferences.getBoolean("vibrationStatus", true);
  }

  public boolean isNoAdsPurchased() {
    // A read can write. When d() reports false for the key, false is stored and flushed, so the
    // key exists after the first call. With preferences null the write does nothing and false is
    // returned.
    if (preferences != null
        && preferences.contains("noads_purchased")) {
      return preferences.getBoolean("noads_purchased");
    }
    setNoAdsPurchased(false);
    return false;
  }

  public boolean isCanAskForPlaymode() {
    return (preferences == null || (preferences.contains( "can_ask_for_playmode") ? preferences
        .getBoolean("can_ask_for_playmode") : true));
  }

  public void setPlayingMode(String str) {
    if (preferences != null) {
      preferences.putString("lastPlayingMode", str);
      preferences.flush();
    }
  }

  public void setLastLoginDate(String date) {
    if (preferences != null) {
      preferences.putString("lastLoginDate", date);
      preferences.flush();
    }
  }

  public String getLastLoginDate() {
    return (preferences != null && preferences.contains("lastLoginDate")) ? preferences
        .getString("lastLoginDate") : "";
  }

  public void notifyListenerX(boolean flag, ResultListener callback) {
    if (listener != null) {
      listener.x(flag, callback);
    }
  }

  public void notifyListenerO(boolean status) {
    if (listener != null) {
      listener.o(status);
    }
  }

  public void notifyListenerP() {
    if (listener != null) {
      listener.p();
    }
  }

  @Override
  public void create() {
    // preferences is first assigned here. The accessors that skip the null check depend on
    // create() running before them.
    loadPreferences();
    batch = new SpriteBatch();
    camera = new OrthographicCamera();
    // 1280 by 720 is the layout space used by the viewport below and by screen positions such as
    // the 640 centre line in RoundScoreDialog.
    camera.setToOrtho(false, 1280, 720);
    camera.update();
    stage = new Stage(new ScalingViewport(Scaling.stretch, 1280, 720,
                                             camera));
    Tween.registerAccessor(Sprite.class, new ImageTweenAccessor());
    shapeRenderer = new ShapeRenderer();
    shapeRenderer.setAutoShapeType(true);
    setScreen(new LoadingScreen(this));
    Gdx.input.setCatchKey(Input.Keys.BACK, true);
  }

  public boolean isHintStatus() {
    return preferences.getBoolean("hintStatus", true);
  }

  public boolean isSoundStatus() {
    return preferences.getBoolean("soundStatus", true);
  }

  public void notifyListenerOn() {
    if (listener != null) {
      listener.O();
    }
  }

  public void notifyListenerF() {
    if (listener != null) {
      listener.f();
    }
  }

  public void notifyListenerI(boolean restart) {
    // The i, n and u forwards are skipped once noads_purchased is true. The check itself may store
    // false for that key.
    if (listener != null && !isNoAdsPurchased()) {
      listener.i(restart);
    }
  }

  public void notifyListenerS(String title) {
    if (listener != null) {
      listener.s(title);
    }
  }

  public void logEvent(String event, boolean showPlayer1) {
    if (listener != null) {
      listener.L(event, showPlayer1);
    }
  }

  public void notifyListenerA() {
    if (listener != null) {
      listener.A();
    }
  }

  public void notifyListenerJ() {
    if (listener != null) {
      listener.j();
    }
  }

  public void notifyListenerG(String title) {
    if (listener != null) {
      listener.g(title);
    }
  }

  public void notifyListenerB() {
    if (listener != null) {
      listener.B();
    }
  }

  @Override
  public void resize(int width, int height) {
    super.resize(width, height);
    stage.getViewport().update(width, height);
  }

  @Override
  public void render() {
    Gdx.gl.glClearColor(1, 1, 1, 1);
    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    batch.setProjectionMatrix(camera.combined);
    // delayCallback and pulseImage start their timelines on effects, so they advance only through
    // this per-frame call.
    effects.update(Gdx.graphics.getDeltaTime());
    batch.begin();
    // The active screen renders between begin() and end(), so it draws while batch is open.
    // drawOverlay relies on that.
    super.render();
    batch.end();
    // stage runs after batch is ended.
    stage.act();
    stage.draw();
  }

  public void notifyListenerR() {
    if (listener != null) {
      listener.r();
    }
  }

  public void notifyListenerT() {
    if (listener != null) {
      listener.t();
    }
  }

  public String getBackground() {
    // Falls back to "bg" when preferences is null or contains() reports false. The card back and front
    // getters below fall back the same way to "card-back1" and "c1".
    return preferences != null && preferences.contains("background") ? preferences.getString("background")
        : "bg";
  }

  public String getCardBackground() {
    return preferences != null && preferences.contains("cardBackground") ? preferences
        .getString("cardBackground") : "card-back1";
  }

  public int getTotalGamesPlayed() {
    return preferences != null && preferences.contains("totalGamesPlayed") ? preferences
        .getInteger("totalGamesPlayed") : 0;
  }

  public int getTotalGamesWon() {
    return preferences != null && preferences.contains("totalGamesWon") ? preferences
        .getInteger("totalGamesWon") : 0;
  }

  public String getCardFront() {
    return preferences != null && preferences.contains("cardFront") ? preferences.getString("cardFront")
        : "c1";
  }

  public void setCardFront(String value) {
    if (preferences != null) {
      preferences.putString("cardFront", value);
      preferences.flush();
    }
  }

  public void setBackground(String value) {
    if (preferences != null) {
      preferences.putString("background", value);
      preferences.flush();
    }
  }

  public void setCardBackground(String value) {
    if (preferences != null) {
      preferences.putString("cardBackground", value);
      preferences.flush();
    }
  }

  public void setTotalGamesPlayed(int value) {
    if (preferences != null) {
      preferences.putInteger("totalGamesPlayed", value);
      preferences.flush();
    }
  }

  public void setTotalGamesWon(int value) {
    if (preferences != null) {
      preferences.putInteger("totalGamesWon", value);
      preferences.flush();
    }
  }

  public void setBackgroundPurchased(boolean purhcased) {
    if (preferences != null) {
      preferences.putBoolean("backgroundPurchased", purhcased);
      preferences.flush();
    }
  }

  public void setCanAskForPlaymode(boolean purhcased) {
    if (preferences != null) {
      preferences.putBoolean("can_ask_for_playmode", purhcased);
      preferences.flush();
    }
  }

  public void setNoAdsPurchased(boolean purhcased) {
    if (preferences != null) {
      preferences.putBoolean("noads_purchased", purhcased);
      preferences.flush();
    }
  }

  public void setCardBackgroundPurchased(boolean purhcased) {
    if (preferences != null) {
      preferences.putBoolean("cardBackgroundPurchased", purhcased);
      preferences.flush();
    }
  }

  public void setCardFrontPurchased(boolean purhcased) {
    if (preferences != null) {
      preferences.putBoolean("cardFrontPurchased", purhcased);
      preferences.flush();
    }
  }

  public void addCoins(long amt) {
    if (preferences != null) {
      // A negative amt subtracts, and the total is clamped at zero. For example, 300 coins plus
      // -500 stores 0, not -200.
      long coins = getAvailableCoins() + amt;
      if (coins < 0l) {
        coins = 0l;
      }
      preferences.putLong("availableCoins", coins);
      preferences.flush();
    }
  }

  public void setFirstTimeAppLaunched(boolean purhcased) {
    preferences.putBoolean("firstTimeAppLaunched", purhcased);
    preferences.flush();
  }

  public boolean isFirstTimeAppLaunched() {
    // The first call stores true and returns it. Later calls return whatever was last stored.
    if (preferences.contains("firstTimeAppLaunched")) {
      return preferences.getBoolean("firstTimeAppLaunched");
    }
    setFirstTimeAppLaunched(true);
    return preferences.getBoolean("firstTimeAppLaunched");
  }

  public void setHintStatus(boolean status) {
    preferences.putBoolean("hintStatus", status);
    preferences.flush();
  }

  public void setMugginsStatus(boolean status) {
    preferences.putBoolean("mugginsStatus", status);
    preferences.flush();
  }

  public boolean isMugginsStatus() {
    return preferences.getBoolean("mugginsStatus", false);
  }

  public void setSoundStatus(boolean status) {
    preferences.putBoolean("soundStatus", status);
    preferences.flush();
  }

  public void setMusicStatus(boolean status) {
    preferences.putBoolean("musicStatus", status);
    preferences.flush();
  }

  public void setVibrationStatus(boolean status) {
    preferences.putBoolean("vibrationStatus", status);
    preferences.flush();
  }

  /**
   * callback may be null. It runs from the timeline's completion callback, so it waits for effects
   * to be updated in render.
   */
  public void delayCallback(float duration, final Callback callback) {
    Timeline timeline = Timeline.createParallel();
    timeline.pushPause(duration);
    timeline.setCallback(new TweenCallback() {
      @Override
      public void onEvent(int i, BaseTween<?> baseTween) {
        if (callback != null) {
          callback.run();
        }
      }
    });
    timeline.start(effects);
  }

  public void stopMusic() {
    // music must be assigned before stopMusic or playMusic is called.
    if (music.isPlaying()) {
      music.stop();
    }
  }

  public void vibrate() {
    if (isVibrationStatus()) {
      Gdx.input.vibrate(270);
    }
  }

  public void notifyListenerN() {
    if (listener != null && !isNoAdsPurchased()) {
      listener.n();
    }
  }

  public void notifyListenerU() {
    if (listener != null && !isNoAdsPurchased()) {
      listener.u();
    }
  }

  public void playMusic() {
    if (isMusicStatus() && !music.isPlaying()) {
      music.play();
    }
  }

  @Override
  public void disposeAll() {
    batch.dispose();
    assets.dispose();
    stage.dispose();
    shapeRenderer.dispose();
    FileResolver.deleteCopies();
  }

  public void exitApp() {
    if (listener != null) {
      listener.F();
    }
    else {
      // Without a listener, falls back to Gdx.app.exit().
      Gdx.app.exit();
    }
  }

  public void notifyListenerD(boolean mustBet) {
    if (listener != null) {
      listener.D(mustBet);
    }
  }

  public boolean notifyListenerBigI(boolean showAnte) {
    // Returns false when there is no listener.
    return listener != null ? listener.I(showAnte) : false;
  }

  public void notifyListenerBigJ() {
    if (listener != null) {
      listener.J();
    }
  }

  public void showToast(String text) {
    if (listener != null) {
      listener.z(text);
    }
  }

  public void sendFeedback(String text) {
    if (listener != null) {
      listener.E(text);
    }
  }

  public Sprite notifyListenerM(boolean status) {
    if (listener != null) {
      return listener.M(status);
    }
    // Returns null without a listener, so callers must handle a missing image.
    return null;
  }

  public Bounded getDialogBackground() {
    return landscape ? skin.getDrawable( "dialogBgL") : skin.getDrawable( "dialogBg");
  }

  /**
   * Plays the click sound at once when enabled. Then two 0.1 tweens run in sequence, to 1.2 and
   * back to 1, and callback fires after both.
   */
  public void pulseImage(Sprite image, final Callback callback) {
    if (isSoundStatus()) {
      clickSound.play();
    }
    Timeline scaleInDialogTween = Timeline.createSequence();
    Tween scaleUpTween = Tween.to(image, ImageTweenAccessor.SCALE_XY, .1f)
        .target(1.2f, 1.2f);
    scaleInDialogTween.push(scaleUpTween);
    Tween scaleDefaultTween = Tween.to(image, ImageTweenAccessor.SCALE_XY, .1f).target(
        1f, 1f);
    scaleInDialogTween.push(scaleDefaultTween);
    scaleInDialogTween.setCallback(new TweenCallback() {
      @Override
      public void onEvent(int i, BaseTween<?> baseTween) {
        if (callback != null) {
          callback.run();
        }
      }
    });
    scaleInDialogTween.start(effects);
  }

  public void pulseAligned(AlignedImage image, final Callback callback) {
    if (isSoundStatus()) {
      clickSound.play();
    }
    // Same sequence through scene2d Actions on the actor itself, so it needs no effects timeline.
    image.addAction(Actions.sequence(
      Actions.scaleTo(1.2f, 1.2f, 0.1f),
      Actions.scaleTo(1, 1, 0.1f),
      Actions.run(new Runnable() {
        @Override
        public void run() {
          if (callback != null) {
            callback.run();
          }
        }
      })));
  }

  public void fadeAligned(AlignedImage image, final Callback callback) {
    if (isSoundStatus()) {
      clickSound.play();
    }
    image.addAction(Actions.sequence(
        Actions.alpha(0.5f, 0.1f), Actions.alpha(1, 0.1f),
          Actions.run(new Runnable() {
            @Override
            public void run() {
              if (callback != null) {
                callback.run();
              }
            }
          })));
  }

  /**
   * Ends spriteBatch before the shape pass and begins it again after, so callers must call this
   * while the batch is open. Blending is enabled only around the rectangle so the opacity alpha
   * takes effect.
   */
  public void drawOverlay(Batch spriteBatch, float x, float y,
      float width, float height, float opacity) {
    spriteBatch.end();
    Gdx.gl.glEnable(GL20.GL_BLEND);
    Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
    shapeRenderer.setProjectionMatrix(camera.combined);
    shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
    shapeRenderer.setColor(0, 0, 0, opacity);
    shapeRenderer.rect(x, y, width, height);
    shapeRenderer.end();
    Gdx.gl.glDisable(GL20.GL_BLEND);
    spriteBatch.begin();
  }

  public void drawOverlayAlt(Batch spriteBatch, float x, float y,
      float width, float height, float opacity) {
    spriteBatch.end();
    Gdx.gl.glEnable(GL20.GL_BLEND);
    Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
    // Same as drawOverlay but projected with cribbageScreen.camera, so cribbageScreen must be set.
    shapeRenderer.setProjectionMatrix(cribbageScreen.camera.combined);
    shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
    shapeRenderer.setColor(0, 0, 0, opacity);
    shapeRenderer.rect(x, y, width, height);
    shapeRenderer.end();
    Gdx.gl.glDisable(GL20.GL_BLEND);
    spriteBatch.begin();
  }

  /**
   * Reads the settings file again; create() first assigns preferences here. Screens call it
   * before they read the theme choices.
   */
  public void loadPreferences() {
    preferences = Gdx.app.getPreferences("my_cribbage_preferences");
  }

  /**
   * Cuts the sheet of the chosen card front again, so every card made after this call shows it.
   */
  public void refreshTheme() {
    HandLogic.initBoard();
  }

  /**
   * A new game starts at the cut for the deal. The saved game is dropped, so the game screen does
   * not resume it, and the card sheet is ready before the deck is built.
   */
  public void prepareRound() {
    HandLogic.deleteSave();
    refreshTheme();
  }

  /**
   * The input processor that setInputEnabled(false) took away, until setInputEnabled(true) puts
   * it back. Null while input is enabled.
   */
  public InputProcessor pausedInput;

  public void setInputEnabled(boolean enabled) {
    if (!enabled) {
      if (Gdx.input.getInputProcessor() != null) {
        pausedInput = Gdx.input.getInputProcessor();
      }
      Gdx.input.setInputProcessor(null);
    }
    else if (pausedInput != null) {
      Gdx.input.setInputProcessor(pausedInput);
      pausedInput = null;
    }
  }

  /**
   * Called as the portrait table is shown: it sets its own input processor, so one kept aside by
   * setInputEnabled(false) is forgotten.
   */
  public void clearScreenState() {
    pausedInput = null;
  }

  /**
   * Enables or disables the main menu's buttons, for example while the daily bonus covers it.
   */
  public void setMenuEnabled(boolean enabled) {
    if (mainMenuScreen != null) {
      mainMenuScreen.buttonsEnabled = enabled;
    }
  }

  public void resumeMenu() {
    setMenuEnabled(true);
  }

  /**
   * The menu is ready for play (after the daily bonus, if shown): the looping music starts when
   * the music setting is on.
   */
  public void onMenuReady() {
    playMusic();
  }

  /**
   * A theme was chosen while the menu was showing. The menu itself draws no themed art, so only
   * the card sheet is cut again for the next game or a resumed one.
   */
  public void refreshMenu() {
    refreshTheme();
  }

  /**
   * Called when a theme screen closes. Over the main menu it applies the choice and gives the
   * menu its buttons back; over a game table it does nothing, so the game goes on.
   */
  public void showMainMenu() {
    if (getScreen() == mainMenuScreen) {
      refreshMenu();
      resumeMenu();
    }
  }

  /**
   * Called when the how-to-play panel closes. Over the main menu its buttons come back; opened
   * from a game it does nothing, so the player returns to the game.
   */
  public void openMainMenu() {
    if (getScreen() == mainMenuScreen) {
      resumeMenu();
    }
  }

  /**
   * Music follows this switch: false stops it, true starts it when the music setting is on.
   */
  public void setAudioEnabled(boolean enabled) {
    if (enabled) {
      playMusic();
    }
    else {
      stopMusic();
    }
  }

  /**
   * Platform notifications without a GameListener method. The desktop has nothing to do for them,
   * and nothing in the game reads whether a game or the menu is showing.
   */
  public void setInGame(boolean status) {
  }

  public void onGameScreenShown() {
  }

  public void onPopupOpen() {
  }

  public void onPopupClose() {
  }

  public void onSettingsOpened() {
  }

  public void onSettingsClosed() {
  }

  public void hideDialog() {
  }
}
