/*
 * Runs the home screen under Robolectric on a screen 1000dp tall, so every row of the
 * saved-pictures list gets laid out. Before each test, three zero-filled files of known sizes are
 * written into creationsDir, so onResume lists pic0, pic1 and pic2. The tests check the
 * three-banner pager, that a picked photo's Uri reaches the editor, the name and size texts, and
 * that rows still act on the right file after a delete.
 */
package com.Obsavio.PixelEffect3DPhotoEditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.Obsavio.PixelEffect3DPhotoEditor.Activity.FirstActivity;
import com.Obsavio.PixelEffect3DPhotoEditor.Activity.MainActivity;

import java.io.File;
import java.io.RandomAccessFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1000dp")
public class HomeTest {
    private File[] files;
    private FirstActivity activity;

    @Before
    public void saveThreePicturesAndStart() throws Exception {
        File dir = MainActivity.creationsDir(RuntimeEnvironment.getApplication());
        dir.mkdirs();
        // These are 1 KiB, 1 MiB and 1.5 MiB, since 1572864 is 1.5 times 1048576.
        long[] sizes = {1024, 1024 * 1024, 1572864};
        files = new File[sizes.length];
        for (int i = 0; i < sizes.length; i++) {
            files[i] = new File(dir, "pic" + i + ".png");
            try (RandomAccessFile file = new RandomAccessFile(files[i], "rw")) {
                // setLength sizes the file without writing any picture data, because only its
                // length matters to the size text.
                file.setLength(sizes[i]);
            }
        }
        activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View row(int position) {
        return ((RecyclerView) activity.findViewById(R.id.creations)).findViewHolderForAdapterPosition(position).itemView;
    }

    private View rowShowing(File file) {
        RecyclerView list = activity.findViewById(R.id.creations);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.txtTitle);
            // Rows are matched by title suffix, not position, because positions shift after a
            // delete.
            if (title.getText().toString().endsWith(file.getName())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + file);
    }

    @Test
    public void pagerShowsTheThreeBanners() {
        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        for (int page = 0; page < 3; page++) {
            // There is no smooth scroll, so the page has settled once the looper is idle.
            pager.setCurrentItem(page, false);
            idle();
            boolean shown = false;
            // The pager keeps neighbouring pages as children too, so any child with the expected
            // drawable counts.
            for (int i = 0; i < pager.getChildCount(); i++) {
                ImageView view = (ImageView) pager.getChildAt(i);
                shown |= shadowOf(view.getDrawable()).getCreatedFromResId() == new int[]{R.drawable.banner1, R.drawable.banner2, R.drawable.bannr3}[page];
            }
            assertTrue(shown);
        }
    }

    @Test
    public void pickedPhotoOpensTheEditor() {
        activity.findViewById(R.id.start).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());
        Uri photo = Uri.parse("content://media/external/images/1");
        // Fakes the picker returning OK with a content Uri; the editor intent must carry that same
        // Uri as its data.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(photo));
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(photo, editor.getData());
    }

    @Test
    public void listShowsNameAndSize() {
        // The expected texts show 1024 bytes as 1024 B and 1048576 bytes as 1024 KiB, so a unit
        // steps up only past 1024 of the smaller one, and 1572864 gives 1.5 MiB.
        String[] sizes = {"1024 B", "1024 KiB", "1.5 MiB"};
        for (int i = 0; i < files.length; i++) {
            assertEquals("Name  :  pic" + i + ".png", ((TextView) row(i).findViewById(R.id.txtTitle)).getText().toString());
            assertEquals("Size  :  " + sizes[i], ((TextView) row(i).findViewById(R.id.img_size)).getText().toString());
        }
        // Sizing a file that does not exist is expected to throw IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> activity.creationAdapter.formatFileSize(new File(files[0].getParentFile(), "gone.png")));
    }

    @Test
    public void deleteRebindsSoLaterRowsReportNewPositions() {
        row(0).findViewById(R.id.imgDelete).performClick();
        idle();
        assertFalse(files[0].exists());
        // pic1 and pic2 now sit at positions 0 and 1.
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.creations)).getAdapter().getItemCount());

        // pic2 has moved from position 2 to position 1, so the share must use the rebound position
        // to send pic2's Uri.
        rowShowing(files[2]).findViewById(R.id.imgShare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The chooser carries the actual send intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Uri.fromFile(files[2]), share.getParcelableExtra(Intent.EXTRA_STREAM));

        rowShowing(files[1]).findViewById(R.id.iv_creationimage).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Uri.fromFile(files[1]), open.getData());
    }
}
