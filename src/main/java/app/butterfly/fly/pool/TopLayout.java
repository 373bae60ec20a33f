/*
 * Spawn area 190 to 200 above y = 0 across the full width, with angles 20° to 160°.
 */
package app.butterfly.fly.pool;

import app.geometry.MathUtil;

public class TopLayout extends LayoutBase {
    public TopLayout() {
        minAngle = MathUtil.toRadians(20f);
        maxAngle = MathUtil.toRadians(160f);

        minX = 0;
        maxX = Settings.width;
        minY = -200f;
        maxY = -190f;
    }
}
