/*
 * Lists saved image files by path, showing each image with its file name and a size string. Open,
 * share and delete taps are forwarded to a CreationActionListener by list position, and each
 * handler first closes the row's floating action menu with animation. formatFileSize turns the
 * file's byte count into B, KiB or MiB text for display.
 */
package app.effect.ui;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Obsavio.PixelEffect3DPhotoEditor.R;
import com.github.clans.fab.FloatingActionMenu;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class CreationAdapter extends RecyclerView.Adapter<CreationAdapter.CreationViewHolder> {

    /**
     * Each entry is used both as a URI string for the image and as a File path for the name and
     * size.
     */
    public ArrayList<String> paths;
    public ArrayList<String> selectedItems = new ArrayList<String>();
    public CreationActionListener listener;
    public Context context;
    public static DecimalFormat sizeFormat = new DecimalFormat("#.##");
    public static long KB_SIZE = 1024L;
    public static long MB_SIZE = 1024L * 1024L;

    public CreationAdapter(Context context, CreationActionListener listener, ArrayList<String> paths) {
        this.context = context;
        this.listener = listener;
        this.paths = paths;

    }

    @Override
    public CreationViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new CreationViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.mycreation_item, viewGroup, false));
    }


    @Override
    public void onBindViewHolder(final CreationViewHolder holder, final int position) {
        // A plain path has no URI scheme, and ImageView then loads it as a file path.
        holder.creationImage.setImageURI(Uri.parse(paths.get(position)));
        holder.creationImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                holder.actionMenu.close(true);
                // The index passed is the row's position at the time it was bound.
                listener.onOpen(position);
            }
        });

        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.actionMenu.close(true);
                listener.onShare(position);
            }
        });
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.actionMenu.close(true);
                listener.onDelete(position);
            }
        });

        holder.nameText.setText("Name  :  " + new File(paths.get(position)).getName());
        // formatFileSize throws when the path is not an existing regular file, so each path must
        // name one when its row is bound.
        holder.sizeText.setText("Size  :  " + formatFileSize(new File(paths.get(position))));



    }

    /**
     * The thresholds are strict: 1024 bytes stays "1024 B", 1536 bytes exceeds KB_SIZE and becomes
     * 1536/1024 = "1.5 KiB", and 3,145,728 bytes becomes "3 MiB". The pattern keeps at most two
     * decimals and drops trailing zeros.
     */
    public String formatFileSize(File file) {
        if (!file.isFile()) {
            throw new IllegalArgumentException("Expected a file");
        }
        // The size is held as a double so that the divisions below keep their fractions.
        double size = file.length();
        String unit = " B";
        if (size > MB_SIZE) {
            size /= MB_SIZE;
            unit = " MiB";
        } else if (size > KB_SIZE) {
            size /= KB_SIZE;
            unit = " KiB";
        }

        return sizeFormat.format(size) + unit;
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }


    public class CreationViewHolder extends RecyclerView.ViewHolder {
        public ImageView creationImage, shareButton, deleteButton;
        public TextView sizeText, nameText;
        public FloatingActionMenu actionMenu;

        public CreationViewHolder(View itemView) {
            super(itemView);

            creationImage = itemView.findViewById(R.id.iv_creationimage);

            shareButton = itemView.findViewById(R.id.imgShare);
            deleteButton = itemView.findViewById(R.id.imgDelete);

            sizeText = itemView.findViewById(R.id.img_size);
            nameText = itemView.findViewById(R.id.txtTitle);

            actionMenu = itemView.findViewById(R.id.menu);

        }
    }

    public interface CreationActionListener {
        void onShare(int position);
        void onOpen(int position);
        void onDelete(int position);
    }
}
