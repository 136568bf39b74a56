/*
 * Presents the finished image after saving and lets the user share it or leave. onCreate shows a
 * banner ad only when a network is active, draws the static bitmap held by MainActivity when the
 * launch intent carries a non-empty BitmapFilter extra, and wires the buttons. Each share button
 * goes through onClick, which builds one send intent around the static output file and either pins
 * it to a single app package or opens a chooser. Back and the back icon both go through
 * showRateDialog, so the screen ends from inside the prompt. The ad view made by loadBannerAd is
 * released in onDestroy.
 */
package com.Obsavio.PixelEffect3DPhotoEditor.Activity;

import androidx.appcompat.app.AppCompatActivity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.common.util.helper.ActivityHelper;
import app.common.util.helper.PreferenceHelper;

import com.Obsavio.PixelEffect3DPhotoEditor.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

/**
 * Shows the saved image and offers share targets, a home button and a rate prompt. Back actions
 * open the rate prompt, and the screen closes once it is answered.
 */
public class SaveActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Layout view whose visibility follows the network check in onCreate; the ad itself is added
     * to the view with id banner_container in loadBannerAd.
     */
    public LinearLayout bannerContainer;
    /**
     * Stays null unless loadBannerAd ran, which happens only when a network was active during
     * onCreate; onDestroy checks for that.
     */
    public AdView adView;

    /**
     * Builds a full-screen, non-cancelable rate dialog. The only ways out are its three text and
     * image actions. Once rate or never has been stored, the screen closes without the dialog.
     */
    public void showRateDialog() {
        // A missing key reads as false, so on a first visit the prompt appears on the first back
        // action.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("isRate", false)) {
            finish();
            return;
        }
        // The translucent full-screen theme lets layout_rate cover the whole screen over this
        // activity.
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        // requestWindowFeature must come before setContentView, or the platform throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // The dialog takes exactly the display size.
        int width = displaymetrics.widthPixels;
        int height = displaymetrics.heightPixels;
        // With both flags off, neither back nor an outside tap closes the dialog, so the three
        // actions are the only paths to finish.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setLayout(width, height);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.setContentView(R.layout.layout_rate);
        ImageView ivrate = dialog.findViewById(R.id.ivRate);
        ivrate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The store is opened before the flag is stored; if no app handles the intent,
                // openPlayStore only shows a toast, and the flag is still saved.
                openPlayStore();
                PreferenceHelper.rated = true;
                PreferenceHelper.saveBoolean(SaveActivity.this, "isRate", true);
                // Dismissing before finish closes the dialog window while its activity still
                // exists, which avoids a leaked-window error in the log.
                dialog.dismiss();
                finish();
            }
        });
        TextView txtlater = dialog.findViewById(R.id.txtLater);
        txtlater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Later stores nothing, so the next back action on this screen shows the prompt
                // again.
                dialog.dismiss();
                finish();
            }
        });
        TextView txtnever = dialog.findViewById(R.id.txtNever);
        txtnever.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Never marks the prompt as answered, as the rate action does, but opens no store.
                PreferenceHelper.rated = true;
                PreferenceHelper.saveBoolean(SaveActivity.this, "isRate", true);
                dialog.dismiss();
                finish();
            }
        });
        final ImageView img1 = dialog.findViewById(R.id.ivStar1);
        final ImageView img2 = dialog.findViewById(R.id.ivStar2);
        final ImageView img3 = dialog.findViewById(R.id.ivStar3);
        final ImageView img4 = dialog.findViewById(R.id.ivStar4);
        final ImageView img5 = dialog.findViewById(R.id.ivStar5);
        // Each star fills itself and every star before it and blanks the rest; tapping the third
        // gives three filled and two blank icons. The count only changes icons and is not read by
        // any action here.
        img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                img1.setImageResource(R.drawable.ic_star_fill);
                img2.setImageResource(R.drawable.ic_star_blank);
                img3.setImageResource(R.drawable.ic_star_blank);
                img4.setImageResource(R.drawable.ic_star_blank);
                img5.setImageResource(R.drawable.ic_star_blank);
            }
        });
        img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                img1.setImageResource(R.drawable.ic_star_fill);
                img2.setImageResource(R.drawable.ic_star_fill);
                img3.setImageResource(R.drawable.ic_star_blank);
                img4.setImageResource(R.drawable.ic_star_blank);
                img5.setImageResource(R.drawable.ic_star_blank);
            }
        });
        img3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                img1.setImageResource(R.drawable.ic_star_fill);
                img2.setImageResource(R.drawable.ic_star_fill);
                img3.setImageResource(R.drawable.ic_star_fill);
                img4.setImageResource(R.drawable.ic_star_blank);
                img5.setImageResource(R.drawable.ic_star_blank);
            }
        });
        img4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                img1.setImageResource(R.drawable.ic_star_fill);
                img2.setImageResource(R.drawable.ic_star_fill);
                img3.setImageResource(R.drawable.ic_star_fill);
                img4.setImageResource(R.drawable.ic_star_fill);
                img5.setImageResource(R.drawable.ic_star_blank);
            }
        });
        img5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                img1.setImageResource(R.drawable.ic_star_fill);
                img2.setImageResource(R.drawable.ic_star_fill);
                img3.setImageResource(R.drawable.ic_star_fill);
                img4.setImageResource(R.drawable.ic_star_fill);
                img5.setImageResource(R.drawable.ic_star_fill);
            }
        });
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // Back does not call super; the activity finishes when the user taps an action in the
        // dialog, or at once if the prompt was already answered.
        showRateDialog();
    }

    @Override
    public void onClick(View view) {
        // The intent is built on every click, even for ids the switch ignores. It always carries
        // the static output file as a file Uri, plus a text with the app name and a store link for
        // this package.
        final Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("image/*");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + " Create By : https://play.google.com/store/apps/details?id=" + getPackageName());
        sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(MainActivity.outputFile));
        switch (view.getId()) {
            // Pinning the package makes startActivity throw ActivityNotFoundException when that
            // app is absent; the catch turns it into a toast and returns. The next two cases
            // follow the same pattern.
            case R.id.ivshare1:
                try {
                    sharingIntent.setPackage("com.facebook.katana");
                    startActivity(sharingIntent);
                    return;
                } catch (Exception e) {
                    Toast.makeText(this, "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                    return;
                }
            case R.id.ivshare2:
                try {
                    sharingIntent.setPackage("com.whatsapp");
                    startActivity(sharingIntent);
                    return;
                } catch (Exception e) {
                    Toast.makeText(this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                    return;
                }
            case R.id.ivshare3:
                try {
                    sharingIntent.setPackage("com.instagram.android");
                    startActivity(sharingIntent);
                    return;
                } catch (Exception e) {
                    Toast.makeText(this, "Instagram doesn't installed", Toast.LENGTH_LONG).show();
                    return;
                }
            case R.id.ivsharemore:
                startActivity(Intent.createChooser(sharingIntent, "Share Image using"));
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save);
        this.bannerContainer = findViewById(R.id.baannnerbottom);
        // The check runs once; if a network appears later, the banner stays hidden until the
        // activity is created again.
        if (isNetworkAvailable()) {
            loadBannerAd();
            this.bannerContainer.setVisibility(View.VISIBLE);
        } else {
            this.bannerContainer.setVisibility(View.GONE);
        }
        // An empty VM policy turns off StrictMode VM checks, so passing the file Uri built in
        // onClick to other apps is not stopped by the check Android 7 and later apply to file
        // Uris.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        final String extra = getIntent().getExtras().getString("BitmapFilter");
        ActivityHelper.initMetrics(this);
        ActivityHelper.dpToPx(this, 10.0f);
        Typeface tfLight = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
        ImageView imageView = findViewById(R.id.ivsharephoto);
        // The bitmap is shown only for a non-null, non-empty extra; otherwise the view keeps what
        // the layout sets. The extra's value is used only in this test.
        if (!(extra == null || extra.isEmpty())) {
            imageView.setImageBitmap(MainActivity.outputBitmap);
        }
        // This label closes the screen directly, skipping the rate prompt that back and the back
        // icon go through.
        findViewById(R.id.tvshare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.ivback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRateDialog();
            }
        });
        ((TextView) findViewById(R.id.tvshare)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf"));
        findViewById(R.id.ivHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts FirstActivity and finishes this screen without the rate prompt; no intent
                // flags are set here.
                startActivity(new Intent(getApplicationContext(), FirstActivity.class));
                finish();
            }
        });
        // All four share views send their clicks to this activity's onClick, which tells them
        // apart by view id.
        ImageView imageShare1 = findViewById(R.id.ivshare1);
        ((TextView) findViewById(R.id.tvshare1)).setTypeface(tfLight);
        imageShare1.setOnClickListener(this);
        ImageView imageShare2 = findViewById(R.id.ivshare2);
        ((TextView) findViewById(R.id.tvshare2)).setTypeface(tfLight);
        imageShare2.setOnClickListener(this);
        ImageView imageShare3 = findViewById(R.id.ivshare3);
        ((TextView) findViewById(R.id.tvshare3)).setTypeface(tfLight);
        imageShare3.setOnClickListener(this);
        ImageView imageShare4 = findViewById(R.id.ivsharemore);
        ((TextView) findViewById(R.id.tvsharemore)).setTypeface(tfLight);
        imageShare4.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        // adView is null when no network was active at creation; destroying it before super
        // releases the banner while the activity is still valid.
        if (this.adView != null) {
            this.adView.destroy();
        }
        super.onDestroy();
    }

    public void openPlayStore() {
        try {
            // The market scheme needs a store app to handle it; without one startActivity throws
            // ActivityNotFoundException, which becomes a toast.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }
    public boolean isNetworkAvailable() {
        // getActiveNetworkInfo returns null when there is no default network, giving false; a
        // network that is still connecting counts as available.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public final void loadBannerAd() {
        // Uses the application context and a 50 dp tall banner; the placement id comes from the
        // banner_fb string resource.
        this.adView = new AdView(getApplicationContext(), getResources().getString(R.string.banner_fb), AdSize.BANNER_HEIGHT_50);
        ((LinearLayout) findViewById(R.id.banner_container)).addView(this.adView);
        this.adView.setAdListener(new AdListener() {
            // Failures are only logged with message and code; the bottom container made visible in
            // onCreate stays visible even when no ad arrives.
            public void onError(Ad ad, AdError adError) {
                Log.e("Banner Error:: ", adError.getErrorMessage() + " " + adError.getErrorCode());
            }

            public void onAdLoaded(Ad ad) {

            }

            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        // Called after the listener is set, so load results reach it.
        this.adView.loadAd();
    }
}
