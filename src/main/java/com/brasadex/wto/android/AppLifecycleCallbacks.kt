/*
 * Tracks the app's live activities in a list ordered by creation and resumption, fed by the
 * platform's lifecycle callbacks once this object is registered with the Application. The last
 * entry is reported as the current activity under three equivalent getters.
 */
package com.brasadex.wto.android

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Keeps the app's started activities in order, so code without an activity of its own can reach
 * the one on top (dialogs, join flows).
 */
class AppLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    /**
     * Oldest first, top last; an activity joins on create and leaves on destroy, so before any
     * activity exists the list is empty and the getters give null.
     */
    private val activities = ArrayList<Activity>()

    val currentActivity: Activity?
        get() = activities.lastOrNull()

    fun currentActivity(): Activity? = currentActivity

    fun getTopActivity(): Activity? = currentActivity

    /**
     * An activity counts as the top one from its creation, before it resumes.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        // The resumed activity is the top one, also after returning to an older one.
        if (activities.remove(activity)) activities.add(activity)
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    /**
     * A destroyed activity leaves the list even if it never resumed.
     */
    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }
}
