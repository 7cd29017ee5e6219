/*
 * Base for activities: onCreate runs setup in a fixed order (layout, view binding, getIntents,
 * initView, setListener, initData), and subclasses supply those steps plus onSuccess and onFail.
 * The network helpers send OkHttp requests tagged with an integer request type through one shared
 * callback, which forwards each reply to a handler on the UI thread. There the JSON code field
 * decides the outcome: 1 goes to onSuccess, 2 starts a re-login whose reply stores a new token and
 * replays the request, and anything else shows the server message. It also provides a shared
 * waiting dialog, photo picking, grid sizing and permission requests.
 */
package com.telletia.Iyouwen.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ListAdapter;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.telletia.Iyouwen.bean.UserBean;
import com.telletia.Iyouwen.utils.ActivityManager;
import com.telletia.Iyouwen.utils.BitmapUtil;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.GsonUtils;
import com.telletia.Iyouwen.utils.ImageYaSuo;
import com.telletia.Iyouwen.utils.PermissionUtils;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.utils.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * This handler is static, so it is created with the class and shared by every subclass
     * instance.
     */
    private static final Handler handler2 = new Handler();
    private Unbinder bind;
    /**
     * Holds the type of the most recent request; typeOf falls back to it only when a call carries
     * no Integer tag.
     */
    private int requestType;

    /**
     * Runs r after delay milliseconds on the static handler's thread; the wrapper only forwards to
     * r.
     */
    protected final void postDelayed(final Runnable r, long delay) {

        handler2.postDelayed(new Runnable() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            public void run() {
                r.run();
            }
        }, delay);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every subclass screen keeps the display awake while it is in front.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // setContentView must come before ButterKnife.bind, which looks up the annotated views in
        // this layout. The subclass hooks then run in this order, so initView can use bound views
        // and initData runs after listeners are set.
        setContentView(getLayoutID());
        bind = ButterKnife.bind(this);
        getIntents();
        initView();
        setListener();
        initData();
        // The display size is recorded only after initData, so the subclass hooks above read
        // whatever Finals held before this call.
        getScreenWH();
        ActivityManager.getInstance().addActivity(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view references that ButterKnife bound in onCreate.
        bind.unbind();
    }


    /**
     * Gives the layout resource that onCreate inflates before binding.
     */
    protected abstract int getLayoutID();

    protected abstract void getIntents();

    protected abstract void initView();

    protected abstract void setListener();

    protected abstract void initData();

    //请求成功的回调
    protected abstract void onSuccess(int requestType, String src);

    //请求失败的回调
    protected abstract void onFail(int requestType);

    public Drawable getImageDrawable(int Id) {
        return BitmapUtil.getImageDrawabl(this, Id);
    }

    public void choosePic(Context context, View view) {
        BitmapUtil.choosePic(context, view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1001 is handled as the album pick and needs the returned Intent for the image Uri.
        // Code 1002 is handled as the camera shot, which reads its file from BitmapUtil.picPath
        // instead, so data is not checked there.
        if(requestCode==1001&&resultCode==RESULT_OK&&data!=null){
            System.out.println("系统相册");
            getPhotoFromAlbum(data);
        }
        if(requestCode==1002&&resultCode==RESULT_OK){
            System.out.println("系统相机");
            getPhotoFromCamera();
        }
    }

    /**
     * Receives a picked or photographed image: the decoded bitmap plus the file built from the
     * path that ImageYaSuo.BitMapToFile returns.
     */
    public interface GetPic {
        void getPic(Bitmap bm, File file);
    }

    /**
     * Set by getCameraPic; both photo paths call it without a null check, so it must be registered
     * before the album or camera returns.
     */
    GetPic getPic;

    //从系统相册里拿图片
    private void getPhotoFromAlbum(Intent data) {


// 获得图片的uri
        Uri selectedImage = data.getData();
        // Asks MediaStore for the DATA column, which holds the image's file path. moveToFirst is
        // not checked, so the Uri must resolve to a row.
        String[] filePathColumns = {MediaStore.Images.Media.DATA};
// 从系统表中查询指定Uri对应的照片
        Cursor c = getContentResolver().query(selectedImage, filePathColumns, null, null, null);
        c.moveToFirst();
        int columnIndex = c.getColumnIndex(filePathColumns[0]);
// 获取图片的路径
        String imagePath = c.getString(columnIndex);
        // The bitmap is decoded from the original path, while the file passed on is the one built
        // from what ImageYaSuo.BitMapToFile returns for that path.
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);

        getPic.getPic(bitmap, new File(ImageYaSuo.BitMapToFile(imagePath)));
    }

    //拍照取得图片
    private void getPhotoFromCamera() {


        // Unlike the album path, the bitmap here is decoded from the converted file rather than
        // from picPath itself.
        File file = new File(ImageYaSuo.BitMapToFile(BitmapUtil.picPath));
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        getPic.getPic(bitmap, file);

    }

    /**
     * Call this before starting the album or camera so the result has a receiver.
     */
    public void getCameraPic(GetPic getPic) {
        this.getPic = getPic;
    }


    /**
     * Sizes a GridView to show all rows, assuming three columns: rows = (count + 2) / 3, so 7
     * items give 3 rows. It measures the first that many items with unspecified specs, sums their
     * heights and adds the vertical spacing between rows. For example, 3 measured items of 100 px
     * with 10 px spacing give 300 + 10 * 2 = 320.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void getTotalHeightofListView(GridView listView) {
        // 获取ListView对应的Adapter
        ListAdapter mAdapter = listView.getAdapter();
        // Without an adapter the grid keeps its current height.
        if (mAdapter != null) {
            int totalHeight = 0;
            for (int i = 0; i < (mAdapter.getCount() + 2) / 3; i++) {
                View mView = mAdapter.getView(i, null, listView);

                mView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

                // 统计所有子项的总高度
                totalHeight += mView.getMeasuredHeight();
            }

            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalHeight + listView.getVerticalSpacing() * ((mAdapter.getCount() + 2) / 3 - 1);
            // 重置ListView的高度
            listView.setLayoutParams(params);
            listView.requestLayout();

        }
    }

    private void getScreenWH() {

        // getWidth and getHeight give the display size in pixels and write it into shared static
        // fields, so the most recently created activity sets them.
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Finals.wScreen = wm.getDefaultDisplay().getWidth();
        Finals.hScreen = wm.getDefaultDisplay().getHeight();
    }


    /**
     * Sends a GET to url with requestTyep as the request tag and shows the waiting dialog on act.
     * Unlike the POST helpers, it does not store url or a body.
     */
    public void getAsynHttp(int requestTyep, String url, Activity act) {
        requestType = requestTyep;
        showWaitingDialog(act);
        Log.e("请求地址", url);
        OkHttpClient mOkHttpClient = new OkHttpClient();
        final Request.Builder requestBuilder = new Request.Builder().url(url).tag(requestTyep);
        Request request = requestBuilder.build();
        final Call mcall = mOkHttpClient.newCall(request);
        mcall.enqueue(callback);

    }

    /**
     * Message code for a re-login reply; the handler's case 10010 must match this value.
     */
    int tokenPastDue = 10010;
    /**
     * Holds the body and url of the most recent POST helper call.
     */
    RequestBody formBody;
    String url;

    /**
     * Posts formBody to url; the body is logged by serializing it with Gson.
     */
    public void postAsynHttp(int requestTyep, String url, RequestBody formBody) {
        requestType = requestTyep;
        this.url = url;
        this.formBody = formBody;
        Log.e("请求地址", url);
        Log.e("请求参数", GsonUtils.getInstance().toJson(formBody));
        showWaitingDialog(this);
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url(url).post(formBody).tag(requestTyep).build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(callback);
    }

    /**
     * Holds the parameters of the last postAsynHttp2 call.
     */
    Map<String, String> map;

    /**
     * Builds a form whose first field is the saved userToken, followed by every map entry, so
     * {pageindex=1} becomes token=<saved>&pageindex=1. A "token" key in map is sent as a second
     * token field.
     */
    public void postAsynHttp2(int requestTyep, String url, Map<String, String> map) {
        this.map = map;
        requestType = requestTyep;
        this.url = url;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("token", SPUtils.getString("userToken"));
        for (String key:map.keySet()) {
            builder.add(key,map.get(key));
        }
        FormBody formBody = builder.build();
        Log.e("请求地址", url);
        // 只记录调用方参数，不记录token
        Log.e("请求参数", GsonUtils.getInstance().toJson(map));
        showWaitingDialog(this);
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url(url).post(formBody).tag(requestTyep).build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(callback);
    }

    /**
     * The handler is created with the activity, so it runs on the UI thread. OkHttp callbacks
     * arrive on background threads and reach the subclass hooks only through here.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1:   //成功
                    dissWaitingDialog();
                    // msg.obj is {reply text, Request}, as packed by the shared callback.
                    String data = (String) ((Object[]) msg.obj)[0];
                    try {
                        JSONObject object = new JSONObject(data);
                        // The code field is read as a string and parsed. A missing field, or a
                        // value that is not JSON or not numeric, lands in the catch and reports
                        // onFail with the same type.
                        if (Integer.parseInt(object.getString("code")) == 1) {
                            // A backslash followed by a real line break is turned into the two
                            // characters backslash and n, so onSuccess gets an escaped newline
                            // instead of a broken one.
                            onSuccess(msg.arg1, data.replace("\\\n", "\\n"));
                        } else if (Integer.parseInt(object.getString("code")) == 2) {
                            // Code 2 logs in again and later replays this request. The dialog is
                            // already closed, and onSuccess waits for the replayed reply.
                            anewLogin((Request) ((Object[]) msg.obj)[1]);
                        } else {
                            // Any other code shows the server's msg text and calls neither
                            // onSuccess nor onFail.
                            ToastUtils.getSingleToast(object.getString("msg"), 0).show();
                        }
                    } catch (JSONException | NumberFormatException e) {
                        e.printStackTrace();
                        onFail(msg.arg1);
                    }
                    break;
                case 2://失败
                    // Reached by transport failures from the shared callback, with arg1 set to the
                    // request type, and by failed re-login calls, which send an empty message so
                    // arg1 is 0.
                    dissWaitingDialog();
                    ToastUtils.getSingleToast("网络请求失败,请检查网络后再试", 0).show();
                    onFail(msg.arg1);
                    break;

                case 10010:
                    try {
                        // obj holds the login reply and the request that got code 2; the new token
                        // is saved before the body is rebuilt.
                        String data02 = (String) ((Object[]) msg.obj)[0];
                        Request failed = (Request) ((Object[]) msg.obj)[1];
                        Gson gson = new Gson();
                        UserBean userBean = gson.fromJson(data02, UserBean.class);
                        SPUtils.saveString("userToken", userBean.getToken());

                        // Reads the failed form's fields by turning the FormBody into JSON with
                        // Gson and walking its encodedNames and encodedValues arrays. The old
                        // token pair is dropped and the fresh one is appended. If the body cannot
                        // be read this way, the JSONException is only printed and nothing is
                        // replayed.
                        JSONObject jsonObject1 = new JSONObject(GsonUtils.getInstance().toJson(failed.body()));
                        FormBody.Builder builder = new FormBody.Builder();
                        for (int i = 0; i < jsonObject1.getJSONArray("encodedNames").length(); i++) {
                            if (!jsonObject1.getJSONArray("encodedNames").getString(i).equals("token")) {
                                builder.add(jsonObject1.getJSONArray("encodedNames").getString(i), jsonObject1.getJSONArray("encodedValues").getString(i));
                            }
                        }
                        builder.add("token", SPUtils.getString("userToken"));
                        FormBody mformBody = builder.build();

                        // Either branch posts the rebuilt form to the original URL with the
                        // original tag through the shared callback, so the reply comes back to
                        // case 1 under the first request type.
                        if (BaseActivity.this.formBody != null) {
                            OkHttpClient mOkHttpClient = new OkHttpClient();
                            Request request = new Request.Builder().url(failed.url()).post(mformBody).tag(failed.tag()).build();
                            Call call = mOkHttpClient.newCall(request);
                            call.enqueue(callback);
                        } else {
                            OkHttpClient mOkHttpClient = new OkHttpClient();
                            Request request = new Request.Builder().url(failed.url()).post(mformBody).tag(failed.tag()).build();
                            Call call = mOkHttpClient.newCall(request);
                            call.enqueue(callback);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /** The type of the request that a reply belongs to. */
    private int typeOf(Call call) {
        Object tag = call.request().tag();
        // Each request carries its own type as an autoboxed Integer tag. Overlapping calls are
        // therefore matched to their own types even though requestType holds only the last one.
        return tag instanceof Integer ? (Integer) tag : requestType;
    }

    /**
     * Shared by every tagged request. OkHttp calls it off the UI thread, so it only packs the
     * outcome into a handler message.
     */
    okhttp3.Callback callback = new okhttp3.Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
            Log.e("失败返回参数", "失败");
            Message message = handler.obtainMessage();
            // I/O failures carry only the request type, with no reply text or request.
            message.what = 2;
            message.arg1 = typeOf(call);
            handler.sendMessage(message);
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // Any HTTP reply, including error statuses, arrives here. The body is read in full and
            // the status is not checked, so the JSON code alone decides the outcome.
            String data = response.body().string();
            Log.e("成功返回参数", data);
            Message message = handler.obtainMessage();
            message.what = 1;
            message.arg1 = typeOf(call);
            // The request travels with the reply so that a code 2 answer can be replayed.
            message.obj = new Object[]{data, call.request()};
            handler.sendMessage(message);
        }
    };

    /**
     * Works like postAsynHttp but shows no dialog; the handler's dismiss call does nothing when
     * none is showing.
     */
    public void postAsynHttpNoDialog(int requestTyep, String url, RequestBody formBody) {
        requestType = requestTyep;
        this.url = url;
        this.formBody = formBody;
        Log.e("请求地址", url);
        Log.e("请求参数", GsonUtils.getInstance().toJson(formBody));
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url(url).post(formBody).tag(requestTyep).build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(callback);
    }

    ProgressDialog waitingDialog;

    /**
     * Creates and shows a dialog only when none exists, so overlapping requests share one
     * non-cancelable dialog, and the first reply the handler processes closes it.
     */
    public void showWaitingDialog(Activity context) {
        if (waitingDialog == null) {
            waitingDialog = new ProgressDialog(context);
            waitingDialog.setMessage("等待中...");
            waitingDialog.setIndeterminate(true);
            waitingDialog.setCancelable(false);
            waitingDialog.show();
        }
    }

    public void dissWaitingDialog() {
        if (waitingDialog != null && waitingDialog.isShowing()) {
            waitingDialog.dismiss();
            // Clearing the reference lets the next request create a fresh dialog.
            waitingDialog = null;
        }
    }


    /**
     * Below API 23 nothing is requested, because permissions are granted at install; from 23 on, a
     * request is made only when the permission is missing.
     */
    @TargetApi(23)
    public void requestPermissions(@Deprecated String permission, int requestCode) {
        if (Build.VERSION.SDK_INT >= 23) {
            if (!PermissionUtils.checkSelfPermission(this, permission)) {
                PermissionUtils.requestPermissions(this, permission, requestCode);
            }

        }

    }

    @TargetApi(23)
    public void requestPermissionsGroup(@Deprecated String permission[], int requestCode) {
        if (Build.VERSION.SDK_INT >= 23) {
            // Requests the whole group when at least one permission is missing; shouldRequest ends
            // false exactly in that case.
            boolean shouldRequest = true;
            for (String s : permission) {
                if (PermissionUtils.checkSelfPermission(this, s))
                    continue;
                else shouldRequest = false;
            }
            if (!shouldRequest) {
                PermissionUtils.requestPermissionsGroup(this, permission, requestCode);

            }
        }
    }

    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                continue;
            }
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                // 用户拒绝，并且勾选了 不再询问
            }
            break;
        }
    }

    /**
     * Logs in again with stored values. LOGINTYPE 0 posts the phone and password to login/check,
     * and any other value posts the stored third-party profile to login/otherCheck. Whatever the
     * reply contains, it is sent as tokenPastDue along with the failed request, so the handler can
     * save the token and replay the request.
     */
    private void anewLogin(final Request failed){

        if (Finals.LOGINTYPE==0){
            // Phone and password come from SPUtils under ZHANGHAO and MIMA, and devicetype is
            // always 1.
            RequestBody body = new FormBody.Builder()
                    .add("phone", SPUtils.getString("ZHANGHAO"))
                    .add("password", SPUtils.getString("MIMA"))
                    .add("devicetype", "1")
                    .build();
            OkHttpClient mOkHttpClient = new OkHttpClient();
            Request request = new Request.Builder()
                    .url(Finals.HTTP_URL + "login/check")
                    .post(body)
                    .build();
            Call call = mOkHttpClient.newCall(request);
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Reports through the handler's failure case, and the failed request is not
                    // retried.
                    handler.sendEmptyMessage(2);
                }
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String data =response.body().string();
                    Message message = new Message();
                    message.what = tokenPastDue;
                    message.obj = new Object[]{data, failed};
                    handler.sendMessage(message);
                }
            });
        }else {
            // Sends the stored uid, type, nickName, picUrl and openid values as the fields id,
            // type, nickname, headimg and openid.
            RequestBody formBody = new FormBody.Builder()
                    .add("id",SPUtils.getString("uid"))
                    .add("type",SPUtils.getString("type"))
                    .add("nickname",SPUtils.getString("nickName"))
                    .add("headimg",SPUtils.getString("picUrl"))
                    .add("openid",SPUtils.getString("openid"))
                    .build();
            OkHttpClient mOkHttpClient = new OkHttpClient();
            Request request = new Request.Builder()
                    .url(Finals.HTTP_URL+"login/otherCheck")
                    .post(formBody)
                    .build();
            Call call = mOkHttpClient.newCall(request);
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    handler.sendEmptyMessage(2);
                }
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String data =response.body().string();
                    Message message = new Message();
                    message.what = tokenPastDue;
                    message.obj = new Object[]{data, failed};
                    handler.sendMessage(message);
                }
            });
        }
    }

}
