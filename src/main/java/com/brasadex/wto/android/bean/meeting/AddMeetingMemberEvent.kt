/*
 * Another memberless class whose instances hold no data at all.
 */
package com.brasadex.wto.android.bean.meeting

class AddMeetingMemberEvent
