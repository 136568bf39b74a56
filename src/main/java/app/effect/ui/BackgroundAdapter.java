/*
 * Shows a list of background thumbnails. Tapping one applies its full image as the background of
 * the shared MainActivity.backgroundView, while the first entry hides that view instead. Each item
 * carries its own selected flag. selectItem leaves exactly one flag set and rebinds the whole
 * list, and onBindViewHolder turns that flag into a light grey highlight.
 */
package app.effect.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.Obsavio.PixelEffect3DPhotoEditor.Activity.MainActivity;
import com.Obsavio.PixelEffect3DPhotoEditor.R;
import app.effect.ui.model.BackgroundItem;

import java.util.Collections;
import java.util.List;

public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.BackgroundViewHolder> {

    /**
     * The constructor replaces this with the caller's list rather than a copy, so selectItem
     * changes the caller's items directly.
     */
    public List<BackgroundItem> items = Collections.emptyList();

    public BackgroundAdapter(List<BackgroundItem> items, Context context) {
        this.items = items;
    }

    @Override
    public BackgroundViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return new BackgroundViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.image_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final BackgroundViewHolder view, final int position) {

        // The thumbnail from getThumbResId is set as the view background, not as image content;
        // the tap handler uses getResId for the full image.
        view.backgroundView.setBackgroundResource(items.get(position).getThumbResId());

        if (items.get(position).isSelected()) {
            view.itemView.setBackgroundColor(Color.parseColor("#f5f5f5"));
        } else {
            // The reset to fully transparent is needed because holders are recycled; without it, a
            // reused row would keep the highlight of an earlier selected item.
            view.itemView.setBackgroundColor(Color.parseColor("#00000000"));
        }

        view.backgroundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Position 0 hides the background and moves the highlight to the "none" entry.
                if(position == 0){
                    MainActivity.backgroundView.setVisibility(View.GONE);
                    selectItem(position);
                    return;
                }
                MainActivity.backgroundView.setVisibility(View.VISIBLE);
                MainActivity.backgroundView.setBackgroundResource(items.get(position).getResId());
                selectItem(position);
            }
        });

    }

    /**
     * position must lie in 0..size-1. Every flag is cleared before one is set, so the highlight
     * moves instead of piling up, and notifyDataSetChanged rebinds all rows so the old highlight
     * disappears too.
     */
    public void selectItem(int position){
        for(int i=0; i<items.size();i++){
            items.get(i).setSelected(false);
        }
        items.get(position).setSelected(true);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class BackgroundViewHolder extends RecyclerView.ViewHolder {
        public ImageView backgroundView;


        public BackgroundViewHolder(View itemView) {
            super(itemView);
            backgroundView = itemView.findViewById(R.id.img);


        }
    }
}
