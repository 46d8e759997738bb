/*
 * Wraps a single non-null PanelListReslut value in a data class.
 */
package com.brasadex.wto.android.bean.meeting

import com.brasadex.wto.android.bean.panel.PanelListReslut

data class AddPanelEvent(
    val addPanel: PanelListReslut
)
