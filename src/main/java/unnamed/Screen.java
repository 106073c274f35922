/*
 * Lists the screen lifecycle calls; only hide and dispose have empty defaults, so every screen
 * must supply the other five.
 */
package unnamed;

/**
 * One screen of the game, shown by BaseGame.setScreen (like libGDX's Screen). render runs every
 * frame while the screen is current; hide runs when another screen replaces it.
 */
public interface Screen {
    void show();

    void render(float delta);

    void resize(int width, int height);

    void pause();

    void resume();

    default void hide() {
    }

    default void dispose() {
    }
}
