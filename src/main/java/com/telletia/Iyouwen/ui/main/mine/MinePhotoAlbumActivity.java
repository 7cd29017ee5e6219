/*
 * Shows the user's photo album in a grid, with the avatar at position 1, and lets the user view,
 * add or delete photos and change the avatar. Server replies come back through onSuccess and
 * onFail, keyed by the type numbers this class passes to postAsynHttp, and each step of a flow
 * posts the next request. Adding photos or an avatar first fetches temporary credentials (type 4)
 * and uploads each file to object storage. The handler then either saves the stored paths (type 1)
 * or updates the profile (type 3). Edit mode lives in isDel and delImages, and the adapter is
 * rebuilt whenever either changes.
 */
package com.telletia.Iyouwen.ui.main.mine;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.adapter.MinePhototAdapter;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.bean.MinePhotoBean;
import com.telletia.Iyouwen.ui.image.ImagePagerActivity;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.GsonUtils;
import com.telletia.Iyouwen.utils.ImageYaSuo;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.utils.ToastUtils;
import com.telletia.Iyouwen.weight.BackImageView;
import com.yyx.beautifylib.model.BLPickerParam;
import com.yyx.beautifylib.model.BLResultParam;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 个人相册
 */

public class MinePhotoAlbumActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    @BindView(R.id.photo_grid)
    GridView photo_grid;
    @BindView(R.id.photo_text_quxaio)
    TextView photo_text_quxaio;
    @BindView(R.id.photo_text_bianji)
    TextView photo_text_bianji;
    @BindView(R.id.photo_text_quanxuan)
    TextView photo_text_quanxuan;
    @BindView(R.id.photo_back)
    BackImageView photo_back;
    @BindView(R.id.mine_photo_del)
    TextView mine_photo_del;

    /**
     * True while the grid is in edit mode; it is passed to each new adapter, and onItemClick
     * checks it to choose between selecting and viewing or picking.
     */
    boolean isDel=false;
    /**
     * Tracks whether every photo is selected; it sets the quanxuan label text and decides what the
     * next tap on that label does.
     */
    boolean isquanxuan=false;
    /**
     * Sends the credential reply and the upload callbacks down the avatar path instead of the
     * batch path; set when an avatar is picked, cleared when that flow ends or fails.
     */
    boolean isSetUserPic=false;
    String userPicPath;//单独获取的选择的个人头像
    /**
     * Object key of the uploaded avatar, sent to the profile and then stored under userPic.
     */
    String userPicUrl;
    /**
     * Temporary credentials from the type 4 reply; every upload reads them.
     */
    String maccessKeyId;
    String maccessKeySecret;
    String mecurityToken;
    /**
     * Object keys of the batch uploads that succeeded, sent as imgurls once every upload in the
     * batch has reported back.
     */
    JSONArray jsonArray;
    /**
     * Grid positions, not photo ids, chosen for deletion; all are 2 or more because positions 0
     * and 1 are not photos.
     */
    List<Integer> delImages;
    /**
     * Local paths of the images picked for the current batch.
     */
    List images;
    /**
     * Grid data: index 0 holds the add-picture drawable id, index 1 the avatar string, and photos
     * start at index 2, which is why raw types are used.
     */
    List list;
    /**
     * Scratch list of photo urls handed to the image viewer.
     */
    ArrayList<String> uels;
    MinePhototAdapter minePhototAdapter;
    MinePhotoBean minePhotoBean;



    /**
     * Moves work from the upload callbacks back to the thread that built the activity: message 0
     * saves the collected batch paths, message 1 sends the new avatar to the profile.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==0){
                getUpImageData();
            }
            if (msg.what==1){
                setUserPic();
            }
        }
    };

    /**
     * Count of uploads in the current batch that have finished, whether they succeeded or failed;
     * the callbacks change it only while holding the activity's monitor.
     */
    int newPage;
    /**
     * Size of the current batch, fixed before credentials are requested so that the last callback
     * can tell it is the last one.
     */
    int imagePage;


    @Override
    protected int getLayoutID() {
        return R.layout.activity_minephotoalbum;
    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void setListener() {
        // One listener serves all four buttons, and onClick tells them apart by view id.
        photo_text_quxaio.setOnClickListener(this);
        photo_text_bianji.setOnClickListener(this);
        photo_text_quanxuan.setOnClickListener(this);
        mine_photo_del.setOnClickListener(this);

        photo_grid.setOnItemClickListener(this);

    }



    @Override
    protected void initView() {
        images = new ArrayList();//最后选择的集合
        delImages = new ArrayList<>();//删除的集合

        uels=new ArrayList<>();
    }

    @Override
    protected void initData() {
        getHttpData();
    }

    @Override
    protected void onSuccess(int requestType, String data) {
        // The cases follow the type numbers this class gives postAsynHttp: 0 album query, 1 save
        // of uploaded paths, 2 delete, 3 avatar update, 4 upload credentials.
        switch (requestType){
            case 0:
                minePhotoBean = GsonUtils.getInstance().fromJson(data, MinePhotoBean.class);
                list = minePhotoBean.getData();
                // These two leading entries push every photo to position 2 or later; onItemClick,
                // imageAll and the photo count list.size()-2 all rely on this offset.
                list.add(0, R.mipmap.xiangce_tianjiatupian);
                list.add(1, SPUtils.getString("userPic"));
                // The adapter receives the edit flag and the selection when it is built, so every
                // later change constructs a new adapter instead of notifying this one.
                minePhototAdapter = new MinePhototAdapter(list,isDel,delImages);
                photo_grid.setAdapter(minePhototAdapter);
                break;
            case 1://图片上传成功后刷新本地数据
                ToastUtils.showSingleLongToast("图片上传成功");
                // Refetching rebuilds list from the server reply, which brings in the new photos.
                getHttpData();
                break;
            case 2://删除成功
                mine_photo_del.setVisibility(View.GONE);
                photo_text_bianji.setVisibility(View.VISIBLE);
                photo_text_quanxuan.setVisibility(View.GONE);
                photo_text_quxaio.setVisibility(View.GONE);
                photo_back.setVisibility(View.VISIBLE);

                // Leaves edit mode the same way the cancel button does, then refetches so the
                // deleted photos disappear.
                isDel=false;
                delImages.clear();
                isquanxuan=false;
                photo_text_quanxuan.setText("全选");
                minePhototAdapter = new MinePhototAdapter(list,isDel,delImages);
                photo_grid.setAdapter(minePhototAdapter);
                getHttpData();
                break;
            case 3://头像上传成功
                // Saving userPic first means the next album fetch, which reads it into index 1,
                // also shows the new avatar.
                SPUtils.saveString("userPic",userPicUrl);
                // Replaces only the avatar entry at index 1, so the photos keep their positions.
                list.remove(1);
                list.add(1,userPicUrl);
                minePhototAdapter.notifyDataSetChanged();
                break;
            case 4:
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // Only code 1 yields credentials; any other code, or a parse error, ends an
                    // avatar change so that a later reply isn't taken for one.
                    if (jsonObject.getInt("code")==1){
                        maccessKeyId = jsonObject.getString("AccessKeyId");
                        maccessKeySecret = jsonObject.getString("AccessKeySecret");
                        mecurityToken = jsonObject.getString("SecurityToken");
                        // A fresh array for each credential reply keeps paths from an earlier
                        // batch out of this one.
                        jsonArray = new JSONArray();
                        if (isSetUserPic){
                            upImage(userPicPath);
                        }else {
                            // The counter is reset before any upload starts, since the callbacks
                            // increment it; one upload starts for each picked path, and they run
                            // in parallel.
                            newPage = 0;
                            for (int i=0;i<images.size();i++){
                                upImage((String) images.get(i));
                            }
                        }
                    }else {
                        isSetUserPic=false;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    isSetUserPic=false;
                }
                break;
        }
    }

    @Override
    protected void onFail(int requestTyep) {
        // Only the credential request has failure handling; clearing the flag makes the next
        // credential reply count as a batch.
        switch (requestTyep){
            case 4:
                if (isSetUserPic){
                    isSetUserPic=false;
                }
                break;
        }

    }

    private void getHttpData() {
        RequestBody requestBody = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .build();
        // Type 0; onSuccess rebuilds list and the adapter from the reply.
        postAsynHttp(0, Finals.HTTP_URL+"personal/queryPhoto", requestBody);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.photo_text_quxaio:
                mine_photo_del.setVisibility(View.GONE);
                photo_text_bianji.setVisibility(View.VISIBLE);
                photo_text_quanxuan.setVisibility(View.GONE);
                photo_text_quxaio.setVisibility(View.GONE);
                photo_back.setVisibility(View.VISIBLE);
                //取消
                isDel=false;
                delImages.clear();
                isquanxuan=false;
                photo_text_quanxuan.setText("全选");
               minePhototAdapter = new MinePhototAdapter(list,isDel,delImages);
                photo_grid.setAdapter(minePhototAdapter);
                break;
            case R.id.photo_text_bianji:
                mine_photo_del.setVisibility(View.VISIBLE);
                photo_text_bianji.setVisibility(View.GONE);
                photo_text_quanxuan.setVisibility(View.VISIBLE);
                photo_text_quxaio.setVisibility(View.VISIBLE);
                photo_back.setVisibility(View.GONE);
                // Edit mode starts from an empty selection in a new list, which is passed to the
                // new adapter.
                isDel=true;
                delImages = new ArrayList<>();
                minePhototAdapter = new MinePhototAdapter(list,isDel,delImages);
                photo_grid.setAdapter(minePhototAdapter);
                break;
            case R.id.photo_text_quanxuan:
                if (isquanxuan){//要全不选
                    photo_text_quanxuan.setText("全选");
                    isquanxuan=false;
                    delImages.clear();
                    minePhototAdapter = new MinePhototAdapter(list,isDel,delImages);
                    photo_grid.setAdapter(minePhototAdapter);
                }else {//要全部选择
                    photo_text_quanxuan.setText("全不选");
                    isquanxuan=true;
                    imageAll();
                    minePhototAdapter = new MinePhototAdapter(list,isDel,delImages);
                    photo_grid.setAdapter(minePhototAdapter);
                }
                break;
            case R.id.mine_photo_del:
                // An empty selection only shows a hint; otherwise deletion waits for the
                // confirmation dialog.
                if (delImages.size()==0){
                    ToastUtils.showSingleLongToast("请选择您要删除的照片");
                }else {
                    delImagesHttp();
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position==0){
            if (!isDel){//不是删除状态
            // list.size()-2 is the photo count, and adding is refused once there are 21 photos.
            // Example: 22 entries hold 20 photos, so the picker still opens; 23 entries hold 21,
            // so it is refused.
            if (list.size()-2>20){
                ToastUtils.showSingleLongToast("相册已满");
            } else {
            //添加照片
            String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // The multi-image picker opens only when storage write permission is already held;
            // otherwise this branch only makes the permission request.
            if (EasyPermissions.hasPermissions(this, perms)) {
                BLPickerParam.startActivity2(this, 1);
            } else {
                EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问读写权限", 10010, perms);
            }

              }
            }
        }else  if (position==1){//更换头像
            // Changing the avatar is ignored in edit mode; the picked image comes back through
            // onActivityResult.
            if (!isDel){
                String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                if (EasyPermissions.hasPermissions(this, perms)) {
                    BLPickerParam.startActivity(this, 1);
                } else {
                    EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问读写权限", 10011, perms);
                }
            }

        }else {
            if (isDel){
               // Selection toggles by value. indexOf finds the entry and remove gets its index,
               // because remove with an int on a List<Integer> removes by index. Example: with [2,
               // 5] selected, tapping 5 gives indexOf 1 and leaves [2].
               if (delImages.indexOf(position)!=-1){
                   delImages.remove(delImages.indexOf(position));
               }else {
                   delImages.add(position);
               }
                //前两项不是照片,不能被选中
                if (delImages.size()==(list.size()-2)){
                    isquanxuan=true;
                    photo_text_quanxuan.setText("全不选");
                }else {
                    isquanxuan=false;
                    photo_text_quanxuan.setText("全选");
                }
                minePhototAdapter = new MinePhototAdapter(list,isDel,delImages);
                photo_grid.setAdapter(minePhototAdapter);
            }else {
                // Cleared first so that repeated taps don't pile up urls.
                uels.clear();
                //展示图片
                for (int i=2;i<minePhotoBean.getData().size();i++){
                    Log.e("图片路径"+i,minePhotoBean.getData().get(i).getPhotourl());
                    uels.add(minePhotoBean.getData().get(i).getPhotourl());
                }
                Intent intent=new Intent(this,ImagePagerActivity.class);
                intent.putExtra("image_urls",uels);
                intent.putExtra("image_index",position-2);
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A 4100 result carries the images picked for a batch; imagePage is set from its size
        // before credentials are requested, because the upload callbacks compare against it.
        if (requestCode == 4100 && data != null && resultCode == Activity.RESULT_OK) {
            images.clear();//防止二次上传
            BLResultParam param = data.getParcelableExtra("result_param");
            images = param.getImageList();
            imagePage=images.size();
            Log.e("1111返回", GsonUtils.getInstance().toJson(images));
            getUpPicJurisdiction();
        }

        // A 4099 result carries the avatar image; only the first path is used, and the flag set
        // here makes the credential reply upload it as the avatar.
        if (requestCode == 4099 && data != null && resultCode == Activity.RESULT_OK) {
            BLResultParam param = data.getParcelableExtra("result_param");
            userPicPath = (String) param.getImageList().get(0);
            Log.e("22222返回", userPicPath);
            if (userPicPath!=null){
                isSetUserPic=true;
                getUpPicJurisdiction();
            }
        }
    }

    /**
     * 保存上传的图片地址
     */
    private void getUpImageData() {
        Log.e("看看有没有参数啊",jsonArray.toString());
        RequestBody requestBody = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .add("imgurls", jsonArray.toString())
                .build();
        postAsynHttp(1, Finals.HTTP_URL + "personal/savePhoto", requestBody);
    }

    /**
     * 修改头像
     */
    private void setUserPic() {
        RequestBody requestBody = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .add("keyvalue", "[{\"headimg\":\""+userPicUrl+"\"},]")
                .build();
        postAsynHttp(3, Finals.HTTP_URL + "personal/updateInfo", requestBody);
    }

    /**
     * 获取图片的权限
     */
    private void getUpPicJurisdiction() {

        RequestBody requestBody = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .build();
        // Type 4; the reply in onSuccess starts the uploads, and onFail clears the avatar flag.
        postAsynHttp(4, Finals.HTTP_URL + "common/returnSTSsign", requestBody);
    }


    /**
     * 阿里云图片上传
     * @param pic
     */
    private void upImage( final String pic){
        String endpoint = "https://oss-cn-shanghai.aliyuncs.com";
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(maccessKeyId,maccessKeySecret,mecurityToken);
        // A new client is built for each file from the credentials of the last type 4 reply, so
        // those fields must be set before this runs.
        OSS oss = new OSSClient(this,endpoint,credentialProvider);
        // Object key: img_appuser, then the stored userBianMa (or the default given here), then
        // Finals.getMd5 of the local path.
        final String httpPath="img_appuser/"+SPUtils.getString("userBianMa","idgetshibai")+"/"+Finals.getMd5(pic);
        // Uploads the file that ImageYaSuo.BitMapToFile produces from the local path, not the
        // path's file itself.
        PutObjectRequest put = new PutObjectRequest("example-bucket",httpPath , ImageYaSuo.BitMapToFile(pic));
// 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.e("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        // asyncPutObject returns at once, and its callbacks may run on another thread; that is why
        // results go through the handler and the counter is changed under a lock.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The local source file is deleted only after a successful upload.
                File file = new File(pic);
                if (file.isFile() && file.exists()) {
                    boolean delete=file.getAbsoluteFile().delete();
                    Log.e("删除是否成功",delete+"?");
                }
                if (isSetUserPic){//是否是直接换头像
                    isSetUserPic=false;
                    userPicUrl=httpPath;
                    handler.sendEmptyMessage(1);
                }else {
                    // Locking on the activity keeps parallel callbacks from losing an increment or
                    // skipping the equality check. Example: 3 images finish in any order, and only
                    // the callback that sees newPage reach 3 sends message 0.
                    synchronized (MinePhotoAlbumActivity.this) {
                        newPage++;
                        jsonArray.put(httpPath);
                        // The save is sent when the count of finished uploads equals the batch
                        // size.
                        if (newPage==imagePage){
                            handler.sendEmptyMessage(0);
                        }
                    }
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                if (isSetUserPic){//是否是直接换头像的
                    isSetUserPic=false;
                }else {
                    synchronized (MinePhotoAlbumActivity.this) {
                        // Failures also count toward the batch, so the save still goes out when
                        // the last upload finishes. With 3 images and 1 failure, the 2 successful
                        // keys are saved; if all 3 fail, nothing is sent.
                        newPage++;
                        if (newPage==imagePage && jsonArray.length()>0){
                            handler.sendEmptyMessage(0);
                        }
                    }
                    // Shown once for each failed upload in a batch.
                    ToastUtils.showSingleLongToastOnThread("部分图片上传失败~~");
                }
            }
        });
    }


    /**
     * 全选
     */
    private void imageAll() {
        //手动添加两条数据,因为这两天和图片并不是一个类型的
        for (int i=2;i<list.size();i++){
            // Adds every photo position from 2 to list.size()-1, e.g. 2, 3 and 4 for 5 entries.
            delImages.add(i);
        }
    }

    /**
     * 删除图片
     */
    private void delImagesHttp() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("图片删除");
        builder.setMessage("您确定要删除这些照片吗?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A local array, separate from the field the uploads use, of objects that each
                // hold one photo id as a string.
                JSONArray jsonArray = new JSONArray();
                MinePhotoBean.DataBean sData;
                for (int i=0;i<delImages.size();i++){
                    // Each stored grid position indexes list directly; positions start at 2, so
                    // the cast to DataBean meets only photo entries.
                    sData= (MinePhotoBean.DataBean) list.get(delImages.get(i));
                    try {
                        JSONObject jsonObject=new JSONObject().put("id",""+sData.getId());
                        jsonArray.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                RequestBody requestBody = new FormBody.Builder()
                        .add("token", SPUtils.getString("userToken"))
                        .add("picdata",jsonArray.toString())
                        .build();
                // Type 2; on success onSuccess leaves edit mode and refetches.
                postAsynHttp(2, Finals.HTTP_URL+"personal/delPhoto", requestBody);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
