package app.butterfly.fly.pool;

import app.geometry.MathUtil;

/**
 * Spawn band above the top edge, headings 20 to 160 degrees.
 */
public class TopLayout extends LayoutBase {
    public TopLayout() {
        minX = MathUtil.toRadians(20f);
        maxX = MathUtil.toRadians(160f);

        startX = 0;
        startY = Settings.width;
        minY = -200f;
        maxY = -190f;
    }
}
