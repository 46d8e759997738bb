/*
 * Captures AddMemberEvent as a full generic type token so Gson can deserialize it.
 */
package com.brasadex.wto.android.module.meeting.book.add

import com.brasadex.wto.android.bean.meeting.AddMemberEvent
import com.google.gson.reflect.TypeToken

class AddMemberEventType : TypeToken<AddMemberEvent>() {
}
