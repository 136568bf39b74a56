/*
 * Lists color swatches from an array of color strings and reports the tapped color to an optional
 * listener. The adapter itself is the click listener of every row. onBindViewHolder stores the
 * row's color string as the view tag, and onClick reads the tag back and passes it on, so the
 * reported value matches what was last bound to that row.
 */
package app.effect.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.effect.ColorSwatchDrawable;
import com.Obsavio.PixelEffect3DPhotoEditor.R;

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> implements View.OnClickListener {

    public OnColorClickListener clickListener = null;
    /**
     * Each entry must be in a format Color.parseColor accepts, such as "#RRGGBB"; otherwise
     * binding that row throws IllegalArgumentException.
     */
    public String[] colors;


    public ColorAdapter(String[] colors, Context ctx) {
        this.colors = colors;

    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_color, viewGroup, false);
        ColorViewHolder viewHolder = new ColorViewHolder(itemView);
        itemView.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ColorViewHolder colorViewHolder, int i) {

        // setBackground only exists from API 16, so older devices use the deprecated
        // setBackgroundDrawable with the same swatch.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
        {
            colorViewHolder.swatch.setBackgroundDrawable(new ColorSwatchDrawable(Color.parseColor(colors[i])));
        }
        else {
            colorViewHolder.swatch.setBackground(new ColorSwatchDrawable(Color.parseColor(colors[i])));
        }
        colorViewHolder.itemView.setTag(colors[i]);
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }


    /**
     * Used to assign a click listener for color selection
     */
    public void setOnColorClickListener(OnColorClickListener listener) {
        this.clickListener = listener;
    }


    public static class ColorViewHolder extends RecyclerView.ViewHolder {

        public ImageView swatch;

        public ColorViewHolder(final View itemView) {
            super(itemView);
            swatch = itemView.findViewById(R.id.image);

        }

    }

    @Override
    public void onClick(View view) {
        // With no listener set, taps are ignored.
        if (clickListener != null) {
            clickListener.onColorClick(view, (String) view.getTag());
        }
    }


    public interface OnColorClickListener {
        void onColorClick(View itemView, String colorCode);
    }
}
