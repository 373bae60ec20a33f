// Stand-in for the engine's bounds: a plain rectangle given as position and size.
package engine.core.graphics.shape;

public class Bounds {
    public final float x;
    public final float y;
    public final float width;
    public final float height;

    public Bounds(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
