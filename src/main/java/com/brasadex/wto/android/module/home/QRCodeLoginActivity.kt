/*
 * Confirms a login that was started by scanning a QR code. The launcher stores the scanned code in
 * the "bundle" extra. The login button is rate-limited, while cancel and back close the screen
 * through separate listeners. The outcome arrives through the shared ConnectViewModel's result and
 * error LiveData, each handled by its own observer.
 */
package com.brasadex.wto.android.module.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.brasadex.wto.android.R
import com.google.android.material.button.MaterialButton
import com.jakewharton.rxbinding3.view.clicks
import com.lorvilia.cyberframe.base.BaseActivity
import com.lorvilia.cyberframe.utils.ViewModelDelegate
import java.util.concurrent.TimeUnit

class QRCodeLoginActivity : BaseActivity() {
    companion object Launcher {
        fun startWithCode(context: Context, code: String) {
            val intent = Intent(context, QRCodeLoginActivity::class.java)
            intent.putExtra("bundle", code)
            context.startActivity(intent)
        }
    }

    /**
     * Internal so the click consumer and the observers in this package can start the login and
     * read its state.
     */
    internal val connectViewModel by ViewModelDelegate(ConnectViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qr_code_login)

        findViewById<MaterialButton>(R.id.btn_login).apply {
            // throttleFirst passes the first click and drops any others within the next second, so
            // rapid taps send a single login request.
            clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe(QrLoginConsumer(this@QRCodeLoginActivity))
        }

        findViewById<TextView>(R.id.tv_cancel).setOnClickListener(CloseClickListener(this))

        findViewById<ImageView>(R.id.back_home_iv).setOnClickListener(CancelClickListener(this))

        // 二维码登录成功
        connectViewModel.qrLoginResult.observe(this, LoginSuccessObserver(this))

        // 二维码登录error
        connectViewModel.getErrorLiveData().observe(this, LoginErrorObserver(this))
    }
}
