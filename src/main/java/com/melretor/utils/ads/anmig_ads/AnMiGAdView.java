/*
 * Custom LinearLayout that inflates an ad layout into itself, keeps references to its image and
 * install button, and starts loading during construction. The view starts hidden. A loader built
 * from the package name and from nested holders wrapping this view is then executed.
 */
package com.melretor.utils.ads.anmig_ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import app.ads.AdIndexLoader;
import app.ads.AdViewHolder;
import app.ads.ClientHolder;

import com.melretor.butterflywallpaper.R;

public class AnMiGAdView extends LinearLayout {

    public AppCompatImageView adImage;
    public AppCompatButton installButton;


    public AnMiGAdView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setupView(context);
    }

    public final void setupView(Context context){
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this layout makes the inflated children its own, so the findViewById calls
        // below on this view can find the button and image.
        inflater.inflate(R.layout.view_anmig_ad, this, true);

        installButton = findViewById(R.id.anmig_ad_btn_install);
        adImage = findViewById(R.id.anmig_ad_image);

        // hidden until an ad has been loaded
        this.setVisibility(GONE);
        AdIndexLoader loader = new AdIndexLoader(context.getPackageName(), new ClientHolder(new AdViewHolder(this, context)));
        loader.execute();
    }
}
