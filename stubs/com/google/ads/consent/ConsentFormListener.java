// Stand-in for the Google consent SDK form listener.
package com.google.ads.consent;

public abstract class ConsentFormListener {
    /** Form loaded. */
    public void c() {}

    /** Form opened. */
    public void d() {}

    /** Form closed with the user's choice. */
    public void a(ConsentStatus status, Boolean userPrefersAdFree) {}

    /** Form error. */
    public void b(String error) {}
}
