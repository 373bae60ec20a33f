/*
 * Fetches an XML ad index in the background, picks one random ad listed for the given app name,
 * and hands it to ImageLoader on the UI thread. doInBackground returns null on any network or
 * parse failure, or when no ads match, and onPostExecute then does nothing. The callback must be a
 * ClientHolder, whose target is wrapped with the chosen entry in an AdBinding for the image
 * download.
 */
package app.ads;

import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import app.geometry.MathUtil;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class AdIndexLoader extends AsyncTask<Void, Void, AdEntry> {

    public final AdCallback callback;
    public final String appName;

    public interface AdCallback {}

    public AdIndexLoader(String appName, AdCallback callback) {

        this.appName = appName;
        this.callback = callback;
    }

    @Override
    public void onPreExecute() {}

    @Override
    public AdEntry doInBackground(Void... params) {

        URL url;
        XmlPullParserFactory factory;
        XmlPullParser xpp;
        InputStream stream = null;
        AdEntry result = null;

        try {

            url = new URL("https://files.example/index.xml");
            factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(false);
            xpp = factory.newPullParser();

            // If the stream cannot be opened it stays null, so parsing is skipped and null is
            // returned.
            try {
                stream = url.openConnection().getInputStream();
            } catch (IOException e) {
            }
            if (stream != null){
                xpp.setInput(stream, "UTF-8");

                int eventType = xpp.getEventType();
                boolean isFound = false;
                ArrayList<AdEntry> entries = new ArrayList<>();

                // Scans tags in document order. The first app tag whose first attribute equals
                // appName turns collecting on, each later ad tag adds an entry, and the next app
                // tag stops the scan. For example, with apps A (ads a1, a2) then B (b1) and
                // appName A, a1 and a2 are collected.
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {
                        if (xpp.getName().equals("app")) {
                            if (isFound) {
                                break;
                            }
                            if (appName.equals(xpp.getAttributeValue(0))) {
                                isFound = true;
                            }
                        } else if (xpp.getName().equals("ad")) {
                            if (isFound) {
                                // Attributes are read by position, so index 0 must be the image
                                // URL and index 1 the click URL.
                                entries.add(
                                       new AdEntry(xpp.getAttributeValue(0), //imageUrl
                                                    xpp.getAttributeValue(1))); //clickUrl
                            }
                        }
                    }
                    eventType = xpp.next();
                }
                // Chooses a random index from 0 to size - 1, only when at least one ad matched.
                if (entries.size() > 0) {
                    result = entries.get(MathUtil.randomInt(0, entries.size() - 1));
                }
            }
        } catch (MalformedURLException e) {
        } catch (XmlPullParserException e) {
        } catch (IOException e) {
        } finally {
            c.d.b.b.a_2.c(stream);
        }
        return result;
    }

    @Override
    public void onPostExecute(AdEntry adEntry) {

        AdTarget target = ((ClientHolder)callback).target;
        if (adEntry != null) {
            new ImageLoader(new AdBinding(target, adEntry)).execute(adEntry.imageUrl);
        }
    }
}
