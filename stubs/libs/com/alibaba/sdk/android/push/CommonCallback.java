// Stand-in for Alibaba Cloud Push (com.aliyun.ams:alicloud-android-push, not served): the result callback.
package com.alibaba.sdk.android.push;

public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
