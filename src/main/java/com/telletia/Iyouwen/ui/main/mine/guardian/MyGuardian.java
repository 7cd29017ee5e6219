/*
 * Shows the list from personal/guardList and lets the user agree to or refuse each row by its id.
 * The list is requested when the view is built and again on every resume. Each reply is parsed
 * into myJianhuren and given to a new adapter, whose item callback posts agreeApply or
 * disagreeApply and sets the row's isguard to "2" or "3". A failed agree or refuse reloads the
 * list.
 */
package com.telletia.Iyouwen.ui.main.mine.guardian;

import android.widget.ListView;

import butterknife.BindView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.adapter.MyJianhurenAdapter;
import com.telletia.Iyouwen.base.BaseFragment;
import com.telletia.Iyouwen.bean.MyJianhuren;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.GsonUtils;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.utils.ToastUtils;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class MyGuardian extends BaseFragment {

    @BindView(R.id.myDataList)
    ListView myDataList;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_my_guardian;
    }

    /**
     * This field has the same name as the adapter class. On the lines that build the adapter and
     * its listener the name means the class, and in expressions it means this field.
     */
    MyJianhurenAdapter MyJianhurenAdapter;
    MyJianhuren myJianhuren;

    @Override
    protected void initBundle() {
    }

    @Override
    protected void initView() {

        // onResume also requests the list, so the first display sends two list requests, and each
        // reply replaces the adapter.
        getDataList();
        
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onSuccess(int requestTyep, String data) {
        switch (requestTyep) {
            case 0:
                // Each list reply replaces both the bean and the adapter, so isguard values set
                // locally give way to what the server returns.
                myJianhuren = GsonUtils.getInstance().fromJson(data, MyJianhuren.class);
                MyJianhurenAdapter = new MyJianhurenAdapter(getActivity(), myJianhuren);
                myDataList.setAdapter(MyJianhurenAdapter);
                MyJianhurenAdapter.setItemOnClickListener(new MyJianhurenAdapter.ItemOnClickListener() {
                    @Override
                    public void ItemOnClick(boolean isOk, int position) {
                        if (isOk) {
                            // The row is marked as soon as the request is sent, without waiting
                            // for the reply. Cases 1 and 2 only show a toast, and onFail reloads
                            // the list so that a mark the server did not record is dropped.
                            tongyi(myJianhuren.getData().get(position).getId() + "");
                            // 通知更改子项的数据源
                            myJianhuren.getData().get(position).setIsguard("2");
                            MyJianhurenAdapter.notifyDataSetChanged();
                        }else {
                            // Refusing sends request type 2 and marks the row "3", the value that
                            // agreeing does not use.
                            butongyi(myJianhuren.getData().get(position).getId()+"");
                            // 通过通知更改子项的数据源
                            myJianhuren.getData().get(position).setIsguard("3");
                            MyJianhurenAdapter.notifyDataSetChanged();
                        }
                    }
                });
                break;
            case 1:
                ToastUtils.showToast("操作成功");
                break;
            case 2:
                ToastUtils.showToast("操作成功");
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getDataList();
    }

    @Override
    protected void onFail(int requestTyep) {
        ToastUtils.showToast("请检查网络链接");
        // A failed list load (type 0) is not retried here; otherwise each failure of the list
        // request would send another one.
        if (requestTyep != 0) {
            getDataList();
        }
    }

    /**
     * 获取数据列表
     */
    private void getDataList() {
        RequestBody formBody = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .build();
        // Request type 0, handled by case 0, which rebuilds the adapter.
        postAsynHttpNoDialog(0, Finals.HTTP_URL + "personal/guardList", formBody);
    }

    /**
     * 申请同意
     */
    private void tongyi(String id) {
        RequestBody formBody = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .add("id", id)
                .build();
        // Request type 1; its success only shows a toast.
        postAsynHttpNoDialog(1, Finals.HTTP_URL + "personal/agreeApply", formBody);
    }

    /**
     * 不同意申请
     */
    private void butongyi(String id) {
        RequestBody formBody = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .add("id", id)
                .build();
        // Request type 2; its success only shows a toast.
        postAsynHttpNoDialog(2, Finals.HTTP_URL + "personal/disagreeApply", formBody);
    }
}
