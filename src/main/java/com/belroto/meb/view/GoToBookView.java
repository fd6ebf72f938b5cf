/*
 * Builds a tappable book entry from the go_to_book_view layout: a title, a thumbnail button and a
 * go-to button. The caller fills it through setTitle, setGotoButtonText, setBookID and
 * setTargetType, and can resize and restyle it with scaleUIElements and setTypeface. The book ID
 * and target type are only stored for later reading and are never displayed. A listener passed to
 * setOnClickListener is wired to both buttons, so tapping either one reports this whole view as
 * the clicked view.
 */
package com.belroto.meb.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belroto.meb.R;

public class GoToBookView extends FrameLayout {

    public ImageButton thumbnailButton;
    public TextView titleTextView;
    public Button gotoButton;
    /**
     * Only kept for callers, typically read back through getBookID from the view handed to the
     * click listener.
     */
    public String bookIDStr;
    public GoToTargetType targetType;
    public View.OnClickListener onClickListener;

    public GoToBookView(Context context) {
        super(context);

        // Inflation must come before initInstances, because findViewById only finds the children
        // once the layout has been added to this view.
        initInflate();
        initInstances();
    }

    public GoToBookView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initInflate();
        initInstances();
        initWithAttrs(attrs);
    }

    public GoToBookView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initInflate();
        initInstances();
        initWithAttrs(attrs);
    }

    private void initInflate() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.go_to_book_view, this);
    }

    private void initInstances() {
        titleTextView = findViewById(R.id.title);
        thumbnailButton = findViewById(R.id.bookThumbnailButton);
        gotoButton = findViewById(R.id.goToButton);

    }

    private void initWithAttrs(AttributeSet attrs) {
    }

    public String getBookID() {
        return bookIDStr;
    }

    public GoToTargetType getTargetType() {
        return targetType;
    }

    public ImageButton getThumbnailButton() {
        return thumbnailButton;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Multiplies fixed base sizes: text sizes come from 24 dip times the two text factors, and
     * layout sizes and margins come from the scalar, truncated to int. For example, scalar 1.5
     * gives a 135 by 180 thumbnail, a 112 by 36 go-to button and 12 px side margins on the title.
     */
    public void scaleUIElements(float scalar, float buttonTextSize, float textSize) {

        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24 * textSize);
        // The cast assumes the title's parent hands out MarginLayoutParams; any other parent type
        // would throw ClassCastException here.
        MarginLayoutParams layoutParams = (MarginLayoutParams) titleTextView.getLayoutParams();
        layoutParams.setMargins((int)(8*scalar), 0, (int)(8*scalar), (int)(5*scalar));

        thumbnailButton.getLayoutParams().width = (int)(90*scalar);
        thumbnailButton.getLayoutParams().height = (int)(120*scalar);

        gotoButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24 * buttonTextSize);
        gotoButton.getLayoutParams().width = (int)(75*scalar);
        gotoButton.getLayoutParams().height = (int)(24*scalar);

        // Reuses the thumbnail's layout params object already resized above, so this margin change
        // and the earlier width and height changes apply to the same object.
        android.view.ViewGroup.MarginLayoutParams thumbnailLayoutParams = (android.view.ViewGroup.MarginLayoutParams) thumbnailButton.getLayoutParams();
        thumbnailLayoutParams.setMargins((int)(32*scalar), 0, 0, 0);
    }

    public void setBookID(String bookIDStr) {
        this.bookIDStr = bookIDStr;
    }

    public void setGotoButtonText(String text) {
        gotoButton.setText(text);
    }

    @Override
    public void setOnClickListener(@Nullable final OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        thumbnailButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                GoToBookView.this.onClickListener.onClick(GoToBookView.this);
            }
        });
        gotoButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                GoToBookView.this.onClickListener.onClick(GoToBookView.this);
            }
        });
    }

    public void setTargetType(GoToTargetType targetType) {
        this.targetType = targetType;
    }

    public void setTitle(String title) {
        titleTextView.setText(title);
    }

    public void setTypeface(Typeface typeFace) {
        titleTextView.setTypeface(typeFace);
        gotoButton.setTypeface(typeFace);
    }

    public enum GoToTargetType {
        BOOK_IN_SHELF,
        BOOK_IN_STORE
    }
}
