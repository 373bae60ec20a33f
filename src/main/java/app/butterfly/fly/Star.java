/*
 * Pooled star for the butterfly scene. Each tick passes j.d lowered by 0.01 to d and passes s plus
 * drift to n. Once j.d is at or below zero, the star calls release and moves itself from
 * Settings.active to Settings.pool and out of the scene's star list. reset prepares it for reuse.
 */
package app.butterfly.fly;

import app.butterfly.ButterflyScene;
import app.butterfly.fly.pool.Settings;
import app.bitmap.Assets;
import app.core.App;
import app.geometry.MathUtil;

public class Star extends d.a.c.e.a_2 implements Pooled {

    public Marker world;
    public float drift;

    @Override
    public int getWingIndex () {
        return 0;
    }

    public Star (Marker world) {
        super(0, 0, Assets.regions.get("star"), App.getScene());
        this.world = world;
        reset();
    }

    @Override
    public void T (float delta) {
        d(j.d - 0.01f);
        n(s + drift);
        //Recycle
        if (j.d <= 0) {
            ButterflyScene scene = (ButterflyScene) world;
            release();
            Settings.active.remove(this);
            Settings.pool.add(this);
            scene.stars.remove(this);
        }
    }

    @Override
    public void reset() {
        this.c_4 = true;
        this.d_4 = false;

        d(1);
        this.x = MathUtil.randomFloat(0.5f, 1f);
        this.y = this.x;
        this.H = true;
        this.I = true;
        // The drift magnitude is 1 to 2 and its sign is flipped half the time, so it lies in [-2,
        // -1] or [1, 2].
        this.drift = MathUtil.randomFloat(1f, 2f);
        if (Math.random() > 0.5) {
            this.drift *= -1;
        }
    }

    @Override
    public void release() {
        this.c_4 = false;
        this.d_4 = true;
    }

    @Override
    public void destroy() {
        world = null;
        P();
        g();
    }
}
