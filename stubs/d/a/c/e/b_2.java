// Stand-in for the engine's tiled sprite: a sprite over a tiled region with a current tile.
package d.a.c.e;

public class b_2 extends a_2 {
    /** Current tile index. */
    public int X;

    public b_2(float x, float y, d.a.e.f.j.c_2 region, d.a.e.h.d_2 vbom) {
        super(x, y, region, vbom);
    }

    /** Tile count: columns times rows of the region. */
    public int h0() {
        d.a.e.f.j.c_2 tiled = (d.a.e.f.j.c_2) region;
        return tiled.columns * tiled.rows;
    }
}
