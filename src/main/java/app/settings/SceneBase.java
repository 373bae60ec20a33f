package app.settings;

/**
 * Base of the wallpaper's scene; it adds nothing to the engine's scene type.
 */
public abstract class SceneBase extends d.a.c.c.b_2 {
}
