/*
 * Submits the add form when a throttled click arrives, reading the views by id.
 */
package com.brasadex.wto.android.module.user.panel

import android.widget.EditText
import android.widget.Switch
import android.widget.Toast
import com.brasadex.wto.android.R
import io.reactivex.functions.Consumer

class SubmitClickListener(private val activity: AddPanelActivity) : Consumer<Any> {
    override fun accept(t: Any) {

        var etNum = activity.findViewById<EditText>(R.id.etInput).text.toString()
        var etCode = activity.findViewById<EditText>(R.id.etInputCode).text.toString()
        // Both fields must be non-empty, with no trimming, so " " counts.
        if (etNum.length>0&& etCode.length >0){
            // The switch sets the flag: checked gives "1", unchecked gives "0".
            var isOrdinal="0"
            if(activity.findViewById<Switch>(R.id.panelSwithc).isChecked){

                isOrdinal="1"
            }

            activity.panelViewModel.addPanel(etNum,etCode,isOrdinal)
        }else{
            // If either field is empty, shows the error toast and sends no request.
            Toast.makeText(activity, R.string.wto_error_panels, Toast.LENGTH_SHORT).show()
        }


    }

}
