// Stand-in for Android-PickerView 3.x's com.bigkoo.pickerview.TimePickerView (built with TimePickerView.Builder): a
// dialog with one NumberPicker per field (year, month, day, and hour, minute for Type.ALL) between "取消" and "确定".
// "确定" reports the chosen date, kept inside the range, with the view given to show(View).
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimePickerView {
    public enum Type {
        /** year, month, day, hour, minute */
        ALL,
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private Type type = Type.ALL;
        private String[] labels = {"年", "月", "日", "时", "分", "秒"};
        private int dividerColor = 0xFFd5d5d5;
        private int contentSize = 18;
        private Calendar date;
        private Calendar start;
        private Calendar end;
        private int background = Color.WHITE;
        private ViewGroup decorView;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        public Builder setDividerColor(int color) {
            this.dividerColor = color;
            return this;
        }

        /** Text size of the wheels, in sp. */
        public Builder setContentSize(int sp) {
            this.contentSize = sp;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar start, Calendar end) {
            this.start = start;
            this.end = end;
            return this;
        }

        /** Background colour of the wheel area. */
        public Builder setBackgroudId(int color) {
            this.background = color;
            return this;
        }

        /** The parent the picker covers; null means the activity window. */
        public Builder setDecorView(ViewGroup decorView) {
            this.decorView = decorView;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private final Builder b;
    private final Dialog dialog;
    private final List<NumberPicker> pickers = new ArrayList<NumberPicker>();
    private final Calendar min;
    private final Calendar max;
    private View clickView;

    private TimePickerView(Builder builder) {
        this.b = builder;
        min = builder.start != null ? (Calendar) builder.start.clone() : at(1900, 0, 1, 0, 0);
        max = builder.end != null ? (Calendar) builder.end.clone() : at(2100, 11, 31, 23, 59);
        Context c = builder.context;
        dialog = new Dialog(c);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(c);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button cancel = new Button(c);
        cancel.setText("取消");
        View gap = new View(c);
        Button ok = new Button(c);
        ok.setText("确定");
        bar.addView(cancel);
        bar.addView(gap, new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(ok);
        root.addView(bar);
        root.addView(line(c), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));

        LinearLayout wheels = new LinearLayout(c);
        wheels.setGravity(Gravity.CENTER);
        wheels.setBackgroundColor(builder.background);
        int fields = builder.type == Type.ALL ? 5 : 3;
        int[][] ranges = {{min.get(Calendar.YEAR), max.get(Calendar.YEAR)}, {1, 12}, {1, 31}, {0, 23}, {0, 59}};
        for (int i = 0; i < fields; i++) {
            NumberPicker p = new NumberPicker(c);
            p.setMinValue(ranges[i][0]);
            p.setMaxValue(ranges[i][1]);
            p.setWrapSelectorWheel(i > 0);
            p.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            // NumberPicker.setTextSize exists only from API 29, so on older systems the wheels
            // keep the platform text size and only the labels follow contentSize in this stub,
            // whereas the library sizes its wheel text on every version.
            if (Build.VERSION.SDK_INT >= 29) {
                p.setTextSize(builder.contentSize * c.getResources().getDisplayMetrics().scaledDensity);
            }
            pickers.add(p);
            wheels.addView(p);
            TextView label = new TextView(c);
            label.setText(builder.labels[i]);
            label.setTextSize(builder.contentSize);
            wheels.addView(label);
        }
        NumberPicker.OnValueChangeListener fixDays = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fitDays();
            }
        };
        pickers.get(0).setOnValueChangedListener(fixDays);
        pickers.get(1).setOnValueChangedListener(fixDays);
        root.addView(wheels);
        root.addView(line(c), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));
        dialog.setContentView(root);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Date chosen = getSelectedDate();
                dismiss();
                if (b.listener != null) {
                    b.listener.onTimeSelect(chosen, clickView);
                }
            }
        });
        setPickers(builder.date != null ? builder.date : Calendar.getInstance());
        Window w = dialog.getWindow();
        if (w != null) {
            // The decor view only picks the dialog's gravity in this stub, bottom when null and
            // centred otherwise, and the picker still opens as its own dialog; the library instead
            // adds the picker's view into that ViewGroup.
            w.setGravity(builder.decorView == null ? Gravity.BOTTOM : Gravity.CENTER);
        }
    }

    private View line(Context c) {
        View v = new View(c);
        v.setBackgroundColor(b.dividerColor);
        return v;
    }

    private static Calendar at(int y, int m, int d, int h, int min) {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(y, m, d, h, min, 0);
        return cal;
    }

    private void fitDays() {
        Calendar cal = at(pickers.get(0).getValue(), pickers.get(1).getValue() - 1, 1, 0, 0);
        pickers.get(2).setMaxValue(cal.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private void setPickers(Calendar cal) {
        Calendar v = cal.before(min) ? min : cal.after(max) ? max : cal;
        pickers.get(0).setValue(v.get(Calendar.YEAR));
        pickers.get(1).setValue(v.get(Calendar.MONTH) + 1);
        fitDays();
        pickers.get(2).setValue(v.get(Calendar.DAY_OF_MONTH));
        if (pickers.size() > 3) {
            pickers.get(3).setValue(v.get(Calendar.HOUR_OF_DAY));
            pickers.get(4).setValue(v.get(Calendar.MINUTE));
        }
    }

    /** The wheels' date, kept inside the range. */
    private Date getSelectedDate() {
        Calendar cal = at(pickers.get(0).getValue(), pickers.get(1).getValue() - 1, pickers.get(2).getValue(),
                pickers.size() > 3 ? pickers.get(3).getValue() : 0, pickers.size() > 3 ? pickers.get(4).getValue() : 0);
        Calendar lo = (Calendar) min.clone();
        Calendar hi = (Calendar) max.clone();
        if (b.type == Type.YEAR_MONTH_DAY) {
            lo = at(lo.get(Calendar.YEAR), lo.get(Calendar.MONTH), lo.get(Calendar.DAY_OF_MONTH), 0, 0);
            hi = at(hi.get(Calendar.YEAR), hi.get(Calendar.MONTH), hi.get(Calendar.DAY_OF_MONTH), 0, 0);
        }
        return (cal.before(lo) ? lo : cal.after(hi) ? hi : cal).getTime();
    }

    public void show() {
        show(null);
    }

    /** Shows the wheels where they were left (first: the builder's date, or now); v goes back to onTimeSelect. */
    public void show(View v) {
        clickView = v;
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
