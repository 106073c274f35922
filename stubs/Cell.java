// Stand-in: libGDX scene2d.ui.Cell under the name the code uses for what Stage.R0 returns. The Table creates its
// cells itself, so this wraps the real cell: r = width, e = height, i = padTop, j = padBottom, k = pad, h = padBottom.
package unnamed;

public class Cell {
    public final com.badlogic.gdx.scenes.scene2d.ui.Cell<?> cell;

    public Cell(com.badlogic.gdx.scenes.scene2d.ui.Cell<?> cell) {
        this.cell = cell;
    }

    public Cell r(float width) {
        cell.width(width);
        return this;
    }

    public Cell e(float height) {
        cell.height(height);
        return this;
    }

    public Cell i(float padTop) {
        cell.padTop(padTop);
        return this;
    }

    public Cell j(float padBottom) {
        cell.padBottom(padBottom);
        return this;
    }

    public Cell k(float pad) {
        cell.pad(pad);
        return this;
    }

    public Cell h(float padBottom) {
        cell.padBottom(padBottom);
        return this;
    }
}
