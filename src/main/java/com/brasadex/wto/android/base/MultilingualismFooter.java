/*
 * A refresh-list footer built on SmartRefresh's ClassicsFooter. It fills the seven inherited
 * status labels with fixed strings during construction: pulling, release, loading, refreshing,
 * finish, failed and nothing. It then offers a getter and a setter for each label field, so
 * callers can read or replace the labels later.
 */
package com.brasadex.wto.android.base;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class MultilingualismFooter extends ClassicsFooter {

    protected boolean isInitialized = false;

    /**
     * Passes null attributes on, and the next constructor adds style 0, so every construction path
     * ends in the three-argument constructor and sets the labels.
     */
    public MultilingualismFooter(Context context) {
        this(context, null);
    }

    public MultilingualismFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultilingualismFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        // The labels are assigned after super(), so these values win over any the parent
        // constructor stored in the same fields.
        super(context, attrs, defStyleAttr);

        setmTextPulling("上拉加载更多_1");
        setmTextRelease("释放立即加载_1");
        setmTextLoading("正在加载..._1");
        setmTextRefreshing("正在刷新..._1");
        setmTextFinish("加载完成_1");
        setmTextFailed("加载失败_1");
        setmTextNothing("没有更多数据了_1");

    }

    /**
     * Each getter returns the inherited field as it is now: the constructor's string until a
     * setter replaces it.
     */
    public String getmTextFailed() {
        return mTextFailed;
    }

    public String getmTextFinish() {
        return mTextFinish;
    }

    public String getmTextLoading() {
        return mTextLoading;
    }

    public String getmTextNothing() {
        return mTextNothing;
    }

    public String getmTextPulling() {
        return mTextPulling;
    }

    public String getmTextRefreshing() {
        return mTextRefreshing;
    }

    public String getmTextRelease() {
        return mTextRelease;
    }

    /**
     * Each setter only assigns the inherited field, and a null is stored as given. Nothing here
     * redraws the footer.
     */
    public void setmTextFailed(String text) {
        mTextFailed = text;
    }

    public void setmTextFinish(String text) {
        mTextFinish = text;
    }

    public void setmTextLoading(String text) {
        mTextLoading = text;
    }

    public void setmTextNothing(String text) {
        mTextNothing = text;
    }

    public void setmTextPulling(String text) {
        mTextPulling = text;
    }

    public void setmTextRefreshing(String text) {
        mTextRefreshing = text;
    }

    public void setmTextRelease(String text) {
        mTextRelease = text;
    }
}
