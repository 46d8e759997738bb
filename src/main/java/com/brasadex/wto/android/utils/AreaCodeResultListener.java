/*
 * Ends PhoneAreaCodeActivity with result code 4368 and an Intent that carries the tapped
 * AreaCodeModel under "AreaCodeModel" and the activity's codeType under "codeType".
 */
package com.brasadex.wto.android.utils;

import android.content.Intent;

class AreaCodeResultListener implements AreaCodeAdapter.OnAreaCodeSelectedListener{
    final PhoneAreaCodeActivity activity;
    AreaCodeResultListener(PhoneAreaCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAreaCodeSelected(AreaCodeModel areaCode) {
        Intent intent = new Intent();

        intent.putExtra("AreaCodeModel",areaCode);
        intent.putExtra("codeType",activity.codeType);
        // setResult must come before finish for the calling screen to receive this result.
        activity.setResult(4368,intent);

        activity.finish();
    }
}
