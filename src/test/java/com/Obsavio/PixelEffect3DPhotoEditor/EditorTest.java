/*
 * Runs MainActivity under Robolectric with native graphics, so bitmaps, colour matrices and
 * drawing are real. Each test starts a fresh editor on a small solid-colour PNG, taps rows of the
 * effect, background, overlay, colour and font lists, and checks the photo's filter, the static
 * views, the text style, and that save writes a file and starts SaveActivity. tap drains the main
 * looper after each click so that posted work has run before the asserts.
 */
package com.Obsavio.PixelEffect3DPhotoEditor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.Obsavio.PixelEffect3DPhotoEditor.Activity.MainActivity;
import com.Obsavio.PixelEffect3DPhotoEditor.Activity.SaveActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    private MainActivity activity;

    @Before
    public void openEditorWithPhoto() throws Exception {
        // The PNG goes into the app's cache so the editor can load it through a file Uri, as it
        // would a picked image.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 120, 60));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // setup takes the activity through create, start and resume and makes it visible; idling
        // then runs the pending layout so that list rows exist.
        activity = Robolectric.buildActivity(MainActivity.class, new Intent().setData(Uri.fromFile(photo))).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View row(int list, int position) {
        // Throws a NullPointerException when the position has no bound row, so only rows already
        // laid out can be used.
        return ((RecyclerView) activity.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    private void tap(int list, int position, int view) {
        row(list, position).findViewById(view).performClick();
        idle();
    }

    /**
     * Reads back the matrix behind the view's filter, and fails when the view has no colour matrix
     * filter.
     */
    private static float[] filterOf(ImageView view) {
        ColorMatrix matrix = new ColorMatrix();
        ((ColorMatrixColorFilter) view.getColorFilter()).getColorMatrix(matrix);
        return matrix.getArray();
    }

    private static int resIdOf(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    @Test
    public void effectTapFiltersPhotoAndMovesHighlight() {
        tap(R.id.effects, 1, R.id.img);
        float[] second = filterOf(activity.photo);
        // A delta of 0 means the photo must carry exactly the matrix its thumbnail shows.
        assertArrayEquals(filterOf(row(R.id.effects, 1).findViewById(R.id.img)), second, 0f);
        // The tapped row gets the light highlight, and the earlier row goes transparent.
        assertEquals(Color.parseColor("#f5f5f5"), ((ColorDrawable) row(R.id.effects, 1).getBackground()).getColor());
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) row(R.id.effects, 0).getBackground()).getColor());

        tap(R.id.effects, 2, R.id.img);
        // A different effect must give a different matrix, and the static index must follow the
        // tap.
        assertFalse(Arrays.equals(second, filterOf(activity.photo)));
        assertEquals(2, MainActivity.selectedEffectPosition);
    }

    @Test
    public void backgroundTapShowsItAndFirstItemHidesIt() {
        // Row 2 holds the second picture; row 0 is the none item, which hides the view again.
        tap(R.id.backgrounds, 2, R.id.img);
        assertEquals(View.VISIBLE, MainActivity.backgroundView.getVisibility());
        assertEquals(R.drawable.bg2, resIdOf(MainActivity.backgroundView.getBackground()));
        tap(R.id.backgrounds, 0, R.id.img);
        assertEquals(View.GONE, MainActivity.backgroundView.getVisibility());
    }

    @Test
    public void overlayTapShowsItAndFirstItemHidesIt() {
        tap(R.id.overlays, 1, R.id.img);
        assertEquals(View.VISIBLE, MainActivity.overlayImage.getVisibility());
        assertEquals(R.drawable.ov1, resIdOf(MainActivity.overlayImage.getDrawable()));
        tap(R.id.overlays, 0, R.id.img);
        assertEquals(View.GONE, MainActivity.overlayImage.getVisibility());
    }

    @Test
    public void colourAndFontTapsChangeTheText() {
        // Colour and font rows are clicked as whole rows and without idling, so the listener must
        // act during the click itself.
        row(R.id.colors, 2).performClick();
        assertEquals(Color.parseColor("#F44336"), activity.text.getCurrentTextColor());
        row(R.id.fonts, 0).performClick();
        Typeface first = activity.text.getTypeface();
        row(R.id.fonts, 1).performClick();
        assertNotEquals(first, activity.text.getTypeface());
    }

    @Test
    public void saveWritesThePictureAndOpensSaveScreen() {
        // Works only because setup has laid out the frame, which save uses to size its bitmap.
        activity.findViewById(R.id.save).performClick();
        assertTrue(MainActivity.outputFile.length() > 0);
        assertEquals(MainActivity.creationsDir(activity), MainActivity.outputFile.getParentFile());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SaveActivity.class.getName(), started.getComponent().getClassName());
        assertFalse(started.getStringExtra("BitmapFilter").isEmpty());
    }
}
