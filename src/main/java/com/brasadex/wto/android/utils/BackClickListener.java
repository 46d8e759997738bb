/*
 * Makes a view click behave like pressing back in PhoneAreaCodeActivity, by calling its
 * onBackPressed.
 */
package com.brasadex.wto.android.utils;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final PhoneAreaCodeActivity activity;

    BackClickListener(PhoneAreaCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
