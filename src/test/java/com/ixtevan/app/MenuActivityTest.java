/*
 * Checks the menu screen end to end through Host. Each test launches the app, relaunches it where
 * a second visit matters, and reaches the page's interfaces with host.call as its script would.
 * Expectations are read from the screen stack, outside intents, dialogs, stored preferences and
 * the scripts PageShadow records. Data collection is switched by writing the stored choice, or the
 * manifest meta-data, before launching, because the menu reads it at start.
 */
package com.ixtevan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.UserManager;
import android.webkit.WebView;

import app.bridge.WebMarketBridge;
import app.config.ColorConfig;
import app.feature.FeatureGate;
import app.feature.GalleryState;
import app.storage.PreferenceStore;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own Host and empty stacks.
     */
    private final Host host = new Host();

    /**
     * These are the scripts sent to the top screen's page, in order; clearing the returned list
     * resets them.
     */
    private List<String> scripts() {
        return PageShadow.scripts(Host.webView(host.top().getWindow().getDecorView()));
    }

    /**
     * Writes the stored collection choice into device-protected storage, where FeatureGate finds
     * it before the manifest default. The last test shows it is read there even while the user is
     * locked.
     */
    private void collection(boolean enabled) {
        host.app.createDeviceProtectedStorageContext()
                .getSharedPreferences("com.google.firebase.common.prefs:com.example.demoapp", 0).edit()
                .putBoolean("firebase_data_collection_default_enabled", enabled).commit();
    }

    /**
     * The first launch records "1" under visit_counter.txt and loads menu.html with both
     * interfaces, on a JavaScript-enabled WebView with the configured colour.
     */
    @Test
    public void startOpensMenuPageWithItsInterfacesAndCountsTheVisit() {
        Activity activity = host.launch();
        WebView webView = Host.webView(activity.getWindow().getDecorView());

        assertTrue(activity instanceof MenuActivity);
        assertFalse(activity.isFinishing());
        assertEquals("file:///android_asset/menu.html", PageShadow.page(webView));
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertEquals(ColorConfig.backgroundColor, shadowOf(webView).getBackgroundColor());
        assertTrue(host.bridge("android") instanceof MenuInterface);
        assertTrue(host.bridge("androidSelf") instanceof WebMarketBridge);
        assertEquals("1", new PreferenceStore(activity, "visit_counter.txt").read());
    }

    /**
     * The counter reads 1, then 2 after a relaunch. Only the second launch shows the rate dialog,
     * and its negative button sends a market link for the app's own package. After the dialog
     * state is reset, a third launch shows none.
     */
    @Test
    public void rateDialogShowsOnSecondLaunchOnlyAndRateButtonOpensStore() throws Exception {
        host.launch();
        assertEquals(1, host.call("android", "getAppLaunchCounter"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        host.relaunch();
        assertEquals(2, host.call("android", "getAppLaunchCounter"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Rate us 5 stars", shadowOf(dialog).getTitle().toString());
        assertEquals("No thanks", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        host.settle();
        assertEquals("market://details?id=com.example.demoapp", host.outside.get(0).getDataString());

        ShadowAlertDialog.reset();
        host.relaunch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void storeLinksFallBackToWebPageWithoutStoreApp() throws Exception {
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addDataScheme("http");
        web.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(host.app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(host.app.getPackageManager()).addIntentFilterForActivity(browser, web);
        shadowOf(host.app).checkActivities(true);
        host.launch();
        // The relaunch is needed because the rate dialog only appears on the second launch.
        host.relaunch();

        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        host.call("android", "goToMarket", "com.example.x");
        host.call("androidSelf", "openUrl", "com.example.y");

        String page = "http://play.google.com/store/apps/details?id=";
        assertEquals(page + "com.example.demoapp", host.outside.get(0).getDataString());
        assertEquals(page + "com.example.x", host.outside.get(1).getDataString());
        assertEquals(page + "com.example.y", host.outside.get(2).getDataString());
    }

    /**
     * With collection off before the first launch, two launches leave the counter at 0, show no
     * dialog and leave the interstitial field null.
     */
    @Test
    public void dataCollectionOffStopsCountingDialogAndAdSetUp() throws Exception {
        collection(false);
        host.launch();
        host.relaunch();

        assertEquals(0, host.call("android", "getAppLaunchCounter"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(ReflectionHelpers.getField(host.top(), "menuInterstitialAd"));
    }

    /**
     * A false manifest default keeps the counter at 0. Storing true and relaunching counts this
     * launch as the first, so the counter reads 1.
     */
    @Test
    public void storedCollectionChoiceOverridesManifestDefault() throws Exception {
        Bundle metaData = new Bundle();
        metaData.putBoolean("firebase_data_collection_default_enabled", false);
        shadowOf(host.app.getPackageManager()).getInternalMutablePackageInfo("com.example.demoapp").applicationInfo.metaData = metaData;
        host.launch();
        assertEquals(0, host.call("android", "getAppLaunchCounter"));

        collection(true);
        host.relaunch();
        assertEquals(1, host.call("android", "getAppLaunchCounter"));

        // With the user locked, credential-protected storage cannot be read, yet isEnabled still
        // returns true from the device-protected choice.
        shadowOf(host.app.getSystemService(UserManager.class)).setUserUnlocked(false);
        assertTrue(FeatureGate.isEnabled(host.app.createCredentialProtectedStorageContext()));
    }

    /**
     * An unset selection reads "0" and is stored as "0" by that read. Saving "2" is then read
     * back, and one item starts unlocked.
     */
    @Test
    public void galleryReadsDefaultsAndSavesSelection() throws Exception {
        host.launch();

        assertEquals("0", host.call("android", "galleryGetSelectedItem"));
        assertEquals("0", new PreferenceStore(host.app, "gallery_selected_item.txt").read());
        host.call("android", "gallerySaveSelectedItem", "2");
        assertEquals("2", host.call("android", "galleryGetSelectedItem"));
        assertEquals(1, host.call("android", "galleryGetUnlockedItems"));
    }

    /**
     * Launching asks the page to show the reward button. A reward raises the unlocked count from 1
     * to 2, redraws the gallery and hides the button, and the next loaded ad shows it again.
     */
    @Test
    public void rewardUnlocksItemRedrawsGalleryAndReloadsAd() throws Exception {
        host.launch();
        assertEquals(Arrays.asList("showRewardedVideoButton()"), scripts());
        scripts().clear();

        host.call("android", "showRewardedVideo");

        assertEquals(2, host.call("android", "galleryGetUnlockedItems"));
        assertEquals(Arrays.asList("drawGallery()", "hideRewardedVideoButton()", "showRewardedVideoButton()"), scripts());
    }

    /**
     * With 2 items added to the 1 unlocked at start, 3 are unlocked, no rewarded ad loads, and
     * initButton only hides the button.
     */
    @Test
    public void noRewardedAdOnceThreeItemsAreUnlocked() throws Exception {
        new GalleryState(host.app).addUnlockedItems(2);
        MenuActivity activity = (MenuActivity) host.launch();

        assertFalse(activity.isAdLoaded());
        host.call("android", "initButton");
        assertEquals(Arrays.asList("hideRewardedVideoButton()"), scripts());
    }

    /**
     * Whether the interstitial shows or not, the schedule screen opens. Finishing it and settling
     * brings the menu back to the top.
     */
    @Test
    public void interstitialOpensScheduleScreenShownOrSkipped() throws Exception {
        host.launch();

        host.call("android", "showInterstitial");
        assertTrue(host.top() instanceof ScheduleActivity);
        host.top().finish();
        host.settle();
        assertTrue(host.top() instanceof MenuActivity);

        // The interstitial was shown once and is not loaded again: this time it is skipped.
        host.call("android", "showInterstitial");
        assertTrue(host.top() instanceof ScheduleActivity);
    }

    /**
     * After the relaunch the visit count is 2. The installed own package is dropped, leaving x and
     * y, and 2 % 2 = 0 picks x. With nothing left, or with text that is not JSON, the call returns
     * an empty string. Without checkActivities the market links are recorded as sent.
     */
    @Test
    public void otherAppsPicksNotInstalledPackageByVisitCount() throws Exception {
        host.launch();
        host.relaunch();

        assertEquals("com.example.x", host.call("androidSelf", "filterApps", "[\"com.example.demoapp\",\"com.example.x\",\"com.example.y\"]"));
        assertEquals("", host.call("androidSelf", "filterApps", "[\"com.example.demoapp\"]"));
        assertEquals("", host.call("androidSelf", "filterApps", "not json"));
        assertEquals(true, host.call("android", "isAppInstalledOnDevice", "com.example.demoapp"));
        assertEquals(false, host.call("android", "isAppInstalledOnDevice", "com.example.x"));
        host.call("androidSelf", "openUrl", "com.example.x");
        host.call("android", "goToMarket", "com.example.y");
        assertEquals("market://details?id=com.example.x", host.outside.get(0).getDataString());
        assertEquals("market://details?id=com.example.y", host.outside.get(1).getDataString());
    }
}
