/*
 * Process-wide mutable API key, null until something assigns it.
 */
package app.remote.client.config;

public class ServiceConfig {

    public static String apiKey;
}
