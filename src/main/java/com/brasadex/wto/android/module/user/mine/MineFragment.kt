/*
 * Builds the account screen: a list of header and normal field rows, each type shown by its own
 * adapter and fed by the shared MineViewModel. onViewCreated wires the views and observers, and
 * onResume asks the view model to reload the items, so the list refreshes each time the screen
 * comes back to the front. ListItemsObserver pushes the loaded items into the ListModel, whose
 * adapter the RecyclerView shows. Logout goes through a confirm listener, and a saveSuccess value
 * triggers a refresh observer.
 */
package com.brasadex.wto.android.module.user.mine

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.R
import com.brasadex.wto.android.bean.ListModel
import com.brasadex.wto.android.bean.account.MineHeaderField
import com.brasadex.wto.android.bean.account.MineNormalField
import com.brasadex.wto.android.widget.WtoToolbar
import com.google.android.material.button.MaterialButton
import com.lorvilia.cyberframe.base.BaseFragment
import com.lorvilia.cyberframe.utils.ViewModelDelegate
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

class MineFragment : BaseFragment() {


    val mineViewModel: MineViewModel by ViewModelDelegate(MineViewModel::class.java)

    override fun getLayoutId(): Int = R.layout.wto_fragment_mine

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clearing the navigation icon hides the toolbar's back control on this top-level screen.
        requireView().findViewById<WtoToolbar>(R.id.toolbar).navigationIcon = null
        val model = ListModel()
        val rvList = requireView().findViewById<RecyclerView>(R.id.rvList)
        rvList.layoutManager = LinearLayoutManager(context)
        // Both row classes are registered before the items arrive, because the adapter picks a
        // binder by the item's class and has no binder for an unregistered class.
        model.adapter.register(MineHeaderField::class.java, MineHeaderAdapter(HeaderItemClickCallback(this)))
        model.adapter.register(MineNormalField::class.java, MineNormalAdapter(NormalItemClickCallback(this)))
        rvList.adapter = model.adapter
        // context is null once the fragment is detached, and in that case no divider is added.
        context?.let {
            val divider = HorizontalDividerItemDecoration.Builder(it)
                .color(ContextCompat.getColor(it, R.color.dividerPrimaryDark))
                .sizeResId(R.dimen.mine_divider_height)
                .sizeProvider(DividerSizeProvider(it))
                .build()
            rvList.addItemDecoration(divider)
        }

        requireView().findViewById<MaterialButton>(R.id.btnLogout).setOnClickListener(
            ConfirmClickListener(this)
        )

        // These observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and do not pile up when the view is recreated.
        mineViewModel.saveSuccess.observe(viewLifecycleOwner, RefreshObserver2(this))
        requireView().findViewById<ImageView>(R.id.ivAdd).setOnClickListener(ShowMenuClickListener(this))
        mineViewModel.items.observe(viewLifecycleOwner, ListItemsObserver(model))
    }

    override fun onResume() {
        super.onResume()
        // The items are reloaded on every resume, not only when the fragment is created.
        mineViewModel.loadItems()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
