/*
 * Launches a picker from a fragment and parses paths from its result.
 */
package me.lorvilia.lib.photo.picker

import android.content.Intent

import androidx.fragment.app.Fragment

interface PickerStrategy {

    fun launchPicker(fragment: Fragment, attr: PickerAttr)

    fun getResultPaths(data: Intent): List<String>
}
