/*
 * Runs an advisor search. The search button and the keyboard's action key both call search, which
 * checks the word, builds the homepage/teacherQuery form and posts it through BaseActivity's
 * postAsynHttp as request 0. onSuccess parses the answer into guwenBean and shows it in the list.
 * onItemClick reads the same guwenBean, so list positions match data indexes.
 */
package com.telletia.Iyouwen.ui.main.consultant;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.adapter.GuwenSousuoAdapter;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.bean.AddGuwenBean;
import com.telletia.Iyouwen.ui.main.find.guwen.GuWenDetailsActivity;
import com.telletia.Iyouwen.utils.AppUtils;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.GsonUtils;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.utils.ToastUtils;

import java.util.ArrayList;

import okhttp3.FormBody;
import okhttp3.RequestBody;

/**
 * 查询顾问 (consultant tab): looks advisors up by a word of their name, labels or signature
 * (homepage/teacherQuery, first 20) and lists them with avatar, name and signature; a tap opens
 * the advisor's profile.
 */
public class AddConsultantActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private EditText editSearch;
    private TextView tvSearch;
    private ListView listGuwen;
    private AddGuwenBean guwenBean;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_addconsultant;
    }

    @Override
    protected void getIntents() {
        // Opened without extras.
    }

    @Override
    protected void initView() {
        setTitle("查询顾问");
        editSearch = (EditText) findViewById(R.id.edit_search);
        tvSearch = (TextView) findViewById(R.id.tv_search);
        listGuwen = (ListView) findViewById(R.id.list_guwen);
    }

    @Override
    protected void setListener() {
        tvSearch.setOnClickListener(this);
        listGuwen.setOnItemClickListener(this);
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME actions arrive with a null event. A hardware Enter key sends both a down and
                // an up event, and searching only on the down one avoids two requests per press.
                if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                    search();
                }
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        editSearch.requestFocus();
    }

    @Override
    public void onClick(View v) {
        search();
    }

    private void search() {
        String word = editSearch.getText().toString().trim();
        // The word is trimmed first, so input of only spaces counts as empty and no request is
        // sent.
        if (word.length() == 0) {
            ToastUtils.showToast("请输入搜索内容");
            return;
        }
        AppUtils.GoneKeyView(this);
        // Asks for the first page (index 0) of at most 20 results, with the search word sent as
        // tlabel.
        RequestBody body = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .add("pagesize", "20")
                .add("pageindex", "0")
                .add("tlabel", word)
                .build();
        postAsynHttp(0, Finals.HTTP_URL + "homepage/teacherQuery", body);
    }

    @Override
    protected void onSuccess(int requestType, String data) {
        guwenBean = GsonUtils.getInstance().fromJson(data, AddGuwenBean.class);
        // A missing or empty result is replaced by an empty list. The adapter still gets a list,
        // and the previous results are cleared from the screen.
        if (guwenBean.data == null || guwenBean.data.size() == 0) {
            ToastUtils.showSingleLongToast("查无此人~");
            guwenBean.data = new ArrayList<>();
        }
        listGuwen.setAdapter(new GuwenSousuoAdapter(guwenBean));
    }

    @Override
    protected void onFail(int requestType) {
        ToastUtils.showToast("搜索失败,请稍后再试");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The advisor id is passed on as text, converted with + "".
        startActivity(new Intent(this, GuWenDetailsActivity.class).putExtra("id", guwenBean.data.get(position).id + ""));
    }
}
