/*
 * Downloads an image in the background. On the UI thread it shows the image in the ad view of an
 * AdBinding's target and wires that view's install button to the ad's click URL. The callback must
 * be an AdBinding whose target is an AdViewHolder.
 */
package app.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;

import java.io.InputStream;
import java.net.URL;

public class ImageLoader extends AsyncTask<String, Void, Bitmap> {

    public final ImageCallback callback;

    public interface ImageCallback {}

    public ImageLoader(ImageCallback callback) {

        this.callback = callback;
    }

    @Override
    public Bitmap doInBackground(String... params) {

        Bitmap result = null;
        String url = params[0];
        // Any failure, including a malformed URL, is printed and yields null; decodeStream also
        // returns null for data it cannot decode.
        try (InputStream inputStream = new URL(url).openStream()) {   // Download Image from URL
            result = BitmapFactory.decodeStream(inputStream);      // Decode Bitmap
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void onPostExecute(Bitmap result) {

        AdBinding binding = ((AdBinding)callback);

        AdTarget target = binding.target;
        AdEntry ad = binding.ad;
        // With no bitmap, the view's visibility and button are left untouched.
        if (result != null) {
            AdViewHolder holder = (AdViewHolder) target;
            holder.adView.setVisibility(View.VISIBLE);
            holder.adView.adImage.setImageBitmap(result);
            Button button = holder.adView.installButton;
            Context context = holder.context;
            button.setOnClickListener(new UrlClickListener(ad.clickUrl, context));
        }
    }
}
