// Stand-in for TimePickerDialog 1.0.1 (com.jzxiang.pickerview:TimePickerDialog), as the fork the app uses (with a
// per-wheel enable option): a bottom DialogFragment with a cancel/title/sure bar and year, month, day, hour and
// minute wheels kept within the min/max time; "sure" hands the chosen time to the OnDateSetListener.
// Not served by Maven Central here.
package com.jzxiang.pickerview;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

public class TimePickerDialog extends DialogFragment {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE};

    private Builder config;
    private final Calendar current = Calendar.getInstance();
    private final Calendar min = Calendar.getInstance();
    private final Calendar max = Calendar.getInstance();
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];

    private static void setToMinute(Calendar calendar, long millis) {
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setToMinute(min, config.minMillis);
        setToMinute(max, Math.max(config.maxMillis, config.minMillis));
        setToMinute(current, config.currentMillis);
        float density = getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(requireContext());
        bar.setBackgroundColor(config.themeColor);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setMinimumHeight((int) (48 * density));
        // The cancel and sure labels are fixed text here, while the library's Builder lets them be
        // set with setCancelStringId and setSureStringId.
        bar.addView(barText("取消", v -> dismiss()));
        TextView title = barText(config.title, null);
        title.setGravity(Gravity.CENTER);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(barText("确定", v -> {
            if (config.callBack != null) {
                config.callBack.onDateSet(this, current.getTimeInMillis());
            }
            dismiss();
        }));
        root.addView(bar);

        LinearLayout wheelRow = new LinearLayout(requireContext());
        wheelRow.setGravity(Gravity.CENTER);
        // Only the year and month labels come from the Builder here, and the day, hour and minute
        // labels are fixed, unlike the library, whose Builder also has setDayText, setHourText and
        // setMinuteText.
        String[] labels = {config.yearText, config.monthText, "日", "时", "分"};
        for (int i = 0; i < FIELDS.length; i++) {
            final int column = i;
            // A platform NumberPicker stands in for the library's own wheel view, so the selected
            // and unselected text colours it offers are not applied.
            NumberPicker wheel = new NumberPicker(requireContext());
            wheel.setWrapSelectorWheel(config.cyclic);
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, config.wheelItemTextSize, getResources().getDisplayMetrics()));
            wheel.setEnabled(config.itemEnable == null || column >= config.itemEnable.length || config.itemEnable[column]);
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> onWheelChanged(column, newVal));
            wheels[i] = wheel;
            wheelRow.addView(wheel);
            TextView label = new TextView(requireContext());
            label.setText(labels[i]);
            label.setTextColor(config.themeColor);
            wheelRow.addView(label);
        }
        root.addView(wheelRow);
        updateWheels();
        return root;
    }

    private TextView barText(String text, View.OnClickListener onClick) {
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        TextView view = new TextView(requireContext());
        view.setText(text);
        view.setTextColor(config.toolBarTextColor);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setPadding(padding, padding / 2, padding, padding / 2);
        view.setOnClickListener(onClick);
        return view;
    }

    /** Month wheels show 1..12 for Calendar's 0..11. */
    private static int shown(int column) {
        return FIELDS[column] == Calendar.MONTH ? 1 : 0;
    }

    private void onWheelChanged(int column, int value) {
        int day = current.get(Calendar.DAY_OF_MONTH);
        current.set(Calendar.DAY_OF_MONTH, 1);
        current.set(FIELDS[column], value - shown(column));
        if (FIELDS[column] != Calendar.DAY_OF_MONTH) {
            current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        updateWheels();
    }

    /** Keeps the time within min..max and gives each wheel the range left by the wheels before it. */
    private void updateWheels() {
        if (current.before(min)) {
            current.setTimeInMillis(min.getTimeInMillis());
        } else if (current.after(max)) {
            current.setTimeInMillis(max.getTimeInMillis());
        }
        boolean atMin = true;
        boolean atMax = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int low = atMin ? min.get(field) : current.getActualMinimum(field);
            int high = atMax ? max.get(field) : current.getActualMaximum(field);
            int value = current.get(field);
            wheels[i].setMinValue(low + shown(i));
            wheels[i].setMaxValue(high + shown(i));
            wheels[i].setValue(value + shown(i));
            atMin = atMin && value == low;
            atMax = atMax && value == high;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public static class Builder {
        private OnDateSetListener callBack;
        private String title = "TimePicker";
        private String yearText = "年";
        private String monthText = "月";
        private boolean cyclic = true;
        private long currentMillis = System.currentTimeMillis();
        private long minMillis;
        private long maxMillis = Long.MAX_VALUE / 2;
        private int themeColor = 0xFFE60012;
        private int toolBarTextColor = Color.WHITE;
        private Type type = Type.ALL;
        private int wheelItemTextSize = 12;
        private boolean[] itemEnable;

        public Builder setCallBack(OnDateSetListener listener) {
            callBack = listener;
            return this;
        }

        public Builder setTitleStringId(String title) {
            this.title = title;
            return this;
        }

        public Builder setYearText(String text) {
            yearText = text;
            return this;
        }

        public Builder setMonthText(String text) {
            monthText = text;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setCurrentMillseconds(long millis) {
            currentMillis = millis;
            return this;
        }

        public Builder setMinMillseconds(long millis) {
            minMillis = millis;
            return this;
        }

        public Builder setMaxMillseconds(long millis) {
            maxMillis = millis;
            return this;
        }

        public Builder setThemeColor(int color) {
            themeColor = color;
            return this;
        }

        public Builder setToolBarTextColor(int color) {
            toolBarTextColor = color;
            return this;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public Builder setWheelItemTextSize(int size) {
            wheelItemTextSize = size;
            return this;
        }

        /** Which wheels (year, month, day, hour, minute) can be turned. */
        public Builder setItemEnable(boolean[] enable) {
            itemEnable = enable;
            return this;
        }

        public TimePickerDialog build() {
            TimePickerDialog dialog = new TimePickerDialog();
            dialog.config = this;
            return dialog;
        }
    }
}
