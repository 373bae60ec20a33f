/*
 * Holds one ad's image URL and the URL opened when it is clicked.
 */
package app.ads;

public class AdEntry {

    public String imageUrl = "";
    public String clickUrl = "";

    public AdEntry(String imageUrl, String clickUrl) {
        this.imageUrl = imageUrl;
        this.clickUrl = clickUrl;
    }
}
