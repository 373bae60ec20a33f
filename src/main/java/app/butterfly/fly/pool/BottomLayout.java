/*
 * Spawn area 190 to 200 below Settings.height across the full width, with angles -160° to -20°;
 * Settings must be sized first.
 */
package app.butterfly.fly.pool;

import app.geometry.MathUtil;

public class BottomLayout extends LayoutBase {
    public BottomLayout() {
        minAngle = MathUtil.toRadians(-160f);
        maxAngle = MathUtil.toRadians(-20f);

        minX = 0;
        maxX = Settings.width;
        minY = Settings.height + 180f + 10;
        maxY = Settings.height + 180f + 20;
    }
}
