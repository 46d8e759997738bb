/*
 * Registers a global-layout listener on root. After each layout pass it works out how far input's
 * bottom lies below the visible window frame and shifts root up by exactly that much.
 */
package com.lorvilia.cyberframe.utils

import android.graphics.Rect
import android.view.View

object InputLayoutUtils {

    /**
     * Keeps input above the soft keyboard: while the keyboard covers it, root is moved up by the
     * covered height, and back down when the keyboard hides.
     */
    @JvmStatic
    fun adjust(root: View, input: View) {
        root.viewTreeObserver.addOnGlobalLayoutListener {
            val visible = Rect()
            root.getWindowVisibleDisplayFrame(visible)
            val location = IntArray(2)
            input.getLocationInWindow(location)
            // Where the input's bottom is without the current shift.
            val inputBottom = location[1] + input.height - root.translationY
            val covered = inputBottom - visible.bottom
            // E.g. input bottom 1500 with visible bottom 1200 gives -300; once the keyboard hides,
            // covered is no longer positive and the shift returns to 0.
            root.translationY = if (covered > 0) -covered else 0f
        }
    }
}
