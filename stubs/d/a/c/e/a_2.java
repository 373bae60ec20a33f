// Stand-in for the engine's sprite: an entity showing a texture region, sized from the region.
package d.a.c.e;

public class a_2 extends d.a.c.a_2 {
    public d.a.e.f.j.a_2 region;
    /** Width and height, from the region. */
    public float q, r;
    /** Blend functions (source, destination). */
    public int Q, R;

    public a_2(float x, float y, d.a.e.f.j.a_2 region, d.a.e.h.d_2 vbom) {
        super(x, y);
        this.region = region;
        q = region.getWidth();
        r = region.getHeight();
    }

    public void c0(float width, float height) {
        q = width;
        r = height;
    }

    public void b0(float height) {
        r = height;
    }

    public void d0(float width) {
        q = width;
    }

    /** Colour update; nothing to do without a renderer. */
    public void U() {
    }

    /** Draw step; nothing to do without a renderer. */
    public void W(d.a.e.g.c_2 vbo, d.a.b.b.a_2 options) {
    }

    @Override
    public float getWidth() {
        return q;
    }

    @Override
    public float getHeight() {
        return r;
    }
}
