/*
 * Parses an XML animation file, read through Settings.loadXml, into layers of frames in one
 * constructor pass. A motion tag sizes the layer array, each l tag starts the next layer and
 * resets the frame slot, and each f tag stores a Frame at that slot. So motion must come before l,
 * and l before f, or the array access fails. Parse and I/O errors are only printed and leave the
 * object partly filled, and the stream is closed afterwards either way.
 */
package app.animation;

import app.butterfly.fly.pool.Settings;
import app.dialog.ErrorUtil;
import app.xml.XmlHolder;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Motion {
	public int layerCount;
	public int framesPerLayer;
	public float width, height;
	public Layer layers[];
	public float scale;

	public Motion(String pathToAnimationFile, String anniName, float butterflyScaleDefault) {
		scale = butterflyScaleDefault;
		XmlHolder xrh = Settings.loadXml(pathToAnimationFile);
		XmlPullParser parser = xrh.parser;

		try {
			int eventType = parser.getEventType();
			// Starts at -1 so the first l tag lands at index 0.
			int layerNumber = -1;
			int frameNumber = 0;
			int framesToApply = 0;

			while (eventType != XmlPullParser.END_DOCUMENT) {
				Frame frame = null;

				if (eventType == XmlPullParser.START_TAG) {
					if (parser.getName().equals("motion")) {
						// Header attributes are read by position, not name: layers, frames per
						// layer, width, height.
						layerCount = Integer.parseInt(parser
								.getAttributeValue(0));
						framesPerLayer = Integer.parseInt(parser
								.getAttributeValue(1));
						width = Float.parseFloat(parser.getAttributeValue(2));
						height = Float.parseFloat(parser
								.getAttributeValue(3));

						// A file with more l tags than this declared count overruns the array and
						// throws.
						layers = new Layer[layerCount];

					} else if (parser.getName().equals("l")) {
						layerNumber++;
						frameNumber = 0;
						layers[layerNumber] = new Layer(framesPerLayer,
								layerNumber, parser.getAttributeValue(0),
								Float.parseFloat(parser.getAttributeValue(1)),
								Float.parseFloat(parser.getAttributeValue(2)),
								Boolean.parseBoolean(parser.getAttributeValue(3)));

					} else if (parser.getName().equals("f")) {

						// Example: at slot 3 with attribute 4, a type-1 frame goes to slot 3 and
						// the next frame to slot 7, leaving slots 4 to 6 null.
						if (parser.getAttributeCount() == 1) {
							// The attribute holds how many frames this entry covers.
							framesToApply = Integer.parseInt(parser
									.getAttributeValue(0));

							frame = new Frame(1);

							layers[layerNumber].frames[frameNumber] = frame;

							frameNumber += framesToApply;

						} else if (parser.getAttributeCount() == 2) {
							// Here the count is the second attribute, and the first is not read.
							framesToApply = Integer.parseInt(parser
									.getAttributeValue(1));

							frame = new Frame(2);

							layers[layerNumber].frames[frameNumber] = frame;

							frameNumber += framesToApply;

						} else if (parser.getAttributeCount() > 2) {

							// Only position is multiplied by scale; for example, x 10 at scale 0.5
							// gives 5.
							float ppax = Float.parseFloat(parser
									.getAttributeValue(0)) * scale;
							float ppay = Float.parseFloat(parser
									.getAttributeValue(1)) * scale;
							float scaleX = Float.parseFloat(parser
									.getAttributeValue(2));
							float scaleY = Float.parseFloat(parser
									.getAttributeValue(3));
							float rotation = Float.parseFloat(parser
									.getAttributeValue(4));
							float alpha = 1;

							if (parser.getAttributeCount() > 5) {
								alpha = Float.parseFloat(parser
										.getAttributeValue(5));
								layers[layerNumber].hasAlpha = true;
							}

							frame = new Frame(0, ppax, ppay, scaleX, scaleY,
									rotation, alpha);
							layers[layerNumber].frames[frameNumber] = frame;

							frameNumber++;
						}
					}
				}

				eventType = parser.next();
			}

		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			xrh.stream.close();
			xrh.stream = null;
			xrh.parser = null;
		} catch (IOException e) {
			// ErrorUtil.fail throws an Error, so a failed close ends the constructor abruptly.
			ErrorUtil.fail("XMLReaderHolder could not close InputStream!");
		}
	}
}
