// Stand-in for the engine's texture-atlas source base: where a source sits on the atlas and its size.
package d.a.e.f.h.d;

// Fields end in _4 so no field is named c or d (subclasses use package d.* by full name).
public class a_2 {
    /** width, height. */
    public int c_4, d_4;

    public a_2(int x, int y, int width, int height) {
        this.c_4 = width;
        this.d_4 = height;
    }
}
