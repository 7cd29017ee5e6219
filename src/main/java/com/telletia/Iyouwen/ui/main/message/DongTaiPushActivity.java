/*
 * Shows the custom notifications saved under the key "CustomNotification" as a list, and opens the
 * related post when a row is tapped. initData reads the stored string, URL-decodes it, clears the
 * stored value, and parses it as a JSON array of CustomNotificationBean, skipping those whose
 * msgtype is "3". Tapping a row opens DongTaiDataActivity with that row's pblogid as "dongtaiid".
 * initView must run before initData, because it creates the list that parsing fills.
 */
package com.telletia.Iyouwen.ui.main.message;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.adapter.DongTaiPushAdapter;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.ui.main.message.customNotification.CustomNotificationBean;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.GsonUtils;
import com.telletia.Iyouwen.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class DongTaiPushActivity extends BaseActivity {
    @BindView(R.id.dongtaipush_listview)
    ListView dongtaipush_listview;
    String data;
    List<CustomNotificationBean> dongTaiPushBeens;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_dongtaipush;
    }

    @Override
    protected void getIntents() {
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void initView() {
        dongTaiPushBeens  = new ArrayList<>();
    }

    @Override
    protected void initData() {
        try {
            data = SPUtils.getString("CustomNotification");
            data = Finals.toURLDecoded(data);
            // The stored value is cleared before parsing, so each saved batch is shown at most
            // once, even when it fails to parse.
            SPUtils.saveString("CustomNotification", "");
            JSONArray jsonArray = new JSONArray(data);
            for (int i = 0; i < jsonArray.length(); i++) {
                CustomNotificationBean dongTaiPushBeen = GsonUtils.getInstance().fromJson(jsonArray.getString(i), CustomNotificationBean.class);
                // Every element must carry a msgtype, since equals is called on it directly. With
                // elements of types 1, 3 and 2, only the first and third are kept.
                if (!dongTaiPushBeen.getMsgtype().equals("3")) { //跳过类型为3的通知
                    dongTaiPushBeens.add(dongTaiPushBeen);
                }
            }
            dongtaipush_listview.setAdapter(new DongTaiPushAdapter(dongTaiPushBeens, this));
            dongtaipush_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(DongTaiPushActivity.this, DongTaiDataActivity.class);
                    // The position indexes the filtered list, the same list given to the adapter,
                    // so skipped type "3" entries never shift the rows.
                    intent.putExtra("dongtaiid", dongTaiPushBeens.get(position).getPblogid() + "");
                    startActivity(intent);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onSuccess(int requestType, String json) {

    }

    @Override
    protected void onFail(int requestTyep) {

    }
}
