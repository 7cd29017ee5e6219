/*
 * Loads the user's entries from the personal/searchMyTeacher endpoint and lets the user pick one
 * to hand back to the calling screen. initData posts the stored token as request type 0. onSuccess
 * parses the reply into guwenSousuoBean and shows it in the list, and a tap returns the tapped
 * item with RESULT_OK.
 */
package com.telletia.Iyouwen.ui.chat;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.adapter.MingPianWodeGuwenAdapter;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.bean.GuwenSousuoBean;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.GsonUtils;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.utils.ToastUtils;

import java.io.Serializable;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class GuWenActivity extends BaseActivity implements AdapterView.OnItemClickListener{
    @BindView(R.id.guwen_listview)
    ListView guwenListview;

    /**
     * Holds the latest parsed reply. The list adapter and onItemClick both read its data, so list
     * positions line up with its indexes.
     */
    GuwenSousuoBean guwenSousuoBean;
    @Override
    protected int getLayoutID() {
        return R.layout.activity_guwen;
    }

    @Override
    protected void getIntents() {
    }

    @Override
    protected void setListener() {
        guwenListview.setOnItemClickListener(this);
    }

    @Override
    protected void initView() {


    }

    @Override
    protected void initData() {
        getMyGuWen();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent=new Intent();
        // The element is cast to Serializable to fit in the extra, so the bean's item type must
        // implement it or the cast throws.
        intent.putExtra("data", (Serializable) guwenSousuoBean.getData().get(position));
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    protected void onSuccess(int requestType, String data) {
        switch (requestType) {
            case 0:
                // Empties the previous reply's list before the new reply replaces it.
                if(guwenSousuoBean!=null) guwenSousuoBean.getData().clear();
                guwenSousuoBean = GsonUtils.getInstance().fromJson(data, GuwenSousuoBean.class);

                // A missing or empty list only shows a toast; the adapter is still set.
                if (guwenSousuoBean.getData() == null || guwenSousuoBean.getData().size() == 0) {
                    ToastUtils.showSingleLongToast("查无此人~");
                }


                guwenListview.setAdapter(new MingPianWodeGuwenAdapter(guwenSousuoBean));
                break;
        }
    }
    @Override
    protected void onFail(int requestTyep) {

    }


    private void getMyGuWen() {
        RequestBody body = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .build();
        postAsynHttp(0, Finals.HTTP_URL + "personal/searchMyTeacher", body);

    }
}
