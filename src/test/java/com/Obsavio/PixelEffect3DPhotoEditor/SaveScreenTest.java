/*
 * Runs SaveActivity under Robolectric after faking a finished save. Before each test it sets
 * MainActivity's static outputBitmap and outputFile and clears the static rated flag; start then
 * opens the screen with that file's name as the extra. The tests cover the preview, the share
 * buttons and their not-installed path, the rate dialog reached by the back key or the back button
 * with its stars and three answers, the home and label buttons, and the banner ad with and without
 * a network.
 */
package com.Obsavio.PixelEffect3DPhotoEditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.Obsavio.PixelEffect3DPhotoEditor.Activity.FirstActivity;
import com.Obsavio.PixelEffect3DPhotoEditor.Activity.MainActivity;
import com.Obsavio.PixelEffect3DPhotoEditor.Activity.SaveActivity;
import com.facebook.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;

import app.common.util.helper.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SaveScreenTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void savedPicture() throws Exception {
        MainActivity.outputBitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        // A one-byte file is enough, since the tests only compare its Uri and never decode it.
        MainActivity.outputFile = new File(app.getCacheDir(), "saved.png");
        try (FileOutputStream out = new FileOutputStream(MainActivity.outputFile)) {
            out.write(1);
        }
        // The flag is static, so it is reset here; otherwise one test's rating would carry into
        // the next.
        PreferenceHelper.rated = false;
    }

    private ActivityController<SaveActivity> start() {
        // The extra names the same file as outputFile.
        ActivityController<SaveActivity> controller = Robolectric.buildActivity(SaveActivity.class,
                new Intent(app, SaveActivity.class).putExtra("BitmapFilter", "saved.png")).setup();
        idle();
        return controller;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(View view) {
        view.performClick();
        idle();
    }

    @Test
    public void previewShowsTheSavedPicture() {
        ImageView preview = start().get().findViewById(R.id.ivsharephoto);
        // assertSame requires the preview to show the very bitmap object held by MainActivity, not
        // one decoded from the file.
        assertSame(MainActivity.outputBitmap, ((BitmapDrawable) preview.getDrawable()).getBitmap());
    }

    @Test
    public void shareButtonsSendTheFileOrSayTheAppIsMissing() {
        SaveActivity activity = start().get();
        int[] buttons = {R.id.ivshare1, R.id.ivshare2, R.id.ivshare3};
        // Each button must start an intent aimed at its own package, carrying the saved file's Uri
        // as EXTRA_STREAM.
        String[] packages = {"com.facebook.katana", "com.whatsapp", "com.instagram.android"};
        for (int i = 0; i < buttons.length; i++) {
            tap(activity.findViewById(buttons[i]));
            Intent sent = shadowOf(activity).getNextStartedActivity();
            assertEquals(packages[i], sent.getPackage());
            assertEquals(Uri.fromFile(MainActivity.outputFile), sent.getParcelableExtra(Intent.EXTRA_STREAM));
        }
        tap(activity.findViewById(R.id.ivsharemore));
        // The last button is not tied to one app and opens a chooser.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());

        // From here on, startActivity throws when nothing resolves the intent, so the second
        // button takes its not-installed path and shows a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(activity.findViewById(R.id.ivshare2));
        assertEquals("WhatsApp doesn't installed", ShadowToast.getTextOfLatestToast());
    }

    private Dialog openRateDialog(SaveActivity activity, boolean withBackKey) {
        if (withBackKey) {
            activity.onBackPressed();
        } else {
            tap(activity.findViewById(R.id.ivback));
        }
        idle();
        // The latest dialog shown is taken as the rate dialog, and both ways of leaving must open
        // it and keep it showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void starsFillUpToTheOneTapped() {
        Dialog dialog = openRateDialog(start().get(), true);
        int[] stars = {R.id.ivStar1, R.id.ivStar2, R.id.ivStar3, R.id.ivStar4, R.id.ivStar5};
        // Tapping 3, then 1, then 5 checks the fill both shrinking and growing: after the tap on
        // 1, only the first star is full and the other four are blank.
        for (int tapped : new int[]{3, 1, 5}) {
            tap(dialog.findViewById(stars[tapped - 1]));
            for (int i = 0; i < stars.length; i++) {
                ImageView star = dialog.findViewById(stars[i]);
                assertEquals(i < tapped ? R.drawable.ic_star_fill : R.drawable.ic_star_blank,
                        shadowOf(star.getDrawable()).getCreatedFromResId());
            }
        }
    }

    @Test
    public void rateLaterAndNever() {
        SaveActivity activity = start().get();
        Dialog dialog = openRateDialog(activity, true);
        tap(dialog.findViewById(R.id.txtLater));
        assertFalse(dialog.isShowing());
        // Later writes nothing: there is no isRate key, rated stays false, and the screen still
        // finishes.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).contains("isRate"));
        assertFalse(PreferenceHelper.rated);
        assertTrue(activity.isFinishing());

        activity = start().get();
        dialog = openRateDialog(activity, false);
        tap(dialog.findViewById(R.id.ivRate));
        Intent store = shadowOf(activity).getNextStartedActivity();
        // Rate opens the store page for this app's own package, then sets both the static flag and
        // the stored isRate.
        assertEquals(Uri.parse("market://details?id=" + app.getPackageName()), store.getData());
        assertTrue(PreferenceHelper.rated);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("isRate", false));

        // Cleared so that the Never check starts with no stored answer; commit writes at once.
        PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit();
        dialog = openRateDialog(start().get(), false);
        tap(dialog.findViewById(R.id.txtNever));
        assertFalse(dialog.isShowing());
        // Never also stores isRate as true, just as rating does.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("isRate", false));
    }

    @Test
    public void homeOpensFirstActivityAndLabelFinishes() {
        SaveActivity activity = start().get();
        tap(activity.findViewById(R.id.ivHome));
        // Home starts the home screen and also finishes this one.
        assertEquals(FirstActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // A second screen checks the label button, which only has to finish it.
        activity = start().get();
        tap(activity.findViewById(R.id.tvshare));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bannerAdIsLoadedWithANetworkAndDestroyed() {
        ActivityController<SaveActivity> controller = start();
        LinearLayout container = controller.get().findViewById(R.id.banner_container);
        // The ad view is expected as the container's first child and as the same object as the
        // activity's adView field.
        AdView adView = (AdView) container.getChildAt(0);
        assertSame(controller.get().adView, adView);
        boolean errorLogged = false;
        // Robolectric's default connectivity reports a network, so a load is attempted; it fails
        // in the test, and an ERROR under this tag ending in the network error code shows that the
        // failure callback ran.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Banner Error:: ")) {
            errorLogged |= item.type == Log.ERROR && item.msg.endsWith(" " + AdView.NETWORK_ERROR_CODE);
        }
        assertTrue(errorLogged);
        // Destroying the screen must take the ad view out of its container.
        controller.destroy();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void bannerAreaIsHiddenWithoutANetwork() {
        // With no active network, the screen must hide the bottom banner area and never create the
        // ad view.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SaveActivity activity = start().get();
        assertEquals(View.GONE, activity.findViewById(R.id.baannnerbottom).getVisibility());
        assertNull(activity.adView);
    }
}
