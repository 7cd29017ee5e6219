/*
 * Shows a grid of background images fetched from common/backimgList and opens an image pager when
 * one is tapped. initView sends the request. onSuccess parses the JSON into MyBackGroundBean,
 * copies each item's paramimg into urls2 and sets the grid adapter. onItemClick passes urls2, the
 * tapped position and the parsed bean to ImagePagerActivity. The response handler and the click
 * handler share urls2 and myBackGroundBean.
 */
package com.telletia.Iyouwen.ui.main.mine;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.adapter.MyBackAdapter;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.bean.MyBackGroundBean;
import com.telletia.Iyouwen.ui.image.ImagePagerActivity;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.GsonUtils;

import java.util.ArrayList;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class SetMyBackGround extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.myBackGroundGridView)
    GridView myBackGroundGridView;


    MyBackGroundBean myBackGroundBean;
    ArrayList<String> urls2;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_setmybackground;
    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void setListener() {
        myBackGroundGridView.setOnItemClickListener(this);
    }

    @Override
    protected void initView() {
        getImages();
        // onSuccess appends to urls2, so the list must be non-null by the time the response is
        // handled.
        urls2 = new ArrayList<>();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls2);
        // urls2 follows the order of getData(), so a tap on the third cell sends index 2.
        intent.putExtra("image_index", position);
        intent.putExtra("myBackGroundBean", myBackGroundBean);
        startActivity(intent);
    }

    @Override
    protected void onSuccess(int requestType, String data) {
        switch (requestType) {
            case 0:
                // Gson builds the bean from the reply. The loop then collects each entry's
                // paramimg in list order, so urls2.get(i) belongs to data item i.
                myBackGroundBean = GsonUtils.getInstance().fromJson(data, MyBackGroundBean.class);
                for (int i = 0; i < myBackGroundBean.getData().size(); i++) {
                    urls2.add(myBackGroundBean.getData().get(i).getParamimg());
                }
                myBackGroundGridView.setAdapter(new MyBackAdapter(myBackGroundBean));
                break;

        }
    }

    @Override
    protected void onFail(int requestTyep) {

    }

    /**
     * The form has no fields. The request is posted under type 0, which is the case onSuccess
     * handles.
     */
    private void getImages() {
        RequestBody formBody = new FormBody
                .Builder()
                .build();
        postAsynHttp(0, Finals.HTTP_URL + "common/backimgList", formBody);
    }
}
