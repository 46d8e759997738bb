/*
 * Describes one drawing operation on a panel view, with line style, image address, canvas size and
 * scribble and touch point strings.
 */
package com.brasadex.wto.android.bean.panel

/**
 * Omitted values take defaults, such as operate 7; Panel keeps height 1920 and width 1080 as
 * strings.
 */
data class PanelDataListReslut(
    // 操作类型
    val operate: Int = 7,
    // 线条颜色
    val color: Int = 1,
    // 线条粗细
    val size: Int = 1,
    // 视图区索引
    val viewIndex: Int = 0,
    // 图片地址
    val url: String = "",
    // 文件类型
    val fileType: Int = 0,
    // 画布尺寸
    val panel: Panel? = null,
    // 涂鸦信息
    val path: List<String>? = null,
    // 触控点
    val points: List<String>? = null
) {
    // 画布尺寸
    data class Panel(
        val height: String = "1920",
        val width: String = "1080"
    )

}
