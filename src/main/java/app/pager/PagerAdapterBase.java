/*
 * Gives pager adapters common defaults. Subclasses supply the page count, the page views and the
 * identity check, while page width, update hooks and state saving get plain defaults.
 */
package app.pager;

import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class PagerAdapterBase extends PagerAdapter {
    public abstract int getCount();

    public abstract boolean isViewFromObject(View view, Object obj);
    public abstract void destroyItem(ViewGroup container, int position, Object object);
    public abstract Object instantiateItem(ViewGroup container, int position);

    /**
     * 1.f means each page fills the pager's full width; smaller fractions would let neighboring
     * pages show.
     */
    public float getPageWidth(int position) {
        return 1.f;
    }

    /**
     * Forwards to the View overload so that a subclass overriding either form is called;
     * finishUpdate works the same way.
     */
    public void startUpdate(ViewGroup container) {
        startUpdate((View)container);
    }
    @Deprecated
    public void startUpdate(View container) {
    }
    public void finishUpdate(ViewGroup container) {
        finishUpdate((View)container);
    }
    @Deprecated
    public void finishUpdate(View container) {
    }


   public void destroyItem2(ViewGroup container, int position, Object object) {
        destroyItem((View)container, position, object);
    }
    @Deprecated
    public void destroyItem(View container, int position, Object object) {
    }
    /**
     * Returning null means the pager stores no adapter state, and restoreState accordingly ignores
     * whatever it is given.
     */
    public Parcelable saveState() {
        return null;
    }
    public void restoreState(Parcelable state, ClassLoader loader) {
    }
    /**
     * Returns POSITION_UNCHANGED for every object; subclasses must override this to report real
     * positions.
     */
    public int getItemPosition(Object object) {
        return POSITION_UNCHANGED;
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        // Observers are not tracked, so there is nothing to remove
        synchronized (this){
        }
    }

}
