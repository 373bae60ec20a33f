// Stand-in for the engine's texture region base: a rectangle on an atlas.
package d.a.e.f.j;

public abstract class a_2 {
    public final d.a.e.f.h.c.a_2 texture;
    public final int x;
    public final int y;
    public final int width;
    public final int height;

    public a_2(d.a.e.f.h.c.a_2 texture, int x, int y, int width, int height) {
        this.texture = texture;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
