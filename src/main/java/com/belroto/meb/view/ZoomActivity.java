/*
 * Full-screen host for a zoomable image: it reads the image_url extra, places a ZoomImageFragment
 * for it into the container of a blank layout, and finishes itself when that fragment asks to
 * close through its listener.
 */
package com.belroto.meb.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.belroto.meb.ASKActivity;
import com.belroto.meb.R;

import androidx.fragment.app.FragmentTransaction;

public class ZoomActivity extends ASKActivity implements ZoomImageFragment.ZoomImageFragmentListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FrameLayout rootLayout = new FrameLayout(this);

        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        rootLayout.setLayoutParams(layoutParams);

        setContentView(R.layout.activity_blank);

        final Intent intent = getIntent();
        final String imageForZoom = intent.getStringExtra("image_url");

        // Only on first creation; after recreation the fragment manager restores the fragment, and
        // adding it again would stack a second copy.
        if (savedInstanceState == null) {
            final ZoomImageFragment fragment = ZoomImageFragment.newInstance(imageForZoom);
            fragment.setZoomOutToCloseEnabled(false);
            fragment.setListener(this);

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.container, fragment);
            transaction.commit();
        }
    }

    @Override
    public void closeZoomImageFragment() {
        finish();
    }
}
