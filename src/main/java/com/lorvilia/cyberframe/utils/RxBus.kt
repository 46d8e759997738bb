package com.lorvilia.cyberframe.utils

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class RxBus private constructor(){

    /**
     * PublishSubject replays nothing, so subscribers only get events posted after subscribing.
     */
    @PublishedApi internal val subject: Subject<Any> = PublishSubject.create()

    fun post(value: Any){
        subject.onNext(value)
    }

    /** The events of type T posted from now on. */
    inline fun <reified T : Any> toObservable(): Observable<T> = subject.ofType(T::class.java)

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
