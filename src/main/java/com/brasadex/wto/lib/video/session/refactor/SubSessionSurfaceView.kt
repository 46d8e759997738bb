package com.brasadex.wto.lib.video.session.refactor

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.brasadex.wto.lib.video.session.R
import com.brasadex.wto.lib.video.session.model.RTCModel
import com.brasadex.wto.lib.video.session.model.SubViewModel
import com.lorvilia.cyberframe.utils.image.ImageLoader

import org.jetbrains.anko.runOnUiThread
import org.webrtc.RendererCommon

/**
 * Built only from code with a layout type, so the XML constructors lint expects are absent.
 */
@SuppressLint("ViewConstructor")
class SubSessionSurfaceView(context: Context,private val layoutType: Int) :
    BaseItemSessionSurfaceView(context) {

    var callId:String? = ""
    private val voiceIcon: ImageView
    private val netStateIcon: ImageView

    init {
        surfaceView.apply {
            //设置渲染视图的 填充模式
            setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT)
            setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL)
        }
        // Layout type 3 uses the first control layout and starts on the idle panel. Any other type
        // starts on the video. INVISIBLE keeps the hidden view's space in the layout.
        if(layoutType == 3){
            LayoutInflater.from(context).inflate(R.layout.layout_sub_session_surface_control, clControl)
            clIdle.visibility = View.VISIBLE
            surfaceView.visibility = View.INVISIBLE
        } else {
            LayoutInflater.from(context).inflate(R.layout.layout_sub_session_surface_control2, clControl)
            surfaceView.visibility = View.VISIBLE
            clIdle.visibility = View.INVISIBLE
        }
        // ivVoice and ivNetSTATE must exist in both control layouts, since every later icon update
        // goes through these fields.
        voiceIcon = clControl.findViewById(R.id.ivVoice)
        netStateIcon = clControl.findViewById(R.id.ivNetSTATE)
        LayoutInflater.from(context).inflate(R.layout.layout_sub_session_surface_idle, clIdle)
    }

    fun releaseSurface() {
        surfaceView.release()
        wbBackground.visibility = View.GONE
    }

    /**
     * Releases the surface before hiding it. The tile then shows the whiteboard background with
     * the fixed name and no voice or network icon. releaseSurface hides the background again.
     */
    fun showWhiteboard() {
        surfaceView.release()
        surfaceView.visibility = View.INVISIBLE
        wbBackground.visibility = View.VISIBLE
        voiceIcon.visibility = View.INVISIBLE
        netStateIcon.visibility = View.INVISIBLE
        //名字 tvName  控制条
        clControl.findViewById<TextView>(R.id.tvName)?.let {
            it.text = "协同画板"
        }
    }

    /**
     * Exceptions are only logged, so a control layout without tvMuted leaves the tile unchanged.
     */
    fun setMutedText(text:String){
        try{
            //静音  提示控件
            val tvMute = clControl.findViewById<TextView>(R.id.tvMuted)
            tvMute.text = text
        }catch(e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * gone=true means INVISIBLE, not GONE, so the icon keeps its space.
     */
    fun setNetIcon(gone:Boolean){
        netStateIcon.visibility = if(gone){
            View.INVISIBLE
        }else{
            View.VISIBLE
        }
    }

    /**
     * Updates only while the voice icon is visible, and posts to the UI thread so levels can come
     * from any thread. A level of -1 or below shows the closed mic. Higher levels pick an icon by
     * tenths, e.g. 0.45 gives wto_ic_mic5 and 0.95 gives wto_ic_mic11.
     */
    fun setVoice(level:Float){
        //音量闪烁
        if(voiceIcon.visibility == View.VISIBLE){
            if(level>-1){
                //放在主线程 刷新UI
                context.runOnUiThread {
                    when {
                        level < 0.2 && level > -1 -> {
                            voiceIcon.setImageResource(R.mipmap.wto_mic_open)
                        }
                        level > 0.2 && level < 0.3 -> {
                            voiceIcon.setImageResource(R.mipmap.wto_ic_mic2)
                        }
                        level > 0.3 && level < 0.4 -> {
                            voiceIcon.setImageResource(R.mipmap.wto_ic_mic3)
                        }
                        level > 0.4 && level < 0.5 -> {
                            voiceIcon.setImageResource(R.mipmap.wto_ic_mic5)
                        }
                        level > 0.5 && level < 0.6 -> {
                            voiceIcon.setImageResource(R.mipmap.wto_ic_mic6)
                        }
                        level > 0.6 && level < 0.7 -> {
                            voiceIcon.setImageResource(R.mipmap.wto_ic_mic7)
                        }
                        level > 0.7 && level < 0.8 -> {
                            voiceIcon.setImageResource(R.mipmap.wto_ic_mic8)
                        }
                        level > 0.8 && level < 0.9 -> {
                            voiceIcon.setImageResource(R.mipmap.wto_ic_mic9)
                        }
                        else -> {
                            voiceIcon.setImageResource(R.mipmap.wto_ic_mic11)
                        }
                    }
                }
            }else{
                context.runOnUiThread {
                    voiceIcon.setImageResource(R.mipmap.wto_mic_close)
                }
            }
        }
    }

    fun setVoiceGone(gone: Boolean) {
        voiceIcon.visibility = if(gone){
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
    }

    fun bindViewModel(subViewModel: SubViewModel, isMe:Boolean,visitorText:String,meText:String) {
        // 隐藏静音标签
        clControl.findViewById<TextView>(R.id.tvMuted)?.visibility = View.GONE
        this@SubSessionSurfaceView.setInfo(subViewModel.rtcModel.info,isMe,visitorText,meText)
    }

    private fun setInfo(info: RTCModel.Info, isMe:Boolean, visitorText: String, meText: String) {
        //是我标签显示
        clControl.findViewById<TextView>(R.id.tvIsMe)?.let {
            it.text = meText
            it.visibility = View.GONE
            if(isMe){
                it.visibility = View.VISIBLE
            }
        }

        //是我 隐藏语言
        if(isMe){
            clControl.findViewById<ImageView>(R.id.ivVoice).visibility = View.INVISIBLE
        }


        clControl.findViewById<TextView>(R.id.tvName)?.let {
            it.text = info.name
        }

        //访客屏幕
        if(layoutType ==3){
            val tag = clControl.findViewById<TextView>(R.id.tvTag)
            if(info.isScreenSource){
                tag.text = visitorText
                tag.visibility = View.VISIBLE
            }else{
                tag.visibility = View.GONE
            }
        }

        // The default icon shows while the avatar loads and if loading fails.
        clIdle.findViewById<ImageView>(R.id.ivIcon).apply {
            ImageLoader.load {
                this.url = info.iconUrl
                this.view = this@apply
                placeholderRes = R.mipmap.wto_ic_default_icon
                errorRes = R.mipmap.wto_ic_default_icon
                transformation = CircleCrop()
            }
        }
    }

    companion object
}
