/*
 * Index-loader callback that carries the target the chosen ad appears on.
 */
package app.ads;

public final class ClientHolder implements AdIndexLoader.AdCallback {

    public final AdTarget target;

    public ClientHolder (AdTarget target) {
        this.target = target;
    }
}
