/*
 * Builds and shows a themed alert dialog when run, using texts fixed at construction. The positive
 * button opens the app_url string with a view intent, the optional neutral button closes the
 * dialog and finishes the holder's activity, and the optional negative button only lets the dialog
 * dismiss. The button actions use the holder's activity, while the activity field only supplies
 * the theme context and the builder.
 */
package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.ContextThemeWrapper;

import app.butterfly.MainActivityHolder;

import com.melretor.butterflywallpaper.R;

/**
 * Shows the dialog that asks the user to rate the app.
 **/
public final class RatePrompt implements Runnable {
  public final String title;
  public final String message;
  public final String positiveText;
  public final String neutralText;
  public final String negativeText;

  public final Activity activity;
  /**
   * Must be a MainActivityHolder at click time, since both button handlers cast it to that type.
   */
  public final ActivityHolder holder;

  /**
   * Passing null for neutralText or negativeText leaves that button out.
   */
  public RatePrompt(Activity activity,
                    String title,
                    String message,
                    String positiveText,
                    ActivityHolder holder,
                    String neutralText,
                    String negativeText) {
    this.activity = activity;

    this.title = title;
    this.message = message;

    this.positiveText = positiveText;
    this.holder = holder;

    this.neutralText = neutralText;
    this.negativeText = negativeText;
  }

  @Override
  public void run() {
    ContextThemeWrapper ctw = new ContextThemeWrapper(activity, R.style.DialogTheme);
    AlertDialog.Builder builder = new AlertDialog.Builder(ctw);

    builder.setTitle(title);
    builder.setMessage(message);
    // Back presses and outside touches do not close it, so the user must press a button.
    builder.setCancelable(false);

    builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        Activity holderActivity = ((MainActivityHolder) holder).activity;
        String url = holderActivity.getString(R.string.app_url);
        // If no app can open the URL, startActivity throws ActivityNotFoundException before the
        // cancel below runs, so the dialog stays open.
        holderActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));

        dialog.cancel();
      }
    });

    if (neutralText != null) {
      builder.setNeutralButton(neutralText, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          MainActivityHolder rateHolder = (MainActivityHolder) holder;
          dialog.cancel();
          rateHolder.activity.finish();
        }
      });
    }

    if (negativeText != null) {
      builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int id) {
          // Nothing to do here; the dialog dismisses itself.
        }
      });
    }

    AlertDialog alert = builder.create();
    alert.show();
  }
}
