package app.butterfly.fly.pool;

/**
 * Spawn area for a layout: minAngle/maxAngle hold heading angles in radians, the rest hold
 * positions.
 */
public abstract class LayoutBase {
    public float minAngle, maxAngle, minY, maxY, minX, maxX;
}
