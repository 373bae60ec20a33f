package app.butterfly.fly.pool;

import app.geometry.MathUtil;

/**
 * Spawn band past the right edge, headings 110 to 250 degrees.
 */
public class RightLayout extends LayoutBase{
    public RightLayout() {
        minX = MathUtil.toRadians(110f);
        maxX = MathUtil.toRadians(250f);

        startX = Settings.width + 180f + 10;
        startY = Settings.width + 180f + 20;
        minY = -190f;
        maxY = Settings.height + 180f + 10;
    }
}
