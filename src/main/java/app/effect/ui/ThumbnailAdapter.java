/*
 * Shows a strip of effect previews. Each row starts from the same base drawable and gets one of
 * ImageEffects' preview effects, chosen by its position from 0 to 22. A tap only reports the
 * position to an OnThumbnailSelectedListener. The highlight is not kept here but read from the
 * static MainActivity.selectedEffectPosition on each bind, so it moves only once that field
 * changes and the rows are rebound.
 */
package app.effect.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.Obsavio.PixelEffect3DPhotoEditor.Activity.MainActivity;
import com.Obsavio.PixelEffect3DPhotoEditor.R;
import app.effect.ImageEffects;

public class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.ThumbnailViewHolder> {

     /**
      * Called on every tap without a null check, so it must be non-null.
      */
     public OnThumbnailSelectedListener thumbnailListener;
     /**
      * Only its length and, in log lines, its entries are used. The row count comes from it, so
      * positions past 22 still appear, showing the plain drawable.
      */
     public String[] thumbnails;

    public ThumbnailAdapter(final Context context, final OnThumbnailSelectedListener thumbnailListener, String[] thumbnails) {
        this.thumbnailListener = thumbnailListener;
        this.thumbnails = thumbnails;
    }

    @Override
    public ThumbnailViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return new ThumbnailViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.image_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final ThumbnailViewHolder holder, final int position) {

        // The image is reset first because holders are recycled: every row, including those past
        // 22, starts from this drawable rather than from a previous row's image.
        holder.thumbnail.setImageResource(R.drawable.effectthumb);
        // Position selects the effect through a fixed one-to-one chain: 0 gets the first effect, 1
        // the second, and so on up to 22, which gets the twenty-third. Reordering thumbnails does
        // not change which effect a row shows.
        if (position == 0) {
            Log.e("event",position+"");
            ImageEffects.applyFirstEffect(holder.thumbnail);
        } else if (position == 1) {
            // Positions 1 to 22 log their thumbnails entry at error level under the "log" tag;
            // position 0 logs its index under "event" instead.
            Log.e("log",thumbnails[position]+"");
            ImageEffects.applySecondEffect(holder.thumbnail);
        } else if (position == 2) {
            Log.e("log",thumbnails[position]+"");
            ImageEffects.applyThirdEffect(holder.thumbnail);
        } else if (position == 3) {
            Log.e("log",thumbnails[position]+"");
            ImageEffects.applyFourthEffect(holder.thumbnail);

        } else if (position == 4) {
            Log.e("log",thumbnails[position]+"");
            ImageEffects.applyFifthEffect(holder.thumbnail);
        } else if (position == 5) {
            Log.e("log",thumbnails[position]+"");
            ImageEffects.applySixthEffect(holder.thumbnail);
        } else if (position == 6) {
            Log.e("log",thumbnails[position]+"");
            ImageEffects.applySeventhEffect(holder.thumbnail);
        } else if (position == 7) {
            Log.e("log",thumbnails[position]+"");
            ImageEffects.applyEighthEffect(holder.thumbnail);
        } else if (position == 8) {
            Log.e("log",thumbnails[position]+"");
            ImageEffects.applyNinthEffect(holder.thumbnail);
        } else if (position == 9) {
            Log.e("log",thumbnails[position]+"");
            ImageEffects.applyTenthEffect(holder.thumbnail);
        } else if (position == 10) {
            Log.e("log",thumbnails[position]+"");
            ImageEffects.applyEleventhEffect(holder.thumbnail);
        } else if (position == 11) {
            Log.e("log",thumbnails[position]+"");
            ImageEffects.applyTwelfthEffect(holder.thumbnail);
        } else if (position == 12) {
            Log.e("log",thumbnails[position]+"");
            ImageEffects.applyThirteenthEffect(holder.thumbnail);
        } else if (position == 13) {
            Log.e("log",thumbnails[position]+"");
            ImageEffects.applyFourteenthEffect(holder.thumbnail);
        } else if (position == 14) {
            Log.e("log",thumbnails[position]+"");
            ImageEffects.applyFifteenthEffect(holder.thumbnail);
        } else if (position == 15) {
            Log.e("log",thumbnails[position]+"");
            ImageEffects.applySixteenthEffect(holder.thumbnail);
        } else if (position == 16) {
            Log.e("log",thumbnails[position]+"");
            ImageEffects.applySeventeenthEffect(holder.thumbnail);
        } else if (position == 17) {
            Log.e("log",thumbnails[position]+"");
            ImageEffects.applyEighteenthEffect(holder.thumbnail);
        } else if (position == 18) {
            Log.e("log",thumbnails[position]+"");
            ImageEffects.applyNineteenthEffect(holder.thumbnail);
        } else if (position == 19) {
            Log.e("log",thumbnails[position]+"");
            ImageEffects.applyTwentiethEffect(holder.thumbnail);
        } else if (position == 20) {
            Log.e("log",thumbnails[position]+"");
            ImageEffects.applyTwentyFirstEffect(holder.thumbnail);
        } else if (position == 21) {
            Log.e("log",thumbnails[position]+"");
            ImageEffects.applyTwentySecondEffect(holder.thumbnail);
        }
        else if (position == 22) {
            Log.e("log",thumbnails[position]+"");
            ImageEffects.applyTwentyThirdEffect(holder.thumbnail);
        }
        // The listener receives the position captured at this bind.
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                thumbnailListener.onThumbnailSelected(position);
            }
        });
        // The background is cleared unconditionally so a recycled holder drops an earlier
        // highlight. The next line repaints it only for the row matching
        // MainActivity.selectedEffectPosition, so at most one row is highlighted.
        holder.itemView.setBackgroundColor(Color.parseColor("#00000000"));
        if (MainActivity.selectedEffectPosition == position) {
            holder.itemView.setBackgroundColor(Color.parseColor("#f5f5f5"));
        }
    }

    @Override
    public int getItemCount() {
        return thumbnails.length;
    }

    /**
     * Uses the shared image_list layout, and only its img view.
     */
    public class ThumbnailViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;

        public ThumbnailViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.img);
        }
    }

    /**
     * Receives the tapped row's 0-based position, which matches the effect index chosen in
     * onBindViewHolder.
     */
    public interface OnThumbnailSelectedListener {
        void onThumbnailSelected(int position);
    }
}
