package app.butterfly.fly.pool;

import app.geometry.MathUtil;

/**
 * Spawn band below the bottom edge, headings -160 to -20 degrees.
 */
public class CenterLayout extends LayoutBase {
    public CenterLayout() {
        minX = MathUtil.toRadians(-160f);
        maxX = MathUtil.toRadians(-20f);

        startX = 0;
        startY = Settings.width;
        minY = Settings.height + 180f + 10;
        maxY = Settings.height + 180f + 20;
    }
}
