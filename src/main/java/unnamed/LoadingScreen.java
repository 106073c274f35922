/*
 * Shows a logo with a progress bar while an AssetManager loads the game's fonts, sounds, music,
 * texture atlas and images, then builds the shared skin and screens and switches to the main menu.
 * Loading is driven from render: the first frame creates game.assets and queues every asset, and
 * each later frame advances the queue and redraws the bar. When the queue completes, the build
 * step runs once, guarded by initialized, and copies loaded assets into fields on the game object.
 * The queue and build methods come in pairs that must name the same asset keys, because
 * AssetManager.get fails for anything that was not queued.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.MusicLoader;
import com.badlogic.gdx.assets.loaders.SoundLoader;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.GLTexture;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import java.util.zip.ZipFile;

public class LoadingScreen implements Screen {

    /**
     * Sized to the logo and placed at the same spot, so the logo, drawn after it each frame, lies
     * on top of it.
     */
    public ProgressBar progressBar;
    public Texture logo;

    public CribbageGame game;
    public Batch batch;
    /**
     * Set once the finished queue has been turned into the skin, fonts and screens; it stops that
     * work from running again on later frames where update() keeps returning true.
     */
    public boolean initialized;
    /**
     * Set on the first render call so the asset queue is created exactly once; later frames only
     * poll it.
     */
    public boolean loadStarted;

    public LoadingScreen(CribbageGame game) {
        this.game = game;
        batch = new SpriteBatch();


        // Loaded directly rather than through the AssetManager, which does not exist yet, so the
        // logo can be drawn from the first frame.
        logo = new Texture(Gdx.files.internal("logo.png"));
        logo.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        progressBar = new ProgressBar();
        progressBar.setColor(Color.valueOf("ffca08"));
        progressBar.setEnabled(true);
        progressBar.setWidth(logo.getWidth());
        progressBar.setHeight(logo.getHeight());
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // The positions below assume the camera's 1280 by 720 space, with the logo and bar centred
        // in it.
        this.batch.setProjectionMatrix(game.camera.combined);
        this.batch.begin();

        if (!loadStarted) {
            loadStarted = true;

            try {
                // Everything except audio is resolved inside the horse.zip archive, because the
                // ZipAssetLoader is handed to the AssetManager as its file resolver.
                FileHandle file = FileResolver.resolve("horse.zip");
                ZipFile hzp = new ZipFile(file.file());
                ZipAssetLoader zipAssetLoader = new ZipAssetLoader(hzp);

                game.assets = new AssetManager(zipAssetLoader);

                // Sounds and music are loaded through a separate resolver
                AudioFileResolver resolver = new AudioFileResolver();
                // Replacing the loaders for Sound and Music makes those two types resolve through
                // AudioFileResolver instead of the archive.
                game.assets.setLoader(Sound.class, new SoundLoader(resolver));
                game.assets.setLoader(Music.class, new MusicLoader(resolver));

                queueAtlasAndImages();
                queueFontsAndSounds();

            } catch (Exception ex) {
                // A failure is only printed; loadStarted is already true, so this setup is not
                // attempted again on the next frame.
                ex.printStackTrace();
            }
        } else {
            // Update the loading progress
            if (progressBar != null)
                progressBar.setValue(game.assets.getProgress() * 100f);

            // getProgress() runs from 0 to 1, so the bar gets values from 0 to 100; update() loads
            // part of the queue and returns true only once every queued asset is ready.
            try {
                if (game.assets.update() && !initialized) {
                    initialized = true;

                    // buildTextureAtlas runs first because it creates game.skin, which the
                    // createDialogBackgrounds call at its end adds to; fonts and sounds are copied
                    // next, and the screens are constructed after that.
                    buildTextureAtlas();
                    loadFontsAndSounds();
                    // The card sheet of the chosen front is cut before any screen builds a deck:
                    // a resumed game goes straight to its table.
                    game.refreshTheme();

                    game.mainMenuScreen = new MainMenuScreen(game);
                    game.gameScreen = new CribbageGameScreen(game);
                    game.cribbageScreen = new CribbageScreen2(game);

                    // Show the main menu
                    game.setScreen(game.mainMenuScreen);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }

            if (progressBar != null) {
                // Integer centring: a logo 400 wide and 100 high gives x = (1280 - 400) / 2 = 440
                // and y = (720 - 100) / 2 = 310.
                progressBar.setPosition((1280 - logo.getWidth()) / 2, (720 - logo.getHeight()) / 2);
                progressBar.draw(this.batch, game.camera, game.shapeRenderer);
            }
        }

        // Drawn after the bar at the same position, so the logo appears over it.
        if (logo != null)
            this.batch.draw(logo, (1280 - logo.getWidth()) / 2, (720 - logo.getHeight()) / 2);

        this.batch.end();
    }

    /**
     * Builds two black textures at 0.6 alpha, one landscape (1280 by 720, key dialogBgL) and one
     * portrait (720 by 1280, key dialogBg), and registers them in game.skin, which must already
     * exist.
     */
    public final void createDialogBackgrounds() {
        // Dialog background
        Pixmap pm = new Pixmap(1280, 720, Pixmap.Format.Alpha);
        // Format.Alpha stores only the alpha channel, so the fill keeps the colour's 0.6 alpha;
        // the pixmap is released once the texture has been made from it.
        pm.setBlending(Pixmap.Blending.SourceOver);
        Color color = new Color(Color.BLACK);
        color.a = 0.6f;
        pm.setColor(color);
        pm.fill();
        GLTexture bg = new Texture(pm);
        pm.dispose();
        bg.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        game.skin.add("dialogBgL", bg);

        pm = new Pixmap(720, 1280, Pixmap.Format.Alpha);
        pm.setBlending(Pixmap.Blending.SourceOver);
        color.a = 0.6f;
        pm.setColor(color);
        pm.fill();
        bg = new Texture(pm);
        pm.dispose();
        bg.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        game.skin.add("dialogBg", bg);

    }

    /**
     * Returns its argument so the filter can be applied inline inside skin.add.
     */
    public final Texture applyTextureFilter(Texture vl) {
        vl.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        return vl;
    }

    /**
     * Sets linear filtering on the texture behind the region that getRegion() returns, then hands
     * the same font back for inline use.
     */
    public final BitmapFont applyFontFilter(BitmapFont font) {
        font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        return font;
    }

    /**
     * Called only after the queue finishes; each key here must match one queued in
     * queueFontsAndSounds, or AssetManager.get throws. Fonts whose file names carry point sizes
     * are stored under role names on the game.
     */
    public final void loadFontsAndSounds() {
        AssetManager assetManager = game.assets;

        BitmapFont normalFont = applyFontFilter(assetManager.get("font18.fnt", BitmapFont.class));
        game.fontSmall = normalFont;

        BitmapFont normalFontX = applyFontFilter(assetManager.get("font25.fnt", BitmapFont.class));
        game.font = normalFontX;

        BitmapFont subHeaderFont = applyFontFilter(assetManager.get("font30.fnt", BitmapFont.class));
        game.pointsFont = subHeaderFont;

        BitmapFont headerFont = applyFontFilter(assetManager.get("font35.fnt", BitmapFont.class));
        game.titleFont = headerFont;

        BitmapFont headerFontX = applyFontFilter(assetManager.get("font40.fnt", BitmapFont.class));
        game.fontLarge = headerFontX;

        // Sound
        game.scoreSound = assetManager.get("sound/31.mp3", Sound.class);
        game.placeSound = assetManager.get("sound/card-throw-sound.mp3", Sound.class);
        game.chipsSound = assetManager.get("sound/chips.mp3", Sound.class);
        game.clickSound = assetManager.get("sound/click.mp3", Sound.class);
        game.popUpSound = assetManager.get("sound/pop up.mp3", Sound.class);
        game.winSound = assetManager.get("sound/win.mp3", Sound.class);
        game.loseSound = assetManager.get("sound/lose.mp3", Sound.class);
        // Music is streamed and set to loop, unlike the short Sound effects above.
        game.music = assetManager.get("sound/music.mp3", Music.class);
        game.music.setLooping(true);

    }

    /**
     * Queues the same keys that loadFontsAndSounds later fetches; the audio entries use the
     * loaders installed in render.
     */
    public final void queueFontsAndSounds() {
        AssetManager assetManager = game.assets;
        assetManager.load("font18.fnt", BitmapFont.class);
        assetManager.load("font25.fnt", BitmapFont.class);
        assetManager.load("font30.fnt", BitmapFont.class);
        assetManager.load("font35.fnt", BitmapFont.class);
        assetManager.load("font40.fnt", BitmapFont.class);

        assetManager.load("sound/31.mp3", Sound.class);
        assetManager.load("sound/card-throw-sound.mp3", Sound.class);
        assetManager.load("sound/chips.mp3", Sound.class);
        assetManager.load("sound/click.mp3", Sound.class);
        assetManager.load("sound/pop up.mp3", Sound.class);
        assetManager.load("sound/win.mp3", Sound.class);
        assetManager.load("sound/lose.mp3", Sound.class);
        assetManager.load("sound/music.mp3", Music.class);
    }

    /**
     * Runs after loading: it sets linear filtering on every atlas page, wraps the atlas in a
     * TextureAtlasWrapper stored as game.skin, adds the loose images under their file names
     * without the extension, and then adds the dialog backgrounds.
     */
    public final void buildTextureAtlas() {
        AssetManager assetManager = game.assets;

        TextureAtlas textureAtlas = assetManager.get("graphics.atlas", TextureAtlas.class);

        for (GLTexture f : textureAtlas.getTextures()) {
            f.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }

        game.skin = new TextureAtlasWrapper(textureAtlas);
        Skin skin = game.skin;

        skin.add("adBg", applyTextureFilter(assetManager.get("adBg.png", Texture.class)));
        skin.add("adFrame", applyTextureFilter(assetManager.get("adFrame.png", Texture.class)));
        skin.add("card-back1", applyTextureFilter(assetManager.get("card-back1.png", Texture.class)));
        skin.add("particle", applyTextureFilter(assetManager.get("particle.png", Texture.class)));
        skin.add("star", applyTextureFilter(assetManager.get("star.png", Texture.class)));
        skin.add("star_fill", applyTextureFilter(assetManager.get("star_fill.png", Texture.class)));


        createDialogBackgrounds();

    }

    /**
     * Queues the atlas and the loose images that buildTextureAtlas reads; the keys must stay in
     * step with it.
     */
    public final void queueAtlasAndImages() {
        AssetManager assetManager = game.assets;
        assetManager.load("graphics.atlas", TextureAtlas.class);
        assetManager.load("adBg.png", Texture.class);
        assetManager.load("adFrame.png", Texture.class);
        assetManager.load("card-back1.png", Texture.class);
        assetManager.load("particle.png", Texture.class);
        assetManager.load("star.png", Texture.class);
        assetManager.load("star_fill.png", Texture.class);
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void show() {
    }

    @Override
    public void hide() {
    }

}
