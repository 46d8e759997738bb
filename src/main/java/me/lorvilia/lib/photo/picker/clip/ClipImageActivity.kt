/*
 * Screen that shows an image for cropping and wires its cancel and confirm buttons. The companion
 * start launches it with the image path in the "imagePath" extra. onCreate reads that extra,
 * parses it as a Uri and hands it to the ClipViewLayout. It then attaches two listeners that each
 * receive this activity, so they can read the layout or finish the screen.
 */
package me.lorvilia.lib.photo.picker.clip

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import me.lorvilia.lib.photo.picker.R
import me.lorvilia.lib.photo.picker.clip.view.ClipViewLayout

class ClipImageActivity : AppCompatActivity() {

    companion object {
        fun start(context: Context, imagePath: String) {
            Intent(context, ClipImageActivity::class.java).apply {
                putExtra("imagePath", imagePath)
                context.startActivity(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lib_activity_clip_image)

        // A missing extra becomes an empty string, which the next check treats as having no image.
        var imagePath = intent.getStringExtra("imagePath") ?: ""
        if (imagePath.isEmpty()) {
            finish()
        }
        findViewById<ClipViewLayout>(R.id.clipViewLayout).setImageSrc(Uri.parse(imagePath))

        findViewById<TextView>(R.id.tvCancel).setOnClickListener(
            CancelClickListener(
                this
            )
        )
        findViewById<TextView>(R.id.tvConfirm).setOnClickListener(
            ConfirmClickListener(
                this
            )
        )
    }
}
