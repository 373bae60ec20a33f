/*
 * Spawn area 190 to 200 past Settings.width, spanning -190 to height + 190 vertically, with angles
 * 110° to 250°.
 */
package app.butterfly.fly.pool;

import app.geometry.MathUtil;

public class RightLayout extends LayoutBase{
    public RightLayout() {
        minAngle = MathUtil.toRadians(110f);
        maxAngle = MathUtil.toRadians(250f);

        minX = Settings.width + 180f + 10;
        maxX = Settings.width + 180f + 20;
        minY = -190f;
        maxY = Settings.height + 180f + 10;
    }
}
