/*
 * A paged list of the user's notes with a multi-select delete mode. getMyAllNote asks for pages of
 * 10, and onSuccess case 0 either replaces the list (page 0) or appends to it (load more from the
 * footer). Edit mode is the static flag isbianji plus a swap of toolbar views. Rows tapped in that
 * mode toggle their positions in delItemList, a list shared with MineNoteAdapter. Deleting maps
 * those positions to note ids, and case 1 resets to page 0 and reloads. A broadcast from
 * AddNewNoteActivity also forces a reload of page 0.
 */
package com.telletia.Iyouwen.ui.main.mine.note;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.adapter.MineNoteAdapter;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.bean.MineNoteBean;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.GsonUtils;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.utils.ToastUtils;
import com.telletia.Iyouwen.weight.BackImageView;
import com.telletia.Iyouwen.weight.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoteActivity extends BaseActivity implements View.OnClickListener, PullToRefreshView.OnFooterRefreshListener, AdapterView.OnItemClickListener {

    @BindView(R.id.mImage_back)
    BackImageView mImageBack;
    @BindView(R.id.mTextview_quxiao)
    TextView mTextviewQuxiao;
    @BindView(R.id.mTextview_bianji)
    TextView mTextviewBianji;
    @BindView(R.id.mListview_note)
    ListView mListviewNote;
    @BindView(R.id.add_note_text)
    TextView addNoteText;
    @BindView(R.id.del_note_text)
    TextView delNoteText;
    @BindView(R.id.pull_to_refresh)
    PullToRefreshView pullToRefresh;
    @BindView(R.id.mTextview_quanxuan)
    TextView mTextviewQuanxuan;

    /**
     * Zero-based index of the last page asked for. It goes up before each footer request and back
     * down when that request fails.
     */
    int page;
    /**
     * Positions in mineNoteBeanList, not note ids. The same list instance goes to MineNoteAdapter,
     * so changes here appear after notifyDataSetChanged.
     */
    List<Integer> delItemList;
    MineNoteAdapter mineNoteAdapter;
    /**
     * Holds every loaded page in order. Position i in the ListView is element i here, which is
     * what delItemList and onItemClick rely on.
     */
    List<MineNoteBean> mineNoteBeanList;
    /**
     * Public and static, so it is not tied to one instance. It is set back to false when the screen
     * opens, on cancel and after a delete.
     */
    public static boolean isbianji = false;
    /**
     * Registered in initData through registerBroadcastReceiver and unregistered in onDestroy.
     */
    MsgReceiver msgReceiver;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_note;
    }

    @Override
    protected void getIntents() {
    }

    @Override
    protected void setListener() {
        //获取所有的笔记
        getMyAllNote(0);
        //各种点击事件
        addNoteText.setOnClickListener(this);
        delNoteText.setOnClickListener(this);
        mTextviewBianji.setOnClickListener(this);
        mTextviewQuanxuan.setOnClickListener(this);
        mTextviewQuanxuan.setOnClickListener(this);
        mTextviewQuxiao.setOnClickListener(this);
        //只保留上拉加载
        pullToRefresh.setEnablePullTorefresh(false);
        pullToRefresh.setOnFooterRefreshListener(this);
        //Listview的点击事件
        mListviewNote.setOnItemClickListener(this);
    }

    @Override
    protected void initView() {
        delItemList = new ArrayList<>();
        mineNoteBeanList = new ArrayList<>();
        isbianji = false;
    }

    @Override
    protected void initData() {
        registerBroadcastReceiver();
    }

    @Override
    protected void onSuccess(int requestType, String data) {
        switch (requestType) {
            case 0:
                try {
                    // A page-0 reply replaces the list: it is cleared first so a reload after add
                    // or delete does not duplicate rows. The adapter may still be null before the
                    // first non-empty load.
                    if (page == 0) {
                        mineNoteBeanList.clear();
                        if(mineNoteAdapter != null) mineNoteAdapter.notifyDataSetChanged();
                    } else {
                        // A later page came from the footer, so its loading indicator is stopped
                        // here before parsing.
                        pullToRefresh.onFooterRefreshComplete();
                    }
                    JSONArray jsonArray = new JSONObject(data).getJSONArray("data");
                    // An empty array only shows a toast. For page 0 the list was already cleared
                    // above, so the screen ends up empty; for a later page the loaded rows remain.
                    if (jsonArray.length() == 0) {
                        if (page == 0) {
                            ToastUtils.showSingleLongToast("您还没添加笔记");
                            break;
                        } else {
                            ToastUtils.showSingleLongToast("没有更多~");
                            break;
                        }
                    }
                    for (int i = 0; i < jsonArray.length(); i++) {
                        MineNoteBean mineNoteBean = GsonUtils.getInstance().fromJson(jsonArray.getString(i), MineNoteBean.class);
                        mineNoteBeanList.add(mineNoteBean);
                    }
                    // The adapter is built only on the first non-empty reply and is given the live
                    // lists, so later replies just call notifyDataSetChanged. It stays null while
                    // no note has ever loaded, which keeps the edit button inactive.
                    if (mineNoteAdapter == null) {
                        mineNoteAdapter = new MineNoteAdapter(mineNoteBeanList, delItemList);
                        mListviewNote.setAdapter(mineNoteAdapter);
                    } else {
                        mineNoteAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                ToastUtils.showSingleLongToast("删除完成");
                // After a delete the positions in delItemList no longer match, so the code leaves
                // edit mode, clears the selection and reloads from page 0.
                page = 0;
                isbianji = false;
                mTextviewBianji.setVisibility(View.VISIBLE);
                mTextviewQuanxuan.setVisibility(View.GONE);
                mImageBack.setVisibility(View.VISIBLE);
                mTextviewQuxiao.setVisibility(View.GONE);
                addNoteText.setVisibility(View.VISIBLE);
                delNoteText.setVisibility(View.GONE);
                delItemList.clear();
                getMyAllNote(page);
                break;
        }
    }

    @Override
    protected void onFail(int requestTyep) {
        // Rolls page back so the next footer pull asks for the same page again. For example, if
        // page 2 fails, page returns to 1 and the next pull asks for 2. A failed page 0 has
        // nothing to roll back.
        if (requestTyep == 0 && page > 0) {
            page--;
            pullToRefresh.onFooterRefreshComplete();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (isbianji) {
            //编辑模式下切换选中状态
            if(delItemList.indexOf(position) == -1) {
                delItemList.add(position);
            }else {
                delItemList.remove(delItemList.indexOf(position));
            }
            mineNoteAdapter.notifyDataSetChanged();
        } else {
            // Outside edit mode a tap opens the detail screen, with the note id sent as a String
            // because NoteDataActivity reads it with getStringExtra.
            startActivity(new Intent(NoteActivity.this, NoteDataActivity.class)
                    .putExtra("id", mineNoteBeanList.get(position).getId() + ""));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mTextview_quxiao:
                isbianji = false;
                mTextviewBianji.setVisibility(View.VISIBLE);
                mTextviewQuanxuan.setVisibility(View.GONE);
                mImageBack.setVisibility(View.VISIBLE);
                mTextviewQuxiao.setVisibility(View.GONE);
                addNoteText.setVisibility(View.VISIBLE);
                delNoteText.setVisibility(View.GONE);
                // Cancel brings back the normal toolbar and empties the selection, so entering
                // edit mode again starts with nothing selected.
                mineNoteAdapter.notifyDataSetChanged();
                delItemList.clear();
                break;
            case R.id.mTextview_bianji:
                // Edit mode turns on only after at least one note has loaded; otherwise the tap
                // does nothing.
                if(mineNoteAdapter != null) {
                    isbianji = true;
                    mTextviewBianji.setVisibility(View.GONE);
                    mTextviewQuanxuan.setVisibility(View.VISIBLE);
                    mImageBack.setVisibility(View.GONE);
                    mTextviewQuxiao.setVisibility(View.VISIBLE);
                    addNoteText.setVisibility(View.GONE);
                    delNoteText.setVisibility(View.VISIBLE);
                    mineNoteAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.mTextview_quanxuan:
                // Select-all replaces the selection with every loaded position 0..size-1, so a
                // second tap still selects everything instead of clearing it.
                delItemList.clear();
                for (int i = 0; i < mineNoteBeanList.size(); i++) {
                    delItemList.add(i);
                }
                mineNoteAdapter.notifyDataSetChanged();
                break;
            case R.id.add_note_text:
                startActivity(new Intent(NoteActivity.this, AddNewNoteActivity.class));
                break;
            case R.id.del_note_text:
                if (delItemList.size() == 0) {
                    ToastUtils.showSingleLongToast("请选择要删除的笔记");
                } else {
                    Log.e("删除:", delItemList.toString());
                    // Turns the selected positions into the ids of the notes at those places, in
                    // selection order, and sends them as one JSON array text in the "id" field.
                    JSONArray jsonArray = new JSONArray();
                    for (int i = 0; i < delItemList.size(); i++) {
                        jsonArray.put(mineNoteBeanList.get(delItemList.get(i)).getId());
                    }
                    Log.e("ids", jsonArray.toString());
                    delNote(jsonArray.toString());
                }
                break;
        }
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Moves to the next page before asking for it; onFail undoes this on error.
        page++;
        getMyAllNote(page);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    //获取所有笔记的简要信息
    private void getMyAllNote(int page) {
        // Fixed page size of 10, with the zero-based page sent as pageindex. Tag 0 routes the
        // reply to case 0 of onSuccess.
        RequestBody formBody = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .add("pagesize", "10")
                .add("pageindex", page + "")
                .build();
        postAsynHttp(0, Finals.HTTP_URL + "personal/queryNotes", formBody);
    }

    //删除笔记
    private void delNote(String ids) {
        RequestBody formBody = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .add("id", ids)
                .build();
        // Tag 1 routes the reply to case 1 of onSuccess, which resets the list.
        postAsynHttp(1, Finals.HTTP_URL + "personal/delNotes", formBody);
    }

    private void registerBroadcastReceiver() {
        // 注册广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.IYouWen.Note");
        msgReceiver = new MsgReceiver();
        registerReceiver(msgReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 注销广播
        unregisterReceiver(msgReceiver);
    }

    class MsgReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Resets the page counter as well, so a later footer pull continues from page 1 after
            // this reload.
            page = 0;
            getMyAllNote(0);
        }
    }
}
