/*
 * Downloads an XML index off the main thread and scans it for the first app element whose package
 * attribute equals this package name. That element's attributes are copied onto a new
 * ConsentOptions. onPostExecute then passes the result, or null, to the callback on the main
 * thread. A failed download or parse is not retried; it simply yields null.
 */
package app.consent;

import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Reads the policies index in the background and hands this package's entry on as
 * ConsentOptions, or null when there is none or the index can't be read.
 */
public class PolicyFetchTask extends AsyncTask<Void, Void, ConsentOptions> {

    public final String packageName;
    public final String indexUrl;
    public final Callback callback;

    public interface Callback {
        void onFetched(ConsentOptions options);
    }

    public PolicyFetchTask(String packageName, String indexUrl, Callback callback) {
        this.packageName = packageName;
        this.indexUrl = indexUrl;
        this.callback = callback;
    }

    @Override
    public ConsentOptions doInBackground(Void... params) {
        ConsentOptions result = null;
        // try-with-resources closes the stream on every path, including when the catch below runs.
        try (InputStream stream = new URL(indexUrl).openStream()) {
            XmlPullParser xpp = XmlPullParserFactory.newInstance().newPullParser();
            xpp.setInput(stream, "UTF-8");
            // The loop ends at document end or as soon as a match is built, so any later entry for
            // the same package is ignored.
            for (int eventType = xpp.getEventType(); eventType != XmlPullParser.END_DOCUMENT && result == null; eventType = xpp.next()) {
                if (eventType == XmlPullParser.START_TAG && xpp.getName().equals("app")
                        && packageName.equals(xpp.getAttributeValue(null, "package"))) {
                    result = new ConsentOptions();
                    result.policyUrl = xpp.getAttributeValue(null, "policy_url");
                    result.useGoogleConsent = Boolean.parseBoolean(xpp.getAttributeValue(null, "use_google_consent"));
                    // valueOf accepts only an exact constant name; another value or a missing
                    // attribute throws and lands in the catch.
                    result.consentType = ConsentStatusType.valueOf(xpp.getAttributeValue(null, "consent_type"));
                    // Semicolon-separated, e.g. "a;b" gives two IDs; a missing attribute makes
                    // split throw NullPointerException.
                    result.publisherIds = xpp.getAttributeValue(null, "publisher_ids").split(";");
                }
            }
        } catch (IOException | XmlPullParserException | RuntimeException e) {
            // result may already hold a half-filled object when a later attribute throws;
            // resetting it makes every failure report null.
            result = null;
        }
        return result;
    }

    @Override
    public void onPostExecute(ConsentOptions options) {
        callback.onFetched(options);
    }
}
