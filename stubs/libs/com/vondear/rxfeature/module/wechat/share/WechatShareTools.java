// Stand-in for RxFeature's WechatShareTools (com.github.vondear.RxTool:RxFeature, not served), which hands
// shares to the WeChat app. WeChat is an outside app and service: the stand-in records each share instead.
package com.vondear.rxfeature.module.wechat.share;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class WechatShareTools {

    public enum SharePlace { Friend, Zone, Favorites }

    /** One share as WeChat would have received it: text, or a web page model. */
    public static final class Share {
        public final String appId;
        public final SharePlace place;
        public final String text;
        public final WechatShareModel model;

        Share(String appId, SharePlace place, String text, WechatShareModel model) {
            this.appId = appId;
            this.place = place;
            this.text = text;
            this.model = model;
        }
    }

    private static String appId;
    private static final List<Share> SHARED = Collections.synchronizedList(new ArrayList<>());

    public static void init(Context context, String wechatAppId) {
        appId = wechatAppId;
    }

    public static void shareText(String text, SharePlace place) {
        SHARED.add(new Share(appId, place, text, null));
    }

    /**
     * context is ignored and no WeChat API is registered; only the id is kept to tag later shares.
     */
    public static void shareURL(WechatShareModel model, SharePlace place) {
        SHARED.add(new Share(appId, place, null, model));
    }

    /** What has been shared so far, oldest first. */
    public static List<Share> getShared() {
        return new ArrayList<>(SHARED);
    }
}
