package app.settings;

/**
 * Abstract base that adds nothing to its parent type.
 */
public abstract class SettingsBase extends d.a.c.c.b_2 {
}
