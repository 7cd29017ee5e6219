package com.telletia.Iyouwen.ui.main.mine.note;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.SPUtils;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows one note's title, time and body, fetched by the "id" extra through getNoteData. onSuccess
 * parses the detail and keeps id, title and content for the edit button. That button starts
 * AddNewNoteActivity for result 10010, and a RESULT_OK reply triggers another fetch, so the screen
 * shows the saved edit.
 */
public class NoteDataActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.newnote_xiugai)
    TextView newnoteXiugai;
    @BindView(R.id.newnote_title)
    TextView newnoteTitle;
    @BindView(R.id.newnote_shijian)
    TextView newnoteShijian;
    @BindView(R.id.newnote_content)
    TextView newnoteContent;

    /**
     * Filled only after a detail reply parses. While they are null, the edit button does nothing.
     */
    private String id;
    private String title;
    private String content;

    @Override
    protected int getLayoutID() {
        return R.layout.activity__note_data;
    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void setListener() {
        newnoteXiugai.setOnClickListener(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        getNoteData();
    }

    @Override
    protected void onSuccess(int requestType, String data) {
        try {
            String raw = new JSONObject(data).getString("data");
            // Tries the reply with single quotes turned into double quotes, so for example
            // {'id':'3'} becomes {"id":"3"}. Quotes inside the note text are changed too.
            String string = raw.replaceAll("'", "\"");
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(string);
            } catch (JSONException replacedFailed) {
                // If the converted text is not valid JSON, the untouched text is parsed instead.
                jsonObject = new JSONObject(raw);
            }
            // Kept for the edit intent so AddNewNoteActivity can pre-fill and update this note.
            id = jsonObject.getString("id");
            title = jsonObject.getString("title");
            content = jsonObject.getString("content");
            newnoteTitle.setText(jsonObject.getString("title"));
            newnoteShijian.setText(jsonObject.getString("addtime"));
            newnoteContent.setText(jsonObject.getString("content"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFail(int requestTyep) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.newnote_xiugai:
                // Ignores taps until a detail reply has set id.
                if (id == null) {
                    break;
                }
                Intent intent = new Intent(NoteDataActivity.this, AddNewNoteActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("title", title);
                intent.putExtra("content", content);
                // Request code 10010 must match the check in onActivityResult.
                startActivityForResult(intent,10010);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Backing out of the editor gives no RESULT_OK, so no new fetch happens.
        if (requestCode == 10010 && resultCode == RESULT_OK) {
            getNoteData();
        }
    }

    /**
     * 获得笔记的主要信息
     */
    private void getNoteData() {
        // Uses the id from the launching intent, not the parsed field, so the request can go out
        // before any reply. onSuccess does not look at the request type 1.
        RequestBody formBody = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .add("id", getIntent().getStringExtra("id"))
                .build();
        postAsynHttp(1, Finals.HTTP_URL + "personal/noteDetail", formBody);
    }
}
