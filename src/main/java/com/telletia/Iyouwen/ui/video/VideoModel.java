/*
 * Fetches course video details and toggles favourites and teacher follows by posting forms to the
 * app's HTTP backend, then hands successful replies to the attached presenter through a Handler.
 * OkHttp sends each request asynchronously, and its callback parses the JSON reply. A "code" of 1
 * posts a message whose what value (1 to 6) names the operation; any other code shows the reply's
 * "msg" as a toast. handleMessage turns each message into one presenter call and drops it while no
 * presenter is attached. It also holds chat room observers for kick-out and online status events,
 * which registerObservers adds or removes together.
 */
package com.telletia.Iyouwen.ui.video;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.telletia.Iyouwen.bean.VideoDetailsBean;
import com.telletia.Iyouwen.utils.AppCache;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.GsonUtils;
import com.telletia.Iyouwen.utils.Logger;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.utils.ToastUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoModel implements VideoContract.Model<VideoContract.Presenter> {
    /**
     * Set by attachPresenter and cleared by detachPresenter; handler reads it on every message, so
     * replies that arrive after detaching go nowhere.
     */
    private VideoContract.Presenter presenter;

    @Override
    public void loadLineDetail(String mToken, final String id) {
        // The token is read from SPUtils under "userToken" each time a request is built, and id is
        // posted unchanged as the "id" form field.
        RequestBody formBody = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .add("id", id)
                .build();
        OkHttpClient mOkHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .url(Finals.HTTP_URL + "homepage/videoDetail")
                .post(formBody)
                .build();
        Log.e("请求地址=", Finals.HTTP_URL + "homepage/videoDetail");
        Call call = mOkHttpClient.newCall(request);
        // enqueue returns at once, and the callbacks run on an OkHttp worker thread, so the
        // presenter is reached only by posting to handler.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.e("获取视频详情失败");
                ToastUtils.showSingleLongToastOnThread("网络请求失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body into memory and can be called only once per
                // response, so the text is kept in data for both logging and parsing.
                String data = response.body().string();
                Log.e("返回参数=", data);
                try {
                    JSONObject object = new JSONObject(data);
                    // getString returns the value as text, so both "1" and 1 give code 1; a value
                    // that is not a number throws NumberFormatException, which the JSONException
                    // catch below does not handle.
                    int code = Integer.parseInt(object.getString("code"));
                    if (code == 1) {
                        Message message = handler.obtainMessage();
                        message.what = 1;
                        // The raw JSON text travels in the message, and handleMessage parses it
                        // into a VideoDetailsBean on the handler's thread.
                        message.obj = data;
                        handler.sendMessage(message);
                    } else {
                        ToastUtils.showSingleLongToastOnThread(object.getString("msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showSingleLongToastOnThread("数据解析失败");
                }
            }
        });

    }

    @Override
    public void loadClickDetail(String mToken, final String id) {
        RequestBody formBody = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .add("id", id)
                .build();
        OkHttpClient mOkHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .url(Finals.HTTP_URL + "homepage/videoDetail")
                .post(formBody)
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.e("获取视频详情失败");
                ToastUtils.showSingleLongToastOnThread("网络请求失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String data = response.body().string();
                Log.e("fanhuicanshu=", data);
                try {
                    JSONObject object = new JSONObject(data);
                    int code = Integer.parseInt(object.getString("code"));
                    if (code == 1) {
                        Message message = handler.obtainMessage();
                        message.what = 2;
                        message.obj = data;
                        handler.sendMessage(message);
                    } else {
                        ToastUtils.showSingleLongToastOnThread(object.getString("msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showSingleLongToastOnThread("数据解析失败");
                }
            }
        });
    }

    @Override
    public void registerObservers(boolean b) {
        // Passing true registers both observers with the NIM chat room service and false removes
        // them, so calls should come in matching pairs with the same instances.
        NIMClient.getService(ChatRoomServiceObserver.class).observeKickOutEvent(kickOutObserver, b);
        NIMClient.getService(ChatRoomServiceObserver.class).observeOnlineStatus(statusChangeData, b);
    }

    @Override
    public void addDelCollect(boolean collected, String id) {
        // true posts to personal/addCollect and false to personal/delCollect; the presenter passes
        // the opposite of its current collected flag.
        if (collected) {
            RequestBody formBody = new FormBody.Builder()
                    .add("token", SPUtils.getString("userToken"))
                    .add("id", id)
                    .build();
            OkHttpClient mOkHttpClient = new OkHttpClient();
            final Request request = new Request.Builder()
                    .url(Finals.HTTP_URL + "personal/addCollect")
                    .post(formBody)
                    .build();
            Call call = mOkHttpClient.newCall(request);
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Logger.e("收藏课程失败");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String data = response.body().string();
                    try {
                        JSONObject object = new JSONObject(data);
                        int code = Integer.parseInt(object.getString("code"));
                        if (code == 1) {
                            Message message = handler.obtainMessage();
                            // Success messages 3 and 4 carry no payload, because the presenter
                            // only toggles its own flag and does not read the reply.
                            message.what = 3;
                            handler.sendMessage(message);
                            Logger.e("收藏课程成功");
                        } else {
                            ToastUtils.showSingleLongToastOnThread(object.getString("msg"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            RequestBody formBody = new FormBody.Builder()
                    .add("token", SPUtils.getString("userToken"))
                    .add("id", id)
                    .build();
            OkHttpClient mOkHttpClient = new OkHttpClient();
            final Request request = new Request.Builder()
                    .url(Finals.HTTP_URL + "personal/delCollect")
                    .post(formBody)
                    .build();
            Call call = mOkHttpClient.newCall(request);
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Logger.e("取消收藏课程失败");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String data = response.body().string();
                    try {
                        JSONObject object = new JSONObject(data);
                        int code = Integer.parseInt(object.getString("code"));
                        if (code == 1) {
                            Logger.e("取消收藏课程成功");
                            Message message = handler.obtainMessage();
                            message.what = 4;
                            handler.sendMessage(message);
                        } else {
                            ToastUtils.showSingleLongToastOnThread(object.getString("msg"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    }

    @Override
    public void addDelFollow(boolean followed, String tid) {
        // true posts to personal/newFollowTeachers and false to personal/delFollowTeachers, with
        // the teacher id sent in the "id" field.
        if (followed) {
            RequestBody formBody = new FormBody.Builder()
                    .add("token", SPUtils.getString("userToken"))
                    .add("id", tid)
                    .build();
            OkHttpClient mOkHttpClient = new OkHttpClient();
            final Request request = new Request.Builder()
                    .url(Finals.HTTP_URL + "personal/newFollowTeachers")
                    .post(formBody)
                    .build();
            Call call = mOkHttpClient.newCall(request);
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Logger.e("关注顾问成功失败");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String data = response.body().string();
                    try {
                        JSONObject object = new JSONObject(data);
                        int code = Integer.parseInt(object.getString("code"));
                        if (code == 1) {
                            Logger.e("关注顾问成功");
                            Message message = handler.obtainMessage();
                            // Messages 5 and 6 both end in addDelFollowSuccess, so the presenter
                            // infers the direction from its own flag rather than from the message.
                            message.what = 5;
                            handler.sendMessage(message);
                        } else {
                            ToastUtils.showSingleLongToastOnThread(object.getString("msg"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            RequestBody formBody = new FormBody.Builder()
                    .add("token", SPUtils.getString("userToken"))
                    .add("id", tid)
                    .build();
            OkHttpClient mOkHttpClient = new OkHttpClient();
            final Request request = new Request.Builder()
                    .url(Finals.HTTP_URL + "personal/delFollowTeachers")
                    .post(formBody)
                    .build();
            Call call = mOkHttpClient.newCall(request);
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Logger.e("取消关注顾问成功失败");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String data = response.body().string();
                    try {
                        JSONObject object = new JSONObject(data);
                        int code = Integer.parseInt(object.getString("code"));
                        if (code == 1) {
                            Logger.e("取消关注顾问成功");
                            Message message = handler.obtainMessage();
                            message.what = 6;
                            handler.sendMessage(message);
                        } else {
                            ToastUtils.showSingleLongToastOnThread(object.getString("msg"));

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    }

    @Override
    public void attachPresenter(VideoContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void detachPresenter() {
        this.presenter = null;
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this VideoModel,
     * so handleMessage runs there, not on OkHttp's thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 请求返回时可能已解绑
            if (presenter == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    String data = (String) msg.obj;
                    // Gson maps the whole reply, including the code and msg wrapper, onto
                    // VideoDetailsBean; the code check already passed in the network callback.
                    VideoDetailsBean detailsBean = GsonUtils.getInstance().fromJson(data, VideoDetailsBean.class);
                    presenter.loadLineDetailSuccess(detailsBean);
                    break;
                case 2:
                    String dataClick = (String) msg.obj;
                    VideoDetailsBean detailsBeanClick = GsonUtils.getInstance().fromJson(dataClick, VideoDetailsBean.class);
                    presenter.loadClickDetailSuccess(detailsBeanClick);
                    break;
                // Adding (3) and removing (4) a favourite lead to the same presenter call, which
                // flips isCollected; for example, false becomes true after a successful add.
                case 3:
                    if (presenter != null) {
                        presenter.addDelCollectSuccess();
                    }
                    break;
                case 4:
                    presenter.addDelCollectSuccess();
                    break;
                case 5:
                    presenter.addDelFollowSuccess();
                    break;
                case 6:
                    presenter.addDelFollowSuccess();
                    break;
                default:
                    break;
            }
        }
    };
    // 观察聊天室网络状态
    Observer<ChatRoomStatusChangeData> statusChangeData = new Observer<ChatRoomStatusChangeData>() {
        @Override
        public void onEvent(ChatRoomStatusChangeData chatRoomStatusChangeData) {
            switch (chatRoomStatusChangeData.status) {
                case LOGINING:
                    Logger.i("正在登录聊天室!");
                    break;
                case LOGINED:
                    Logger.i("登录聊天室成功!");
                    break;
                case CONNECTING:
                    Logger.i("正在连接聊天室!");
                    break;
                case UNLOGIN:
                    // When AppCache holds room info and the service reports enter error code 13002
                    // for that room id, the room is exited; in every other UNLOGIN case the status
                    // is only logged.
                    if (AppCache.getChatRoomInfo() != null &&
                            NIMClient.getService(ChatRoomService.class).getEnterErrorCode(AppCache.getChatRoomInfo().getRoomId()) == 13002) {
                        NIMClient.getService(ChatRoomService.class).exitChatRoom(AppCache.getChatRoomInfo().getRoomId());
                        Logger.e("聊天室状态异常");
                    } else {
                        Logger.e("未登录聊天室!");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Listens for kick-out events once registerObservers(true) has run; only CHAT_ROOM_INVALID
     * acts beyond logging.
     */
    Observer<ChatRoomKickOutEvent> kickOutObserver = new Observer<ChatRoomKickOutEvent>() {
        @Override
        public void onEvent(ChatRoomKickOutEvent chatRoomKickOutEvent) {
            switch (chatRoomKickOutEvent.getReason()) {

                //主播结束直播 强制关闭聊天室
                case CHAT_ROOM_INVALID:
                    Logger.i("主播已停止直播");
                    // onRoomClose makes the presenter close the view through viewFinish.
                    presenter.onRoomClose();
                    break;
                //你被房管踢出直播间
                case KICK_OUT_BY_MANAGER:
                    Logger.i("你已被主播请出直播间");
                    break;
                case KICK_OUT_BY_CONFLICT_LOGIN:
                    Logger.i("被踢出聊天室");
                    break;
                default:
                    break;
            }
        }
    };
}
