/*
 * Robolectric checks of two rules, run on a plain Activity. The first is how Motion reads the fly
 * animation XML into layers and frames. The second is which choices the consent form lists for
 * each ConsentStatusType. setUp resets shared state, then points App.context and Settings at the
 * application context before any test runs.
 */
package com.melretor.butterflywallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.ads.consent.ConsentForm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.animation.Layer;
import app.animation.Motion;
import app.butterfly.fly.pool.Settings;
import app.consent.ConsentManager;
import app.consent.ConsentOptions;
import app.consent.ConsentStatusType;
import app.core.App;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    Activity activity;

    @Before
    public void setUp() {
        Fresh.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Motion and ConsentManager read assets and preferences through this context.
        App.context = activity.getApplicationContext();
        Settings.init(App.context);
    }

    @Test
    public void motionReadsEachKindOfFrameEntry() {
        Motion motion = new Motion("xml/animations_xml/fly_animation.xml", "fly_animation", 2f);
        // The asset defines three layers of eight frames; the layers are taken as left, right and
        // body by index.
        assertEquals(3, motion.layerCount);
        assertEquals(8, motion.framesPerLayer);
        Layer left = motion.layers[0];
        Layer right = motion.layers[1];
        Layer body = motion.layers[2];
        assertEquals("wing", left.texture);
        assertTrue(body.tile);
        assertEquals(-32f, left.frames[0].x, 0f);
        assertEquals(0.75f, left.frames[1].scaleX, 0f);
        // A layer with no alpha entries reports hasAlpha false, and its frames keep alpha 1.
        assertFalse(left.hasAlpha);
        assertEquals(1f, left.frames[3].alpha, 0f);
        assertTrue(right.hasAlpha);
        assertEquals(0.7f, right.frames[3].alpha, 0.0001f);
        // Body frames 0 to 2 hold one entry of each frame type, 0, 1 and 2.
        assertEquals(0, body.frames[0].type);
        assertEquals(1, body.frames[1].type);
        assertEquals(2, body.frames[2].type);
        // Frame slots past the entries in the file stay null.
        for (int i = 3; i < 8; i++) {
            assertNull(body.frames[i]);
        }
    }

    @Test
    public void eachConsentTypeOffersItsChoices() {
        String p = ConsentForm.LABEL_PERSONALIZED;
        String n = ConsentForm.LABEL_NON_PERSONALIZED;
        String free = ConsentForm.LABEL_AD_FREE;
        // Expected labels are indexed by enum ordinal, so this list must follow
        // ConsentStatusType's declaration order.
        List<List<String>> offered = List.of(List.of(p), List.of(n), List.of(p, n), List.of(p, free),
                List.of(n, free), List.of(p, n, free));
        ConsentManager manager = ConsentManager.getInstance();
        for (ConsentStatusType type : ConsentStatusType.values()) {
            // Each round saves the default options with only the type changed and then shows the
            // form, so the latest dialog holds that type's choices.
            ConsentOptions options = manager.createDefaultOptions(activity);
            options.consentType = type;
            manager.saveOptions(activity, options);
            manager.showConsentForm(activity);
            assertEquals(type.name(), offered.get(type.ordinal()),
                    Arrays.asList(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()));
        }
    }
}
