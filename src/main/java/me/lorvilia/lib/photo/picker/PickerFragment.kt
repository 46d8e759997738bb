package me.lorvilia.lib.photo.picker

import android.app.Activity
import android.content.Intent

import androidx.fragment.app.Fragment

class PickerFragment : Fragment() {


    /**
     * Results that are not RESULT_OK fire no callback, but the fragment is still removed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 300 为MatissePicker发起选择时使用的请求码
        if (requestCode == 300) {
            // With RESULT_OK but null data, no callback fires, yet the block below still runs.
            if (resultCode == Activity.RESULT_OK && data != null) {
                PhotoPicker.getInstance()?.handleResult(data)
            }

            activity?.supportFragmentManager?.beginTransaction()?.run {
                remove(this@PickerFragment)
                commitNow()
            }
        }
    }
}
