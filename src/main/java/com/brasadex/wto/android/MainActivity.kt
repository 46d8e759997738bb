/*
 * Activity that only inflates activity_main when it is created.
 */
package com.brasadex.wto.android

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

class MainActivity: AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }
}
