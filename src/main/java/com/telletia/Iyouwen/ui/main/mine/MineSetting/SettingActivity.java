/*
 * Shows the account settings screen and sends each tapped row to another screen, the phone dialer,
 * a cache-clearing dialog or a logout dialog. The BaseActivity hooks do the setup: getLayoutID
 * supplies the layout, setListener makes this activity the click listener for all five clickable
 * views, and initData fills the version label. The network hooks are empty because this screen
 * never calls postAsynHttp. The cache and logout work only run after the user confirms in a
 * dialog.
 */
package com.telletia.Iyouwen.ui.main.mine.MineSetting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.lucene.LuceneService;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.ui.author.login.LoginActivity;
import com.telletia.Iyouwen.utils.ActivityManager;
import com.telletia.Iyouwen.utils.AppUtils;
import com.telletia.Iyouwen.utils.DataCleanManager;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.utils.ToastUtils;

public class SettingActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.liner_setting_call)
    LinearLayout liner_setting_call;
    @BindView(R.id.liner_setting_del_cache)
    LinearLayout liner_setting_del_cache;
    @BindView(R.id.liner_setting_exit)
    Button liner_setting_exit;
    @BindView(R.id.liner_setting_setPay_pwd)
    LinearLayout liner_setting_setPay_pwd;
    @BindView(R.id.setting_layout_login_pwd)
    LinearLayout setting_layout_login_pwd;

    /**
     * Label that initData fills with the app version name.
     */
    @BindView(R.id.liner_setting_banben)
    TextView liner_setting_banben;



    @Override
    protected int getLayoutID() {
        return R.layout.activity_setting;
    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void setListener() {
        // All five views share this activity's onClick, which tells them apart by view id, so a
        // view left out here does nothing when tapped.
        liner_setting_call.setOnClickListener(this);
        liner_setting_exit.setOnClickListener(this);
        liner_setting_setPay_pwd.setOnClickListener(this);
        liner_setting_del_cache.setOnClickListener(this);
        setting_layout_login_pwd.setOnClickListener(this);

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        try {
            // If reading the version throws, the exception is printed and swallowed, and the label
            // is left unchanged.
            String versionName = AppUtils.getVersionName(this);
            // A version name of 1.2.0 is shown as V1.2.0.
            liner_setting_banben.setText("V"+versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onSuccess(int requestType, String data) {

    }

    @Override
    protected void onFail(int requestTyep) {

    }

    @Override
    public void onClick(View v) {
        // An id with no matching case does nothing.
        switch (v.getId()) {
            case R.id.setting_layout_login_pwd:
                // A null or empty Finals.isHavePhone shows a no-permission toast. Any non-empty
                // value, such as "1", opens SettingPayUnHaveActivity.
                if (Finals.isHavePhone==null||Finals.isHavePhone.length()<1) {
                    ToastUtils.showSingleLongToast("你没有权限执行该操作");
                }else {
                    startActivity(new Intent(this, SettingPayUnHaveActivity.class));
                }
                break;
            case R.id.liner_setting_setPay_pwd:
                // A value of "0" opens SettingPayUnNextActivity, and any other value opens
                // SettingPayActivity. SettingPayHaveActivity sets this flag to "1" after a
                // successful change, so later taps take the second branch.
                if (Finals.isHavePasw.equals("0")) {
                    startActivity(new Intent(this, SettingPayUnNextActivity.class));
                } else {
                    startActivity(new Intent(this, SettingPayActivity.class));
                }
                break;
            case R.id.liner_setting_del_cache:
                delCache();
                break;
            case R.id.liner_setting_call:

                // ACTION_DIAL only opens the dialer with the fixed number filled in and does not
                // place the call, so no call permission is involved.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4001234567"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.liner_setting_exit:
                exitLogin();
                break;
        }
    }

    //清理缓存
    private void delCache() {
        // Nothing is cleared until the positive button is pressed; the negative button only closes
        // the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("删除缓存记录");
        builder.setMessage("您确定要删除缓存记录吗?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Glide requires clearDiskCache to run off the main thread, so it gets its own
                // thread. The success toast below can therefore appear before the disk clear has
                // finished.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(SettingActivity.this).clearDiskCache();
                    }
                }).start();
                // The remaining clears run in sequence on the UI thread, where the dialog callback
                // is delivered.
                NIMClient.getService(LuceneService.class).clearCache();
                DataCleanManager.cleanInternalCache(SettingActivity.this);
                DataCleanManager.cleanDatabases(SettingActivity.this);
                DataCleanManager.cleanExternalCache(SettingActivity.this);
                // Glide requires clearMemory to run on the main thread, which is the opposite of
                // clearDiskCache.
                Glide.get(SettingActivity.this).clearMemory();

                ToastUtils.showSingleLongToast("缓存清理成功");
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();//获取dialog
        dialog.show();
    }

    //退出登录方法
    private void exitLogin() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("退出登录");
        builder.setMessage("您确定要退出登录吗?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Each account value, including the tokens and the stored password under MIMA, is
                // overwritten with an empty string rather than removed.
                SPUtils.saveString("uid", "");
                SPUtils.saveString("type", "");
                SPUtils.saveString("nickName", "");
                SPUtils.saveString("picUrl", "");
                SPUtils.saveString("openid", "");

                SPUtils.saveString("userAccount", "");
                SPUtils.saveString("userToken", "");
                SPUtils.saveString("MIMA", "");
                SPUtils.saveString("yunAccount", "");
                SPUtils.saveString("yunToken", "");

                SPUtils.saveString("userBianMa", "");
                SPUtils.saveString("userPic", "");

                SPUtils.saveString("usign", "");
                SPUtils.saveString("username", "");
                SPUtils.saveString("sex", "");

                // The login flag is reset separately as a boolean.
                SPUtils.saveBoolean("isLogin", false);

                // LoginActivity is started before every tracked activity is finished, so there is
                // a screen to land on once this one closes. The NIM session is logged out last.
                startActivity(new Intent(SettingActivity.this, LoginActivity.class));
                ActivityManager.getInstance().finshAllActivities();
                NIMClient.getService(AuthService.class).logout();//退出网易云的登录.

            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();//获取dialog
        dialog.show();
    }
}
