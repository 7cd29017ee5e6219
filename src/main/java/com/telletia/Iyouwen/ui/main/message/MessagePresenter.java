/*
 * Receives custom notifications from MCustomNotification and keeps only those whose text contains
 * msgtype. Each one kept is appended as a string to a JSON array saved in SPUtils under
 * CustomNotification, and then the IMessage view is told. theTrendsNotification must be called
 * first, because it creates the model with this presenter as its listener.
 */
package com.telletia.Iyouwen.ui.main.message;

import android.util.Log;

import com.telletia.Iyouwen.ui.main.message.customNotification.ICustomNotification;
import com.telletia.Iyouwen.ui.main.message.customNotification.MCustomNotification;
import com.telletia.Iyouwen.utils.SPUtils;

import org.json.JSONArray;
import org.json.JSONException;

public class MessagePresenter implements ICustomNotification{
    MCustomNotification mCustomNotification;
    IMessage iMessage;
    public MessagePresenter(IMessage iMessage){
        this.iMessage=iMessage;

    }

    public void theTrendsNotification(){
        mCustomNotification=new MCustomNotification(this);
    }

    @Override
    public void getCustomNotification(String data) {
        if(data.indexOf("msgtype")!=-1){
            String pushData= SPUtils.getString("CustomNotification");
            Log.e("存储未查看动态",pushData);
            JSONArray jsonArray=null;
            try {
                jsonArray=new JSONArray(pushData);
            } catch (JSONException e) {
                jsonArray = new JSONArray();
                e.printStackTrace();
            }finally {
                // The finally block appends even when the stored value failed to parse, so a
                // stored value that is not a JSON array restarts as a one-item array; e.g. a
                // stored ["a"] plus data d becomes ["a","d"].
                jsonArray.put(data);
                SPUtils.saveString("CustomNotification",jsonArray.toString());
                iMessage.theTrendsNotification();
            }
        }

    }
}
