/*
 * Dialog button listener that tells its cart activity to switch to the my-book view; activity must
 * be assigned before any click.
 */
package com.belroto.meb.cart;

import android.content.DialogInterface;

public class ChangeToMyBookListener implements  DialogInterface.OnClickListener{
    public MyCartActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.changeViewToMyBook();
    }
}
