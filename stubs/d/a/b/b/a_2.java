// Stand-in for the engine's options: the camera bounds and the viewport size.
package d.a.b.b;

import engine.core.graphics.render.view.Viewport;
import engine.core.graphics.shape.Bounds;

public class a_2 {
    public final Bounds bounds;
    public final Viewport viewport;

    public a_2(Bounds bounds, Viewport viewport) {
        this.bounds = bounds;
        this.viewport = viewport;
    }
}
