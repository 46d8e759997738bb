package com.lorvilia.cyberframe.utils

import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class RxBus private constructor(){

    /**
     * PublishSubject replays nothing, so subscribers only get events posted after subscribing.
     */
    private val subject: Subject<Any> = PublishSubject.create()

    fun post(value: Any){
        subject.onNext(value)
    }

    /**
     * Exposes the subject itself, so callers can also emit into it.
     */
    fun toObservable(): Subject<Any> = subject

    companion object {
        val INSTANCE: RxBus by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            RxBus()
        }
        val instance @JvmName("instanceValue") get() = INSTANCE
        fun getInstance() = INSTANCE
        val lazyInstance @JvmName("lazyInstanceValue") get() = INSTANCE
        fun getLazyInstance() = INSTANCE
    }
}
