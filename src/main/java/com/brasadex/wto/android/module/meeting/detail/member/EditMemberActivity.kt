/*
 * Screen for choosing the company members of a meeting. onCreate wires three inputs to a single
 * MemberViewModel: SelectMember rows whose check changes, a throttled confirm button and a search
 * field. Helper classes reach that model through obtainViewModel, since they hold only the
 * activity. The view model's live data drives the screen back: the member list, the selected
 * count, errors, a shared loading dialog, and finishing once saving reports a result. Loading
 * starts only after every observer is attached.
 */
package com.brasadex.wto.android.module.meeting.detail.member

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.R
import com.brasadex.wto.android.bean.ListModel
import com.brasadex.wto.android.bean.meeting.SelectMember
import com.google.android.material.button.MaterialButton
import com.jakewharton.rxbinding3.view.clicks
import com.lorvilia.cyberframe.base.BaseActivity
import com.lorvilia.cyberframe.utils.ViewModelDelegate
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import java.util.concurrent.TimeUnit

class EditMemberActivity : BaseActivity() {

    /**
     * Created by ViewModelDelegate and shared with the listener, consumer and observer classes
     * through the companion.
     */
    private val addMemberViewModel: MemberViewModel by ViewModelDelegate(MemberViewModel::class.java)

    /**
     * CheckResult is suppressed because the Disposable returned by subscribe is not kept.
     */
    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_add_meeting_member)
        // ADJUST_NOTHING keeps the layout from resizing or panning when the keyboard opens for the
        // search field.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        // tvConfirm is hidden, so confirmation goes only through btnConfirm.
        findViewById<TextView>(R.id.tvConfirm).visibility = View.GONE
        findViewById<RecyclerView>(R.id.rvMembers).layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val model = ListModel()
        // Each SelectMember item is rendered by MemberAdapter, whose check changes go to
        // EditMemberSelectListener.
        model.adapter.register(
            SelectMember::class.java,
            MemberAdapter(
                EditMemberSelectListener(this)
            )
        )
        findViewById<RecyclerView>(R.id.rvMembers).adapter = model.adapter
        findViewById<RecyclerView>(R.id.rvMembers).addItemDecoration(
            HorizontalDividerItemDecoration.Builder(this)
                .color(ContextCompat.getColor(this, R.color.page_bg))
                .sizeResId(R.dimen.dp_1)
                .marginResId(R.dimen.divider_left_inset, R.dimen.divider_right_inset)
                .build()
        )
        // throttleFirst passes only the first click in each one-second window, so a quick double
        // tap triggers one save.
        findViewById<MaterialButton>(R.id.btnConfirm)
            .clicks()
            .throttleFirst(1L, TimeUnit.SECONDS)
            .subscribe(
                ConfirmClickConsumer(
                    this
                )
            )
        findViewById<EditText>(R.id.etSearch)
            .addTextChangedListener(
                SearchTextWatcher(
                    this
                )
            )
        addMemberViewModel.selectMembers.observe(this, MemberListObserver(model))
        addMemberViewModel.memberCount.observe(this, SelectedCountObserver(this))
        addMemberViewModel.errorLiveData.observe(this, ErrorObserver(this))
        addMemberViewModel.saveSuccess.observe(this, FinishObserver(this))
        addMemberViewModel.loading.observe(this, LoadingStateObserver)
        // When the intent has no selected extra, "{}" is passed instead.
        addMemberViewModel.loadSelectedMembers(intent.getStringExtra("selected") ?: "{}")
        addMemberViewModel.loadCompanyMembers()

    }

    /**
     * Lets the helper classes, which hold only the activity, reach its private view model.
     */
    companion object{
        fun obtainViewModel(activity: EditMemberActivity) = activity.addMemberViewModel
    }

}
