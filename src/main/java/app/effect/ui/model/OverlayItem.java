package app.effect.ui.model;

/**
 * An overlay choice: a small thumbnail for the list, the full-size picture shown over the
 * photo, and whether it is the chosen one.
 */
public class OverlayItem {
    private final int thumbResId;
    private final int resId;
    /**
     * Starts false, because the constructor does not set it.
     */
    private boolean selected;

    /**
     * thumbResId and resId may name the same drawable, as the empty choice in MainActivity does.
     */
    public OverlayItem(int thumbResId, int resId) {
        this.thumbResId = thumbResId;
        this.resId = resId;
    }

    public int getThumbResId() {
        return thumbResId;
    }

    public int getResId() {
        return resId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
