/*
 * Shows a fixed layout and takes no extras or state; the empty companion gives callers a Launcher
 * name.
 */
package com.brasadex.wto.android.module.home

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.brasadex.wto.android.R

class TextActivity : AppCompatActivity() {
    companion object Launcher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_text)
    }
}
