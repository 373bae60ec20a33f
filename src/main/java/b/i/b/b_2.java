package b.i.b;

import app.butterfly.fly.Pooled;
import app.butterfly.fly.pool.LayoutBase;

import java.util.ArrayList;

/**
 * The butterfly pool: one list of free butterflies per type 1..6 in k, the active ones in l, the
 * list and item being taken in m_2 and n, and the four spawn layouts in o.
 */
public class b_2 {

    public static ArrayList<ArrayList<Pooled>> k;
    public static ArrayList<Pooled> l;
    public static ArrayList<Pooled> m_2;
    public static Pooled n;
    public static LayoutBase[] o;

    /**
     * Hands one butterfly back to its type's list; it stays attached to its layer.
     */
    public static void O(Pooled p) {
        p.release();
        l.remove(p);
        k.get(p.getWingIndex() - 1).add(p);
    }

    /**
     * Destroys every pooled and active butterfly, then drops the lists, as Settings.destroyAll
     * does for stars.
     */
    public static void v() {
        for (ArrayList<Pooled> list : k) {
            for (Pooled p : list) {
                p.destroy();
            }
        }
        for (Pooled p : l) {
            p.destroy();
        }
        n = null;
        m_2 = null;
        l = null;
        k = null;
    }
}
