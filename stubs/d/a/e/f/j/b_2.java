// Stand-in for the engine's plain texture region.
package d.a.e.f.j;

public class b_2 extends a_2 {
    /** The asset it was made from, if any. */
    public String assetPath;

    public b_2(d.a.e.f.h.c.a_2 texture, int x, int y, int width, int height) {
        super(texture, x, y, width, height);
    }
}
