// Stand-in for Anko Commons (org.jetbrains.anko:anko-commons 0.10.x), async part: doAsync, AnkoAsyncContext,
// uiThread and Context.runOnUiThread. Not served by Maven Central here; only the members the app calls.
package org.jetbrains.anko

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

/** Holds the receiver of a [doAsync] block weakly, so a finished screen or model is not kept alive. */
class AnkoAsyncContext<T>(val weakRef: WeakReference<T>)

private object BackgroundExecutor {
    /**
     * An unbounded cached pool, where Anko uses a fixed pool of twice the processor count.
     */
    val executor: ExecutorService = Executors.newCachedThreadPool()
}

private val mainHandler = Handler(Looper.getMainLooper())

/** Runs [task] off the main thread; a throwable it raises goes to [exceptionHandler] when one is given. */
fun <T> T.doAsync(exceptionHandler: ((Throwable) -> Unit)? = null, task: AnkoAsyncContext<T>.() -> Unit): Future<Unit> {
    val context = AnkoAsyncContext(WeakReference(this))
    return BackgroundExecutor.executor.submit<Unit> {
        try {
            context.task()
        } catch (thr: Throwable) {
            // With no handler given, the throwable is dropped silently; Anko's default handler
            // prints its stack trace.
            exceptionHandler?.invoke(thr)
        }
    }
}

/** Runs [f] on the main thread with the receiver, unless the receiver is gone; returns whether it was there. */
fun <T> AnkoAsyncContext<T>.uiThread(f: (T) -> Unit): Boolean {
    val ref = weakRef.get() ?: return false
    if (Looper.getMainLooper() == Looper.myLooper()) {
        f(ref)
    } else {
        mainHandler.post { f(ref) }
    }
    return true
}

/** Runs [f] on the main thread, at once when already there. */
fun Context.runOnUiThread(f: Context.() -> Unit) {
    if (Looper.getMainLooper() == Looper.myLooper()) f() else mainHandler.post { f() }
}
