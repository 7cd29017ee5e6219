/*
 * Lets the user leave a text review on the current video from a one-box form. Typing enables the
 * send button. A click builds a form POST with the user token and the video, teacher and sub-video
 * ids from VideoPresenter, and BaseFragment's postAsynHttpNoDialog delivers the reply to onSuccess
 * or onFail with request type 0.
 */
package com.telletia.Iyouwen.ui.video.guestbook;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.base.BaseFragment;
import com.telletia.Iyouwen.ui.video.VideoPresenter;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.utils.ToastUtils;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class GuestBookFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.edt_guest_book)
    EditText edtGuestBook;
    @BindView(R.id.btn_send)
    Button btnSend;
    private static GuestBookFragment instance;


    /**
     * Filled from the fragment arguments in initBundle. It stays null if no argument was set.
     */
    private String roomId = null;

    /**
     * The room id goes into the arguments Bundle rather than a field, so Android restores it if it
     * recreates the fragment.
     */
    public static GuestBookFragment getInstance(String roomId) {
        GuestBookFragment guestBookFragment = new GuestBookFragment();
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        guestBookFragment.setArguments(bundle);
        return guestBookFragment;
    }

    @Override
    protected void onSuccess(int requestTyep, String data) {
        switch (requestTyep) {
            // Request type 0 is the review POST in sendJudge. A success shows a toast and clears
            // the box for the next review.
            case 0:
                ToastUtils.showToast("评价成功");
                edtGuestBook.setText("");
                break;
        }
    }

    @Override
    protected void onFail(int requestTyep) {
        // Every failed request shows the same toast, whatever its type.
        ToastUtils.showToast("评价失败");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_guest_book;
    }

    @Override
    public String getFragmentName() {
        return "留言";
    }

    @Override
    protected void initBundle() {
        roomId = getArguments().getString("roomId");
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setListener() {
        btnSend.setOnClickListener(this);
        edtGuestBook.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The length is not trimmed, so a space enables the button. sendJudge then trims
                // the text and shows a toast instead of posting.
                if (s.length() > 0) {
                    btnSend.setEnabled(true);
                } else {
                    btnSend.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_send:
                sendJudge();
                break;
        }
    }

    //提交评价内容
    private void sendJudge() {
        String content = edtGuestBook.getText().toString().trim();

        if (content.isEmpty()) {
            ToastUtils.showSingleToast("评价内容不能为空哦");
        } else {
            // The token is read from SharedPreferences under "userToken". The ids come from
            // VideoPresenter's static fields. The score is always "0" and ctype is "1".
            RequestBody requestBody = new FormBody.Builder()
                    .add("token", SPUtils.getString("userToken"))
                    .add("videoid", VideoPresenter.vid)
                    .add("teacherid", VideoPresenter.tid)
                    .add("content", content)
                    .add("score", "0")
                    .add("subvideoid", "[\"" + VideoPresenter.subid + "\"]")
                    .add("ctype", "1")
                    .build();

            // The 0 passed here is the request type that onSuccess switches on.
            postAsynHttpNoDialog(0, Finals.HTTP_URL + "personal/judge", requestBody);
        }
    }
}
