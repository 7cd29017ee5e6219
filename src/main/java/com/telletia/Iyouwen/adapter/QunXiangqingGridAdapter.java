/*
 * Fills a group-details grid with member cells taken from a list of NimUserInfo, showing at most
 * seven. Each cell's avatar and name are filled by NIMClientUtil from the member's account.
 * Tapping a cell reads an "id" from the member's JSON extension and opens either the user details
 * screen or the advisor details screen, chosen by the account string. The member list is held by
 * reference, so changes to it show after the grid is notified.
 */
package com.telletia.Iyouwen.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.ui.main.find.guwen.GuWenDetailsActivity;
import com.telletia.Iyouwen.ui.main.mine.userdetails.UserDetailsActivity;
import com.telletia.Iyouwen.utils.NIMClientUtil;
import com.telletia.Iyouwen.weight.CircleImageView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class QunXiangqingGridAdapter extends BaseAdapter {

    List<NimUserInfo> qunJianjieBean;

    public QunXiangqingGridAdapter(List<NimUserInfo> qunJianjieBean) {
        this.qunJianjieBean = qunJianjieBean;
    }

    @Override
    public int getCount() {
        // 最多显示7个成员
        return qunJianjieBean.size()<=7?qunJianjieBean.size():7;
    }

    @Override
    public Object getItem(int position) {
        return qunJianjieBean.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qunxiangqing, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The same helper fills both views, once in image mode for the avatar and once in name
        // mode for the text, both keyed by the member's account.
        NIMClientUtil.getInstance().setUserData(parent.getContext(), NIMClientUtil.SETIMAGE, qunJianjieBean.get(position).getAccount(), viewHolder.qunUserPic);

        NIMClientUtil.getInstance().setUserData(parent.getContext(), NIMClientUtil.SETNAME, qunJianjieBean.get(position).getAccount(), viewHolder.puUserName);

        // A new listener replaces the old one on every bind, so a recycled cell always opens the
        // member at its current position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // Members without an extension ignore taps.
                    if (qunJianjieBean.get(position).getExtension() == null) {
                        return;
                    }
                    // Invalid JSON or a missing "id" key throws JSONException, which the catch
                    // below only prints, so the tap opens nothing.
                    JSONObject jsonObject = new JSONObject(qunJianjieBean.get(position).getExtension());
                    String uiserid = jsonObject.getString("id");
                    Intent intent = new Intent();
                    // Checks for a lowercase "t" anywhere in the account: "abc" opens user details
                    // under the "userId" extra, while "t12" or "cat" opens advisor details under
                    // the "id" extra.
                    if (qunJianjieBean.get(position).getAccount().indexOf("t") == -1) {
                        //用户详情
                        intent.setClass(parent.getContext(), UserDetailsActivity.class);
                        intent.putExtra("userId", uiserid);
                        parent.getContext().startActivity(intent);

                    } else {
                        //顾问详情
                        intent.setClass(parent.getContext(), GuWenDetailsActivity.class);
                        intent.putExtra("id", uiserid);
                        parent.getContext().startActivity(intent);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
        return convertView;
    }

    /**
     * Kept in each cell's tag and filled by ButterKnife in its constructor.
     */
    static class ViewHolder {

        @BindView(R.id.qunUserPic)
        CircleImageView qunUserPic;
        @BindView(R.id.puUserName)
        TextView puUserName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
