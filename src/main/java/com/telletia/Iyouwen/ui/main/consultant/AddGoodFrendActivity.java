/*
 * Matches the address book against the server's users. initData, or a granted permission answer,
 * runs queryContacts. queryContacts reads every phone entry into the parallel names and phones
 * lists and sends them as JSON to personal/queryMailList. onSuccess fills the registered and
 * unregistered lists with adapters that call back into this activity. onIsfollow adds an IM friend
 * through NIMClient and then repeats the whole query, while OnClink finds the number to invite by
 * looking up the server's name in names. goodFrendBean holds the latest answer, which both row
 * callbacks index by position.
 */
package com.telletia.Iyouwen.ui.main.consultant;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.adapter.GoodFrendAdapterW;
import com.telletia.Iyouwen.adapter.GoodFrendAdapterY;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.bean.GoodFrendBean;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.GsonUtils;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.utils.ToastUtils;
import com.telletia.Iyouwen.weight.ListViewForScrollView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

/**
 * 添加好友 from the phone's contacts: the contacts (name, number) go to the server
 * (personal/queryMailList), which answers which of them use the app (isregister: account, name,
 * avatar, isfollow 1 when already an IM friend) and which do not (noregister). A registered one is
 * added as IM friend with 添加; an unregistered one is invited with 邀请, which opens a text message
 * to their number. Needs the contacts permission.
 */
public class AddGoodFrendActivity extends BaseActivity implements GoodFrendAdapterY.IsfollowOnClinkLeneser,
        GoodFrendAdapterW.OnClinkLeneser {

    /**
     * Request code that identifies this screen's contacts permission request in
     * onRequestPermissionsResult.
     */
    private static final int READ_CONTACTS = 0x301;

    private ListViewForScrollView listRegistered;
    private ListViewForScrollView listUnregistered;
    private TextView tvRegistered, tvUnregistered;
    /** The contacts sent, in order: names and numbers. */
    private final List<String> names = new ArrayList<>();
    /**
     * Kept parallel to names: the entry at an index of phones is the number of the contact at the
     * same index of names.
     */
    private final List<String> phones = new ArrayList<>();
    private GoodFrendBean goodFrendBean;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_addgoodfrend;
    }

    @Override
    protected void getIntents() {
        // Opened without extras.
    }

    @Override
    protected void initView() {
        setTitle("添加好友");
        tvRegistered = (TextView) findViewById(R.id.tv_registered);
        tvUnregistered = (TextView) findViewById(R.id.tv_unregistered);
        listRegistered = (ListViewForScrollView) findViewById(R.id.list_registered);
        listUnregistered = (ListViewForScrollView) findViewById(R.id.list_unregistered);
    }

    @Override
    protected void setListener() {
        // The rows' buttons are wired when the adapters are made (onSuccess).
    }

    @Override
    protected void initData() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            queryContacts();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, READ_CONTACTS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == READ_CONTACTS) {
            // An empty result array means the request was interrupted; it is treated like a
            // denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                queryContacts();
            } else {
                ToastUtils.showSingleLongToast("需要通讯录权限才能查找好友");
            }
        }
    }

    /**
     * Reads every phone number of the address book (one entry per number) and sends them.
     */
    private void queryContacts() {
        // Cleared first because queryContacts runs again after each friend add, and the lists must
        // not keep the previous run's entries.
        names.clear();
        phones.clear();
        JSONArray list = new JSONArray();
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String name = cursor.getString(0);
                    // Keeps only digits and '+', so "+86 138-0000-0000" becomes "+8613800000000".
                    // A missing number becomes "" and the entry is skipped below.
                    String phone = cursor.getString(1) == null ? "" : cursor.getString(1).replaceAll("[^0-9+]", "");
                    if (phone.length() == 0) {
                        continue;
                    }
                    // A contact without a name is listed under its number, so names never holds
                    // null and indexOf in OnClink can still match it.
                    names.add(name == null ? phone : name);
                    phones.add(phone);
                    // The JSON row reuses the name just stored, so the server sees the same name
                    // that OnClink later searches for.
                    list.put(new JSONObject().put("name", names.get(names.size() - 1)).put("phone", phone));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        // With no usable number nothing is sent, and the lists on screen stay as they were.
        if (phones.isEmpty()) {
            ToastUtils.showSingleLongToast("通讯录中没有联系人");
            return;
        }
        RequestBody body = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .add("phones", list.toString())
                .build();
        postAsynHttp(0, Finals.HTTP_URL + "personal/queryMailList", body);
    }

    @Override
    protected void onSuccess(int requestType, String data) {
        goodFrendBean = GsonUtils.getInstance().fromJson(data, GoodFrendBean.class);
        // Missing lists become empty ones, so each adapter gets a list and the matching heading is
        // hidden below.
        List<GoodFrendBean.IsregisterBean> registered = goodFrendBean.getIsregister() == null
                ? new ArrayList<GoodFrendBean.IsregisterBean>() : goodFrendBean.getIsregister();
        List<GoodFrendBean.NoregisterBean> unregistered = goodFrendBean.getNoregister() == null
                ? new ArrayList<GoodFrendBean.NoregisterBean>() : goodFrendBean.getNoregister();
        GoodFrendAdapterY adapterY = new GoodFrendAdapterY(registered);
        adapterY.setIsfollowOnClinkLeneser(this);
        listRegistered.setAdapter(adapterY);
        GoodFrendAdapterW adapterW = new GoodFrendAdapterW(unregistered);
        adapterW.setOnClinkLeneser(this);
        listUnregistered.setAdapter(adapterW);
        tvRegistered.setVisibility(registered.isEmpty() ? View.GONE : View.VISIBLE);
        tvUnregistered.setVisibility(unregistered.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onFail(int requestType) {
        ToastUtils.showToast("联系人查询失败");
    }

    /**
     * 添加: adds the registered contact as IM friend directly, then asks the server again so the
     * row shows 已添加.
     */
    @Override
    public void onIsfollow(int position) {
        // The contact's number is used as the IM account id. DIRECT_ADD asks for the add without a
        // verification step, hence the empty message.
        String account = goodFrendBean.getIsregister().get(position).getNumber();
        NIMClient.getService(FriendService.class).addFriend(new AddFriendData(account, VerifyType.DIRECT_ADD, ""))
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        ToastUtils.showToast("添加成功");
                        // Reading the contacts and asking the server again refreshes isfollow for
                        // every row, so the new friend shows as added.
                        queryContacts();
                    }

                    @Override
                    public void onFailed(int code) {
                        ToastUtils.showToast("添加失败:" + code);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        ToastUtils.showToast("添加失败");
                    }
                });
    }

    /**
     * 邀请: opens a text message to the contact's number with the invitation.
     */
    @Override
    public void OnClink(int position) {
        String name = goodFrendBean.getNoregister().get(position).getName();
        // The server's row carries only the name, so the number is found through names. With
        // duplicate names, the first matching contact's number is used.
        int index = names.indexOf(name);
        if (index < 0) {
            ToastUtils.showToast("未找到该联系人的号码");
            return;
        }
        // An smsto: intent with sms_body opens a text message to that number with the invitation
        // filled in, leaving the sending to the user.
        Intent sms = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phones.get(index)));
        sms.putExtra("sms_body", "邀请你和我一起在线学习: " + Finals.SERVER_URL);
        // resolveActivity returns null when no installed app handles the intent; startActivity
        // would then throw ActivityNotFoundException.
        if (sms.resolveActivity(getPackageManager()) != null) {
            startActivity(sms);
        } else {
            ToastUtils.showToast("无法发送短信");
        }
    }
}
