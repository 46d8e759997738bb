/*
 * Hosts two child list fragments in one container and switches which one is visible. It also wires
 * the QR icon, the search box and the list observer to this fragment. On first creation it adds
 * both children, showing MessageFragment and hiding MsgListFragment. The two show methods flip
 * that choice, and listShown records which child is visible so showMsgListFragment can skip a
 * redundant transaction.
 */
package com.brasadex.wto.android.module.message

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.brasadex.wto.android.R
import com.brasadex.wto.android.module.home.ConnectViewModel
import com.brasadex.wto.android.widget.WtoToolbar
import com.lorvilia.cyberframe.base.BaseFragment
import com.lorvilia.cyberframe.utils.ViewModelDelegate

class MsgFragment : BaseFragment() {

    internal val msgViewModel by ViewModelDelegate(MsgViewModel::class.java, true)
    internal val connectViewModel by ViewModelDelegate(ConnectViewModel::class.java, true)

    /**
     * True only while MsgListFragment is the visible child; each of the two show methods sets it
     * after committing.
     */
    private var listShown = false

    override fun getLayoutId() = R.layout.fragment_msg

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar = requireView().findViewById<WtoToolbar>(R.id.toolbar)
        toolbar.navigationIcon = null

        requireView().findViewById<ImageView>(R.id.ivQrCode).setOnClickListener(OpenHomeClickListener(this,800))

        requireView().findViewById<EditText>(R.id.etSearch).addTextChangedListener(MsgSearchTextWatcher(this))

        msgViewModel.msgListLiveData.observe(viewLifecycleOwner,MsgListChangeObserver(this))

        // After re-creation the fragment manager restores the children itself, so finding the tag
        // means both already exist, and adding them again would stack duplicates in the container.
        if (childFragmentManager.findFragmentByTag("MsgListFragment") != null) return

        val messageFragment = MessageFragment()
        val msgListFragment = MsgListFragment()
        // Both lists share one container; only one of them is shown at a time
        childFragmentManager.beginTransaction().apply {
            // The show methods find the children by these tags; MsgListFragment2 is the tag of
            // MessageFragment.
            add(R.id.container, messageFragment, "MsgListFragment2")
            add(R.id.container, msgListFragment, "MsgListFragment")
        }.apply {
            show(messageFragment)
            hide(msgListFragment)
        }.commit()
    }

    /**
     * This method does not check listShown, so every call commits a transaction; a child not found
     * by its tag is skipped.
     */
    fun showMsgListFragment2() {
        childFragmentManager.beginTransaction().apply {
            childFragmentManager.findFragmentByTag("MsgListFragment2")?.apply { show(this) }
            childFragmentManager.findFragmentByTag("MsgListFragment")?.apply { hide(this) }
        }.commit()
        listShown = false
    }

    fun showMsgListFragment() {
        // Returning early avoids committing an identical transaction when the list is already
        // visible.
        if (listShown) {
            return
        }
        childFragmentManager.beginTransaction().apply {
            childFragmentManager.findFragmentByTag("MsgListFragment2")?.apply { hide(this) }
            childFragmentManager.findFragmentByTag("MsgListFragment")?.apply { show(this) }
        }.commit()
        listShown = true
    }

}
