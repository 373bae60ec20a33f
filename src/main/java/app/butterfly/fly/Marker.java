/*
 * Empty type that Butterfly stores its scene as, then casts back to ButterflyScene.
 */
package app.butterfly.fly;

public interface Marker
{}
