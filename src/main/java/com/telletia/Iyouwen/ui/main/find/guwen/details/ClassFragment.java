/*
 * Loads one teacher's courses and shows them in a list whose category can be switched by
 * broadcast. initView builds the adapter and registers a receiver, and initData posts the teacher
 * id as request 1. onSuccess parses the response into classBean and shows its onetoone list. After
 * that, each broadcast picks another list from the same classBean, so no new request is sent. A
 * buy click on a row opens BuyClassActivity with that course's id, price and teacher.
 */
package com.telletia.Iyouwen.ui.main.find.guwen.details;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import butterknife.BindView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.adapter.ClassFragmentAdapter;
import com.telletia.Iyouwen.base.BaseFragment;
import com.telletia.Iyouwen.bean.ClassBean;
import com.telletia.Iyouwen.ui.main.find.BuyClassActivity;
import com.telletia.Iyouwen.ui.main.find.guwen.GuWenDetailsActivity;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.GsonUtils;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.weight.ListViewForScrollView;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class ClassFragment extends BaseFragment {

    @BindView(R.id.guwenDetailClassList)
    ListViewForScrollView guwenDetailClassList;
    ClassFragmentAdapter classFragmentAdapter;
    /**
     * Registered with the host activity in initView and unregistered in onDestroy, so it hears
     * category changes only while the fragment exists.
     */
    GuwenDeatalilass guwenDeatalilass;

    /**
     * Stays null until request 1 succeeds; the receiver ignores broadcasts until then, and they
     * are not replayed later.
     */
    private ClassBean classBean;

    @Override
    public int getLayoutResId() {
        return R.layout.frament_class;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        classFragmentAdapter=new ClassFragmentAdapter(this);
        guwenDetailClassList.setAdapter(classFragmentAdapter);

        /**
         * 注册接受 点击课程分类之后在动
         * */
        guwenDeatalilass = new GuwenDeatalilass();
        // Only broadcasts whose action is Finals.GUWENDETAILCLASSTYPR reach the receiver.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Finals.GUWENDETAILCLASSTYPR);
        getActivity().registerReceiver(guwenDeatalilass, intentFilter);

    }

    @Override
    protected void setListener() {
        classFragmentAdapter.setOnViewClickListener(new ClassFragmentAdapter.onViewClickListener() {
            @Override
            public void onBuyClick(String videoId, String price, String teacherId, int psition) {
                // The row index passed in is not used; only the three ids and the price travel to
                // the purchase screen.
                Intent intent=new Intent(activity,BuyClassActivity.class);
                intent.putExtra("videoId", videoId);//视频id
                intent.putExtra("price", price);//视频价格
                intent.putExtra("teacherId", teacherId);//老师id
                activity.startActivity(intent);
            }
        });


    }

    @Override
    protected void initData() {
        // The teacher id comes from the static GuWenDetailsActivity.id, so that activity must set
        // it before this fragment loads data.
        RequestBody requestBody=new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .add("id", GuWenDetailsActivity.id)
                .build();
        postAsynHttpNoDialog(1,Finals.HTTP_URL+"homepage/teacherVideo",requestBody);
    }

    @Override
    protected void onSuccess(int requestTyep, String data) {
        // Only request code 1 is sent by this fragment; any other code is ignored.
        switch (requestTyep){
            case 1:
                // The first response shows the onetoone list with type argument 0.
                classBean=GsonUtils.getInstance().fromJson(data,ClassBean.class);
                 classFragmentAdapter.notifyDataSetChanged(classBean.onetoone, 0);
                break;
        }
    }

    @Override
    protected void onFail(int requestTyep) {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(guwenDeatalilass);
    }

    //定义广播接收者
    class GuwenDeatalilass extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (classBean != null) {
                // The extra "data" chooses the category, and a missing extra reads as 0, which
                // matches no case and leaves the list as it is.
                int cuurentType = intent.getIntExtra("data", 0);
                // Each category pairs one list from classBean with an adapter type code, for
                // example 2 shows miniclass with code 4 and 5 shows onclick with code 2; values
                // outside 1 to 5 change nothing.
                switch (cuurentType) {
                    case 1:
                        classFragmentAdapter.notifyDataSetChanged(classBean.onetoone,0);
                        break;
                    case 2:
                        classFragmentAdapter.notifyDataSetChanged(classBean.miniclass,4);
                        break;
                    case 3:
                        classFragmentAdapter.notifyDataSetChanged(classBean.bigarray,5);
                        break;
                    case 4:
                        classFragmentAdapter.notifyDataSetChanged(classBean.publics,1);
                        break;
                    case 5:
                        classFragmentAdapter.notifyDataSetChanged(classBean.onclick,2);
                        break;
                }
            }
        }
    }
}
