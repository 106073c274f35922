/*
 * Checks the drawing, layout and GL helper classes, mostly against RecordingBatch. RecordingBatch
 * overrides three draw overloads to store their arguments as float arrays instead of drawing, so
 * each test compares exact numbers. Other checks read actor sizes, offsets, scales and rotations
 * after driving them with the game's stage, advance or a TweenManager. The GL and Input tests swap
 * in reflection proxies and put the originals back in finally blocks.
 */
package unnamed;

import static org.junit.Assert.*;

import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.*;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import java.lang.reflect.Proxy;
import java.util.*;
import org.junit.Before;
import org.junit.Test;

public class GraphicsTest extends GameTest {
    /** The game's batch, keeping what it is asked to draw instead of drawing it. */
    static class RecordingBatch extends SpriteBatch {
        /**
         * Each entry's length tells which overload recorded it: 4 floats for a plain region, 9 for
         * a transformed one, 5 for a sprite.
         */
        final List<float[]> draws = new ArrayList<>();

        @Override
        public void draw(TextureRegion region, float x, float y, float width, float height) {
            draws.add(new float[] {x, y, width, height});
        }

        @Override
        public void draw(TextureRegion region, float x, float y, float originX, float originY, float width,
                float height, float scaleX, float scaleY, float rotation) {
            draws.add(new float[] {x, y, originX, originY, width, height, scaleX, scaleY, rotation});
        }

        /** A sprite: its bottom left and top right corners and its packed colour. */
        @Override
        public void draw(Texture texture, float[] v, int offset, int count) {
            // A sprite has 5 floats per vertex (x, y, colour, u, v). Indices 0-1 are the first
            // vertex, 10-11 are the third vertex's position, and 2 is the first vertex's colour.
            draws.add(new float[] {v[0], v[1], v[10], v[11], v[2]});
        }
    }

    RecordingBatch batch;

    @Before
    public void recordingBatch() {
        // A new batch before each test, so draws.get(0) is always that test's first draw.
        batch = new RecordingBatch();
    }

    TextureRegion region(int width, int height) {
        // Only the region's size matters here. Its texture is borrowed from the skin's "bg"
        // region.
        return new TextureRegion(game.skin.getRegion("bg").getTexture(), 0, 0, width, height);
    }

    @Test
    public void alignedImageScalesAndAlignsItsDrawableInsideItsBounds() {
        AlignedImage fit = new AlignedImage(region(40, 20));
        fit.setSize(100, 100);
        fit.setScaling(Scaling.fit);
        fit.validate();
        assertArrayEquals(new float[] {100, 50, 0, 25},
            new float[] {fit.drawPrefWidth, fit.drawPrefHeight, fit.offsetX, fit.offsetY}, 0);
        AlignedImage corner = new AlignedImage(new TextureSprite(region(40, 20)), Scaling.none, Align.topRight);
        corner.setSize(100, 100);
        corner.validate();
        // Unscaled and aligned top right: 100 - 40 = 60 and 100 - 20 = 80.
        assertArrayEquals(new float[] {60, 80}, new float[] {corner.offsetX, corner.offsetY}, 0);
        AlignedImage centred = new AlignedImage(new TextureSprite(region(40, 20)), Scaling.none, Align.center);
        // Centred in 95x100, the offsets are 27 (from 27.5) and (100 - 20) / 2 = 40, so the image
        // draws at 10 + 27 = 37 and 20 + 40 = 60.
        centred.setBounds(10, 20, 95, 100);
        centred.draw(batch, 1);
        centred.setScale(2);
        centred.draw(batch, 1);
        // The centred offset 27.5 is truncated to 27; scaled, it draws through the transform.
        assertArrayEquals(new float[] {37, 60, 40, 20}, batch.draws.get(0), 0);
        // The origin of the transformed draw is minus the offsets, so the scale of 2 pivots on the
        // actor's own origin rather than the image's corner.
        assertArrayEquals(new float[] {37, 60, -27, -40, 40, 20, 2, 2, 0}, batch.draws.get(1), 0);
    }

    @Test
    public void cardHighlightShrinksWhilePressedAndPopsBackOnRelease() {
        CardHighlight button = new CardHighlight(game, game.skin.getDrawable("play"));
        int[] clicks = {0};
        button.setTapListener(new ClickListener() {
            @Override
            public void onClick(InputEvent event, float x, float y) {
                clicks[0]++;
            }
        });
        game.stage.addActor(button);
        // Ten units up from the bottom of the button, on its centre line. The button sits at the
        // stage origin.
        Vector2 p = game.stage.stageToScreenCoordinates(new Vector2(button.getWidth() / 2, 10));
        game.stage.touchDown((int) p.x, (int) p.y, 0, 0);
        advance(0.3f);
        // Still held after 0.3 s, the button stays shrunk to 0.85.
        assertEquals(0.85f, button.getScaleX(), 0);
        game.stage.touchUp((int) p.x, (int) p.y, 0, 0);
        advance(0.1f);
        // 0.1 s after release it has overshot past 1. By 0.4 s it is back at exactly 1, and the
        // one press counted one click.
        assertTrue(button.getScaleX() > 1);
        advance(0.3f);
        assertEquals(1, button.getScaleX(), 0);
        assertEquals(1, clicks[0]);
    }

    @Test
    public void cardBoxViewSizesForItsCardsAndKeepsThemOnTheBoxWhenItMoves() {
        CardBoxView box = new CardBoxView(game, new ArrayList<>(Arrays.asList(new Card(Card.Suit.SPADE, 1),
            new Card(Card.Suit.HEART, 13), new Card(Card.Suit.CLUB, 7))), "+3 Run of Three");
        assertEquals(165, box.getWidth(), 0);
        // Frames are indexed by suit then rank - 1. Hearts is the third suit in the SDHC order, so
        // the king of hearts is [2][12].
        assertEquals(box.cardFrames[2][12].getRegionX(), box.cardImages.get(1).getRegionX()); // king of hearts
        assertEquals(box.cardFrames[2][12].getRegionY(), box.cardImages.get(1).getRegionY());
        box.setPosition(100, 200);
        game.batch.begin();
        // Drawing is what moves the card images onto the box, so their positions are read only
        // after this draw.
        box.draw(game.batch, 1);
        game.batch.end();
        float[] xs = new float[3];
        for (int i = 0; i < 3; i++) {
            xs[i] = box.cardImages.get(i).getX();
            assertEquals(210, box.cardImages.get(i).getY(), 0);
        }
        // Cards sit 17 from the box's left and 45 apart, and all 10 above its bottom edge (200 +
        // 10).
        assertArrayEquals(new float[] {117, 162, 207}, xs, 0);
    }

    @Test
    public void logoSpriteWobblesLeftRightAndBackThenRepeatsAfterAPause() {
        LogoSprite logo = new LogoSprite(region(40, 40), region(20, 20));
        TweenManager tweens = new TweenManager();
        logo.startWobble(0.2f, tweens);
        // Index i holds the rotation after i steps of 0.025 s, so index 160 is 4 s.
        float[] r = new float[161];
        for (int i = 1; i <= 160; i++) {
            tweens.update(0.025f);
            r[i] = logo.getRotation();
        }
        // -10 at 0.05 s, +10 at 0.15 s, -10 at 0.25 s, and back to 0 at 0.3 s.
        assertArrayEquals(new float[] {-10, 10, -10, 0}, new float[] {r[2], r[6], r[10], r[12]}, 1e-3f);
        float min = 0, max = 0;
        for (int i = 13; i <= 160; i++) {
            if (i <= 120) assertEquals(0, r[i], 1e-3f); // the 3 s pause
            min = Math.min(min, r[i]);
            max = Math.max(max, r[i]);
        }
        // By 4 s the wobble has run again and reached both extremes.
        assertArrayEquals(new float[] {-10, 10}, new float[] {min, max}, 1e-3f); // and again
    }

    @Test
    public void starParticleDriftsUntilItLeavesTheCentreAreaThenStops() {
        StarParticle star = new StarParticle();
        star.dx = 5;
        // Each draw moves the sprite by dx and dy, so one draw moves it 5 to the right.
        star.dy = 0;
        float x = star.sprite.getX();
        star.draw(batch);
        assertEquals(x + 5, star.sprite.getX(), 1e-3f);
        // At most 100 more draws, or 500 units, to leave the area.
        for (int i = 0; i < 100 && !star.isFinished(); i++) star.draw(batch);
        assertTrue(star.isFinished());
        assertTrue(star.sprite.getX() > 980);
        int drawn = batch.draws.size();
        star.draw(batch);
        // Once finished, a draw adds no record to the batch.
        assertEquals(drawn, batch.draws.size());
    }

    @Test
    public void resultPopupHidesAfterItsDelayOrItsSlide() {
        ResultPopup go = new ResultPopup(game, "GO", "", 640, 360, true);
        ResultPopup up = new ResultPopup(game, "15", "2", 640, 360, true);
        ResultPopup down = new ResultPopup(game, "Pair", "2", 640, 360, false);
        assertEquals(300, up.getY(), 0); // centred on the point
        advance(0.5f);
        // All three are still shown after about half a second.
        assertFalse(go.isHidden() || up.isHidden() || down.isHidden());
        advance(0.6f);
        // About 1.1 s in, the two scored popups have hidden at the end of their slides. The GO
        // popup, which has no score, waits until its delay, which passes before 1.6 s.
        assertTrue(up.isHidden() && down.isHidden() && !go.isHidden());
        assertEquals(590, up.getY(), 0); // 230 up, off a screen other than the table
        assertEquals(100, down.getY(), 0); // 260 down
        advance(0.5f);
        assertTrue(go.isHidden());
    }

    @Test
    public void textureSpriteAndSpriteActorDrawTheirRegionWhereTheyAreTold() {
        TextureSprite sprite = new TextureSprite(region(40, 20));
        sprite.draw(batch, 5, 6, 7, 8);
        sprite.draw(batch, 5, 6, 1, 2, 7, 8, 2, 3, 90);
        assertArrayEquals(new float[] {5, 6, 7, 8}, batch.draws.get(0), 0);
        assertArrayEquals(new float[] {5, 6, 1, 2, 7, 8, 2, 3, 90}, batch.draws.get(1), 0);
        // Set before createSprite, and the created actor reports the same origin.
        sprite.setOriginY(4);
        SpriteActor actor = (SpriteActor) sprite.createSprite(Color.RED);
        assertEquals(40, actor.getMinWidth(), 0);
        assertEquals(4, actor.getOriginY(), 0);
        batch.setColor(0.5f, 0.5f, 0.5f, 0.5f);
        // Arguments are x, y, width and height, so the corners are (1, 2) and (1 + 30, 2 + 10).
        actor.draw(batch, 1, 2, 30, 10);
        float[] drawn = batch.draws.get(2);
        assertArrayEquals(new float[] {1, 2, 31, 12}, Arrays.copyOf(drawn, 4), 0);
        // Tinted by the batch colour for this draw only.
        assertEquals(new Color(0.5f, 0, 0, 0.5f).toFloatBits(), drawn[4], 0);
        // The model keeps plain red after the draw.
        assertEquals(Color.RED, actor.model.getColor());
    }

    @Test
    public void widgetGroupLaysOutOnlyWhenPendingAndBoundsARestlessLayout() {
        // Counts layout passes: [0] for child, [1] for restless.
        int[] passes = {0, 0};
        WidgetGroup parent = new WidgetGroup();
        WidgetGroup child = new WidgetGroup() {
            @Override
            public void layout() {
                passes[0]++;
            }
        };
        parent.addActor(child);
        child.validate();
        // The second validate finds nothing pending, so layout still ran only once.
        child.validate();
        assertEquals(1, passes[0]);
        parent.needsLayout = false;
        child.invalidateHierarchy(); // pending again, and so is the parent
        assertTrue(parent.needsLayout);
        child.fillParent = true; // fill the parent
        parent.setSize(300, 200);
        child.validate();
        // The child takes the parent's 300x200, and the size change costs one more layout pass,
        // for 2 in all.
        assertArrayEquals(new float[] {300, 200, 2}, new float[] {child.getWidth(), child.getHeight(), passes[0]}, 0);
        WidgetGroup full = new WidgetGroup(); // added to the game's stage itself, it fills the stage
        full.fillParent = true;
        game.stage.addActor(full);
        full.validate();
        // The product stands for 1280x720 as a whole.
        assertEquals(1280 * 720, full.getWidth() * full.getHeight(), 0);
        // A layout that keeps asking for another pass runs six times, or once under a WidgetGroup parent.
        WidgetGroup restless = new WidgetGroup() {
            @Override
            public void layout() {
                passes[1]++;
                invalidate();
            }
        };
        restless.validate();
        assertEquals(6, passes[1]);
        parent.addActor(restless);
        restless.validate();
        assertEquals(7, passes[1]);
    }

    @Test
    public void transformTranslatesInLocalSpaceAndComposesInOrder() {
        Transform t = new Transform().setRotationScale(10, 20, 0, 2, 3).translate(1, 1);
        // The translation is applied in local space, so (1, 1) under scale 2 and 3 moves by (2,
        // 3): 10 + 2 and 20 + 3.
        assertArrayEquals(new float[] {12, 23}, new float[] {t.translateX, t.translateY}, 0);
        // Moved 5 along x, then turned a quarter: the point ends at (0, 5).
        Transform moved = new Transform().setRotationScale(5, 0, 0, 1, 1)
            .multiply(new Transform().setRotationScale(0, 0, (float) Math.PI / 2, 1, 1));
        assertArrayEquals(new float[] {0, 5, -1, 1},
            new float[] {moved.translateX, moved.translateY, moved.skewX, moved.skewY}, 1e-3f);
    }

    @Test
    public void sortKeysOrderByKindWeightThenFiltersThenWraps() {
        BareTexture item = new BareTexture(GL20.GL_TEXTURE_2D, 7);
        SortKey<BareTexture> none = new SortKey<>(null), plain = new SortKey<>(item);
        SortKey<BareTexture> linear = new SortKey<>(item, Texture.TextureFilter.Linear, null, null, null);
        SortKey<BareTexture> repeat = new SortKey<>(item, null, null, Texture.TextureWrap.Repeat, null);
        SortKey<BareTexture> light = new SortKey<>(new BareTexture(GL20.GL_TEXTURE_2D, 2));
        SortKey<BareTexture> cube = new SortKey<>(new BareTexture(GL20.GL_TEXTURE_CUBE_MAP, 1));
        List<SortKey<BareTexture>> keys = new ArrayList<>(List.of(cube, linear, repeat, plain, light, none));
        // A null comparator sorts by the keys' own compareTo.
        keys.sort(null);
        // A null texture sorts first and the cube map last. Plain 2D textures sort by handle, so 2
        // comes before 7. On the same texture, filters are compared before wraps: repeat has no
        // filter, so it comes before linear, and plain has neither, so it comes first.
        assertEquals(List.of(none, light, plain, repeat, linear, cube), keys);
    }

    @Test
    public void platformInputReadsTheModifierKeysOfItsPlatform() {
        Set<Integer> held = new HashSet<>();
        Input input = Gdx.input;
        Gdx.input = (Input) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {Input.class},
            (proxy, method, args) -> held.contains(args[0]));
        try {
            assertFalse(PlatformInput.isPrimaryInputHeld() || PlatformInput.isSecondaryInputHeld());
            held.addAll(List.of(Input.Keys.CONTROL_RIGHT, Input.Keys.SHIFT_RIGHT));
            // The right-hand Control and Shift keys count as the primary and secondary modifiers.
            assertTrue(PlatformInput.isPrimaryInputHeld() && PlatformInput.isSecondaryInputHeld());
            PlatformInput.isMac = true; // CMD, not CTRL
            assertFalse(PlatformInput.isPrimaryInputHeld());
            held.add(Input.Keys.SYM);
            assertTrue(PlatformInput.isPrimaryInputHeld());
        } finally {
            Gdx.input = input;
            // isMac is static, so it is reset here, or later tests would run with the Mac keys.
            PlatformInput.isMac = false;
        }
    }

    @Test
    public void vertexBufferObjectUploadsWhenBoundAndSetsUpAttributesOnce() {
        List<String> calls = new ArrayList<>();
        GL30 gl = Gdx.gl30;
        Gdx.gl = Gdx.gl20 = Gdx.gl30 = (GL30) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] {GL30.class}, (proxy, method, args) -> {
                calls.add(method.getName());
                return method.invoke(gl, args);
            });
        try {
            VertexBufferObject vbo = new VertexBufferObject(false, 10, new VertexAttributes(VertexAttribute.Position()));
            // Nine floats of 3-component positions are 3 vertices, within the 10 the buffer holds.
            // Nothing is uploaded yet.
            vbo.setVertices(new float[9], 0, 9); // not bound: kept for the bind
            assertArrayEquals(new int[] {10, 3, 0}, new int[] {vbo.getNumMaxVertices(), vbo.getNumVertices(),
                Collections.frequency(calls, "glBufferData")});
            int[] locations = {0};
            vbo.bind(game.batch.getShader(), locations);
            vbo.updateVertices(0, new float[] {1, 2, 3}, 0, 3); // bound: uploaded at once
            vbo.unbind(game.batch.getShader(), locations);
            vbo.bind(game.batch.getShader(), locations); // same locations: nothing set up again
            vbo.dispose();
            vbo.deleteHandle();
            // Two uploads in all: the kept data at the first bind, then the update while bound.
            // Attribute pointers are set up once, and the vertex array is deleted once across
            // dispose and deleteHandle.
            assertArrayEquals(new int[] {2, 1, 1}, new int[] {Collections.frequency(calls, "glBufferData"),
                Collections.frequency(calls, "glVertexAttribPointer"), Collections.frequency(calls, "glDeleteVertexArrays")});
        } finally {
            Gdx.gl = Gdx.gl20 = Gdx.gl30 = gl;
        }
    }

    /** A GLTexture with a target and a handle and no GL object behind them: all a SortKey reads. */
    static class BareTexture extends GLTexture {
        BareTexture(int glTarget, int glHandle) {
            // Only the target and handle are stored. Size, managed state and reload are stubs that
            // never touch GL.
            super(glTarget, glHandle);
        }

        @Override
        public int getWidth() {
            return 0;
        }

        @Override
        public int getHeight() {
            return 0;
        }

        @Override
        public int getDepth() {
            return 0;
        }

        @Override
        public boolean isManaged() {
            return false;
        }

        @Override
        protected void reload() {
        }
    }
}
