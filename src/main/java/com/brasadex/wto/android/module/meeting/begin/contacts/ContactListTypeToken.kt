/*
 * Carries the generic type List<MeetingContacts> so Gson can parse a JSON array into it.
 */
package com.brasadex.wto.android.module.meeting.begin.contacts

import com.brasadex.wto.android.bean.meeting.MeetingContacts
import com.google.gson.reflect.TypeToken

internal class ContactListTypeToken : TypeToken<List<MeetingContacts>>()
