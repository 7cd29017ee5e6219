/*
 * A form that creates a new note or edits an existing one, depending on whether an "id" extra was
 * passed in. On commit, onClick rejects a blank title or body, then either ConnitNewNote or
 * XiugaiNote posts the token and the text. onSuccess receives the reply under the matching request
 * type. Every success sends the "com.IYouWen.Note" broadcast, which NoteActivity listens for to
 * reload its list. An edit also returns RESULT_OK to the NoteDataActivity that started it.
 */
package com.telletia.Iyouwen.ui.main.mine.note;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.utils.ToastUtils;
import com.telletia.Iyouwen.weight.ContainsEmojiEditText;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class AddNewNoteActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.newnote_commit)
    TextView newnoteCommit;
    @BindView(R.id.newnote_title)
    ContainsEmojiEditText newnoteTitle;
    @BindView(R.id.newnote_content)
    ContainsEmojiEditText newnoteContent;
    /**
     * Null when the screen was opened to create a note, and non-null when editing. This one field
     * picks the request in onClick and is sent as the "id" form field on update.
     */
    String id;
    String title;
    String content;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_addnewnote;
    }

    @Override
    protected void getIntents() {
        //修改笔记时接收的id
        id = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");
        // Only edit mode pre-fills the fields; in create mode both fields start empty even if
        // title or content extras happen to be present.
        if (id != null) {
            newnoteTitle.setText(title);
            newnoteContent.setText(content);
        }

    }

    @Override
    protected void setListener() {
        newnoteCommit.setOnClickListener(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onSuccess(int requestType, String data) {
        // Sent before the switch, so it fires after both an add and an edit, and NoteActivity's
        // MsgReceiver then reloads page 0.
        sendBroadcast(new Intent("com.IYouWen.Note"));
        switch (requestType) {
            case 0:
                ToastUtils.showSingleLongToast("提交成功~");
                finish();
                break;
            case 1:
                ToastUtils.showSingleLongToast("修改成功~");
                // NoteDataActivity waits for this RESULT_OK under request code 10010 and then
                // fetches the note again; an add sets no result because it was started with plain
                // startActivity.
                setResult(RESULT_OK, new Intent());
                finish();
                break;
        }
    }

    @Override
    protected void onFail(int requestTyep) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.newnote_commit:
                // The check trims, so "   " counts as empty, but the requests send the untrimmed
                // text: a title of "  a " passes and is posted with its spaces.
                if (newnoteTitle.getText().toString().trim().length() == 0) {
                    ToastUtils.showSingleLongToast("请输入标题~");
                    break;
                }
                if (newnoteContent.getText().toString().trim().length() == 0) {
                    ToastUtils.showSingleLongToast("请输入正文~");
                    break;
                }
                if (id == null) {
                    //添加新笔记
                    ConnitNewNote();
                } else {
                    //修改笔记
                    XiugaiNote();
                }

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Until this bind runs, the @BindView fields are null.
        ButterKnife.bind(this);
    }

    //提交新笔记
    private void ConnitNewNote() {
        // Tag 0 routes the reply to case 0 of onSuccess; the token comes from the "userToken"
        // preference.
        RequestBody formBody = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .add("content", newnoteContent.getText().toString())
                .add("title", newnoteTitle.getText().toString())
                .build();
        postAsynHttp(0, Finals.HTTP_URL + "personal/addNotes", formBody);
    }

    //修改笔记
    private void XiugaiNote() {
        RequestBody formBody = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .add("content", newnoteContent.getText().toString())
                .add("title", newnoteTitle.getText().toString())
                .add("id", id)
                .build();
        // Tag 1 routes the reply to case 1 of onSuccess, which sets the result that the detail
        // screen waits for.
        postAsynHttp(1, Finals.HTTP_URL + "personal/updateNotes", formBody);
    }

}
