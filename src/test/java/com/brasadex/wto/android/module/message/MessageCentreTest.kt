/*
 * Drives the message centre end to end under Robolectric against the test server. Messages go in
 * through PushSupport.push, and the assertions read the centre's group list, its search results
 * and the MessageListActivity screens. The centre fragment is the class the home navigation graph
 * names, hosted in a bare AppCompatActivity. It holds two child fragments: a group list tagged
 * MsgListFragment2 and a search result list tagged MsgListFragment, and only one of them is
 * visible at a time. The pushes are awaited in the database before the centre is built, so its
 * first load already sees them. Every later step waits with waitFor because loading and server
 * answers finish off the main thread.
 */
package com.brasadex.wto.android.module.message

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.AppSteps.newUser
import com.brasadex.wto.android.AppSteps.newUserLoggedIn
import com.brasadex.wto.android.AppSteps.rows
import com.brasadex.wto.android.AppSteps.server
import com.brasadex.wto.android.AppSteps.startNext
import com.brasadex.wto.android.AppSteps.waitFor
import com.brasadex.wto.android.R
import com.brasadex.wto.android.bean.message.HomeMsgItem
import com.brasadex.wto.android.bean.message.MsgListBean
import com.brasadex.wto.android.module.message.PushSupport.app
import com.brasadex.wto.android.module.message.PushSupport.push
import com.brasadex.wto.android.module.message.PushSupport.rows as dbRows
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import org.xmlpull.v1.XmlPullParser
import stubserver.Store
import java.text.SimpleDateFormat

/** J36: the message centre groups the pushed messages, searches them, opens a group and answers an invite. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class MessageCentreTest {

    /**
     * Namespace of the android: attributes that destination reads from the navigation XML; both
     * attribute lookups match on it exactly.
     */
    private val androidNs = "http://schemas.android.com/apk/res/android"

    @Test
    fun centreGroupsSearchesOpensAGroupAndAcceptsACompanyInvite() {
        // A fresh server per test; its store is seeded here and checked later for the answer to
        // the invite.
        val store = server()
        val me = newUserLoggedIn(store, "Msg", "135")
        // another user of the stand-in server invites this user into his company
        val boss = newUser(store, "Boss", "134")
        // The company and the invite exist only in the server's store; push 3 carries the invite's
        // id so the row's agree button answers this exact invite.
        val company = store.addCompany("Acme${boss.id}", boss)
        val invite = Store.Apply().apply {
            id = store.newId(); companyId = company.id; companyName = company.name
            userId = me.id; userName = me.name; inviterId = boss.id
        }
        store.applies.add(invite)

        // Type codes pick the group: 1 and 3 both land in meeting_notice and 4 in
        // new_invite_notice, which gives the two groups and the counts 2 and 1 asserted below.
        push(1, "会议邀请", "type" to "1", "theme" to "Quarterly review", "meetingId" to "m1")
        push(2, "会议取消", "type" to "3", "theme" to "Budget", "meetingId" to "m2")
        push(3, "企业邀请", "type" to "4", "content" to "Boss invites you to Acme", "inviteId" to invite.id)
        // push only waits for the counter, so the three database rows are awaited too before the
        // centre loads them.
        waitFor { dbRows().size == 3 }

        // the message centre, as the home navigation graph names it
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        // Reading the class name from the navigation XML keeps the test on whatever fragment the
        // graph really uses; it is created by reflection through its no-argument constructor.
        val centre = Class.forName(destination(R.id.msgFragment)).newInstance() as Fragment
        // commitNow attaches the centre synchronously, so its child fragments can be looked up on
        // the next line.
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, centre).commitNow()
        val groups = centre.childFragmentManager.findFragmentByTag("MsgListFragment2") as MessageFragment
        // Three messages collapse into two group items, one per group type.
        waitFor { groups.adapter.items.size == 2 }
        // Nothing has been opened yet, so each group's unread count equals its number of messages.
        assertEquals(mapOf("meeting_notice" to 2, "new_invite_notice" to 1), unread(groups))

        // search by meeting theme, then back to the groups
        val search = centre.requireView().findViewById<EditText>(R.id.etSearch)
        // Search results show in this sibling child fragment; typing switches which of the two
        // lists is visible.
        val found = centre.childFragmentManager.findFragmentByTag("MsgListFragment") as MsgListFragment
        search.setText("Quarterly")
        // Only the meeting themed Quarterly review matches, so exactly one result is expected.
        waitFor { found.isVisible && found.adapter.items.size == 1 }
        assertEquals("Quarterly review", (found.adapter.items.single() as MsgListBean).wtoMsg.meetingTheme)
        // Clearing the text must hide the results and show the groups again.
        search.setText("")
        waitFor { groups.isVisible && !found.isVisible }

        // opening the meeting group marks it read and shows its messages
        val position = groups.adapter.items.indexOfFirst { (it as HomeMsgItem).type == "meeting_notice" }
        row(groups.requireView().findViewById(R.id.recyclerView), position).performClick()
        // The click starts MessageListActivity through the application; Robolectric records the
        // intent instead of launching it.
        val opened = shadowOf(app).nextStartedActivity
        assertEquals("meeting_notice", opened.getStringExtra("type"))
        // The recorded intent is turned into a running screen here, so its list loads the group's
        // two messages.
        val meetingList = screenList(opened)
        waitFor { meetingList.adapter.items.size == 2 }
        // Pausing and resuming the host lets the centre reload its groups after the group was
        // opened, so the read mark shows as an unread count of 0.
        host.pause().resume()
        waitFor { unread(groups)["meeting_notice"] == 0 }

        // accepting the company invite: the server records the answer, the row shows it
        val invites = screenList(Intent(app, MessageListActivity::class.java).putExtra("type", "new_invite_notice"))
        waitFor { invites.adapter.items.size == 1 }
        row(invites.requireView().findViewById(R.id.recyclerView), 0).findViewById<TextView>(R.id.btnAgree).performClick()
        // Both sides must agree: the server's invite is confirmed, and the local row, stored under
        // type company_invite, records the answer as 1.
        waitFor { invite.isConfirm == 1 && dbRows().single { it.type == "company_invite" }.isAgree == "1" }
        waitFor { row(invites.requireView().findViewById(R.id.recyclerView), 0).findViewById<TextView>(R.id.tvStatus).text.toString() == "已同意" }
    }

    @Test
    fun anApplicationTheServerRefusesStaysOpenAndTheReasonIsShown() {
        // No invite or application is seeded, so the id 404 carried by the push names nothing on
        // the server.
        newUserLoggedIn(server(), "Msg", "135")
        push(1, "加入申请", "type" to "7", "content" to "Li applies to join", "inviteId" to "404")
        waitFor { dbRows().size == 1 }
        val audits = screenList(Intent(app, MessageListActivity::class.java).putExtra("type", "audit_notice"))
        waitFor { audits.adapter.items.size == 1 }
        // Agreeing sends an answer for that missing application, which the server refuses.
        row(audits.requireView().findViewById(R.id.recyclerView), 0).findViewById<TextView>(R.id.btnAgree).performClick()
        // waitFor hands back the toast text once one has been shown.
        val message = waitFor { ShadowToast.getTextOfLatestToast() }
        // The refusal is accepted in either locale's wording, so the test passes in both
        // languages.
        assertTrue(message, message == "申请不存在或已处理" || message == "No such application, or already answered")
        // A refused answer leaves the stored row unanswered, with an empty isAgree.
        assertEquals("", dbRows().single().isAgree)
    }

    @Test
    fun anInviteOpensItsMeetingThatCanBeBegunOnceStarted() {
        val store = server()
        val me = newUserLoggedIn(store, "Msg", "135")
        // The meeting is seeded with the user as its creator and a member, so the begin screen
        // offers to start it.
        val meeting = Store.Meeting().apply {
            id = store.newId(); theme = "Weekly"; roomNo = store.newRoomNo(9); password = store.newRoomNo(6)
            // beginTime is the current moment, so the meeting already counts as started when the
            // begin screen checks it.
            beginTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis()); duration = 30
            userId = me.id; createTime = beginTime; roomToken = store.hex(16); groupId = "group_$id"
            members[me.id] = "1"
        }
        store.meetings[meeting.id] = meeting
        // A type 1 push carrying the meeting's real id, which the notice row passes on.
        push(1, "会议邀请", "type" to "1", "theme" to meeting.theme, "meetingId" to meeting.id)
        val notices = screenList(Intent(app, MessageListActivity::class.java).putExtra("type", "meeting_notice"))
        waitFor { notices.adapter.items.size == 1 }
        row(notices.requireView().findViewById(R.id.recyclerView), 0).performClick()
        // startNext turns the activity the row click started into a running
        // MsgMeetingBeginActivity, whose intent must name this meeting.
        val begin = startNext(MsgMeetingBeginActivity::class.java)
        assertEquals(meeting.id, begin.intent.getStringExtra("meetingId"))
        // The begin button appears once the screen has loaded the meeting and found that it has
        // started.
        waitFor { begin.findViewById<View>(R.id.btnBegin).visibility == View.VISIBLE }
    }

    /** The class a destination of the home navigation graph names. */
    private fun destination(id: Int): String {
        // Walks the compiled navigation XML event by event; the first start tag whose android:id
        // equals id gives its android:name, the fragment class. Tags without an id read as 0 and
        // so never match a resource id.
        val parser = app.resources.getXml(R.xml.wto_nav_home)
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType == XmlPullParser.START_TAG && parser.getAttributeResourceValue(androidNs, "id", 0) == id) {
                return parser.getAttributeValue(androidNs, "name")
            }
        }
        // Reaching the end of the document without a match fails the test and names the id.
        error("no destination $id")
    }

    /**
     * Maps each group type to its unread count; associate keeps the last item if two items share a
     * type.
     */
    private fun unread(groups: MessageFragment) = groups.adapter.items.map { it as HomeMsgItem }.associate { it.type to it.unRead }

    /** MessageListActivity started with intent, and the message list it shows. */
    private fun screenList(intent: Intent): MsgListFragment {
        // setup runs the activity through create, start and resume, so its message list fragment
        // is attached and loading.
        val screen = Robolectric.buildActivity(MessageListActivity::class.java, intent).setup().get()
        return screen.supportFragmentManager.findFragmentById(R.id.fragment_msg_list) as MsgListFragment
    }

    /**
     * Picks the row view at position from the views that rows returns for the list.
     */
    private fun row(list: RecyclerView, position: Int): View = rows(list)[position]
}
