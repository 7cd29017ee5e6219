/*
 * Builds the consultant tab from five collapsible sections (consultants, appointments, follows,
 * groups, smart consultants), each a header with a name and a count over a ListView. The server
 * request personal/queryMyteacher, sent as request type 0, fills four sections in onSuccess, while
 * the groups section comes from the NIM team list in getMyJoinAllTeam. Both loads run on first
 * view, on pull-to-refresh and on either broadcast action registered in initData, and the server
 * load runs again when the request-101 screen returns. After each server reply the accounts of
 * three lists are subscribed for online state, and presence changes redraw those three adapters.
 * guWenBean and mytecherBeen are shared with the item click handlers, which index them by row
 * position.
 */
package com.telletia.Iyouwen.ui.main.consultant;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.event.EventSubscribeServiceObserver;
import com.netease.nimlib.sdk.event.model.Event;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.adapter.MyGuwenAdapter;
import com.telletia.Iyouwen.base.BaseFragment;
import com.telletia.Iyouwen.bean.GuWenBean;
import com.telletia.Iyouwen.ui.chat.chat.ChatActivity;
import com.telletia.Iyouwen.ui.main.find.AllInformationActivity;
import com.telletia.Iyouwen.ui.main.find.guwen.ClassifyActivity;
import com.telletia.Iyouwen.ui.main.find.guwen.GuWenDetailsActivity;
import com.telletia.Iyouwen.ui.main.mine.userdetails.UserDetailsActivity;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.GsonUtils;
import com.telletia.Iyouwen.utils.OnlineStateEventManager;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.weight.expandlayout.ExpandableLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class ConsultantFragment extends BaseFragment implements View.OnClickListener, OnlineStateEventManager.OnlineLisener {

//    我的顾问
    @BindView(R.id.MyGiwenExpandableLayout)
    ExpandableLayout MyGiwenExpandableLayout;

//    我的预约
    @BindView(R.id.MyYuyueExpandableLayout)
    ExpandableLayout MyYuyueExpandableLayout;

//    我的关注
    @BindView(R.id.MyGuanzhuExpandableLayout)
    ExpandableLayout MyGuanzhuExpandableLayout;

//    我的小组
    @BindView(R.id.MyXiaozhuExpandableLayout)
    ExpandableLayout MyXiaozhuExpandableLayout;

//    智能问答
    @BindView(R.id.MyZhinengExpandableLayout)
    ExpandableLayout MyZhinengExpandableLayout;

    @BindView(R.id.chaxun_guwen)
    LinearLayout chaxun_guwen;// 查询顾问
    @BindView(R.id.add_guwen)
    TextView add_guwen;// 添加顾问
    @BindView(R.id.add_group)
    TextView add_group;// 添加群组
    @BindView(R.id.zhineng_guwen)
    TextView zhineng_guwen;// 智能顾问
    @BindView(R.id.add_haoyou)
    TextView addHaoyou;// 添加好友

    /**
     * Looked up inside each ExpandableLayout by setTitlName rather than bound, since every section
     * reuses the same child ids expandListChild, expandable_groupname and expandable_group_num.
     */
    ListView MyGiwenExpandableLayoutTextListview,MyYuYueExpandableLayoutTextListview,MyGuanzhuExpandableLayoutTextListview,MyXiaozhuExpandableLayoutTextListview,MyZhiNengExpandableLayoutTextListview;
    TextView MyYuYueExpandableLayoutTextName,MyGuanzhuExpandableLayoutTextName,MyXiaozhuExpandableLayoutTextName,MyGiwenExpandableLayoutTextName,MyZhiNengExpandableLayoutTextName;

    TextView MyGiwenExpandableLayoutTextNumber,MyYuYueExpandableLayoutTextNumber,MyGuanzhuExpandableLayoutTextNumber,MyXiaozhuExpandableLayoutTextNumber,MyZhiNengExpandableLayoutTextNumber;
    // 刷新
    @BindView(R.id.guwenSwipeRefreshLayout)
    SwipeRefreshLayout guwenSwipeRefreshLayout ;

    /**
     * Latest parsed server reply, replaced on each type-0 success; the click handlers for
     * consultants, appointments and follows map row positions straight onto its lists.
     */
    GuWenBean guWenBean;

    /**
     * Raw JSON of the latest type-0 reply, stored alongside guWenBean.
     */
    String data;
    /**
     * 初始化顾问列表Adapter
     */
    MyGuwenAdapter messageListAdapter01,messageListAdapter02,messageListAdapter03;

    /**
     * Group rows built from the NIM team list; each tnumber holds a team id, which the group click
     * handler passes as the chat session id.
     */
    List<GuWenBean.MytecherBean> mytecherBeen;

    // 在线状态观察者
    Observer<List<Event>> observerOnline;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_consultant;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        // setTitlName has to run before setListener and before any reply arrives, because the
        // ListViews and count TextViews it finds are used by both.
        setTitlName();
        getMyAddGuWen();
        // The two loads are independent: the server call fills four sections and the team query
        // fills the groups section.
        getMyJoinAllTeam();
    }

    @Override
    protected void setListener() {
        add_guwen.setOnClickListener(this);
        add_group.setOnClickListener(this);
        zhineng_guwen.setOnClickListener(this);
        chaxun_guwen.setOnClickListener(this);
        addHaoyou.setOnClickListener(this);
        // 在线状态监听器
        OnlineStateEventManager.getInstance().setOnlineLisener(this);
        // 我的顾问
        MyGiwenExpandableLayoutTextListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row position indexes getMytecher directly; the id goes out as a string extra.
                Intent intent = new Intent(getActivity(), GuWenDetailsActivity.class);
                intent.putExtra("id",""+guWenBean.getMytecher().get(position).getId());
                startActivity(intent);
            }
        });
        // 我的预约
        MyYuYueExpandableLayoutTextListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(),GuWenDetailsActivity.class);
                intent.putExtra("id",""+guWenBean.getMyappoint().get(position).getId());
                startActivity(intent);
            }
        });
        // 我的关注
        MyGuanzhuExpandableLayoutTextListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A follow whose tnumber contains the letter t opens the consultant detail page
                // with extra id; any other follow opens the user detail page with extra userId.
                if ( guWenBean.getMyfollow().get(position).getTnumber().indexOf("t") != -1){
                    Intent intent = new Intent(getActivity(),GuWenDetailsActivity.class);
                    intent.putExtra("id",""+guWenBean.getMyfollow().get(position).getId());
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(getActivity(),UserDetailsActivity.class);
                    intent.putExtra("userId",""+guWenBean.getMyfollow().get(position).getId());
                    startActivity(intent);
                }


            }
        });
        // 我的小组
        MyXiaozhuExpandableLayoutTextListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(),ChatActivity.class);
                // Reads mytecherBeen, which is only assigned when the team query returned at least
                // one team.
                intent.putExtra("sessionId",mytecherBeen.get(position).getTnumber());
                intent.putExtra("sessionTypeEnum", SessionTypeEnum.Team);
                startActivity(intent);
            }
        });
        // 智能问答
        MyZhiNengExpandableLayoutTextListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        // 下拉刷新
        guwenSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull runs both loads; only the type-0 reply and onFail stop the spinner, and
                // the team query callback never touches it.
                getMyAddGuWen();
                getMyJoinAllTeam();
            }
        });
    }

    @Override
    protected void initData() {
        // Registered against the host activity and unregistered in onDestroy; either action reruns
        // both loads through NotifyDataSetChangedUser.
        notifyDataSetChangedUser = new NotifyDataSetChangedUser();// 刷新广播
        IntentFilter intentFilter_notify = new IntentFilter();
        intentFilter_notify.addAction(Finals.intentFilter_notifyUser);
        intentFilter_notify.addAction(Finals.ShuaXinGuWen);
        getActivity().registerReceiver(notifyDataSetChangedUser, intentFilter_notify);
    }

    @Override
    protected void onSuccess(int requestTyep, String data) {
        switch (requestTyep) {
//           我的顾问
            case 0:
                // Stops the pull-to-refresh spinner if this reply answers a pull.
                if (guwenSwipeRefreshLayout.isRefreshing())
                    guwenSwipeRefreshLayout.setRefreshing(false);
                guWenBean =null ;
                guWenBean = GsonUtils.getInstance().fromJson(data, GuWenBean.class);
                this.data = data;
                // setNumber reads the new guWenBean, so it must follow the parse; a null list
                // leaves that section's previous count text in place.
                setNumber();
                // The three adapters are kept in fields so presence events can redraw them; the
                // smart section's adapter below is not kept and is not redrawn on presence
                // changes.
                messageListAdapter01 = new MyGuwenAdapter(guWenBean.getMytecher(),true);// 我的顾问
                messageListAdapter02 = new MyGuwenAdapter(guWenBean.getMyappoint(),true);// 我的预约
                messageListAdapter03 = new MyGuwenAdapter(guWenBean.getMyfollow(),true);// 我的关注

                MyGiwenExpandableLayoutTextListview.setAdapter(messageListAdapter01);
                MyYuYueExpandableLayoutTextListview.setAdapter(messageListAdapter02);
                MyGuanzhuExpandableLayoutTextListview.setAdapter(messageListAdapter03);

                MyZhiNengExpandableLayoutTextListview.setAdapter(new MyGuwenAdapter(guWenBean.getMyorder(),false));// 智能问答

                // registerEventObserver returns early once an observer exists, so repeated replies
                // add only one NIM observer.
                registerEventObserver();
                List<String> accounts = new ArrayList<>();
                // Collects tnumber from the consultant, appointment and follow lists, skipping
                // null lists; an account present in two lists is added twice. Example: lists of
                // sizes 2, null and 3 yield five accounts.
                for (List<GuWenBean.MytecherBean> l : java.util.Arrays.asList(guWenBean.getMytecher(), guWenBean.getMyappoint(), guWenBean.getMyfollow()))
                    if (l != null) for (GuWenBean.MytecherBean t : l) accounts.add(t.getTnumber());
                // Handed to OnlineStateEventManager, whose onLine callback on this fragment
                // redraws the adapters.
                OnlineStateEventManager.getInstance().subscribeOnlineStateEvent(accounts);
                break;
            default:break;
        }
    }


    @Override
    protected void onFail(int requestTyep) {
        // Only the spinner is reset on failure; the lists and counts keep their previous contents.
        if (guwenSwipeRefreshLayout != null)
            if (guwenSwipeRefreshLayout.isRefreshing())
                guwenSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * 在线状态监听类型
     */

    @Override
    public void onLine() {
        //  在线状态里面的适配器 进行重新赋值
        if (messageListAdapter01 != null && messageListAdapter02 != null && messageListAdapter03 != null) {
            // Redraws only when all three adapters exist, which is after at least one type-0
            // reply.
            messageListAdapter01.notifyDataSetChanged();
            messageListAdapter02.notifyDataSetChanged();
            messageListAdapter03.notifyDataSetChanged();
        }
    }


    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.chaxun_guwen:
                startActivity(new Intent(getActivity(), AddConsultantActivity.class));
                break;
            case R.id.add_guwen:
                // Passes stage as the int extra 0.
                startActivity(new Intent(getActivity(), ClassifyActivity.class).putExtra("stage",0));// 添加顾问
                break;
            case R.id.add_group:
                startActivity(new Intent(getActivity(), FindGroupActivity.class));
                break;
            case R.id.zhineng_guwen:// 智能问答
                intent = new Intent(getActivity(), AllInformationActivity.class);
                // Request code 101 is matched in onActivityResult, which reloads the server lists
                // when that screen returns.
                startActivityForResult(intent, 101);
                break;
            case R.id.add_haoyou:// 添加好友
                intent = new Intent(getActivity(), AddGoodFrendActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * expandView
     */
    private void setTitlName() {

        // 我的顾问
        MyGiwenExpandableLayoutTextName = (TextView) getHeaderTitleView(MyGiwenExpandableLayout).findViewById(R.id.expandable_groupname);// 我的顾问
        MyGiwenExpandableLayoutTextNumber = (TextView) getHeaderTitleView(MyGiwenExpandableLayout).findViewById(R.id.expandable_group_num);// 我的顾问
        // Each of the three lookups goes through its own section's header or content layout,
        // because every section shares the same ids.
        MyGiwenExpandableLayoutTextListview = (ListView) getContentTitleView(MyGiwenExpandableLayout).findViewById(R.id.expandListChild);// 我的顾问

        // 我的预约
        MyYuYueExpandableLayoutTextName = (TextView) getHeaderTitleView(MyYuyueExpandableLayout).findViewById(R.id.expandable_groupname);
        MyYuYueExpandableLayoutTextNumber = (TextView) getHeaderTitleView(MyYuyueExpandableLayout).findViewById(R.id.expandable_group_num);
        MyYuYueExpandableLayoutTextListview = (ListView) getContentTitleView(MyYuyueExpandableLayout).findViewById(R.id.expandListChild);

        // 我的关注
        MyGuanzhuExpandableLayoutTextName = (TextView) getHeaderTitleView(MyGuanzhuExpandableLayout).findViewById(R.id.expandable_groupname);
        MyGuanzhuExpandableLayoutTextNumber= (TextView) getHeaderTitleView(MyGuanzhuExpandableLayout).findViewById(R.id.expandable_group_num);
        MyGuanzhuExpandableLayoutTextListview = (ListView) getContentTitleView(MyGuanzhuExpandableLayout).findViewById(R.id.expandListChild);

        // 我的小组
        MyXiaozhuExpandableLayoutTextName = (TextView) getHeaderTitleView(MyXiaozhuExpandableLayout).findViewById(R.id.expandable_groupname);
        MyXiaozhuExpandableLayoutTextNumber = (TextView) getHeaderTitleView(MyXiaozhuExpandableLayout).findViewById(R.id.expandable_group_num);
        MyXiaozhuExpandableLayoutTextListview = (ListView) getContentTitleView(MyXiaozhuExpandableLayout).findViewById(R.id.expandListChild);

        // 智能问答
        MyZhiNengExpandableLayoutTextName = (TextView) getHeaderTitleView(MyZhinengExpandableLayout).findViewById(R.id.expandable_groupname);
        MyZhiNengExpandableLayoutTextNumber = (TextView) getHeaderTitleView(MyZhinengExpandableLayout).findViewById(R.id.expandable_group_num);
        MyZhiNengExpandableLayoutTextListview = (ListView) getContentTitleView(MyZhinengExpandableLayout).findViewById(R.id.expandListChild);

//      设置标题
        MyGiwenExpandableLayoutTextName.setText("我的顾问");
        MyYuYueExpandableLayoutTextName.setText("我的预约");
        MyGuanzhuExpandableLayoutTextName.setText("我的关注");
        MyXiaozhuExpandableLayoutTextName.setText("我的小组");
        MyZhiNengExpandableLayoutTextName.setText("智能顾问");
    }
//  获取标题view
    private View getHeaderTitleView(ExpandableLayout expandableLayout) {
        return expandableLayout.getHeaderLayout();
    }
//    获取内容view
    private View getContentTitleView(ExpandableLayout expandableLayout) {
        return expandableLayout.getContentLayout();
    }


    /**
     * 获取4种模块数量
     */
    private void setNumber() {
        // Counts are the list sizes as text, so three consultants show "3"; the groups count is
        // set separately by getMyJoinAllTeam.
        if (guWenBean.getMytecher()!=null)// 我的顾问
            MyGiwenExpandableLayoutTextNumber.setText(""+guWenBean.getMytecher().size());
        if (guWenBean.getMyappoint() != null) // 我的预约
            MyYuYueExpandableLayoutTextNumber.setText(""+guWenBean.getMyappoint().size());
        if (guWenBean.getMyfollow() != null)// 我的关注
            MyGuanzhuExpandableLayoutTextNumber.setText(""+guWenBean.getMyfollow().size());
        if (guWenBean.getMyorder() != null) // 智能顾问
            MyZhiNengExpandableLayoutTextNumber.setText(""+guWenBean.getMyorder().size());

    }
    /**
     * 我的顾问
     */
    private void getMyAddGuWen() {
        RequestBody formBody = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .build();
        // Request type 0 sends the reply to case 0 of onSuccess and any failure to onFail.
        postAsynHttpNoDialog(0, Finals.HTTP_URL + "personal/queryMyteacher", formBody);

    }

    /**
     * 获取我加入群组
     */
    private void getMyJoinAllTeam(){
        // Queries the teams of the logged-in NIM account; the callback maps each Team into a
        // MytecherBean so MyGuwenAdapter can show groups like consultants.
        NIMClient.getService(TeamService.class).queryTeamList().setCallback(new RequestCallbackWrapper<List<Team>>() {
            @Override
            public void onResult(int code, List<Team> result, Throwable exception) {
                // A null or empty result leaves the count text, mytecherBeen and the adapter from
                // the last non-empty result unchanged.
                if (result != null) {
                    if (result.size() != 0) {
                        // 我的小组
                        MyXiaozhuExpandableLayoutTextNumber.setText(""+result.size());
                        mytecherBeen = new ArrayList<>();
                        for (int i =0; i<result.size();i++){
                            GuWenBean.MytecherBean mytecherBean = new GuWenBean.MytecherBean();
                            // Introduction, icon and name fill the sign, picture and name fields
                            // that the adapter displays.
                            mytecherBean.setTsign(result.get(i).getIntroduce());
                            mytecherBean.setPicurl(result.get(i).getIcon());
                            mytecherBean.setName(result.get(i).getName());
                            mytecherBean.setTnumber(result.get(i).getId());
                            mytecherBeen.add(mytecherBean);
                        }
                        //我的小组
                        MyXiaozhuExpandableLayoutTextListview.setAdapter(new MyGuwenAdapter(mytecherBeen,false));

                    }
                }

            }
        });
    }
    /**
     * 刷新顾问数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Any result code triggers the reload; the request matches getMyAddGuWen, so the reply
        // rebuilds all server sections through onSuccess case 0.
        if (requestCode == 101){
            RequestBody formBody = new FormBody.Builder()
                    .add("token", SPUtils.getString("userToken"))
                    .build();
            postAsynHttpNoDialog(0, Finals.HTTP_URL + "personal/queryMyteacher", formBody);
        }
    }

   @Override
   public void onDestroy() {
       super.onDestroy();
       // Removes the NIM observer that registerEventObserver registered, using the same instance,
       // then unregisters the receiver added in initData.
       NIMClient.getService(EventSubscribeServiceObserver.class).observeEventChanged(observerOnline, false);
       getActivity().unregisterReceiver(notifyDataSetChangedUser);
   }
    /**
     * 手机在线监听注册
     */

    private void registerEventObserver() {

        // The guard keeps a single observer across repeated type-0 replies; the instance stays in
        // observerOnline so onDestroy can remove it.
        if (observerOnline != null)
            return;
        // Every batch of presence events redraws each of the three adapters that exists, whatever
        // the events contain.
        observerOnline = new Observer<List<Event>>() {
            @Override
            public void onEvent(List<Event> events) {
                // 在线状态里面的适配器 进行重新赋值
                if (messageListAdapter01 != null) {
                    messageListAdapter01.notifyDataSetChanged();
                }
                if (messageListAdapter02 != null) {
                    messageListAdapter02.notifyDataSetChanged();
                }
                if (messageListAdapter03 != null) {
                    messageListAdapter03.notifyDataSetChanged();
                }
            }
        };
        // 注册订阅事件
        NIMClient.getService(EventSubscribeServiceObserver.class).observeEventChanged(observerOnline, true);

    }



    /**
     * Created in initData and kept in a field so onDestroy unregisters the same instance.
     */
    NotifyDataSetChangedUser notifyDataSetChangedUser;
    // 刷新
    class NotifyDataSetChangedUser extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs the same pair of loads as the first view and a pull-to-refresh.
            getMyAddGuWen();
            getMyJoinAllTeam();
        }
    }

}
