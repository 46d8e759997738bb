/*
 * Passes a row tap to the owning adapter's selection listener, along with the model bound to that
 * row.
 */
package com.brasadex.wto.android.utils;

import android.view.View;

class AreaCodeClickListener implements View.OnClickListener {
    final AreaCodeAdapter.AreaCodeViewHolder holder;
    final AreaCodeModel model;
    AreaCodeClickListener(AreaCodeAdapter.AreaCodeViewHolder holder,AreaCodeModel model){
        this.holder = holder;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        // The listener is looked up at click time, so one set after binding still receives taps;
        // with none set, the tap is dropped.
        if (holder.adapter.listener == null) {
            return;
        }
        holder.adapter.listener.onAreaCodeSelected(model);
    }
}
