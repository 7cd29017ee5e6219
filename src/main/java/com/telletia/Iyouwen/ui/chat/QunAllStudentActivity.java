/*
 * Binds the views, installs one adapter over shown, then asks the NIM team service for the members
 * of the "team" extra. The reply fills members, and filter copies the matching ones into shown and
 * refreshes the list; every edit of the search box runs filter again. The adapter reads only
 * shown, so rows and taps both index into it. A tap fetches the member's user extension through
 * NIMClientUtil and opens a profile using its "id" field.
 */
package com.telletia.Iyouwen.ui.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.ui.main.find.guwen.GuWenDetailsActivity;
import com.telletia.Iyouwen.ui.main.mine.userdetails.UserDetailsActivity;
import com.telletia.Iyouwen.utils.ActivityManager;
import com.telletia.Iyouwen.utils.NIMClientUtil;
import com.telletia.Iyouwen.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 群成员 of the group passed as "team": every member with avatar and name, a search box that
 * narrows the list by name or account, and a "no such member" line when nothing matches. A tap
 * opens the member's profile (an advisor's for "t" accounts, a student's otherwise).
 */
public class QunAllStudentActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.myallstudentList)
    ListView myallstudentList;
    @BindView(R.id.allMyStuEdit)
    EditText allMyStuEdit;
    @BindView(R.id.chaunyonghuLay)
    LinearLayout chaunyonghuLay;

    private Unbinder unbinder;
    /**
     * The full member list from the last successful reply; only onSuccess changes it.
     */
    private final List<TeamMember> members = new ArrayList<>();
    /**
     * The filtered subset backing the adapter and the onItemClick positions; only filter rebuilds
     * it.
     */
    private final List<TeamMember> shown = new ArrayList<>();
    private MemberAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().addActivity(this);
        setContentView(R.layout.activity_qunallstudent);
        unbinder = ButterKnife.bind(this);
        // The adapter is attached before any member arrives and shows an empty list until filter
        // fills shown.
        adapter = new MemberAdapter();
        myallstudentList.setAdapter(adapter);
        myallstudentList.setOnItemClickListener(this);
        allMyStuEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit re-filters the full list, so deleting characters brings members back.
                filter();
            }
        });
        Team team = (Team) getIntent().getSerializableExtra("team");
        // Without a "team" extra, the screen shows a toast and closes before any request is made.
        if (team == null) {
            ToastUtils.showToast("群信息获取失败");
            finish();
            return;
        }
        NIMClient.getService(TeamService.class).queryMemberList(team.getId()).setCallback(new RequestCallback<List<TeamMember>>() {
            @Override
            public void onSuccess(List<TeamMember> result) {
                // The reply can arrive after onDestroy has unbound the fields to null; in that
                // case it is dropped.
                if (allMyStuEdit == null) {
                    return;
                }
                // Replaces rather than appends, so a repeated reply does not duplicate members; a
                // null result leaves the list empty.
                members.clear();
                if (result != null) {
                    members.addAll(result);
                }
                filter();
            }

            @Override
            public void onFailed(int code) {
                // On failure, members keeps its previous content, which is empty on first load, so
                // the "no such member" line stays hidden.
                ToastUtils.showToast("群成员获取失败:" + code);
            }

            @Override
            public void onException(Throwable exception) {
                ToastUtils.showToast("群成员获取失败");
            }
        });
    }

    /**
     * The shown members: all, or those whose name or account holds the search text.
     */
    private void filter() {
        // Surrounding spaces are ignored, and matching is a case-sensitive substring test: "an"
        // finds "Zhang", but "ZH" does not.
        String query = allMyStuEdit.getText().toString().trim();
        shown.clear();
        for (TeamMember member : members) {
            // An empty query keeps every member; otherwise the NIM name is checked first, then the
            // account.
            if (query.length() == 0 || nameOf(member.getAccount()).contains(query) || member.getAccount().contains(query)) {
                shown.add(member);
            }
        }
        adapter.notifyDataSetChanged();
        // The line shows only when members exist but none match, e.g. 5 members and a query "zz"
        // matching none; an empty group shows nothing.
        chaunyonghuLay.setVisibility(shown.isEmpty() && !members.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private static String nameOf(String account) {
        NimUserInfo info = NIMClient.getService(UserService.class).getUserInfo(account);
        // Falls back to the account when the NIM user info, or its name, is not available.
        return info == null || info.getName() == null ? account : info.getName();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The account is read now, because shown may change before the reply comes back.
        final String accid = shown.get(position).getAccount();
        // The handler is set first and the lookup for accid is started after it. The handler reads
        // "id" from the returned JSON, and getString throws JSONException if "id" is missing.
        NIMClientUtil.getInstance().getUserExtension(new NIMClientUtil.IUserExtension() {
            @Override
            public void onExtension(JSONObject jsonObject) throws JSONException {
                Intent intent = new Intent();
                if (accid.indexOf("t") == -1) {
                    intent.setClass(QunAllStudentActivity.this, UserDetailsActivity.class);
                    intent.putExtra("userId", jsonObject.getString("id"));
                } else {
                    intent.setClass(QunAllStudentActivity.this, GuWenDetailsActivity.class);
                    intent.putExtra("id", jsonObject.getString("id"));
                }
                startActivity(intent);
            }
        });
        NIMClientUtil.getInstance().getUserExtension(accid);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind nulls the bound fields, which the member callback checks before touching the
        // list.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private class MemberAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Counts shown, not members, so the list always matches the current filter.
            return shown.size();
        }

        @Override
        public Object getItem(int position) {
            return shown.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are list positions, not accounts.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Rows are inflated once and then reused; only a new row has its choice mark
                // hidden, and it stays hidden when the row is reused.
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yaoqingren, parent, false);
                // The row's choice mark is not used here.
                convertView.findViewById(R.id.yaoqingrenType).setVisibility(View.GONE);
            }
            String account = shown.get(position).getAccount();
            TextView name = (TextView) convertView.findViewById(R.id.yaoqingrenName);
            ImageView pic = (ImageView) convertView.findViewById(R.id.yaoqingrenPic);
            // The account is written first, so a reused row never keeps the previous member's text
            // before setUserData runs.
            name.setText(account);
            // setUserData receives the account with the row's name view, and then with its image
            // view, one call for each.
            NIMClientUtil.getInstance().setUserData(parent.getContext(), NIMClientUtil.SETNAME, account, name);
            NIMClientUtil.getInstance().setUserData(parent.getContext(), NIMClientUtil.SETIMAGE, account, pic);
            return convertView;
        }
    }
}
