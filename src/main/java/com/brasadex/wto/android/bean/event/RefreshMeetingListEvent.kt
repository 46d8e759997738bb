/*
 * Declares an empty class with no fields, so only its type carries meaning.
 */
package com.brasadex.wto.android.bean.event

class RefreshMeetingListEvent
