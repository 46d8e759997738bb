package com.brasadex.wto.android.im

/** A chat message as the session screens receive it: the converted text message. */
typealias ChatMessage = Message
