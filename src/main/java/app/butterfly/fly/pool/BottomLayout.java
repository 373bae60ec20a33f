package app.butterfly.fly.pool;

import app.geometry.MathUtil;

/**
 * Spawn band below the bottom edge, headings -70 to 70 degrees.
 */
public class BottomLayout extends LayoutBase{
    public BottomLayout() {
        minX = MathUtil.toRadians(-70f);
        maxX = MathUtil.toRadians(70f);

        startX = -200f;
        startY = -190f;
        minY = -190f;
        maxY = Settings.height + 180f + 10;
    }
}
