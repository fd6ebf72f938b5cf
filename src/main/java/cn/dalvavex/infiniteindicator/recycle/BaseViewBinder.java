package cn.dalvavex.infiniteindicator.recycle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.dalvavex.infiniteindicator.ImageLoader;
import cn.dalvavex.infiniteindicator.OnPageClickListener;
import cn.dalvavex.infiniteindicator.Page;
import cn.dalvavex.infiniteindicator.R;

/**
 * Binds one banner page into a slider view, reusing the recycled view and its holder when one is
 * passed in.
 */
public class BaseViewBinder implements ViewBinder {

    @Override
    public View bindView(Context context, final int position, final Page data, final ImageLoader imageLoader, final OnPageClickListener presenter, View view, ViewGroup parent) {
        // A recycled view must carry the ViewHolder set as its tag at inflation, or the cast
        // fails.
        final ViewHolder holder;
        if (view != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.simple_slider_view, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }

        // The image view is null when the inflated layout has no slider_image child; then nothing
        // is bound.
        if (holder.imageView != null) {
            if (presenter != null) {
                // The listener is set on every bind because position and data change when a view
                // is reused for another page.
                holder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.onPageClick(position, data);
                    }
                });
            }

            if (imageLoader != null) {
                // Assumes data is non-null whenever an image loader is given.
                imageLoader.load(context, holder.imageView, data.getData());
            }
        }

        return view;
    }

    /**
     * Caches the image view lookup so recycled views skip findViewById.
     */
    public static class ViewHolder {

        public final ImageView imageView;

        public ViewHolder(View v) {
            imageView = (ImageView) v.findViewById(R.id.slider_image);
        }

    }

}
