package unnamed;

// repite la accion hija "count" veces (con count negativo, sin fin)
public class RepeatTween extends ForwardingAction {

    public int count, progress;
    public boolean waiting;

    @Override
    public void onReset() {
        super.onReset();
        progress = 0;
        waiting = false;
    }

    @Override
    public boolean step(float delta) {
        // A count of 0 finishes at once without stepping the child. A negative count never matches
        // progress, so it repeats until waiting is set.
        if (progress == count) {
            return true;
        }
        if (child.update(delta)) {
            // con waiting activo se termina al acabar la repeticion actual
            if (waiting) {
                return true;
            } else if (count > 0) {
                progress++;
            }
            if (progress == count) {
                return true;
            }
            GameAction child = this.child;
            if (child != null) {
                child.onReset();
            }
        }
        return false;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
