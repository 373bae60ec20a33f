package app.dialog;

/**
 * Marker for the object whose activity the rate prompt's buttons act on.
 **/
public interface ActivityHolder {
}
