package app.butterfly.fly.pool;

import app.geometry.MathUtil;

/**
 * Spawn band past the left edge, headings -70 to 70 degrees.
 */
public class LeftLayout extends LayoutBase{
    public LeftLayout() {
        minAngle = MathUtil.toRadians(-70f);
        maxAngle = MathUtil.toRadians(70f);

        // X stays in a 10-wide band ending 190 left of the screen, so every spawn starts
        // off-screen.
        minX = -200f;
        maxX = -190f;
        minY = -190f;
        // Y runs from 190 above the top to height + 190 below the bottom, e.g. -190 to 1370 for a
        // height of 1180.
        maxY = Settings.height + 180f + 10;
    }
}
