/*
 * Supplies a pager with three fixed banner drawables, one ImageView per page. The view returned by
 * instantiateItem is itself the page key: isViewFromObject checks it by identity and destroyItem
 * removes it.
 */
package app.effect.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.Obsavio.PixelEffect3DPhotoEditor.R;
import app.pager.PagerAdapterBase;

public class BannerPagerAdapter extends PagerAdapterBase {
    public Context context;
    public BannerPagerAdapter(Context cx) {
        this.context = cx;
    }

    /**
     * This array is static and shared by every instance, and its length is the page count.
     */
    public static int[] banners = {
            R.drawable.banner1,
            R.drawable.banner2,
            R.drawable.bannr3,
    };

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imgView = new ImageView(context);
        // position must be below banners.length, which getCount returns.
        imgView.setImageResource(banners[position]);
        container.addView(imgView, 0);
        return imgView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the ImageView returned by instantiateItem, so the cast holds.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return banners.length;
    }
}
