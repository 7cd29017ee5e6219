/*
 * Screen for writing and publishing a status post, with optional pictures and a place. Picked
 * image paths come back through onActivityResult, which fills pathList and the preview grid.
 * Pressing publish either posts the text to the server straight away or first fetches temporary
 * storage credentials and uploads each picture with the OSS client. The upload callbacks share
 * imageAllPath and the newPage counter under a lock on the activity. Once every picture has
 * finished or failed, they post message 0x522 to handler, which sends the post with the collected
 * object keys. A server reply with code 1 closes the screen with RESULT_OK.
 */
package com.telletia.Iyouwen.ui.main.message;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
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
import com.telletia.Iyouwen.adapter.FabuGridViewAdapter;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.ui.amap.MapActivity;
import com.telletia.Iyouwen.utils.BitmapUtil;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.ImageYaSuo;
import com.telletia.Iyouwen.utils.OkHttpUtils;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.utils.ToastUtils;
import com.yyx.beautifylib.model.BLPickerParam;
import com.yyx.beautifylib.model.BLResultParam;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class FaBuZhuangTaiActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    @BindView(R.id.fabu_text_fabu)
    TextView fabu_text_fabu;
    @BindView(R.id.fabu_text_weizi)
    TextView fabu_text_weizi;
    @BindView(R.id.fabu_edit_shuru)
    EditText fabu_edit_shuru;
    @BindView(R.id.fabu_dongtai_grtid_images)
    GridView fabu_dongtai_grtid_images;
    @BindView(R.id.fabudongtai_weizixuanzhe)
    RelativeLayout fabudongtai_weizixuanzhe;

    /**
     * Grid contents: after initData a single placeholder tile, which is replaced by the scaled
     * previews once pictures are picked.
     */
    List<Bitmap> bitmaps;
    FabuGridViewAdapter fabuGridViewAdapter;
    /**
     * Local paths returned by the picker; null until the first pick, which is how onClick tells
     * that a post has no pictures.
     */
    List<String> pathList;
    /**
     * Number of pictures in the current pick; the upload callbacks send the post once newPage
     * reaches this value.
     */
    int imagePage=0;

    /**
     * Count of uploads in the current batch that have finished, whether they succeeded or failed;
     * changed only under the activity's lock.
     */
    int newPage=0;
    /**
     * Temporary credentials from the returnSTSsign reply; they are set before any upImage call
     * reads them.
     */
    String maccessKeyId;
    String maccessKeySecret;
    String mecurityToken;
    /**
     * Object keys of successful uploads, joined by commas with the newest first; sent as imgurls,
     * and also checked by httpSendDongTai to allow a post with no text.
     */
    String imageAllPath="";

    /**
     * Count of uploads started in the current batch; while it differs from newPage, a batch is
     * still in flight.
     */
    int index=0;

    /**
     * Created on the thread that constructs the activity, so message 0x522 from the upload
     * callbacks runs httpSendDongTai on the main thread rather than on the callback thread.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==0x522){
                httpSendDongTai();
            }
        }
    };

    @Override
    protected int getLayoutID() {
        return R.layout.activity_fabudongtai;
    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void setListener() {
        fabu_text_fabu.setOnClickListener(this);
        fabudongtai_weizixuanzhe.setOnClickListener(this);
        fabu_dongtai_grtid_images.setOnItemClickListener(this);
    }

    @Override
    protected void initView() {
        bitmaps=new ArrayList<>();
    }

    @Override
    protected void initData() {
        // Decodes the placeholder tile; it is the only grid item until a pick, and clicking
        // position 0 opens the picker.
        InputStream is = getResources().openRawResource(R.mipmap.tianjiatupian);
        Bitmap  mBitmap = BitmapFactory.decodeStream(is);
        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        bitmaps.add(mBitmap);
        fabuGridViewAdapter=new FabuGridViewAdapter(bitmaps,this);
        fabu_dongtai_grtid_images.setAdapter(fabuGridViewAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.fabu_text_fabu:
                //发布
                //SendDongTai
                if(pathList!=null&&pathList.size()!=0){
                    // Ignores the tap while a batch is still uploading. Once all uploads have
                    // finished, or none started because credentials were refused, both counters
                    // and the key list are reset so the new batch starts clean. Example: three
                    // uploads started and two done gives 3 != 2, so the tap does nothing.
                    synchronized (this) {
                        if(index!=newPage){
                            break;
                        }
                        index=0;
                        newPage=0;
                        imageAllPath="";
                    }
                    getUpPicJurisdiction();
                }else{
                    // With no pictures picked, the post is sent at once, and httpSendDongTai
                    // rejects it if the text is blank.
                    httpSendDongTai();
                }
                break;
            case R.id.fabudongtai_weizixuanzhe:
                Intent intent=new Intent(FaBuZhuangTaiActivity.this,MapActivity.class);
                intent.putExtra("jingdu", Finals.Map_jingdu);
                intent.putExtra("weidu",Finals.Map_weidu);
                // Request code 10017 routes the chosen place back to the address branch of
                // onActivityResult.
                startActivityForResult(intent,10017);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Only position 0 opens the picker; before a pick that is the placeholder tile, and after
        // a pick it is the first preview.
        if(i==0){
            String[] perms = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (EasyPermissions.hasPermissions(this, perms)) {
                // With permission granted, the picker opens with 9 as its argument; otherwise
                // permission is requested under code 10010 and this method does not open the
                // picker.
                BLPickerParam.startActivity2(this, 9);
            } else {
                EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问读写权限",
                        10010, perms);
            }
        }
    }

    /***
     * 发布动态
     */
    private  void  httpSendDongTai(){

        // The text check applies only when no picture key was collected, so a post with uploaded
        // pictures may have empty text.
        if(imageAllPath.length()==0){
            Log.e("imageAllPath",imageAllPath);
            if( fabu_edit_shuru.getText().toString().trim().length()==0){
                ToastUtils.showSingleLongToast("请输入发布内容~");
                return;
            }
        }

        String address=fabu_text_weizi.getText().toString();
        // When the label still equals this fixed text, an empty senaddress is sent instead.
        if(address.equals("所在位置")){
            address="";
        }

        // The content goes through Finals.toURLEncoded, while imgurls is sent exactly as built,
        // for example keyB,keyA, after two uploads.
        RequestBody formBody = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .add("content", Finals.toURLEncoded(fabu_edit_shuru.getText().toString()))
                .add("imgurls", imageAllPath)
                .add("senaddress", address)
                .add("lat", ""+Finals.Map_weidu)
                .add("lng", ""+Finals.Map_jingdu)
                .build();
        OkHttpUtils okHttpUtils=new OkHttpUtils();
        okHttpUtils.getOnResponse(new OkHttpUtils.OnResponse() {
            @Override
            public void getData(String data) {
                try {
                    JSONObject jsonObject=new JSONObject(data);
                    // Only code 1 counts as success and closes the screen; any other code shows
                    // the server's msg and keeps the screen open, and an unparseable reply is only
                    // logged.
                    if(jsonObject.getInt("code")==0x1){
                        mFinish();
                    }else{
                        ToastUtils.showSingleLongToastOnThread(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        okHttpUtils.postAsynHttp(Finals.HTTP_URL+"personal/sendBlog",formBody,this);
    }

    /**
     * 获取上传图片权限
     */
    private void getUpPicJurisdiction(){
        // Asks the server for temporary storage credentials using the user token, then starts one
        // upload per picked path.
        RequestBody formBody=new FormBody.Builder()
                .add("token",SPUtils.getString("userToken"))
                .build();
        OkHttpUtils okHttpUtils=new OkHttpUtils();
        okHttpUtils.getOnResponse(new OkHttpUtils.OnResponse() {
            @Override
            public void getData(String data) {
                try {
                    JSONObject jsonObject=new JSONObject(data);
                    // If the code is not 1 or the JSON is bad, no upload starts and index stays 0,
                    // so the next publish tap can retry.
                    if(jsonObject.getInt("code")==0x1){
                       maccessKeyId=jsonObject.getString("AccessKeyId");
                       maccessKeySecret=jsonObject.getString("AccessKeySecret");
                       mecurityToken=jsonObject.getString("SecurityToken");
                        // The credentials are stored in fields first because each upImage call
                        // builds its own client from them.
                        for(int i=0;i<pathList.size();i++){
                            upImage(pathList.get(i));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        okHttpUtils.postAsynHttp(Finals.HTTP_URL+"common/returnSTSsign",formBody,this);
    }

    private void upImage(final String pathLis ){
        // index is raised before the upload starts, so onClick sees the batch as in flight right
        // away.
        index++;
        String time=Finals.getMd5(pathLis);
        String endpoint = "https://oss-cn-shanghai.aliyuncs.com";
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(maccessKeyId, maccessKeySecret, mecurityToken);
        // A new client is made for every picture, using the credentials from the latest
        // returnSTSsign reply.
        OSS oss = new OSSClient(this, endpoint, credentialProvider);
        // The key joins the user code (or the default given to SPUtils), an MD5 of the local path
        // from Finals.getMd5, and the width and height from BitmapUtil, e.g.
        // img_appuser/<code>/<md5>hhh1080kkk1920kkk.
        final String imageHttp="img_appuser/"+SPUtils.getString("userBianMa","idisshibai")+"/"+time+"hhh"+ BitmapUtil.getImageWidthHeight(pathLis)[0]+"kkk"+ BitmapUtil.getImageWidthHeight(pathLis)[1]+"kkk";
        // The body uploaded is the file that ImageYaSuo.BitMapToFile returns for this path.
        PutObjectRequest put = new PutObjectRequest("iyouwen-1", imageHttp, ImageYaSuo.BitMapToFile(pathLis));
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.e("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // After a successful upload, the uploaded (compressed) copy is deleted from the
                // device.
                File file = new File(request.getUploadFilePath());
                if(file.isFile() && file.exists()){
                    boolean delete = file.getAbsoluteFile().delete();
                    Log.e("删除是否成功",""+delete+"?");
                }
                // Callbacks for several pictures may run at the same time, so the key list and
                // counter change under the activity's lock. The last completion, where newPage
                // equals imagePage, posts 0x522. Each key is prepended, so keys A then B give
                // B,A,.
                synchronized (FaBuZhuangTaiActivity.this) {
                    imageAllPath=imageHttp+","+imageAllPath;
                    Log.e("全部图片路径",imageAllPath);
                    newPage++;
                    if(newPage==imagePage){
                        handler.sendEmptyMessage(0x522);
                    }
                }
            }
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // A failed upload still counts toward newPage, so the post is sent with whichever
                // pictures did succeed.
                synchronized (FaBuZhuangTaiActivity.this) {
                    newPage++;
                    if(newPage==imagePage){
                        handler.sendEmptyMessage(0x522);
                    }
                }
                ToastUtils.showSingleLongToastOnThread("部分图片上传失败~~");
            }
        });
    }

    @Override
    protected void onSuccess(int requestType, String data) {

    }

    @Override
    protected void onFail(int requestTyep) {

    }

    /**
     * Returns RESULT_OK with an empty intent to the caller before closing.
     */
    private void mFinish(){
        Intent intent=new Intent();
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results other than RESULT_OK, such as a cancelled picker or map, leave the screen
        // unchanged.
        if(resultCode==RESULT_OK){
            if(requestCode==10017){//地图返回
                // With no address extra, the label falls back to Finals.CURRENT_ADDRESS.
                if(data.getStringExtra("address")==null){
                    fabu_text_weizi.setText(Finals.CURRENT_ADDRESS);
                }else{
                    fabu_text_weizi.setText(data.getStringExtra("address"));
                }



            }else{
            // Any other request code is handled as a picker result. The grid is cleared, which
            // also drops the placeholder tile, then refilled with one scaled preview per path, and
            // imagePage is set to the new count.
            BLResultParam param = data.getParcelableExtra("result_param");
            bitmaps.clear();
            pathList = param.getImageList();
            for(int i=0;i<pathList.size();i++){
                bitmaps.add(getimage(pathList.get(i)));
            }
            imagePage=pathList.size();
            fabuGridViewAdapter.notifyDataSetChanged();}

        }
    }




    /**
     * Decodes a preview of roughly 480x800 at most. It first reads only the bounds, picks a
     * whole-number sample size from the longer side, decodes at that size, then passes the result
     * to compressImage.
     */
    private Bitmap getimage(String srcPath) {
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        //开始读入图片，此时把options.inJustDecodeBounds 设回true了
        newOpts.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath,newOpts);//此时返回bm为空

        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        //按480*800分辨率设置高和宽
        float hh = 800f;//这里设置高度为800f
        float ww = 480f;//这里设置宽度为480f
        //缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int  be = 1;//be=1表示不缩放
        // A square image (w == h) is scaled by its width.
        if (w >= h && w > ww) {//如果宽度大的话根据宽度固定大小缩放
            // Example: a 4000x3000 picture gives be = (int)(4000 / 480) = 8; a 3000x4000 picture
            // goes to the next branch with be = (int)(4000 / 800) = 5.
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {//如果高度高的话根据高度固定大小缩放
            be = (int) (newOpts.outHeight / hh);
        }
        if(be <= 0 )be = 1;
        newOpts.inSampleSize = be;//设置缩放比例
        //重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
        bitmap = BitmapFactory.decodeFile(srcPath,newOpts);
        //压缩好比例大小后再进行质量压缩
        return compressImage(bitmap);
    }



    /**
     * Re-encodes as JPEG, starting at quality 100 and lowering it by 10 until the data is at most
     * 100 KB or quality reaches 0, then decodes the result. The KB check uses integer division, so 103,423 bytes (100
     * KB) already stops the loop.
     */
    private Bitmap compressImage(Bitmap image) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        int options = 100;
        while ( baos.toByteArray().length / 1024>100 && options > 0) {  //循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();//重置baos即清空baos
            options -= 10;//每次都减少10
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
        return bitmap;
    }


}
