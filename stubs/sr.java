// Stand-in: a click listener under the ProGuard name sr, on the first-commit ClickListener: a click calls l(zp, x, y).
package unnamed;

public class sr extends ClickListener {

    @Override
    public void onClick(InputEvent e, float x, float y) {
        l(e, x, y);
    }

    public void l(zp event, float x, float y) {
    }
}
