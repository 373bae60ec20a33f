// Stand-in for the engine itself: holds the update queue, the buffer and texture managers.
package d.a.b;

public class a_2 {
    /** Runnables queued here run on the next tick of the wallpaper service. */
    public final d.a.b.c.e.a_2 h = new d.a.b.c.e.a_2();
    public final d.a.e.h.d_2 l = new d.a.e.h.d_2();
    public final d.a.e.f.g_2 m = new d.a.e.f.g_2();

    public a_2(d.a.b.b.a_2 options) {
    }
}
