package app.butterfly.fly.pool;

/**
 * Spawn area for a layout: minX/maxX hold heading angles in radians, the rest hold positions.
 */
public abstract class LayoutBase {
    public float minX, maxX, minY, maxY, startX, startY;
}
