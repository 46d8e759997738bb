/*
 * Chooses which server environment the app targets and persists the choice as an int preference
 * under the key given to the private constructor. getEndPoint maps the stored number to an enum
 * once and caches the result. setEndPoint writes the number and drops the cache, so the next read
 * maps it again.
 */
package com.brasadex.wto.android.controller

import com.brasadex.wto.android.base.ContextPrefsHolder
import com.lorvilia.cyberframe.utils.preference.PreferenceDelegates
import kotlin.LazyThreadSafetyMode

class EndPointController private constructor(private val prefKey: String) : ContextPrefsHolder() {

    private var endPointValue: Int by PreferenceDelegates.intPref(preferences, prefKey)

    private var cachedEndPoint: EndPoint? = null

    /** Callers use both the property and getEndPoint()/setEndPoint(). */
    var endPoint: EndPoint
        /**
         * The JvmName keeps these accessors from clashing on the JVM with the explicit getEndPoint
         * and setEndPoint.
         */
        @JvmName("endPoint") get() = getEndPoint()
        @JvmName("endPoint") set(value) = setEndPoint(value)

    fun setEndPoint(endPoint: EndPoint) {
        endPointValue = endPoint.value
        this.cachedEndPoint = null
    }

    fun getEndPoint(): EndPoint {
        if (cachedEndPoint == null) {
            // 0 gives DEV, 1 gives UAT, and any other stored number, such as 2 or 9, gives
            // PRODUCT.
            cachedEndPoint = when (endPointValue) {
                0 -> EndPoint.DEV
                1 -> EndPoint.UAT
                else -> EndPoint.PRODUCT
            }
        }

        return cachedEndPoint!!
    }

    enum class EndPoint(val baseUrl: String, val value: Int) {
        DEV("https://www.service.example", 0), UAT("https://www.service.example", 1), PRODUCT(
            "https://www.service.example", 2
        );
    }

    companion object {
        val INSTANCE by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { EndPointController("wto_endpoint") }
        val instance @JvmName("instanceValue") get() = INSTANCE
        fun getInstance() = INSTANCE
    }

}
