/*
 * Static access point to the engine, context, view bounds and audio shared across the app. getGame
 * throws NullPointerException while initialized is false, and both getScene and post go through
 * it.
 */
package app.core;

import android.content.Context;

import d.a.b.d.i.b_2;

import engine.core.graphics.render.view.Viewport;
import engine.core.graphics.shape.Bounds;

public class App {

    public static d.a.f.d.a_2 engine;
    public static d.a.b.b.a_2 gameOptions;

    public static Context context;
    public static Bounds bounds;
    public static Viewport viewport;

    public static b_2 audio;
    public static boolean initialized = false;

    public static d.a.b.a_2 getGame () {
        // The game is only available once the app has been initialized
        if (!initialized) {
            throw new NullPointerException();
        }

        return engine.c_4;
    }

    public static d.a.e.h.d_2 getScene () {
        d.a.b.a_2 game = getGame();

        return game.l;
    }

    public static void post (Runnable runnable) {
        d.a.b.c.e.a_2 queue = getGame().h;

        // Adds under the queue's own lock, so posting from any thread does not interleave with
        // other code synchronized on the same queue.
        synchronized (queue) {
            queue.b.add(runnable);
        }
    }
}
