// Stand-in for TopRightMenu 1.1 (com.zaaach:toprightmenu): a drop-down popup list of icon+text items that reports
// the clicked position. Not served by Maven Central here.
package com.zaaach.toprightmenu;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TopRightMenu {

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position);
    }

    private final Activity activity;
    private final List<MenuItem> items = new ArrayList<>();
    private boolean showIcon = true;
    private boolean dimBackground = true;
    private boolean needAnimationStyle = true;
    private int animationStyle;
    private OnMenuItemClickListener listener;
    private PopupWindow popup;

    public TopRightMenu(Activity activity) {
        this.activity = activity;
    }

    public TopRightMenu showIcon(boolean show) {
        showIcon = show;
        return this;
    }

    public TopRightMenu dimBackground(boolean dim) {
        dimBackground = dim;
        return this;
    }

    public TopRightMenu needAnimationStyle(boolean need) {
        needAnimationStyle = need;
        return this;
    }

    public TopRightMenu setAnimationStyle(int style) {
        animationStyle = style;
        return this;
    }

    public TopRightMenu addMenuList(List<MenuItem> list) {
        items.addAll(list);
        return this;
    }

    public TopRightMenu setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    public TopRightMenu showAsDropDown(View anchor, int xoff, int yoff) {
        if (popup == null) {
            popup = createPopup();
        }
        if (!popup.isShowing()) {
            popup.showAsDropDown(anchor, xoff, yoff);
            if (dimBackground) {
                setBackgroundAlpha(0.75f);
            }
        }
        return this;
    }

    public void dismiss() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    private PopupWindow createPopup() {
        float density = activity.getResources().getDisplayMetrics().density;
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        for (int i = 0; i < items.size(); i++) {
            list.addView(createRow(items.get(i), i, density));
        }
        PopupWindow window = new PopupWindow(list, (int) (160 * density), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setOutsideTouchable(true);
        window.setElevation(4 * density);
        // When needAnimationStyle is set but no style is given, the stub keeps the window's
        // default animation, while the library falls back to its own drop-down style.
        if (needAnimationStyle && animationStyle != 0) {
            window.setAnimationStyle(animationStyle);
        }
        window.setOnDismissListener(() -> {
            if (dimBackground) {
                setBackgroundAlpha(1f);
            }
        });
        return window;
    }

    private View createRow(MenuItem item, int position, float density) {
        TextView row = new TextView(activity);
        row.setText(item.getText());
        row.setTextColor(Color.DKGRAY);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setMinHeight((int) (44 * density));
        row.setPadding((int) (16 * density), 0, (int) (16 * density), 0);
        if (showIcon && item.getIcon() != 0) {
            row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getIcon(), 0, 0, 0);
            row.setCompoundDrawablePadding((int) (10 * density));
        }
        row.setOnClickListener(v -> {
            if (listener != null) {
                listener.onMenuItemClick(position);
            }
            dismiss();
        });
        return row;
    }

    private void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }
}
