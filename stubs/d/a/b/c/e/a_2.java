// Stand-in for the engine's update queue: runnables waiting for the next tick (lock on this object).
package d.a.b.c.e;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    public final List<Runnable> b = new ArrayList<>();
}
