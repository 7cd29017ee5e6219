/*
 * Searches by phone number and sends an application for a row of the result. A click on suosouText
 * checks the entered text and posts personal/queryStuByNumber as request 0. The first element of
 * the reply's "data" array becomes the only entry of jianhurenBeens, which is then pushed to the
 * adapter. Clicking a row posts personal/applyGuardian with that row's id as request 1, and a
 * success calls setXuanzhong on the adapter and shows a toast. Failures are ignored.
 */
package com.telletia.Iyouwen.ui.main.mine.guardian;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.adapter.JianhurenListAdapter;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.bean.JianhurenBean;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.GsonUtils;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 *
 * 添加监护人
 */

public class SearchGuardianActivity extends BaseActivity implements View.OnClickListener{


    @BindView(R.id.suosou_edit)
    EditText suosouEdit;


    @BindView(R.id.suosouText)
    TextView suosouText;

    @BindView(R.id.shousuoList)
    ListView shousuoList;

    JianhurenListAdapter jianhurenListAdapter;

    /**
     * Created in initView and refilled by each search reply; row clicks read ids from it by
     * position.
     */
    List<JianhurenBean> jianhurenBeens;


    @Override
    protected int getLayoutID() {
        return R.layout.activity_search_guardian;
    }

    @Override
    protected void getIntents() {
    }

    @Override
    protected void setListener() {
        suosouText.setOnClickListener(this);
        shousuoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A click before any search, or after a reply that failed to parse, finds an empty
                // list and shows a toast instead of reading a position.
                if (jianhurenBeens == null || jianhurenBeens.size() == 0){
                    ToastUtils.showToast("数据异常");
                }else {
                    // 请求申请成为监护人
                    shengqichenwgei(jianhurenBeens.get(position).getId()+"");

                }
            }
        });
    }

    @Override
    protected void initView() {
        jianhurenBeens = new ArrayList<>();
        jianhurenListAdapter = new JianhurenListAdapter(this);
        shousuoList.setAdapter(jianhurenListAdapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onSuccess(int requestType, String data) {
        switch (requestType){
            case 0:
                try {
                    // The list is cleared before parsing, so when parsing throws, it stays empty
                    // and row clicks fall into the toast branch. For example, a reply with an
                    // empty "data" array makes getString(0) throw, and the catch shows a parse
                    // toast. A reply with three entries still yields one row, because only index 0
                    // is read.
                    jianhurenBeens.clear();
                    String data02 = new JSONObject(data).getJSONArray("data").getString(0);
                    jianhurenBeens.add(GsonUtils.getInstance().fromJson(data02,JianhurenBean.class));
                    jianhurenListAdapter.notifyDataSetChanged(jianhurenBeens);
                }catch (Exception e){
                    e.printStackTrace();
                    ToastUtils.showToast("数据解析异常");
                }
                break;
            case 1:
                jianhurenListAdapter.setXuanzhong();
                ToastUtils.showToast("已申请成为监护人,请等待对方同意");
                break;
        }
    }

    @Override
    protected void onFail(int requestTyep) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.suosouText:
                // 搜索
                if (suosouEdit.length() != 11){
                    ToastUtils.showToast("请输入手机号");
                }else {
                    getDataList();
                }
                break;
        }

    }

    /**
     * 根据手机搜索
     */
    private void getDataList(){
        RequestBody formBody = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .add("phone",suosouEdit.getText().toString())
                .build();
        // Sent as request type 0; the phone field goes to the server exactly as typed.
        postAsynHttp(0, Finals.HTTP_URL + "personal/queryStuByNumber", formBody);
    }

    /**
     * 申请为监护人
     */
    private void shengqichenwgei(String uid){
        RequestBody formBody = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .add("uid", uid)
                .build();
        // Sent as request type 1; its success marks the adapter through setXuanzhong.
        postAsynHttp(1, Finals.HTTP_URL + "personal/applyGuardian", formBody);
    }
}
