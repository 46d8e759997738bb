/*
 * Hosts the meeting chat: a RecyclerView backed by a shared message list, an input view whose
 * submitted text goes to the session view model, and an empty view. Received and sent items are
 * bound by separate binders. Message batches from membersLive are appended to messages, and the
 * adapter observer then toggles the empty view.
 */
package com.brasadex.wto.android.module.meeting.session

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.R
import com.brasadex.wto.android.im.ReceivedMessageItem
import com.brasadex.wto.android.im.SentMessageItem
import com.brasadex.wto.android.widget.WtoEmptyView
import com.brasadex.wto.android.widget.WtoInputView
import com.lorvilia.cyberframe.base.BaseFragment
import com.lorvilia.cyberframe.utils.ViewModelDelegate
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import me.drakeet.multitype.MultiTypeAdapter

class ChatFragment : BaseFragment() {

    private val viewModelDelegate =
        ViewModelDelegate(SessionViewModel::class.java, true)

    /**
     * Backing list for the adapter; ChatMessagesObserver appends to it, so each change must be
     * paired with an adapter notification.
     */
    internal val messages = arrayListOf<Any>()
    internal val adapter =
        MultiTypeAdapter(messages)
    internal val sessionViewModel: SessionViewModel by viewModelDelegate

    override fun getLayoutId() = R.layout.fragment_session_chat

    @SuppressLint("ClickableViewAccessibility")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Binders are registered before the adapter is attached, so each item class has a binder
        // when the RecyclerView first binds.
        adapter.register(ReceivedMessageItem::class.java, RoomOrderAdapter())
        adapter.register(SentMessageItem::class.java, RoomMineAdapter())
        requireView().findViewById<RecyclerView>(R.id.rvChats).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.rvChats).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rvChats).addItemDecoration(
            HorizontalDividerItemDecoration.Builder(context)
                .colorResId(R.color.divider_1).size(0).build()
        )

        requireView().findViewById<WtoEmptyView>(R.id.emptyView).setMessage("")
        // Registered before membersLive is observed, so the first inserted batch already hides the
        // empty view.
        adapter.registerAdapterDataObserver(
            ChatAdapterObserver(
                this
            )
        )

        requireView().findViewById<WtoInputView>(R.id.inputView).setInputEventCallback(
            InputEventCallback(
                this
            )
        )
        // NoopTouchListener returns false, so the input view's own touch handling still runs.
        requireView().findViewById<WtoInputView>(R.id.inputView).setOnTouchListener(NoopTouchListener())

        // Touching the chat list hides the keyboard.
        requireView().findViewById<RecyclerView>(R.id.rvChats).setOnTouchListener(
            ChatTouchListener(
                this
            )
        )

        // The observer runs with this fragment's view lifecycle, and each emission appends one batch to
        // messages.
        sessionViewModel.membersLive.observe(viewLifecycleOwner, ChatMessagesObserver<Any?>(this))
    }
}
