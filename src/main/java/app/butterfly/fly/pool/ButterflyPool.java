package app.butterfly.fly.pool;

import app.butterfly.fly.Pooled;

import java.util.ArrayList;

/**
 * The butterfly pool: one list of free butterflies per type 1..6 in pools, the active ones in
 * active, the list and item being taken in currentPool and current, and the four spawn layouts in
 * layouts.
 */
public class ButterflyPool {

    public static ArrayList<ArrayList<Pooled>> pools;
    public static ArrayList<Pooled> active;
    public static ArrayList<Pooled> currentPool;
    public static Pooled current;
    public static LayoutBase[] layouts;

    /**
     * Hands one butterfly back to its type's list; it stays attached to its layer.
     */
    public static void release(Pooled p) {
        p.release();
        active.remove(p);
        // Type n goes to list n-1, so the wing index must lie in 1..pools.size() or get throws.
        pools.get(p.getWingIndex() - 1).add(p);
    }

    /**
     * Destroys every pooled and active butterfly, then drops the lists, as Settings.destroyAll
     * does for stars.
     */
    public static void destroyAll() {
        for (ArrayList<Pooled> list : pools) {
            for (Pooled p : list) {
                p.destroy();
            }
        }
        for (Pooled p : active) {
            p.destroy();
        }
        current = null;
        currentPool = null;
        active = null;
        pools = null;
    }
}
