/*
 * Throws an unchecked Error whose text is the message's string form, so null becomes "null".
 */
package app.dialog;

public class ErrorUtil {
	public static void fail(Object failMessage) {
		throw new Error("" + failMessage);
	}
}
