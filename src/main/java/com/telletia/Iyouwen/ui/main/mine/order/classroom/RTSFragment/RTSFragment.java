/*
 * Hosts a shared whiteboard for one classroom session: it registers RTS channel-state and data
 * observers for the sessionId from its arguments, feeds every received tunnel payload into
 * TransactionCenter, and lets the local user draw on a DoodleView with a six-color palette and an
 * undo button. When the channel connects, the account equal to roomCreater clears the board and
 * sends a first page flip, while any other account asks roomCreater for a sync. Course-image page
 * changes reported by the DoodleView go through a Handler to handleMessage, which updates the page
 * counter and the board's background image. The download button stores the current image list in
 * preferences, one entry per classroom title.
 */
package com.telletia.Iyouwen.ui.main.mine.order.classroom.RTSFragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.rts.RTSChannelStateObserver;
import com.netease.nimlib.sdk.rts.RTSManager2;
import com.netease.nimlib.sdk.rts.constant.RTSTunnelType;
import com.netease.nimlib.sdk.rts.model.RTSTunData;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.base.BaseFragment;
import com.telletia.Iyouwen.bean.KeJianBean;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.GsonUtils;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.utils.ScreenUtil;
import com.telletia.Iyouwen.utils.TimeUtils;
import com.telletia.Iyouwen.utils.ToastUtils;
import com.telletia.Iyouwen.weight.doodle.ActionTypeEnum;
import com.telletia.Iyouwen.weight.doodle.DoodleView;
import com.telletia.Iyouwen.weight.doodle.SupportActionType;
import com.telletia.Iyouwen.weight.doodle.Transaction;
import com.telletia.Iyouwen.weight.doodle.TransactionCenter;
import com.telletia.Iyouwen.weight.doodle.action.MyPath;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 白板RTS界面
 */
public class RTSFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.doodleView)
    DoodleView doodleView;
    @BindView(R.id.palette_layout)// 调色板
            LinearLayout palleteLayout;
    @BindView(R.id.choose_color_btn)// 当前选择的颜色
            ImageView chooseColorBtn;
    @BindView(R.id.play_back_btn)// 后退点击事件
            ImageView playBackBtn;
    @BindView(R.id.black_color_image)// 黑色颜色
            ImageView blackImage;
    @BindView(R.id.red_color_image)// 红色颜色
            ImageView redImage;
    @BindView(R.id.yellow_color_image)// 黄色颜色
            ImageView yellowImage;
    @BindView(R.id.green_color_image)// 绿色颜色
            ImageView greenImage;
    @BindView(R.id.blue_color_image)// 蓝色颜色
            ImageView blueImage;
    @BindView(R.id.purple_color_image)// 紫色颜色
            ImageView purpleImage;
    @BindView(R.id.img_load_kejian)// 下载课件
            ImageView imgLoadKejian;
    @BindView(R.id.tv_kejian_pager)// 当前课件角标
            TextView tvKejianPager;

    /**
     * Filled by the DoodleView's geAlltKeJian callback and null until that callback runs; both the
     * page counter and loadKeJian read its size.
     */
    private List<String> imageKeJianList; // 总的课件imageList
    private String TAG = "白板RTS界面";
    /**
     * Holds the drawable resource id of the chosen swatch, not a color value; the paint color goes
     * to the DoodleView straight from colorMap.
     */
    private int choosedColor;// 当前选中的颜色
    /**
     * Both maps are keyed by the six swatch view ids: colorChoosedMap gives the drawable shown on
     * chooseColorBtn, colorMap gives the ARGB paint color.
     */
    private HashMap<Integer, Integer> colorChoosedMap = new HashMap<>();
    private HashMap<Integer, Integer> colorMap = new HashMap<>();
    /**
     * Lets only the room creator's first successful connection send the clear-and-flip start
     * transactions; its later reconnects take the onNetWorkChange path instead.
     */
    private boolean isFirstComing = true;
    private boolean isHaveKeJian = false;
    private String sessionId = "";
    private String roomCreater = "";
    private String classRommTitle = "";

    /**
     * The bundle keys here must match the ones initBundle reads back; a null argument ends up as a
     * null field rather than the empty default, because initBundle overwrites the defaults.
     */
    public static RTSFragment getInstence(String sessionId, String roomCreater,String classRommTitle) {
        RTSFragment rtsFragment = new RTSFragment();
        Bundle bundle = new Bundle();
        bundle.putString("sessionId", sessionId);
        bundle.putString("roomCreater", roomCreater);
        bundle.putString("classRommTitle",classRommTitle);
        rtsFragment.setArguments(bundle);
        return rtsFragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_rts;
    }

    @Override
    protected void initBundle() {
        // Without arguments the three fields keep their empty-string defaults.
        if (getArguments() != null) {
            sessionId = getArguments().getString("sessionId");
            roomCreater = getArguments().getString("roomCreater");
            classRommTitle = getArguments().getString("classRommTitle");
        }
    }

    @Override
    protected void initView() {
        initColor();
        doodleView.setEnableView(true);
        initDoodleView(null);
    }

    @Override
    protected void setListener() {
        chooseColorBtn.setOnClickListener(this);
        playBackBtn.setOnClickListener(this);
        imgLoadKejian.setOnClickListener(this);
        palleteLayout.setOnClickListener(this);
        blackImage.setOnClickListener(colorClickListener);
        redImage.setOnClickListener(colorClickListener);
        yellowImage.setOnClickListener(colorClickListener);
        greenImage.setOnClickListener(colorClickListener);
        blueImage.setOnClickListener(colorClickListener);
        purpleImage.setOnClickListener(colorClickListener);
        // The DoodleView reports the full course image list and each page turn here; a page turn
        // is posted to handler as message what=2 with the url in obj and the page in arg1, and the
        // views are updated in handleMessage.
        doodleView.setOnHaveKeJianListener(new DoodleView.onHaveKeJianListener() {
            @Override
            public void geAlltKeJian(List<String> keJianList, int pagerSize) {
                Log.e("获取到课件角标geAlltKeJian", pagerSize + "");
                imageKeJianList = keJianList;
            }

            @Override
            public void getFanYeKeJian(String url, int currentPageNum) {
                Log.e("获取到课件角标getFanYeKeJian", currentPageNum + "");
                Message message = handler.obtainMessage();
                message.what = 2;
                message.obj = url;
                message.arg1 = currentPageNum;
                handler.sendMessage(message);
            }
        });
    }

    @Override
    protected void initData() {

        // Observers are keyed by sessionId; onDestroy unregisters with the same id, so sessionId
        // must not change in between.
        registerRTSObservers(sessionId, true);
    }

    /**
     * 注册RTS回调
     *
     * @param sessionName 会话名称
     * @param register    true为监听, false为注销
     */
    private void registerRTSObservers(String sessionName, boolean register) {
        RTSManager2.getInstance().observeChannelState(sessionName, channelStateObserver, register);
        RTSManager2.getInstance().observeReceiveData(sessionName, receiveDataObserver, register);
    }

    /**
     * 初始化白板
     */
    private void initDoodleView(String account) {
        Log.e(TAG, "正在初始化白板");
        Log.e(TAG, "sessionId=" + sessionId);
        // Registered before init so that the Path type selected below has a class mapped to it.
        SupportActionType.getInstance().addSupportActionType(ActionTypeEnum.Path.getValue(), MyPath.class);// 支持MyPath
        doodleView.init(sessionId, account, DoodleView.Mode.BOTH, Color.WHITE, Color.BLUE, getContext(), null, 0);
        doodleView.setPaintSize(3);
        doodleView.setPaintType(ActionTypeEnum.Path.getValue());
        // 延时获取偏移值是因为 布局高度Y轴还没有计算出来
        new Handler(getActivity().getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // The 50 ms task may run after the fragment is detached; returning then avoids
                // calling getWindow on a null activity.
                if (getActivity() == null) {
                    return;
                }
                Rect frame = new Rect();
                getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
                // frame.top is the top of the window's visible area, used here as the status-bar
                // height.
                int statusBarHeight = frame.top;
                int titleTop = doodleView.getTop();
                int offsetX = doodleView.getLeft();
                // Example: with frame.top 72, doodleView.getTop() 0, and dip2px returning 660 for
                // 220 and 120 for 40, offsetY is 72 + 0 + 660 + 120 = 852; offsetX is just the
                // view's left edge.
                float offsetY = statusBarHeight + titleTop + ScreenUtil.dip2px(220) + ScreenUtil.dip2px(40);
                Log.e("offsetY==", offsetY + "?");
                doodleView.setPaintOffset(offsetX, offsetY);
            }
        }, 50);
    }

    /**
     * 初始化颜色 黑色 红色 黄色 绿色 蓝色 紫色
     */
    private void initColor() {
        // Swatch drawables for the palette button, one per swatch view id.
        colorChoosedMap.put(R.id.black_color_image, R.mipmap.bi_black_baiban);
        colorChoosedMap.put(R.id.red_color_image, R.mipmap.bi_red_baiban);
        colorChoosedMap.put(R.id.yellow_color_image, R.mipmap.bi_yellow_baiban);
        colorChoosedMap.put(R.id.green_color_image, R.mipmap.bi_green_baiban);
        colorChoosedMap.put(R.id.blue_color_image, R.mipmap.bi_blue_baiban);
        colorChoosedMap.put(R.id.purple_color_image, R.mipmap.bi_purple_baiban);
        // Paint colors for the same ids: black is the platform constant, the other five come from
        // color resources.
        colorMap.put(R.id.black_color_image, Color.BLACK);
        colorMap.put(R.id.red_color_image, getResources().getColor(R.color.color_red_d1021c));
        colorMap.put(R.id.yellow_color_image, getResources().getColor(R.color.color_yellow_fddc01));
        colorMap.put(R.id.green_color_image, getResources().getColor(R.color.color_green_7dd21f));
        colorMap.put(R.id.blue_color_image, getResources().getColor(R.color.color_blue_228bf7));
        colorMap.put(R.id.purple_color_image, getResources().getColor(R.color.color_purple_9b0df5));
    }

    /**
     * Rts通道状态回调
     */
    private RTSChannelStateObserver channelStateObserver = new RTSChannelStateObserver() {

        @Override
        public void onConnectResult(String sessionId, RTSTunnelType tunType, long channelId, int error, String recordFile) {// 服务器连接结果
            Log.e("服务器连接成功code=" + error, "录制路径=" + recordFile);
            Log.e("服务器连接成功code=" + error, "会话类型=" + tunType.toString());
            // Any code other than 200 counts as a failed connection: RTC is disabled and no
            // whiteboard transactions are sent.
            if (error != 200) {
                AVChatManager.getInstance().disableRtc();
            } else {
                List<Transaction> cache = new ArrayList<Transaction>(1);
                // Compares roomCreater, ignoring case, with the account stored under yunAccount to
                // decide whether this device acts as the room creator.
                if (roomCreater.equalsIgnoreCase(SPUtils.getString("yunAccount"))) {
                    if (isFirstComing) {
                        isFirstComing = false;
                        // 首次连接时发送一次ClearSelf和Flip的事务到远端
                        cache.add(new Transaction().makeClearSelfTransaction());
                        cache.add(new Transaction().makeFlipTranscation("", 0, 0, 1));
                        // Unlike the sync request below, no target account is given for these
                        // start transactions.
                        TransactionCenter.getInstance().sendToRemote(RTSFragment.this.sessionId, null, cache);
                    } else {
                        // On a reconnect the creator only notifies TransactionCenter, passing true
                        // where non-creators pass false.
                        TransactionCenter.getInstance().onNetWorkChange(RTSFragment.this.sessionId, true);
                    }

                } else {
                    // Non-creators take this path on every successful connection, not only the
                    // first, so each reconnect asks roomCreater for the current board again.
                    TransactionCenter.getInstance().onNetWorkChange(RTSFragment.this.sessionId, false);
                    cache.add(new Transaction().makeSyncRequestTransaction());
                    TransactionCenter.getInstance().sendToRemote(RTSFragment.this.sessionId, roomCreater, cache);// 向房间创建者请求同步白板
                }
            }
        }

        @Override
        public void onChannelEstablished(String sessionId, RTSTunnelType channelId) {// RTS接通
            Log.e("白板", "双方通道连接建立");
        }

        @Override
        public void onUserJoin(String sessionId, RTSTunnelType channelId, String account) {// 有人加入

        }

        @Override
        public void onUserLeave(String sessionId, RTSTunnelType channelId, String account, int event) {
        }

        @Override
        public void onDisconnectServer(String sessionId, RTSTunnelType tunType) {
            Log.e("onDisconnectServer", "TCP通道断开");
            Log.e("onDisconnectServer", "TCP通道断开，自动结束会话");
        }

        @Override
        public void onError(String sessionId, RTSTunnelType channelId, int error) {// 通道出错通知
            Log.e("onError", "onError, tunType=" + channelId.toString() + ", error=" + error);
        }

        @Override
        public void onNetworkStatusChange(String sessionId, RTSTunnelType tunType, int status) {// RTS网络状态
            Log.e(TAG, "network status:" + status);
        }

    };

    /**
     * 数据回调
     */
    private Observer<RTSTunData> receiveDataObserver = new Observer<RTSTunData>() {
        @Override
        public void onEvent(RTSTunData data) {
            // Stays as this placeholder, and is still forwarded, if the UTF-8 decode throws.
            String json = "[parse bytes error]";
            try {
                // Only the first getLength() bytes of the buffer are decoded.
                json = new String(data.getData(), 0, data.getLength(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            TransactionCenter.getInstance().onReceive(sessionId, data.getAccount(), json);

        }
    };

    @Override
    public void onResume() {
        super.onResume();
        doodleView.onResume();
    }

    @Override
    public void onDestroy() {
        // Unregisters with the same sessionId used in initData so the RTS observers stop calling
        // into this fragment.
        registerRTSObservers(sessionId, false);
        // Drops pending page-change messages so none are handled after destroy.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onSuccess(int requestTyep, String data) {

    }


    @Override
    protected void onFail(int requestTyep) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the open panel's background closes it; choose_color_btn opens it again.
            case R.id.palette_layout:// 点击调色板布局关闭调色板
                palleteLayout.setVisibility(View.GONE);
                break;
            case R.id.choose_color_btn:// 打开颜色调色板
                palleteLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.play_back_btn:// 撤销上一步
                doodleView.paintBack();
                break;
            case R.id.img_load_kejian:// 下载当前课件
                loadKeJian();
                break;
            default:
                break;
        }
    }

    /**
     * Shared by all six swatches; each swatch id must be in both maps filled by initColor, since
     * the get() results are unboxed to int.
     */
    View.OnClickListener colorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            palleteLayout.setVisibility(View.GONE);// 点击任意颜色之后关闭调色板面板
            // Stores a drawable id, e.g. R.mipmap.bi_red_baiban for the red swatch, which then
            // becomes the palette button's image.
            choosedColor = colorChoosedMap.get(view.getId());// 拿到选中的颜色
            chooseColorBtn.setImageResource(choosedColor);// 改变调色板里面颜色
            doodleView.setPaintColor(colorMap.get(view.getId()));// 设置画笔颜色
        }
    };


    /**
     * Created with the fragment; onDestroy clears its queue.
     */
    private MyHandler handler = new MyHandler(this);

    class MyHandler extends Handler {
        /**
         * Holds the fragment weakly so a queued message does not keep it reachable.
         */
        private WeakReference<RTSFragment> weakReference;

        public MyHandler(RTSFragment weakReferenc) {
            weakReference = new WeakReference<RTSFragment>(weakReferenc);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            RTSFragment rtsFragment = weakReference.get();
            // Nothing happens once the fragment has been collected or detached. Messages with any
            // what other than 2 are ignored.
            if (rtsFragment != null && rtsFragment.getActivity() != null) {
                switch (msg.what) {
                    case 2:
                        final int currentPageNum = msg.arg1;// 获取当前显示的图片在第几张
                        final String imageUrl = (String) msg.obj;
                        Log.e("获取到课件图片2222", Finals.IMAGE_URL + imageUrl);
                        // A page of -1 hides the counter and removes the board's background image.
                        if (currentPageNum == -1) {// 清空课件图片

                            tvKejianPager.setVisibility(View.GONE);
                            doodleView.setImageView(null);
                        } else {// 显示具体的第几张图片
                            tvKejianPager.setVisibility(View.VISIBLE);
                            // Pages are zero-based: page 0 of a 5-image list shows 1/5. Needs
                            // imageKeJianList set by an earlier geAlltKeJian call.
                            tvKejianPager.setText((currentPageNum + 1) + "/" + imageKeJianList.size());
                            // The URL is Finals.IMAGE_URL prefixed to the relative path from the
                            // callback; Glide loads it asynchronously and the bitmap reaches the
                            // board only in onResourceReady.
                            Glide.with(getActivity()).asBitmap().load(Finals.IMAGE_URL + imageUrl).into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    doodleView.setImageView(resource);// 设置显示图片
                                }
                            });
                        }
                        break;
                }
            }
        }
    }

    /**
     * Saves the current course image list under the preference <user id> + "kejian" (where 课程 → 课件
     * reads it) as one JSON KeJianBean. Entries are matched by fileName against classRommTitle.
     */
    private void loadKeJian() {
        // A null or empty list shows a toast and saves nothing.
        if (imageKeJianList ==null||imageKeJianList.size()==0){
            ToastUtils.showLongToast("暂无课件");
            return;
        }
        Log.e("获取到总的课件数量", imageKeJianList.size() + "张");
        Log.e("获数量", "张");
        // json2 is only written to the log at the end.
        String json2 = GsonUtils.getInstance().toJson(imageKeJianList);
        // The preference key is the stored id followed by kejian; the same key is read here and
        // written in both branches below.
        String keJian = SPUtils.getString(SPUtils.getString("id") + "kejian");
        KeJianBean keJianBean = GsonUtils.getInstance().fromJson(keJian, KeJianBean.class);
        // If parsing yields no bean or a bean without a list, a new bean holding just this
        // classroom's entry replaces whatever was stored.
        if (keJianBean==null||keJianBean.keJianFile==null) {
            KeJianBean k = new KeJianBean();
            KeJianBean.KeJianData keJianData = k.new KeJianData();
            keJianData.fileName = classRommTitle;
            keJianData.keJianImage = imageKeJianList;
            keJianData.time = TimeUtils.getNowString();
            List<KeJianBean.KeJianData> kData = new ArrayList<>();
            kData.add(keJianData);
            k.keJianFile = kData;
            String json = GsonUtils.getInstance().toJson(k);
            SPUtils.saveString(SPUtils.getString("id") + "kejian", json);
        } else {
            // isCanAdd为true表示该课堂的课件已保存过
            boolean isCanAdd = false;
            // Example: saved titles A and B with classRommTitle B sets the flag, so nothing is
            // written, yet the success toast below still shows.
            for (int i=0;i<keJianBean.keJianFile.size();i++) {
                if (keJianBean.keJianFile.get(i).fileName.equals(classRommTitle)) {
                    isCanAdd=true;
                }
            }
            if (isCanAdd==false) {
                KeJianBean k = keJianBean;
                KeJianBean.KeJianData keJianData = k.new KeJianData();
                keJianData.fileName = classRommTitle;
                keJianData.keJianImage = imageKeJianList;
                keJianData.time = TimeUtils.getNowString();
                if (k.keJianFile == null) {
                    List<KeJianBean.KeJianData> kData = new ArrayList<>();
                    kData.add(keJianData);
                    k.keJianFile = kData;
                } else {
                    // Appends to the list parsed from preferences, then the whole bean is
                    // serialized again under the same key.
                    k.keJianFile.add(keJianData);
                }
                String json = GsonUtils.getInstance().toJson(k);
                SPUtils.saveString(SPUtils.getString("id") + "kejian", json);
            }
        }
        Log.e("课件json数据=", json2);
        ToastUtils.showLongToast("课件下载成功!");
    }


}
