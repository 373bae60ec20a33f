/*
 * Spinner adapter over drawable resource names. The open drop-down shows each name's drawable,
 * while the closed view is the plain item layout. Both views reuse a recycled convertView when one
 * is given and inflate a fresh layout otherwise.
 */
package app.butterfly.fly;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.melretor.butterflywallpaper.R;

public class IconChooserAdapter extends ArrayAdapter<String> {

    public Context context;
    public String[] icons;

    public IconChooserAdapter (Context context, String[] icons) {
        // The item layout goes to the superclass; the drop-down resource set below is not used by
        // the overriding getDropDownView.
        super(context, R.layout.icon_chooser_item, icons);
        this.setDropDownViewResource(R.layout.icon_chooser_drop_down_item);
        this.context = context;
        this.icons = icons;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        if (convertView==null) {
            LayoutInflater inflater =
                    (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.icon_chooser_drop_down_item, null);
        }

        ImageView imageView = convertView.findViewById(R.id.iconChooserDropDawnItemImage);
        // Resolves icons[position] as a drawable name in the app's own package; getIdentifier
        // returns 0 when no such drawable exists.
        int resId = context.getResources().getIdentifier(icons[position], "drawable", context.getPackageName());
        imageView.setImageResource(resId);

        return convertView;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView==null) {
            LayoutInflater inflater =
                    (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.icon_chooser_item, null);
        }

        // The closed view is returned without binding any data for the selected position.
        return convertView;
    }
}
