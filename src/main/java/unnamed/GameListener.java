/*
 * Declares the requests the game makes of its host platform, one method per request. Only two
 * methods return anything: one a boolean and one a Sprite that may be null. Every other call
 * returns nothing, so the game learns an outcome only from those return values or from a
 * ResultListener it passes in.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * The platform behind the game (window orientation, ads, billing, messages, exit). CribbageGame
 * reaches it only through its notifyListener and show methods, each of which checks for null: on
 * the desktop there is no listener and those calls go no further (or fall back to Gdx.app).
 * Method names are the ones CribbageGame calls.
 */
public interface GameListener {
    /** Turn the screen to portrait (showPortrait). */
    void h();

    /** Turn the screen to landscape (showLandscape). */
    void K();

    /** Show a rewarded video; the listener hears the outcome. */
    void x(boolean flag, ResultListener callback);

    void o(boolean status);

    void p();

    void O();

    void f();

    /** Ads: skipped once no-ads is bought. */
    void i(boolean restart);

    void n();

    void u();

    void s(String title);

    void L(String title, boolean showPlayer1);

    void A();

    void j();

    void g(String title);

    void B();

    void r();

    void t();

    /** Leave the application. */
    void F();

    void D(boolean mustBet);

    boolean I(boolean showAnte);

    void J();

    void z(String text);

    void E(String file);

    /** An image supplied by the platform, or null. */
    Sprite M(boolean status);
}
