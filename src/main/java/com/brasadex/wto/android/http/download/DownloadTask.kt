/*
 * Fetches a URL on the IO scheduler and streams the response body into a file through a
 * WtoDownloadSubscriber that forwards finish, progress and failure to a DownloadListener. Each
 * subscriber is kept in one CompositeDisposable, so destroy cancels every download this task
 * started. Listener callbacks arrive on an IO thread, not the main thread.
 */
package com.brasadex.wto.android.http.download

import com.brasadex.wto.android.PolicyUrls
import com.brasadex.wto.android.http.api.ContentApi
import com.lorvilia.cyberframe.http.RetrofitHandler
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import java.io.File

class DownloadTask {
    /**
     * Once destroy disposes this composite, RxJava disposes anything added later at once, so a
     * destroyed task cannot start new downloads.
     */
    private var disposables = CompositeDisposable()

    fun destroy() {
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
    }

    fun download(url: String): Flowable<ResponseBody> {
        // A new service is built on each call against the current API base URL. Subscribing and
        // observing on IO keep both the network read and the file write off the caller's thread.
        return RetrofitHandler.createService(ContentApi::class.java, PolicyUrls.getApiBaseUrl())
            .download("identity", url)
            .toFlowable()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
    }

    fun downloadWithListener(
        url: String,
        fileName: String,
        parentPath: String,
        listener: DownloadListener
    ) {
        val flowable = download(url)
        val subscriber = object : WtoDownloadSubscriber(fileName, parentPath, 0L) {
            override fun onFinish(file: File) {
                listener.onFinish(file)
            }

            override fun onProgressChange(progress: Int, bytesWritten: Long, totalBytes: Long) {
                listener.onProgressChange(progress)
            }

            override fun onStart() {
            }

            override fun onFailed(exception: Throwable) {
                listener.onFailed(exception)
            }
        }
        // The request runs asynchronously on IO, so adding the subscriber right after subscribing
        // still lets destroy cancel it.
        flowable.subscribe(subscriber)
        disposables.add(subscriber)
    }
}
