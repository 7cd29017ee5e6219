package com.telletia.Iyouwen.ui.main.mine.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.utils.ToastUtils;
import com.zaaach.citypicker.CityPickerActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.FormBody;
import okhttp3.RequestBody;

/**
 * 设置地区: the city (picked from the city list) and an optional street address, saved together as
 * the profile's area (personal/updateInfo), e.g. "上海 浦东新区". The area goes back to the profile
 * screen as "data". The views, with the ids of the shipped binding, are built in code.
 */
public class SetUserInfoDiquActivity extends BaseActivity implements View.OnClickListener {

    static final int PICK_CITY = 233;
    static final String NO_CHOICE = "请选择";

    @BindView(R.id.setInfo_edit_dizhi)
    EditText setInfo_edit_dizhi;
    @BindView(R.id.set_userinfo_ok)
    TextView set_userinfo_ok;
    @BindView(R.id.nan_diqu)
    TextView nan_diqu;
    @BindView(R.id.userinfo_diquxuanze)
    LinearLayout userinfo_diquxuanze;

    private String area;

    /**
     * This screen has no layout resource.
     */
    @Override
    protected int getLayoutID() {
        return 0;
    }

    /**
     * Called by BaseActivity with getLayoutID(): puts in the views built here instead.
     */
    @Override
    public void setContentView(int layoutResID) {
        LinearLayout page = page(this, "地区");
        pickRow(page, R.id.userinfo_diquxuanze, "所在地区", R.id.nan_diqu);
        edit(page, R.id.setInfo_edit_dizhi, "详细地址(选填)");
        setContentView(page);
    }

    @Override
    protected void getIntents() {
        // Opened without extras (the profile screen reloads nothing but the text it gets back).
    }

    @Override
    protected void initView() {
        setInfo_edit_dizhi.setSingleLine(true);
    }

    @Override
    protected void setListener() {
        userinfo_diquxuanze.setOnClickListener(this);
        set_userinfo_ok.setOnClickListener(this);
    }

    /**
     * Starts from the city the device is located in, when there is one.
     */
    @Override
    protected void initData() {
        if (!TextUtils.isEmpty(Finals.City)) {
            nan_diqu.setText(Finals.City);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.userinfo_diquxuanze:
                startActivityForResult(new Intent(this, CityPickerActivity.class), PICK_CITY);
                break;
            case R.id.set_userinfo_ok:
                String city = nan_diqu.getText().toString().trim();
                if (city.length() == 0 || city.equals(NO_CHOICE)) {
                    ToastUtils.showSingleLongToast("请选择所在地区");
                    break;
                }
                String street = setInfo_edit_dizhi.getText().toString().trim();
                area = street.length() == 0 ? city : city + " " + street;
                try {
                    RequestBody body = new FormBody.Builder()
                            .add("token", SPUtils.getString("userToken"))
                            .add("keyvalue", new JSONArray().put(new JSONObject().put("area", area)).toString())
                            .build();
                    postAsynHttp(0, Finals.HTTP_URL + "personal/updateInfo", body);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_CITY && resultCode == RESULT_OK && data != null
                && data.getStringExtra(CityPickerActivity.KEY_PICKED_CITY) != null) {
            nan_diqu.setText(data.getStringExtra(CityPickerActivity.KEY_PICKED_CITY));
        }
    }

    @Override
    protected void onSuccess(int requestType, String data) {
        ToastUtils.showSingleLongToast("修改成功");
        setResult(RESULT_OK, new Intent().putExtra("data", area));
        finish();
    }

    @Override
    protected void onFail(int requestType) {
        ToastUtils.showSingleLongToast("修改失败");
    }

    /**
     * A page with a title bar (back, title, and the save text with id set_userinfo_ok).
     */
    static LinearLayout page(final Activity activity, String title) {
        LinearLayout page = new LinearLayout(activity);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setBackgroundColor(Color.parseColor("#f1f1f1"));
        int pad = Finals.dip2px(activity, 14);
        LinearLayout bar = new LinearLayout(activity);
        bar.setBackgroundColor(Color.WHITE);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView back = text(activity, "返回", "#333333");
        back.setPadding(pad, pad, pad, pad);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        bar.addView(back);
        TextView tvTitle = text(activity, title, "#333333");
        tvTitle.setTextSize(18);
        tvTitle.setGravity(Gravity.CENTER);
        bar.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView ok = text(activity, "保存", "#f35757");
        ok.setId(R.id.set_userinfo_ok);
        ok.setPadding(pad, pad, pad, pad);
        bar.addView(ok);
        page.addView(bar);
        return page;
    }

    /**
     * A white row with a label on the left and a value text (id valueId) on the right; the row
     * gets id rowId.
     */
    static LinearLayout pickRow(LinearLayout page, int rowId, String label, int valueId) {
        LinearLayout row = row(page);
        row.setId(rowId);
        row.addView(text(page.getContext(), label, "#333333"), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView value = text(page.getContext(), NO_CHOICE, "#999999");
        value.setId(valueId);
        row.addView(value);
        return row;
    }

    /**
     * A white row holding a one-line input with the given id and hint.
     */
    static EditText edit(LinearLayout page, int id, String hint) {
        LinearLayout row = row(page);
        EditText edit = new EditText(page.getContext());
        edit.setId(id);
        edit.setHint(hint);
        edit.setTextSize(15);
        edit.setBackgroundColor(Color.TRANSPARENT);
        row.addView(edit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return edit;
    }

    private static LinearLayout row(LinearLayout page) {
        LinearLayout row = new LinearLayout(page.getContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setBackgroundColor(Color.WHITE);
        int pad = Finals.dip2px(page.getContext(), 14);
        row.setPadding(pad, pad / 2, pad, pad / 2);
        row.setMinimumHeight(Finals.dip2px(page.getContext(), 48));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = 1;
        page.addView(row, params);
        return row;
    }

    private static TextView text(android.content.Context context, String text, String color) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(15);
        textView.setTextColor(Color.parseColor(color));
        return textView;
    }
}
