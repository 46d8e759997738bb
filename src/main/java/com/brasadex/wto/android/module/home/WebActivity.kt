/*
 * Displays a web page in a WebView, reading its address from the "url" intent extra. When the
 * extra is missing, an empty string is loaded instead of null.
 */
package com.brasadex.wto.android.module.home

import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.brasadex.wto.android.R

class WebActivity : AppCompatActivity() {

    companion object Launcher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)
        val webView = findViewById<WebView>(R.id.webView)
        webView.loadUrl(intent.getStringExtra("url") ?: "")
    }
}
