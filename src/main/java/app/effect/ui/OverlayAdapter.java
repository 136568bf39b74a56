/*
 * Shows overlay thumbnails. Tapping one puts the chosen overlay image into the shared
 * MainActivity.overlayImage, while the first entry hides that view instead. Selection lives in
 * each item's flag. selectItem leaves exactly one flag set and rebinds the list, and binding
 * paints the selected row light grey and every other row transparent.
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
import app.effect.ui.model.OverlayItem;

import java.util.Collections;
import java.util.List;

public class OverlayAdapter extends RecyclerView.Adapter<OverlayAdapter.OverlayViewHolder> {

    public List<OverlayItem> items = Collections.emptyList();

    public OverlayAdapter(List<OverlayItem> items, Context context) {
        this.items = items;
    }

    @Override
    public OverlayViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return new OverlayViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.image_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final OverlayViewHolder view, final int position) {

        // The thumbnail goes in as the view background; the tap handler uses getResId for the full
        // overlay image.
        view.overlayView.setBackgroundResource(items.get(position).getThumbResId());

        if (items.get(position).isSelected()) {
            view.itemView.setBackgroundColor(Color.parseColor("#f5f5f5"));
        } else {
            // The transparent reset keeps a recycled row from showing a previous highlight.
            view.itemView.setBackgroundColor(Color.parseColor("#00000000"));
        }

        view.overlayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Position 0 also goes through selectItem, so the "none" entry gets highlighted.
                if(position == 0){
                    MainActivity.overlayImage.setVisibility(View.GONE);
                }else{
                    MainActivity.overlayImage.setVisibility(View.VISIBLE);
                    // Unlike the background list, the overlay is set as the image content, not as
                    // the view background.
                    MainActivity.overlayImage.setImageResource(items.get(position).getResId());
                }
                selectItem(position);
            }
        });

    }

    /**
     * position must be valid for items. All flags are cleared first, so a tap on another row moves
     * the highlight rather than adding one, and notifyDataSetChanged repaints every row.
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

    public class OverlayViewHolder extends RecyclerView.ViewHolder {
        public ImageView overlayView;


        public OverlayViewHolder(View itemView) {
            super(itemView);
            overlayView = itemView.findViewById(R.id.img);


        }
    }
}
