/*
 * Runs the editor: onCreate loads the image at the intent's Uri into the photo view and fills five
 * lists. Effect, colour and font taps come back through the listener methods to change the photo's
 * filter or the text's style, while background and overlay taps change the two static image views.
 * save renders the whole frame, with every child it holds, into a bitmap, writes it as a PNG under
 * creationsDir and starts SaveActivity. The static fields carry state beyond this instance: the
 * chosen effect, and the saved file and bitmap that the save screen shows and shares.
 */
package com.Obsavio.PixelEffect3DPhotoEditor.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import app.effect.ImageEffects;
import app.effect.ui.BackgroundAdapter;
import app.effect.ui.ColorAdapter;
import app.effect.ui.FontAdapter;
import app.effect.ui.OverlayAdapter;
import app.effect.ui.ThumbnailAdapter;
import app.effect.ui.model.BackgroundItem;
import app.effect.ui.model.OverlayItem;

import com.Obsavio.PixelEffect3DPhotoEditor.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * The editor: the picked photo (the intent's data) with an effect, a background behind it, an
 * overlay over it and text on it; save draws them into one picture and opens SaveActivity.
 */
public class MainActivity extends AppCompatActivity implements ThumbnailAdapter.OnThumbnailSelectedListener,
        ColorAdapter.OnColorClickListener, FontAdapter.OnFontClickListener {

    /**
     * These are static so that the background and overlay lists can show or hide them; onCreate
     * reassigns them each time.
     */
    public static ImageView backgroundView;
    public static ImageView overlayImage;
    /**
     * -1 means no effect is chosen; onCreate resets it because the static value outlives an
     * earlier editor.
     */
    public static int selectedEffectPosition = -1;
    public static File outputFile;
    public static Bitmap outputBitmap;

    public FrameLayout frame;
    public ImageView photo;
    public EditText text;
    public ThumbnailAdapter thumbnailAdapter;

    /** The folder the editor saves into and the home screen lists. */
    public static File creationsDir(Context context) {
        // The writer and the reader share one path: save writes here and the home screen lists
        // this folder.
        return new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "creations");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        frame = findViewById(R.id.frame);
        backgroundView = findViewById(R.id.background);
        photo = findViewById(R.id.photo);
        overlayImage = findViewById(R.id.overlay);
        text = findViewById(R.id.text);
        photo.setImageURI(getIntent().getData());
        selectedEffectPosition = -1;

        // The effect names array sets how many thumbnails there are, and a thumbnail's position is
        // the effect index handed to ImageEffects.
        thumbnailAdapter = new ThumbnailAdapter(this, this, getResources().getStringArray(R.array.effects));
        ((RecyclerView) findViewById(R.id.effects)).setAdapter(thumbnailAdapter);
        ((RecyclerView) findViewById(R.id.backgrounds)).setAdapter(new BackgroundAdapter(Arrays.asList(
                new BackgroundItem(R.drawable.none, R.drawable.none),
                new BackgroundItem(R.drawable.bg1_thumb, R.drawable.bg1),
                new BackgroundItem(R.drawable.bg2_thumb, R.drawable.bg2)), this));
        ((RecyclerView) findViewById(R.id.overlays)).setAdapter(new OverlayAdapter(Arrays.asList(
                new OverlayItem(R.drawable.none, R.drawable.none),
                new OverlayItem(R.drawable.ov1_thumb, R.drawable.ov1),
                new OverlayItem(R.drawable.ov2_thumb, R.drawable.ov2)), this));
        ColorAdapter colorAdapter = new ColorAdapter(getResources().getStringArray(R.array.colors), this);
        colorAdapter.setOnColorClickListener(this);
        ((RecyclerView) findViewById(R.id.colors)).setAdapter(colorAdapter);
        FontAdapter fontAdapter = new FontAdapter(getResources().getStringArray(R.array.fonts), this);
        fontAdapter.setOnFontClickListener(this);
        ((RecyclerView) findViewById(R.id.fonts)).setAdapter(fontAdapter);

        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save();
            }
        });
    }

    @Override
    public void onThumbnailSelected(int position) {
        selectedEffectPosition = position;
        ImageEffects.apply(photo, position);
        // Rebinds every thumbnail row, which moves the highlight to the tapped one.
        thumbnailAdapter.notifyDataSetChanged();
    }

    @Override
    public void onColorClick(View itemView, String colorCode) {
        // parseColor throws IllegalArgumentException for a code it cannot read, such as a hex code
        // without its leading #.
        text.setTextColor(Color.parseColor(colorCode));
    }

    @Override
    public void onFontClick(View itemView, String font) {
        // font is an asset path, and a new Typeface is loaded from it on every tap.
        text.setTypeface(Typeface.createFromAsset(getAssets(), font));
    }

    /** Draws the picture frame into outputBitmap, writes it to a new file and opens SaveActivity. */
    public void save() {
        // Dropping the focus first keeps the text cursor out of the drawn picture.
        text.clearFocus();
        // The bitmap takes the frame's laid-out pixel size, so save only works after layout,
        // because createBitmap throws for a width or height of 0.
        outputBitmap = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
        // Draws the frame with every child it holds, including the photo with its colour filter,
        // into the one bitmap.
        frame.draw(new Canvas(outputBitmap));
        File dir = creationsDir(this);
        // mkdirs returns false when the folder already exists. A folder that truly cannot be made
        // shows up as an IOException when the stream opens.
        dir.mkdirs();
        // The millisecond stamp gives each save its own file name.
        outputFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(outputFile)) {
            // PNG is lossless, so the quality of 100 is ignored; try-with-resources closes the
            // stream even if compress fails.
            outputBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // On failure the save screen does not open, though outputBitmap and outputFile already
            // hold the new values.
            Toast.makeText(this, "The picture could not be saved", Toast.LENGTH_LONG).show();
            return;
        }
        // Only the file name travels in the intent; the file itself stays in creationsDir.
        startActivity(new Intent(this, SaveActivity.class).putExtra("BitmapFilter", outputFile.getName()));
    }
}
