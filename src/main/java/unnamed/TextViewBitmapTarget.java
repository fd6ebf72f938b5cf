package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Loads an image of a text span: the loaded bitmap, scaled down to the available width, becomes
 * the delegate of the span's drawable and the text view lays its text out again.
 */
public class TextViewBitmapTarget extends CustomTarget<Bitmap> {
    public final DelegatingBitmapDrawable drawable;
    public final Context context;
    public final TextView textView;
    public final int horizontalPadding;
    public final int maxWidth;

    public TextViewBitmapTarget(DelegatingBitmapDrawable drawable, int width, int height, Context context, TextView textView, int horizontalPadding, int maxWidth) {
        super(width, height);
        this.drawable = drawable;
        this.context = context;
        this.textView = textView;
        this.horizontalPadding = horizontalPadding;
        this.maxWidth = maxWidth;
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        show(placeholder);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        show(errorDrawable);
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        show(new BitmapDrawable(context.getResources(), resource));
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        show(placeholder != null ? placeholder : new ColorDrawable(Color.TRANSPARENT));
    }

    private void show(Drawable image) {
        if (image == null) return;
        int width = image.getIntrinsicWidth();
        int height = image.getIntrinsicHeight();
        int available = maxWidth - horizontalPadding;
        if (width <= 0 || height <= 0) {
            width = height = 1;
        } else if (available > 0 && width > available) {
            height = height * available / width;
            width = available;
        }
        image.setBounds(0, 0, width, height);
        drawable.setBounds(0, 0, width, height);
        drawable.setDelegate(image);
        textView.setText(textView.getText());
    }
}
