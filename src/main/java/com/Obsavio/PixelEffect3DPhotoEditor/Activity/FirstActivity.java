/*
 * Shows the home screen and keeps paths, a list it shares with the creation adapter, in step with
 * the saved-pictures folder: onResume refills it each time the screen returns and onDelete removes
 * an entry. The start button asks a picker for any image and, when the result is OK, passes the
 * image's Uri to the editor as intent data. Open, share and delete calls from the rows arrive as
 * list positions that index into paths.
 */
package com.Obsavio.PixelEffect3DPhotoEditor.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;

import app.effect.ui.BannerPagerAdapter;
import app.effect.ui.CreationAdapter;

import com.Obsavio.PixelEffect3DPhotoEditor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The home screen: the banners, the start button that picks a photo for the editor, and the
 * pictures saved so far.
 */
public class FirstActivity extends AppCompatActivity implements CreationAdapter.CreationActionListener {
    public static final int PICK_IMAGE = 1;

    public ArrayList<String> paths = new ArrayList<String>();
    public CreationAdapter creationAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        // File Uris are handed to other apps, as SaveActivity does.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        ((ViewPager) findViewById(R.id.pager)).setAdapter(new BannerPagerAdapter(this));
        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
            }
        });
        // The adapter gets this same paths object, so refilling the list and notifying is enough
        // to change the rows.
        creationAdapter = new CreationAdapter(this, this, paths);
        ((RecyclerView) findViewById(R.id.creations)).setAdapter(creationAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        paths.clear();
        // The folder is rescanned on every resume so that a picture just saved in the editor shows
        // on return. listFiles gives null when the folder does not exist yet, which leaves the
        // list empty.
        File[] files = MainActivity.creationsDir(this).listFiles();
        if (files != null) {
            // Files sort by their path strings, so pic0, pic1 and pic2 are listed in that order.
            Arrays.sort(files);
            for (File file : files) {
                paths.add(file.getPath());
            }
        }
        creationAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without a Uri, opens nothing.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            startActivity(new Intent(this, MainActivity.class).setData(data.getData()));
        }
    }

    @Override
    public void onOpen(int position) {
        startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(new File(paths.get(position))), "image/*"));
    }

    @Override
    public void onShare(int position) {
        Intent share = new Intent(Intent.ACTION_SEND).setType("image/*");
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(paths.get(position))));
        // The send intent is wrapped in a chooser so the user picks the receiving app.
        startActivity(Intent.createChooser(share, "Share Image using"));
    }

    @Override
    public void onDelete(int position) {
        new File(paths.remove(position)).delete();
        // Rows keep the position they were bound with, so the whole list is bound again.
        creationAdapter.notifyDataSetChanged();
    }
}
