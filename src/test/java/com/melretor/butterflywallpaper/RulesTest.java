package com.melretor.butterflywallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;

import com.google.ads.consent.ConsentForm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.animation.Layer;
import app.animation.Motion;
import app.butterfly.fly.pool.Settings;
import app.consent.ConsentManager;
import app.consent.ConsentOptions;
import app.consent.ConsentStatusType;
import app.core.App;
import app.geometry.Rect;
import app.settings.AppSettings;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    Activity activity;

    @Before
    public void setUp() {
        Fresh.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        App.context = activity.getApplicationContext();
        Settings.init(App.context);
    }

    @Test
    public void motionReadsEachKindOfFrameEntry() {
        Motion motion = new Motion("xml/animations_xml/fly_animation.xml", "fly_animation", 2f);
        assertEquals(3, motion.layerCount);
        assertEquals(8, motion.framesPerLayer);
        Layer left = motion.layers[0];
        Layer right = motion.layers[1];
        Layer body = motion.layers[2];
        assertEquals("wing", left.texture);
        assertTrue(body.tile);
        assertEquals(-32f, left.frames[0].x, 0f);
        assertEquals(0.75f, left.frames[1].scaleX, 0f);
        assertFalse(left.hasAlpha);
        assertEquals(1f, left.frames[3].alpha, 0f);
        assertTrue(right.hasAlpha);
        assertEquals(0.7f, right.frames[3].alpha, 0.0001f);
        assertEquals(0, body.frames[0].index);
        assertEquals(1, body.frames[1].index);
        assertEquals(2, body.frames[2].index);
        for (int i = 3; i < 8; i++) {
            assertNull(body.frames[i]);
        }
    }

    @Test
    public void rectCornersFollowCenterSizeAndOffset() {
        Rect rect = new Rect();
        rect.setBounds(10, 10, 4, 2);
        assertEquals(8f, rect.topLeft.x, 0f);
        assertEquals(11f, rect.topLeft.y, 0f);
        assertEquals(12f, rect.bottomRight.x, 0f);
        assertEquals(9f, rect.bottomRight.y, 0f);
        assertEquals(1f, rect.halfHeight, 0f);
        rect.offsetX = 1;
        rect.offsetY = -1;
        rect.setBounds(10, 10, 4, 2);
        assertEquals(7f, rect.topLeft.x, 0f);
        assertEquals(12f, rect.topLeft.y, 0f);
        assertEquals(11f, rect.topRight.x, 0f);
        assertEquals(10f, rect.bottomLeft.y, 0f);
    }

    @Test
    public void sizeAndSpeedRangesSpanTheStoredValue() {
        Settings.floatSettings.put("objects_size", 0.5f);
        Settings.floatSettings.put("objects_speed", 0.5f);
        AppSettings.loadSettings();
        assertEquals(0.35f, AppSettings.minSize, 0.0001f);
        assertEquals(0.65f, AppSettings.maxSize, 0.0001f);
        assertEquals(-0.3, AppSettings.minSpeed, 0.0001);
        assertEquals(1.3, AppSettings.maxSpeed, 0.0001);
    }

    @Test
    public void savedConsentOptionsComeBackToTheForm() {
        ConsentManager manager = ConsentManager.getInstance();
        ConsentOptions options = new ConsentOptions();
        options.policyUrl = "https://files.example/other.html";
        options.consentType = ConsentStatusType.NON_PERSONALIZED_OR_AD_FREE;
        options.publisherIds = new String[] {"pub-1", "pub-2", "pub-3"};
        manager.saveOptions(activity, options);
        SharedPreferences prefs = activity.getSharedPreferences("policy_prefferences", 0);
        assertEquals("pub-1;pub-2;pub-3", prefs.getString("publisher_ids", null));
        assertEquals("NON_PERSONALIZED_OR_AD_FREE", prefs.getString("consent_options", null));
        assertFalse(prefs.getBoolean("use_google_consent", true));
        manager.showConsentForm(activity);
        assertEquals(options.policyUrl, manager.consentForm.policyUrl.toString());
        assertEquals(List.of(ConsentForm.LABEL_NON_PERSONALIZED, ConsentForm.LABEL_AD_FREE), manager.consentForm.labels);
    }

    @Test
    public void eachConsentTypeOffersItsChoices() {
        String p = ConsentForm.LABEL_PERSONALIZED;
        String n = ConsentForm.LABEL_NON_PERSONALIZED;
        String free = ConsentForm.LABEL_AD_FREE;
        List<List<String>> offered = List.of(List.of(p), List.of(n), List.of(p, n), List.of(p, free),
                List.of(n, free), List.of(p, n, free));
        ConsentManager manager = ConsentManager.getInstance();
        for (ConsentStatusType type : ConsentStatusType.values()) {
            ConsentOptions options = manager.createDefaultOptions(activity);
            options.consentType = type;
            manager.saveOptions(activity, options);
            manager.showConsentForm(activity);
            assertEquals(type.name(), offered.get(type.ordinal()), manager.consentForm.labels);
        }
    }
}
