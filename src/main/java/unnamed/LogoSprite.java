package unnamed;

public class LogoSprite extends pm {
    public pm logo;
    public pm frame;

    public final CribbageGame game;

    public LogoSprite(pm bg, pm logo) {
        super(bg);
        this.logo = logo;
        this.game = (CribbageGame) aj.a.q();
    }

    // Rocks the sprite left and right, repeating forever.
    public void startWobble(float move, we origin) {
        re sequence = re.E();
        se rotLeft = se.L(this, 4, move / 4.0f);
        rotLeft.I(-10.0f);
        sequence.F(rotLeft);
        se rotRight = se.L(this, 4, (move * 2.0f) / 4.0f);
        rotRight.I(10.0f);
        sequence.F(rotRight);
        se rotLeft2 = se.L(this, 4, (move * 2.0f) / 4.0f);
        rotLeft2.I(-10.0f);
        sequence.F(rotLeft2);
        se rotMid = se.L(this, 4, move / 4.0f);
        rotMid.I(0.0f);
        sequence.F(rotMid);
        // The third arguments sum to 1.5 × move. For example, move 2 gives 0.5 + 1 + 1 + 0.5.
        sequence.s(-1, 3.0f);
        sequence.w(origin);
    }

    /**
     * Copies this sprite's state onto img, shifted by ox/oy and the scalex/scaley offsets. A null
     * img is skipped, so a desktop run without a frame still draws.
     */
    public final void drawLayer(gm batch, pm img, int ox, int oy, int scalex, int scaley) {
        if (img == null) {
            return;
        }
        img.Q(B() + ox, u() + oy);
        img.M();
        img.P(y(), z());
        img.O(x());
        img.G(t().d);
        img.N(C() + scalex, D() + scaley);
        img.r(batch);
    }

    @Override
    public void r(gm batch) {
        boolean android = this.game.getScreen() instanceof PlayScreen;
        this.frame = this.game.getFrame(android);
        // Nothing is drawn unless a frame is available or this runs on desktop.
        if (this.frame != null || aj.a.getType() == ui.a.Desktop) {
            super.r(batch);
            // The frame is drawn after the base and before the logo, so the logo is drawn on top.
            drawLayer(batch, this.frame, 5, 7, -10, -10);
            drawLayer(batch, this.logo, 0, 0, 0, 0);
        }
    }
}
