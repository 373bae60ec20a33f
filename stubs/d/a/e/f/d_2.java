// Stand-in for the engine's texture: belongs to a texture manager that loads and unloads it.
package d.a.e.f;

public class d_2 {
    /** The manager of this texture. */
    public g_2 a;

    public d_2(g_2 manager) {
        this.a = manager;
    }

    /** Unloads: the manager forgets this texture. */
    public void j() {
        if (a != null)
            a.loaded.remove(this);
    }
}
