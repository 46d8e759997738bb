/*
 * A single shared event bus: post pushes any value into a PublishSubject, and subscribers read it
 * raw, filtered by type, or as a buffered Flowable. A subscriber only receives values posted after
 * it subscribes.
 */
package com.lorvilia.cyberframe.utils

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class RxBus private constructor(){

    private val subject: Subject<Any> = PublishSubject.create()

    fun post(value: Any){
        subject.onNext(value)
    }

    fun subject(): Subject<Any> = subject

    /** The events of one type, as callers ask for them: toObservable<T>(). */
    inline fun <reified T : Any> toObservable(): Observable<T> = subject().ofType(T::class.java)

    fun asFlowable(): Flowable<Any> = subject.toFlowable(BackpressureStrategy.BUFFER)

    companion object {
        // The bus is created once, on first access and under a lock; the four accessors below all
        // return this same object.
        val INSTANCE: RxBus by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            RxBus()
        }
        val instance @JvmName("instanceValue") get() = INSTANCE
        fun getInstance() = INSTANCE
        val lazyInstance @JvmName("lazyInstanceValue") get() = INSTANCE
        fun getLazyInstance() = INSTANCE
    }
}
