/*
 * Lists font samples, each rendered in its own typeface, and reports the tapped font to an
 * optional listener. The adapter is the click listener of every row, and the tag set at bind time
 * carries the value that onClick reads back.
 */
package app.effect.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Obsavio.PixelEffect3DPhotoEditor.R;

public class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontViewHolder> implements View.OnClickListener{

    public OnFontClickListener fontListener = null;
    /**
     * These are asset paths, each passed to Typeface.createFromAsset and also reported on click.
     */
    public String[] fonts;
    public Context context;

    public FontAdapter(String[] fonts, Context ctx) {
        this.fonts = fonts;
        this.context = ctx;

    }

    @Override
    public FontViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View font = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_font, viewGroup, false);

        FontViewHolder viewHolder = new FontViewHolder(font);
        font.setOnClickListener(this);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(FontViewHolder fontViewHolder, int i) {

        // A new Typeface is loaded from assets on every bind, including when a holder is recycled.
        fontViewHolder.fontText.setTypeface(Typeface.createFromAsset(context.getAssets(), fonts[i]));
        // The tag is the asset path, which onClick casts back to String.
        fontViewHolder.itemView.setTag(fonts[i]);

    }

    @Override
    public int getItemCount() {
        return fonts.length;
    }

    /**
     * Used to assign a click listener for font selection
     */
    public void setOnFontClickListener(OnFontClickListener listener) {
        this.fontListener = listener;
    }

    public static class FontViewHolder extends RecyclerView.ViewHolder {

        public TextView fontText;

        public FontViewHolder(final View itemView) {
            super(itemView);
            fontText = itemView.findViewById(R.id.text);

        }
    }

    public interface OnFontClickListener {
        void onFontClick(View itemView, String font);
    }

    @Override
    public void onClick(View view) {
        // When no listener is set, taps do nothing.
        if (fontListener != null) {
            fontListener.onFontClick(view, (String) view.getTag());
        }
    }
}
