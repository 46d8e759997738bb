/*
 * Bottom-sheet dialog that lists plain strings and reports the one the user taps. onCreateDialog
 * stretches the content layout, registers ListSelectAdapter for String items in listModel's
 * adapter and attaches a divider and a vertical layout manager. Taps pass through
 * ListSelectClickForwarder, which calls itemClickCallback and then closes the dialog. The row data
 * is copied into listModel in onStart, after the views are set up.
 */
package com.brasadex.wto.android.dialog.list

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.R
import com.brasadex.wto.android.bean.ItemClickCallback
import com.brasadex.wto.android.bean.ListModel
import com.brasadex.wto.android.dialog.BaseBottomSheetDialog
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

@Suppress("UNCHECKED_CAST")
class ListSelectDialog(

    internal val itemClickCallback: ItemClickCallback<String>,
    private val items: List<String>

) : BaseBottomSheetDialog() {

    private val listModel = ListModel()

    private var `_$_findViewCache`: HashMap<Any, Any>? = null

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // With no context, the base dialog is returned without any list setup, so no adapter or
        // divider is attached.
        if (context == null) return super.onCreateDialog(savedInstanceState)

        val dialog = super.onCreateDialog(savedInstanceState)

        // The content layout is made to fill its parent in both directions; the safe calls skip
        // this if the layout or its params are missing.
        container.contentLayout?.layoutParams?.width = FrameLayout.LayoutParams.MATCH_PARENT
        container.contentLayout?.layoutParams?.height = FrameLayout.LayoutParams.MATCH_PARENT

        val dialogView = container.contentLayout

        val itemRecyclerView = dialogView?.findViewById(R.id.item_recycler_view) as RecyclerView?

        /* Item Adapter */
        listModel.adapter.register(String::class.java, ListSelectAdapter(ListSelectClickForwarder(this)))

        /* Item Divider */
        itemRecyclerView?.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(context)
                .color(ContextCompat.getColor(context!!, R.color.colorDivider))
                .sizeResId(R.dimen.dimen_1dp)
                .build()
        )

        // All rows are stacked vertically, and each is separated by a one-dimen_1dp divider in
        // colorDivider.
        itemRecyclerView?.layoutManager = LinearLayoutManager(context)
        itemRecyclerView?.adapter = listModel.adapter

        return dialog
    }

    override fun onStart() {
        super.onStart()

        // The list is cleared before the items are added, so each onStart leaves exactly the
        // constructor's items and never duplicates them.
        listModel.items.apply { clear(); addAll(items) }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_list_select_content
    }

    override fun getFooterLayoutId(): Int {
        return 0
    }

    override fun getDialogTag(): String {
        return "ListSelectDialog"
    }

    fun clearCachedViews() {
        `_$_findViewCache`?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Runs after the base view teardown and empties the lookup map if it exists.
        clearCachedViews()
    }
}
