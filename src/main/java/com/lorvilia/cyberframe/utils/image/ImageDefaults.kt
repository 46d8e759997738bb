/*
 * Holds app-wide placeholder and error resource ids, which ImageOptions and loadResource read as
 * defaults; both stay 0 until set.
 */
package com.lorvilia.cyberframe.utils.image

/**
 * 图片加载的静态配置
 * 用于存放全局默认变量
 */
class ImageDefaults {

    companion object {
        // 默认占位图
        var placeholderRes: Int = 0

        // 默认错误图
        var errorRes: Int = 0
    }
}
