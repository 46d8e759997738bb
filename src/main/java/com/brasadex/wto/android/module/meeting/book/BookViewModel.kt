package com.brasadex.wto.android.module.meeting.book

/** The booking's view model, under the name the time selection and history dialog use. */
typealias BookViewModel = BookMeetingViewModel
