/*
 * Holds the chapter-return screen's state and server calls. It fetches the chapters for a course
 * id, keeps its own list of picked row positions, and submits the picked chapters' ids and
 * subnumbers. Network callbacks and pick changes post codes to a Handler bound to the creating
 * thread, which forwards results to the view: 0 for network or parse failure, 1 for list loaded, 2
 * for one row toggled, 3 for all picked, 4 for return accepted. checkAll and commit read
 * catalogModel, so a catalogue load must have succeeded first.
 */
package com.telletia.Iyouwen.ui.main.mine.changecourse;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.api.ApiService;
import com.telletia.Iyouwen.ui.author.login.LoginActivity;
import com.telletia.Iyouwen.utils.ActivityManager;
import com.telletia.Iyouwen.utils.GsonUtils;
import com.telletia.Iyouwen.utils.RetrofitUtil;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.utils.ToastUtils;
import com.telletia.Iyouwen.weight.MyDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangeCouersePresenter {
    private IChangeCouerse iChangeCouerse;
    /**
     * Positions into catalogModel's data list, changed in the same way the adapter changes its
     * ticks, so both sides hold the same picks.
     */
    List<Integer> ids;
    Context context;
    String vid;
    /**
     * The last toggled position, which message 2 reads to tell the view which row to flip.
     */
    int which;
    CatalogModel catalogModel;
    public ChangeCouersePresenter(IChangeCouerse iChangeCouerse,Context context) {
        this.iChangeCouerse = iChangeCouerse;
        this.context=context;
        ids=new ArrayList<>();
    }
    /**
     * Loads the chapter list of the given course.
     **/
    public void getCatalogue(String vid){
        // Kept so the commit can send it and a successful return can reload the same course.
        this.vid=vid;
        ApiService apiService= RetrofitUtil.getRetrofit().create(ApiService.class);
        Call<ResponseBody> call= apiService.catalogue(SPUtils.getString("userToken"),vid);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // If the body fails to parse, the failure message is sent and the list stays
                    // as it was.
                    catalogModel= GsonUtils.getInstance().fromJson(response.body().string(), CatalogModel.class);
                    handler.sendEmptyMessage(1);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(0);
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                handler.sendEmptyMessage(0);
            }
        });
    }
    /**
     * Toggles like the adapter: [1] with a click on 1 becomes [], and a click on 3 then gives [3].
     * The view is told only through message 2.
     */
    public void OnItemClick(int Position){
        which=Position;
        if(ids.indexOf(Position)!=-1){
            ids.remove(ids.indexOf(Position));
        }else{
            ids.add(Position);
        }
        handler.sendEmptyMessage(2);
    }
    /**
     * If nothing is picked, a prompt to choose chapters is shown and no row is ticked. If some but
     * not all rows are picked, every index is added and message 3 is sent; for example, 2 of 5
     * picked becomes [0,1,2,3,4]. If all are already picked, nothing happens.
     */
    public void checkAll(){
        if(ids.size()==0){
            ToastUtils.showToast("请选择要退换的课程");
        }else if(ids.size()!=catalogModel.getData().size()){
            ids.clear();
            for(int i=0;i<catalogModel.getData().size();i++){
                ids.add(i);
            }
            handler.sendEmptyMessage(3);
        }
    }
    /**
     * Asks for confirmation in a dialog that reuses the exit layout with new text. Only the OK
     * button sends the request; cancel just closes the dialog.
     */
    public void commit(){
        View transation_BillView=LayoutInflater.from(context).inflate(R.layout.exitapp,null);
        TextView exitOk = (TextView) transation_BillView.findViewById(R.id.exitOk);
        TextView exitOn = (TextView) transation_BillView.findViewById(R.id.exitOn);
        TextView dialogContent= (TextView) transation_BillView.findViewById(R.id.dialogContent);
        dialogContent.setText("您确定要退换所选章节吗?");
        MyDialog myDialog=new MyDialog(context,0,0,transation_BillView,R.style.dialog);
        myDialog.show();
        exitOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                commit02();
            }
        });
        exitOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
    }
    /**
     * Builds two parallel lists in pick order, wrapping each value in double quotes. List.toString
     * then joins them, so picks whose ids are 7 and 9 are sent as ["7", "9"], and no picks are
     * sent as [].
     */
    private void commit02(){
        List<String> subids=new ArrayList<>();
        List<String> subnumbers=new ArrayList<>();
        for(int i=0;i<ids.size();i++){
            subids.add("\""+catalogModel.getData().get(ids.get(i)).getId()+"\"");
            subnumbers.add("\""+catalogModel.getData().get(ids.get(i)).getSubnumber()+"\"");
        }
        ApiService apiService= RetrofitUtil.getRetrofit().create(ApiService.class);
        // The course id stored by getCatalogue is passed as the video id.
        Call<ResponseBody> call= apiService.commitcatalogue(SPUtils.getString("userToken"),subids.toString(),subnumbers.toString(),vid);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    // The server's code field is compared as a string. Code 1 triggers the reload
                    // path; code 2 shows the message, closes every activity and opens login; any
                    // other code only shows the message.
                    if(jsonObject.getString("code").equals("1")){
                        handler.sendEmptyMessage(4);
                    }else if(jsonObject.getString("code").equals("2")){
                        ToastUtils.getSingleToast(jsonObject.getString("msg"),0).show();
                        ActivityManager.getInstance().finshAllActivities();
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }else{
                        ToastUtils.getSingleToast(jsonObject.getString("msg"),0).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(0);
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                handler.sendEmptyMessage(0);
            }
        });
    }
    /**
     * Shows the reminder layout as a dialog; no buttons are wired to it here.
     */
    private void remind(){
        View transation_BillView=LayoutInflater.from(context).inflate(R.layout.remind,null);
        MyDialog myDialog=new MyDialog(context,0,0,transation_BillView,R.style.dialog);
        myDialog.show();
    }
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:ToastUtils.showToast("网络请求失败,请检查网络链接");break;
                case 1:
                    // On code 0 the server message is shown, yet the model is still passed on, so
                    // the list is redrawn from whatever data it holds.
                    if(catalogModel.getCode().equals("0")){
                        ToastUtils.showToast(catalogModel.getMsg());
                    }
                    iChangeCouerse.getCatalogue(catalogModel);
                    break;
                case 2:iChangeCouerse.check(which);break;
                case 3:iChangeCouerse.allCheck();break;
                case 4:
                    // After a successful commit, the reminder is shown, the returned rows' picks
                    // are dropped and the catalogue is reloaded for the same vid.
                    remind();
                    ids.clear();
                    getCatalogue(vid);
                    break;
            }
        }
    };
}
