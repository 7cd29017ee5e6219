/*
 * Turns a NetEase IM account or team id into a display name or avatar and writes it into a
 * TextView or ImageView; it also offers small lookups for a friend's alias, friendship and a
 * user's extension JSON. setUserData uses a friend's non-empty alias for text. Otherwise
 * setUserData02 fetches the user from the server, and when that returns nothing it treats the id
 * as a team and calls getTeamInfo. All view updates happen inside SDK callbacks, and failures and
 * exceptions are ignored, so the view keeps what it showed. getUserExtension(account) reports to
 * the IUserExtension stored earlier by getUserExtension(listener), so the listener has to be set
 * first.
 */
package com.telletia.Iyouwen.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.model.Friend;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//网易云信
public class NIMClientUtil {

    /**
     * Created lazily by getInstance; the null check and creation are not synchronized.
     */
    private static NIMClientUtil nimClientUtil;//静态对象
    /**
     * Type codes for setUserData, setUserData02, getTeamInfo and setRoomData; the callbacks switch
     * on the literals 1 and 2, so these fields must keep those values.
     */
    public static int SETNAME = 1;//更改文字
    public static int SETIMAGE = 2;//更改图片

    private NIMClientUtil() {
    }

    //单例模式
    public static NIMClientUtil getInstance() {
        if (nimClientUtil == null) {
            nimClientUtil = new NIMClientUtil();
        }
        return nimClientUtil;
    }

    /**
     * desc:根据account获取名字
     *
     * @param account
     * @return
     */
    public String getUserName(String account) {
        // Reads only the SDK's local user cache and returns null when it has no entry for account;
        // nothing is fetched from the server.
        NimUserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(account);
        return userInfo == null ? null : userInfo.getName();
    }

    /**
     * desc:根据account设置名字或头像
     *
     * @param context
     * @param type
     * @param account
     * @param view
     */
    public void setUserData(Context context, int type, String account, View view) {
        // Only the text case looks at the alias. Images, non-friends and friends with a null or
        // empty alias all go on to setUserData02; for example, a friend aliased "Tom" gets "Tom"
        // and the method returns at once.
        if (type == SETNAME) {
            Friend friends = NIMClient.getService(FriendService.class).getFriendByAccount(account);
            if (friends != null) {//我的好友
                if (friends.getAlias() != null && friends.getAlias().length() != 0) {
                    ((TextView) view).setText(friends.getAlias());//备注名
                    return;
                }
            }
        }
        setUserData02(context, type, account, view);
    }

    /**
     * desc:获取好友名字
     *
     * @param account
     * @param userName
     */
    public static String setUserAlias(String account, String userName) {
        // Returns a string instead of setting a view: userName is returned for a non-friend or for
        // an empty or null alias.
        Friend friends = NIMClient.getService(FriendService.class).getFriendByAccount(account);
        if (friends == null) {
            return userName;
        } else if (friends.getAlias() == null || friends.getAlias().length() == 0) {
            return userName;
        } else {
            return friends.getAlias();//备注名
        }
    }

    /**
     * desc:根据id获取群信息
     *
     * @param context
     * @param type
     * @param roomId
     * @param view
     */
    public void getTeamInfo(final Context context, final int type, final String roomId, final View view) {
        // queryTeamListById takes a list, so the single roomId is wrapped in one, and only the
        // first team returned is used.
        List<String> tids = new ArrayList<>();
        tids.add(roomId);
        NIMClient.getService(TeamService.class).queryTeamListById(tids)
                .setCallback(new RequestCallback<List<Team>>() {
                    @Override
                    public void onSuccess(List<Team> param) {
                        // An empty result leaves the view unchanged, and any type other than 1 or
                        // 2 also does nothing.
                        if (param.size() != 0) {
                            switch (type) {
                                case 1: //更改文字
                                    ((TextView) view).setText(param.get(0).getName());//群名称
                                    break;
                                case 2: //更改图片
                                    // The image is loaded only while AppUtils.isForeground reports
                                    // the activity in front; context is cast to Activity here, so
                                    // it must be one.
                                    if (!AppUtils.isForeground(context, (Activity) context)) {
                                        break;
                                    }
                                    // The request is resized to 200x200 pixels, and the URL is
                                    // Finals.IMAGE_URL followed by the team's icon path.
                                    Glide.with(context).setDefaultRequestOptions(
                                                    new RequestOptions()
                                                            .override(200, 200))
                                            .load(Finals.IMAGE_URL + param.get(0).getIcon())
                                            .into(((ImageView) view));//群头像
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                });
    }

    /**
     * desc:从服务器拉取用户信息
     *
     * @param context
     * @param type
     * @param account
     * @param view
     */
    public void setUserData02(final Context context, final int type, String account, View view) {
        // fetchUserInfo asks the server, unlike the local cache read in getUserName.
        List<String> accounts = new ArrayList<>();
        //添加用户
        accounts.add(account);
        NIMClient.getService(UserService.class).fetchUserInfo(accounts).setCallback(new RequestCallback<List<NimUserInfo>>() {
            @Override
            public void onSuccess(List<NimUserInfo> param) {
                // A non-empty list means account is a user; a null or empty list is read as a team
                // id and passed to getTeamInfo with the same type and view.
                if (param != null && param.size() != 0) {
                    switch (type) {
                        case 1: //更改文字
                            // Both branches check the foreground state and a non-null view before
                            // touching the view.
                            if (AppUtils.isForeground(context, (Activity) context) && view != null) {
                                ((TextView) view).setText(param.get(0).getName());//系统默认名
                            }
                            break;
                        case 2: //更改图片
                            if (AppUtils.isForeground(context, (Activity) context) && view != null) {
                                Glide.with(context).setDefaultRequestOptions(
                                                new RequestOptions()
                                                        .override(200, 200))
                                        .load(Finals.IMAGE_URL + param.get(0).getAvatar())
                                        .into(((ImageView) view));
                            }
                            break;
                    }
                } else {  //群聊
                    getTeamInfo(context, type, account, view);
                }
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
    }

    /**
     * desc:聊天室
     *
     * @param context
     * @param type
     * @param roomId
     * @param view
     */
    public void setRoomData(final Context context, final int type, String roomId, final View view) {
        // Looks up one team by id; unlike getTeamInfo there is no foreground check and no 200x200
        // override.
        NIMClient.getService(TeamService.class).queryTeam(roomId)
                .setCallback(new RequestCallback<Team>() {
                    @Override
                    public void onSuccess(Team param) {
                        switch (type) {
                            case 1: //更改文字
                                ((TextView) view).setText(param.getName());//群名称
                                break;
                            case 2: //更改图片
                                Glide.with(context).load(Finals.IMAGE_URL + param.getIcon()).into(((ImageView) view));//群头像
                                break;
                        }
                    }

                    @Override
                    public void onFailed(int code) {

                    }

                    @Override
                    public void onException(Throwable exception) {

                    }
                });
    }


    /**
     * desc:获取用户扩展属性
     *
     * @param account
     */
    public void getUserExtension(String account) {
        List<String> accounts = new ArrayList<>();
        accounts.add(account);
        NIMClient.getService(UserService.class).fetchUserInfo(accounts).setCallback(requestCallback);
    }

    /**
     * Shared callback for getUserExtension(account). A null list shows a toast, otherwise the size
     * is logged; then the first user's extension string is parsed as JSON and handed to
     * iUserExtension. An empty list or a missing extension returns silently, and a JSONException
     * from parsing or from the listener is only printed.
     */
    RequestCallback<List<NimUserInfo>> requestCallback = new RequestCallback<List<NimUserInfo>>() {
        @Override
        public void onSuccess(List<NimUserInfo> param) {
            if (param == null) {
                ToastUtils.showSingleLongToast("param==null");
            } else {
                Log.e("param", "" + param.size());
            }
            if (param == null || param.size() == 0 || param.get(0).getExtension() == null) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(param.get(0).getExtension());
                iUserExtension.onExtension(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailed(int code) {
        }

        @Override
        public void onException(Throwable exception) {
        }
    };

    /**
     * Holds only the most recent listener from getUserExtension(IUserExtension); every later
     * extension fetch reports to it.
     */
    IUserExtension iUserExtension;

    public void getUserExtension(IUserExtension onGetUserExtension) {
        this.iUserExtension = onGetUserExtension;
    }


    public interface IUserExtension {
        /**
         * May throw JSONException while reading fields; requestCallback catches it.
         */
        void onExtension(JSONObject jsonObject) throws JSONException;
    }

    /**
     * desc:是否为自己的好友
     *
     * @param account
     * @return
     */
    public static boolean isMyFriend(String account) {
        return NIMClient.getService(FriendService.class).isMyFriend(account);
    }

}
