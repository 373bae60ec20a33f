package app.xml;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A pull parser already fed with an asset stream; the reader closes the stream and nulls both
 * fields once it is done.
 */
public class XmlHolder {

    public XmlPullParser parser;
    public InputStream stream;

    public XmlHolder(XmlPullParser parser, InputStream stream, String path, boolean closed) throws XmlPullParserException {
        this.parser = parser;
        this.stream = stream;
        // A null encoding lets the parser detect it from the stream. If setInput throws, the
        // stream is left open.
        parser.setInput(stream, null);
    }
}
