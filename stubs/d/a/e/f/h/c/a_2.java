// Stand-in for the engine's bitmap texture atlas: a texture of a given size, format and options (none kept).
package d.a.e.f.h.c;

public class a_2 extends d.a.e.f.d_2 {
    public a_2(d.a.e.f.g_2 manager, int width, int height, d.a.e.f.i.a_2 format, d.a.e.f.f options) {
        super(manager);
    }

    public a_2(d.a.e.f.g_2 manager, int width, int height, d.a.e.f.f options) {
        this(manager, width, height, d.a.e.f.i.a_2.RGBA_8888, options);
    }
}
