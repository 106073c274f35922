// Stand-in: a click listener under the name TapListener, on the first-commit ClickListener: a click calls
// onClick(TouchEvent, x, y).
package unnamed;

public class TapListener extends ClickListener {

    @Override
    public void onClick(InputEvent e, float x, float y) {
        onClick((TouchEvent) e, x, y);
    }

    public void onClick(TouchEvent event, float x, float y) {
    }
}
