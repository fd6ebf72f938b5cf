package com.belroto.chulabook;

import android.os.Bundle;

import com.belroto.meb.AskbookandroidActivity;

/**
 * Book screen that keeps all creation behaviour of AskbookandroidActivity.
 */
public class CubAndroidActivity extends AskbookandroidActivity {

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
