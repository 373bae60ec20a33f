// Stand-in for the engine's live-wallpaper service base: builds the engine and scene, then ticks the scene while visible.
package d.a.f.d;

import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;

import java.util.ArrayList;
import java.util.List;

// No field may be named b, c or d: subclasses use the packages b.*, c.* and d.* by full name.
public abstract class a_2 extends WallpaperService {
    /** Milliseconds between ticks. */
    public static final long TICK_MS = 16;
    /** Seconds passed to the scene each tick. */
    public static final float TICK_SECONDS = 0.016f;

    /** The engine, made in onCreate from the options of i(). */
    public d.a.b.a_2 c_4;
    /** The scene handed to the populate step l(); updated each tick. */
    public d.a.c.c.b_2 scene;

    /** Engine options; called first. */
    public abstract d.a.b.b.a_2 i();

    /** Loads resources, then calls the callback. */
    public abstract void j(d.a.f.a_2 callback);

    /** Creates the scene and hands it to the callback. */
    public abstract void k(d.a.f.b_2 callback);

    /** Populates the scene, then calls the callback. */
    public abstract void l(d.a.c.c.b_2 scene, d.a.f.c_2 callback);

    @Override
    public void onCreate() {
        super.onCreate();
        d.a.b.b.a_2 options = i();
        c_4 = new d.a.b.a_2(options);
        j(new d.a.f.a_2() {
            @Override
            public void a() {
                k(new d.a.f.b_2() {
                    @Override
                    public void a(d.a.c.c.b_2 created) {
                        scene = created;
                        l(created, new d.a.f.c_2() {
                            @Override
                            public void a() {
                            }
                        });
                    }
                });
            }
        });
    }

    /** One tick: runs and removes the queued runnables, then updates the scene. */
    public void tick(float seconds) {
        if (c_4 != null) {
            List<Runnable> queued;
            synchronized (c_4.h) {
                queued = new ArrayList<>(c_4.h.b);
                c_4.h.b.clear();
            }
            for (Runnable runnable : queued)
                runnable.run();
        }
        if (scene != null)
            scene.T(seconds);
    }

    @Override
    public Engine onCreateEngine() {
        return new TickingEngine();
    }

    /** Ticks on the main looper every TICK_MS while visible. */
    public class TickingEngine extends Engine {
        public final Handler handler = new Handler(Looper.getMainLooper());
        public boolean running;
        public final Runnable step = new Runnable() {
            @Override
            public void run() {
                if (!running)
                    return;
                tick(TICK_SECONDS);
                if (running)
                    handler.postDelayed(this, TICK_MS);
            }
        };

        public void start() {
            if (running)
                return;
            running = true;
            handler.postDelayed(step, TICK_MS);
        }

        public void stop() {
            running = false;
            handler.removeCallbacks(step);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            if (visible)
                start();
            else
                stop();
        }

        @Override
        public void onDestroy() {
            stop();
            super.onDestroy();
        }
    }
}
