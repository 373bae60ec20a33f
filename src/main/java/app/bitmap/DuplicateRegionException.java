package app.bitmap;

/**
 * Thrown when a region name appears twice in one region map.
 */
public class DuplicateRegionException extends RuntimeException {

    public DuplicateRegionException(String name) {
        // The name is quoted so that blank or space-padded names still show in the message.
        super("Region \"" + name + "\" is defined twice");
    }
}
