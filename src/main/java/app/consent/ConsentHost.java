package app.consent;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Activity base that shows its layout with a consent button and asks for consent once created.
 */
public abstract class ConsentHost extends AppCompatActivity {

    public abstract int getLayoutResId();

    public abstract int getConsentButtonResId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because the next line looks up the button inside it.
        setContentView(getLayoutResId());
        findViewById(getConsentButtonResId()).setOnClickListener(new PolicyClickListener(this));
        // This sets the button's state from stored preferences before any consent request can
        // change them.
        updateConsentButton();
        // The result listener calls updateConsentButton again when the form closes, so the button
        // follows the new choice.
        ConsentManager.getInstance().requestConsent(this, false, null, new ConsentResultListener(this));
    }

    /**
     * Shows the consent button only while show_revoke_button is stored true.
     */
    public void updateConsentButton() {
        // This must name the preferences file the consent options are saved to; a mismatch would
        // keep the button hidden.
        boolean show = getSharedPreferences("policy_prefferences", MODE_PRIVATE)
                .getBoolean("show_revoke_button", false);
        findViewById(getConsentButtonResId()).setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
