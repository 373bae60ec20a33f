// Stand-in for the engine's tiled texture region: a grid of equal tiles; the size reported is one tile's.
package d.a.e.f.j;

public class c_2 extends a_2 {
    public final int columns;
    public final int rows;

    /** width and height cover the whole grid. */
    public c_2(d.a.e.f.h.c.a_2 texture, int x, int y, int width, int height, int columns, int rows) {
        super(texture, x, y, width, height);
        this.columns = columns;
        this.rows = rows;
    }

    @Override
    public float getWidth() {
        return width / (float) columns;
    }

    @Override
    public float getHeight() {
        return height / (float) rows;
    }
}
