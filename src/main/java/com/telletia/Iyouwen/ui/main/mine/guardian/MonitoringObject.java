/*
 * Shows the list returned by personal/guardedList and lets the user open or cancel each row. The
 * list is requested on every resume, and again when a custom notification of msgtype "3" arrives;
 * each reply is parsed into monitoringObjectBean and given to a new adapter. That adapter's delete
 * callback queues the row's gid and sends a cancel request. A cancel reply pops the oldest queued
 * gid and removes the matching row from the shared bean, while a failed cancel pops it and leaves
 * the list as it is. A row click opens TeachingFeedbackActivity with that row's id, gid and ispush
 * as strings.
 */
package com.telletia.Iyouwen.ui.main.mine.guardian;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.LinkedList;

import butterknife.BindView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.adapter.MonitoringObjectAdapter;
import com.telletia.Iyouwen.base.BaseFragment;
import com.telletia.Iyouwen.bean.MonitoringObjectBean;
import com.telletia.Iyouwen.ui.main.message.customNotification.CustomNotificationBean;
import com.telletia.Iyouwen.ui.main.message.customNotification.ICustomNotification;
import com.telletia.Iyouwen.ui.main.message.customNotification.MCustomNotification;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.GsonUtils;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.utils.ToastUtils;
import com.telletia.Iyouwen.weight.SwipeListView;

import okhttp3.FormBody;
import okhttp3.RequestBody;

/**
 *
 * 监护对象
 */

public class MonitoringObject extends BaseFragment implements AdapterView.OnItemClickListener,ICustomNotification {

    /**
     * Set by the view binding and set back to null by its unbind, which is why onSuccess and
     * getCustomNotification check it before touching the list.
     */
    @BindView(R.id.MonitoringObjectList)
    SwipeListView MonitoringObjectList;

    MonitoringObjectAdapter monitoringObjectAdapter;

    /**
     * The last parsed list reply, and null until the first one arrives. The click handler, the
     * delete callback and case 1 all read its data list, and case 1 removes rows from that list in
     * place.
     */
    MonitoringObjectBean monitoringObjectBean;

    /**
     * Position of the row whose cancel request was last sent. Case 1 of onSuccess removes rows
     * by the gids in pendingDelGids instead.
     */
    int indexDel;

    /**
     * Gids of rows whose cancel requests are in flight, in send order.
     */
    private final LinkedList<String> pendingDelGids = new LinkedList<>();

    MCustomNotification mCustomNotification;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_monitoring_object;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        // Passes this fragment as the ICustomNotification, so incoming custom notifications reach
        // getCustomNotification; onDestroyView calls theTrendsNotification(false) on the same
        // object.
        mCustomNotification = new MCustomNotification(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mCustomNotification.theTrendsNotification(false);
    }

    @Override
    protected void setListener() {
        MonitoringObjectList.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
            // The list is fetched on every resume, so coming back from TeachingFeedbackActivity
            // reloads it from the server.
            getDataList();
    }

    @Override
    protected void onSuccess(int requestTyep, String data) {
        switch (requestTyep){
            case 0:
                // A reply can arrive after the view is unbound, when the list field is null; the
                // reply is then dropped.
                if (MonitoringObjectList != null){
                    monitoringObjectBean = GsonUtils.getInstance().fromJson(data, MonitoringObjectBean.class);
                    // A new adapter is built for each reply, so the delete listener has to be set
                    // again below on that adapter.
                    monitoringObjectAdapter = new MonitoringObjectAdapter(monitoringObjectBean,getActivity());
                    MonitoringObjectList.setAdapter(monitoringObjectAdapter);

                    monitoringObjectAdapter.setDelOnClickListener(new MonitoringObjectAdapter.OnDelClickListener() {
                        @Override
                        public void onDel(int position) {
                            indexDel = position;
                            // The gid is turned into a string the same way case 1 does, so the two
                            // compare equal with equals.
                            String gid = monitoringObjectBean.getData().get(position).getGid()+"";
                            pendingDelGids.add(gid);
                            getDelJianhu(gid);
                        }
                    });
                }
                break;
            case 1:
                // Removes the row locally instead of reloading, matched by the gid saved in onDel.
                String delGid = pendingDelGids.poll();
                for (int i = 0; i < monitoringObjectBean.getData().size(); i++) {
                    if ((monitoringObjectBean.getData().get(i).getGid()+"").equals(delGid)) {
                        monitoringObjectBean.getData().remove(i);
                        monitoringObjectAdapter.notifyDataSetChanged();
                        // Stopping at the first match removes only one row, even if several rows
                        // share the gid.
                        break;
                    }
                }
        }
    }

    @Override
    protected void onFail(int requestTyep) {
        ToastUtils.showToast("请检查网络链接.");
        // Only a failed cancel pops the queue. A failed list load leaves it alone, so it stays in
        // step with the cancel replies still due.
        if (requestTyep == 1) {
            pendingDelGids.poll();
        }
    }

    /**
     * 监护对象数据
     */
    private void getDataList(){
        RequestBody formBody = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .build();
        // Sent as request type 0, the case that onSuccess treats as the list reply.
        postAsynHttpNoDialog(0, Finals.HTTP_URL + "personal/guardedList", formBody);
    }

    /**
     * 解除监护人
     */
    private void getDelJianhu(String gid){
        RequestBody formBody = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .add("gid",gid)
                .build();
        // Sent as request type 1, which case 1 of onSuccess and the check in onFail handle.
        postAsynHttpNoDialog(1, Finals.HTTP_URL + "personal/cancleGuard", formBody);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicking before any list reply has been parsed shows a toast instead of reading a null
        // bean.
        if (monitoringObjectBean == null){
            ToastUtils.showToast("数据结合为空");
        }else {
            // 跳转到教学反馈界面
            startActivity(new Intent(getActivity(),TeachingFeedbackActivity.class)
                    .putExtra("uid",monitoringObjectBean.getData().get(position).getId()+"")
                    .putExtra("gid",monitoringObjectBean.getData().get(position).getGid()+"")
                    .putExtra("ispush",monitoringObjectBean.getData().get(position).getIspush()+""));
        }
    }

    @Override
    public void getCustomNotification(String data) {
        CustomNotificationBean dongTaiPushBean = GsonUtils.getInstance().fromJson(data, CustomNotificationBean.class);
        // Only msgtype "3" reloads the list, and only while the view is bound; other types are
        // ignored.
        if (dongTaiPushBean.getMsgtype().equals("3")) {
            if (MonitoringObjectList != null){
                getDataList();
            }
        }
    }
}
