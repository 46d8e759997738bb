// Stand-in for RxFeature's WeChat share model (com.github.vondear.RxTool:RxFeature, not served): a web page
// to share, with its thumbnail as image bytes.
package com.vondear.rxfeature.module.wechat.share;

public class WechatShareModel {
    public final String url;
    public final String title;
    public final String description;
    public final byte[] thumbData;

    public WechatShareModel(String url, String title, String description, byte[] thumbData) {
        this.url = url;
        this.title = title;
        this.description = description;
        this.thumbData = thumbData;
    }
}
