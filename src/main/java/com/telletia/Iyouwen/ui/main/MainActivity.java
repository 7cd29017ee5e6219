package com.telletia.Iyouwen.ui.main;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.event.EventSubscribeServiceObserver;
import com.netease.nimlib.sdk.event.model.Event;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.ui.ClassListActivity;
import com.telletia.Iyouwen.ui.author.login.LoginActivity;
import com.telletia.Iyouwen.ui.chat.ChatCallActivity;
import com.telletia.Iyouwen.ui.chat.ChatCallActivity_z;
import com.telletia.Iyouwen.ui.main.consultant.ConsultantFragment;
import com.telletia.Iyouwen.ui.main.find.FindFragment;
import com.telletia.Iyouwen.ui.main.message.MessageFragment;
import com.telletia.Iyouwen.ui.main.mine.MineFragment;
import com.telletia.Iyouwen.ui.main.mine.order.classroom.ClassRoom1V1Activity;
import com.telletia.Iyouwen.utils.ActivityManager;
import com.telletia.Iyouwen.utils.AppUtils;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.OnlineStateEventManager;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.utils.TimeUtils;
import com.telletia.Iyouwen.utils.ToastUtils;
import com.telletia.Iyouwen.weight.MyDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主界面
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener{
    @BindView(R.id.rb_messge) RadioButton rbMessge;
    @BindView(R.id.rb_consultant) RadioButton rbConsultant;
    @BindView(R.id.rb_find) RadioButton rbFind;
    @BindView(R.id.rb_mine) RadioButton rbMine;
    @BindView(R.id.rg_bottom) RadioGroup rgBottom;
    @BindView(R.id.msgWeiDuNum) TextView msgWeiDuNum;
    @BindView(R.id.mainClassListImage) ImageView mainClassListImage;//课堂列表;
    @BindView(R.id.img_guwen_add) ImageView imgGuWenAdd;
    @BindView(R.id.img_find)        ImageView imgFind;
    @BindView(R.id.img_classlist)   ImageView img_classlist;
    @BindView(R.id.img_my)   ImageView imgMy;
    @BindView(R.id.img_my_xiaohao)   ImageView imgMyXiaoHao;
    private FragmentTransaction ft;
    private List<Fragment> fragmentList;
    private FragmentManager fm;
    private int currentIndex = 0;
    boolean isMsg = false;                  //判断当前页面签是否为消息列表

    @Override
    protected int getLayoutID() {
        return R.layout.activity_main;
    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void setListener() {
        rgBottom.setOnCheckedChangeListener(this);
        imgGuWenAdd.setOnClickListener(this);
        imgFind.setOnClickListener(this);
        imgMyXiaoHao.setOnClickListener(this);
        imgMy.setOnClickListener(this);
        mainClassListImage.setOnClickListener(this);
        img_classlist.setOnClickListener(this);
        if (!(boolean)SPUtils.getBoolean("img_classlist",false)){
            img_classlist.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initView() {
        WindowManager wm =  this.getWindowManager();
        Finals.width = wm.getDefaultDisplay().getWidth();
        Finals.high = wm.getDefaultDisplay().getHeight();
        try {
            //比较版本号
            if (Finals.VERSION!=null&&Finals.VERSION.length()!=0){
                if (!Finals.VERSION.equals(AppUtils.getVersionName(this))){
                    VersionCheckeDial();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        fm = getSupportFragmentManager();
        fragmentList = new ArrayList<>();
        fragmentList.add(new MessageFragment());
        fragmentList.add(new ConsultantFragment());
        fragmentList.add(new FindFragment());
        fragmentList.add(new MineFragment());
        ft = fm.beginTransaction();
        ft.add(R.id.frameLayout,fragmentList.get(0)).commit();

        // 地图定位
        setGaoDeMap();
        //网络通话来电监听
        registerAVChatIncomingCallObserver(true);
        //发布在线状态
        OnlineStateEventManager.publishOnlineStateEvent();
        //观察登录状态
        observeOnlineStatus();
        //好友在线状态改变
        registerEventObserver();
        //监测未读数量变化
        messageObserver();
        msgWeiDuNum.setVisibility(View.GONE);//不显示未读数量
        showNicheng();//显示编辑昵称对话框
    }

    @Override
    protected void onSuccess(int requestType, String data) {
        switch (requestType) {
            case 1:
                ToastUtils.showToast("修改成功");
                break;
        }
    }

    @Override
    protected void onFail(int requestTyep) {

    }


    /**
     * fragment切换显示
     *
     * @param targetIndex
     */
    public void showFragment(int targetIndex) {
        ft = fm.beginTransaction();
        if (targetIndex != currentIndex) {
            Fragment currentFragment = fragmentList.get(currentIndex);
            Fragment targetFragment = fragmentList.get(targetIndex);
            if (!targetFragment.isAdded()) {
                ft.hide(currentFragment).add(R.id.frameLayout, targetFragment).commitAllowingStateLoss();
            } else {
                ft.hide(currentFragment).show(targetFragment).commitAllowingStateLoss();
            }
            currentIndex = targetIndex;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            case R.id.rb_messge://消息
                if (!msgWeiDuNum.getText().toString().equals("0")){
                    msgWeiDuNum.setVisibility(View.VISIBLE);
                }else {
                    msgWeiDuNum.setVisibility(View.GONE);
                }
                showFragment(0);
                isMsg = true;
                break;
            case R.id.rb_consultant: //线上顾问
                isMsg = false;
                //未点过时显示线上顾问红点
                if (!(boolean) SPUtils.getBoolean(SPUtils.isMoreGuWen,false)){
                    imgGuWenAdd.setVisibility(View.VISIBLE);
                }
                showFragment(1);
                //开启关闭消息红点
                if (!msgWeiDuNum.getText().toString().equals("0")){
                    msgWeiDuNum.setVisibility(View.VISIBLE);
                }else {
                    msgWeiDuNum.setVisibility(View.GONE);
                }
                break;
            case R.id.rb_find:                              //发现
                isMsg = false;
                if (!(boolean) SPUtils.getBoolean(SPUtils.isMoreFind,false)){
                    imgFind.setVisibility(View.VISIBLE);
                }
                showFragment(2);
                if (!msgWeiDuNum.getText().toString().equals("0")){
                    msgWeiDuNum.setVisibility(View.VISIBLE);
                }else {
                    msgWeiDuNum.setVisibility(View.GONE);
                }
                break;
            case R.id.rb_mine:                              //我的
                isMsg = false;
                if (!(boolean) SPUtils.getBoolean(SPUtils.isMoreMy,false)){
                    imgMy.setVisibility(View.VISIBLE);
                }
                //开启关闭消息红点
                if (!msgWeiDuNum.getText().toString().equals("0")){
                    msgWeiDuNum.setVisibility(View.VISIBLE);
                }else {
                    msgWeiDuNum.setVisibility(View.GONE);
                }
                showFragment(3);
                break;
            default:
                break;
        }
    }

    /**
     * 监视最近联系人未读总数
     */
    Observer<List<RecentContact>> messageObserver;
    private void messageObserver() {
        messageObserver = new Observer<List<RecentContact>>() {
            @Override
            public void onEvent(List<RecentContact> messages) {
                int unreadCount = NIMClient.getService(MsgService.class).getTotalUnreadCount();
                if (msgWeiDuNum != null) {
                    if (unreadCount != 0) {
                        msgWeiDuNum.setVisibility(View.VISIBLE);
                    } else {
                        msgWeiDuNum.setVisibility(View.GONE);
                    }
                    msgWeiDuNum.setText(TimeUtils.setTextWeiDushu(unreadCount));
                }
            }
        };
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(messageObserver, true);
    }

    /**
     * 高德地图定位
     */
    private void setGaoDeMap() {
        Log.e("初始化地图", "~~~~");
        AMapLocationClient mLocationClient = new AMapLocationClient(getApplicationContext());
        setDataGaoDe(mLocationClient);
        mLocationClient.setLocationListener(mLocationListener);
    }

    /**
     * @param mLocationClient 定位位置以及数据获取
     */
    private void setDataGaoDe(AMapLocationClient mLocationClient) {
        Log.e("配置参数并启动定位", "~~~~");
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();        //声明AMapLocationClientOption对象
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setOnceLocation(false);             //设置为非单次定位

        mLocationOption.setInterval(5000);                  //设置定位间隔,单位毫秒

        //设置网络请求超时时间
        mLocationOption.setHttpTimeOut(4000);

        mLocationClient.setLocationOption(mLocationOption);    //给定位客户端对象设置定位参数
        mLocationClient.startLocation();                       //启动定位
    }

    /**
     * 定位接口监听
     */
    AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {      //errCode等于0代表定位成功，其他的为定位失败
                    //定位成功回调信息，设置相关消息
                    Finals.CURRENT_ADDRESS = amapLocation.getAoiName();//地址
                    Finals.City = amapLocation.getCity();//城市
                    Finals.Map_address = amapLocation.getCity() + amapLocation.getDistrict() + amapLocation.getStreet() + amapLocation.getStreetNum();
                    Finals.Map_jingdu = amapLocation.getLongitude();
                    Finals.Map_weidu = amapLocation.getLatitude();
                } else {
                    //显示错误信息ErrCode是错误码，errInfo是错误信息
                    Log.e("定位失败~~", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        }
    };

    /**
     * @param register 注册通话来电接受监听
     */
    private void registerAVChatIncomingCallObserver(boolean register) {
        AVChatManager.getInstance().observeIncomingCall(new Observer<AVChatData>() {
            @Override
            public void onEvent(AVChatData chatData) {
                Log.e("isForeground", ChatCallActivity_z.class.getName() + "``````````````" + ChatCallActivity.class.getName());
                if (!AppUtils.isForeground(MainActivity.this, ChatCallActivity_z.class.getName()) && !AppUtils.isForeground(MainActivity.this, ChatCallActivity.class.getName()) && !AppUtils.isForeground(MainActivity.this, ClassRoom1V1Activity.class.getName())) {
                    Intent intent = new Intent(getApplicationContext(), ChatCallActivity.class);
                    intent.putExtra("chatData", chatData);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplicationContext().startActivity(intent);
                }
            }
        }, register);
    }

    private long mExitTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                ToastUtils.showToast("再按一次退出程序");
                mExitTime = System.currentTimeMillis();
            } else {
                ActivityManager.getInstance().finshAllActivities();
            }
            b = true;
        } else {
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }


    /**
     * 编辑用户名昵称
     */
    private void showNicheng() {
        final String sex[] = {"0"};
        if (SPUtils.getString("username").indexOf(SPUtils.getString("userBianMa")) != -1) {
            View view = LayoutInflater.from(MainActivity.this).inflate(R.layout.dialog_setsex, null);
            TextView exitOk = (TextView) view.findViewById(R.id.exitOk);
            TextView exitOn = (TextView) view.findViewById(R.id.exitOn);
            final EditText serUserNicheng = (EditText) view.findViewById(R.id.serUserNicheng); //昵称编辑框
            RadioGroup setSexGroup = (RadioGroup) view.findViewById(R.id.setSexGroup);        //性别选择
            final MyDialog myDialog = new MyDialog(this, 0, 0, view, R.style.dialog);
            myDialog.show();
            setSexGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.setSexNan:
                            sex[0] = "0";
                            break;
                        case R.id.setSexNv:
                            sex[0] = "1";
                            break;
                    }
                }
            });
            exitOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (serUserNicheng.getText().toString().trim().length() == 0) {
                        ToastUtils.showToast("请填写昵称");
                    } else {
                        myDialog.dismiss();
                        List<JSONObject> list = new ArrayList<>();
                        JSONObject object = new JSONObject();
                        try {
                            object.put("sex", "" + sex[0]);
                            object.put("username", serUserNicheng.getText().toString());
                            list.add(object);
                            RequestBody formBody = new FormBody.Builder()
                                    .add("token", SPUtils.getString("userToken"))
                                    .add("keyvalue", list.toString())
                                    .build();
                            postAsynHttp(1, Finals.HTTP_URL + "personal/updateInfo", formBody);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            exitOn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myDialog.dismiss();
                }
            });
        }
    }

    // 在线状态观察者
    Observer observer;
    private void observeOnlineStatus() {
        observer = new Observer<StatusCode>() {
            @Override
            public void onEvent(StatusCode status) {
                switch (status) {
                    case NET_BROKEN:
                        Log.e("登录状态", "NET_BROKEN");
                        ToastUtils.showSingleLongToast("网络连接已断开");
                        break;
                    case KICKOUT:
                        Log.e("登录状态", "KICKOUT");
                        ToastUtils.showSingleLongToast("被其他端的登录踢掉");
                        startActivity(new Intent(MainActivity.this,LoginActivity.class));
                        ActivityManager.getInstance().finshAllActivities();
                        break;
                    case KICK_BY_OTHER_CLIENT:
                        Log.e("登录状态", "KICK_BY_OTHER_CLIENT");
                        ToastUtils.showSingleLongToast("被同时在线的其他端主动踢掉");
                        startActivity(new Intent(MainActivity.this,LoginActivity.class));
                        ActivityManager.getInstance().finshAllActivities();
                        break;
                }
            }
        };
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(observer, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(observer, false);
        //好友在线状态改变
        NIMClient.getService(EventSubscribeServiceObserver.class).observeEventChanged(observerOnline, false);
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(messageObserver,false);
    }

    Observer<List<Event>> observerOnline;

    /**
     * 好友 在线状态更新回调
     */
    private void registerEventObserver() {
        observerOnline = new Observer<List<Event>>() {
            @Override
            public void onEvent(List<Event> events) {
                for (int i = 0; i < events.size(); i++) {
                    OnlineStateEventManager.saveOnlineState(events.get(i));
                }
            }
        };
        NIMClient.getService(EventSubscribeServiceObserver.class).observeEventChanged(observerOnline, true);
    }


    /**
     * 点击事件
     * @param v                     被点击的控件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.mainClassListImage://课堂
                startActivity(new Intent(MainActivity.this, ClassListActivity.class));
                break;
            case R.id.img_guwen_add://线上顾问小红点
                SPUtils.saveBoolean(SPUtils.isMoreGuWen,true);
                imgGuWenAdd.setVisibility(View.GONE);
                break;
            case R.id.img_classlist:
                SPUtils.saveBoolean("img_classlist",true);
                img_classlist.setVisibility(View.GONE);
                break;
            case R.id.img_find:                         //发现点击去除小红点
                SPUtils.saveBoolean(SPUtils.isMoreFind,true);
                imgFind.setVisibility(View.GONE);
                break;
            case R.id.img_my:                           //我的
                SPUtils.saveBoolean(SPUtils.isMoreMy,true);
                imgMy.setVisibility(View.GONE);
                if (!(boolean) SPUtils.getBoolean(SPUtils.isMoreMyXiaoHao,false)){
                    imgMyXiaoHao.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.img_my_xiaohao:
                SPUtils.saveBoolean(SPUtils.isMoreMyXiaoHao,true);
                imgMyXiaoHao.setVisibility(View.GONE);
                break;
        }
    }
    MyDialog myDialog;
    private void VersionCheckeDial() {
        View view = LayoutInflater.from(this).inflate(R.layout.banbenjiance, null);
        ViewHolder viewHolder = new ViewHolder(view);
        myDialog = new MyDialog(this, view, R.style.dialog);
        myDialog.show();
        viewHolder.banbenOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("http://openbox.mobilem.360.cn/index/d/sid/3844628");
                intent.setData(content_url);
                startActivity(intent);
            }
        });
        viewHolder.banbenOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
    }
    static class ViewHolder {
        @BindView(R.id.banbenOk) TextView banbenOk;
        @BindView(R.id.banbenOn) TextView banbenOn;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
