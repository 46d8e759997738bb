/*
 * Lists the user's panels in a RecyclerView, fetching them when created and again on every resume.
 * Fetched lists arrive through viewModel.panelList and go to PanelListObserver2 together with the
 * ListModel whose adapter renders them. The "isSelect" extra sets the adapter's mode, and its
 * delete and select callbacks point back to this activity. Errors and delete results are observed
 * on the same view model, and tvRight opens the add flow.
 */
package com.brasadex.wto.android.module.user.panel

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.brasadex.wto.android.R
import com.brasadex.wto.android.base.WtoBaseActivity
import com.brasadex.wto.android.bean.ListModel
import com.brasadex.wto.android.bean.panel.PanelListReslut
import kotlinx.android.synthetic.main.activity_manage_pnales.*

class PanelManageActivity: WtoBaseActivity() {
    val viewModel=PanelViewModel()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manage_pnales)

        toolbar.setTitle(getString(R.string.wto_panel_manage))

        // Starts the request that ends in panelList, which is observed further down.
        viewModel.fetchPanels()

        val model= ListModel()
        // With the no-argument launch "isSelect" is absent and defaults to false.
        val panelListAdapter=PanelListAdapter(intent.getBooleanExtra("isSelect",false),PanelDeleteClickCallback(this),PanelSelectClickCallback(this))

        // Items of type PanelListReslut are rendered by panelListAdapter.
        model.adapter.register(
            PanelListReslut::class.java, panelListAdapter)

        tvRight.setOnClickListener(AddPanelClickListener(this))
        rvList.layoutManager= LinearLayoutManager(this)
        rvList.adapter=model.adapter
        viewModel.panelList.observe(this, PanelListObserver2(this,model))
        viewModel.error.observe(this, PanelErrorObserver(this))
        viewModel.deleteResult.observe(this, PanelResetObserver(this))
    }

    // Runs each time the screen comes to the front, so panels added or deleted on other screens
    // show up in the list.
    override fun onResume() {

        viewModel.fetchPanels()
        super.onResume()
    }

    companion object{
        fun launch(context: Context){
            val intent = Intent(context, PanelManageActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * isSelect defaults to true, so callers passing only selected get the selection mode.
         */
        fun launch(context: Context,selected:String,isSelect:Boolean=true){
            val intent = Intent(context, PanelManageActivity::class.java)
            intent.putExtra("selected",selected)
            intent.putExtra("isSelect",isSelect)
            context.startActivity(intent)
        }
    }
}
