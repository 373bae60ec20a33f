// Stand-in for the engine's viewport: the size of the drawing surface in pixels.
package engine.core.graphics.render.view;

public class Viewport {
    public final int width;
    public final int height;

    public Viewport(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
