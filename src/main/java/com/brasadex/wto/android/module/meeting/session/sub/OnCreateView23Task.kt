package com.brasadex.wto.android.module.meeting.session.sub

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class OnCreateView23Task(private val fragment: WhiteboardFragment2) {
    // Resets the tool on every tick; the first tick also selects the initial user
    suspend fun run() {
        val isFrist = Ref.BooleanRef()
        isFrist.element = true
        fragment.tickChannel.receive()
        while (true) {
            fragment.sketchPad.setTool(1)
            GlobalScope.launch(Dispatchers.Main) {
                // Main-thread blocks run one at a time in launch order, so only the first selects
                // a user.
                if (isFrist.element) {
                    // An empty selected id falls back to the current user.
                    fragment.selectUser(if (fragment.viewModel.session.selectedUserId.isNotEmpty()) fragment.viewModel.session.selectedUserId else fragment.viewModel.currentUserId)
                    fragment.viewModel.audioOnLive.value = false
                    isFrist.element = false
                }
            }
            fragment.tickChannel.receive()
        }
    }
}
