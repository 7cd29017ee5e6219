/*
 * Confirms clearing the search records for RepositoryActivity. Both ways out finish with RESULT_OK
 * and a "data" extra: "1" from the clean button, "0" from the back image or the back key. The
 * caller clears records only on "1".
 */
package com.telletia.Iyouwen.ui.chat.repository;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.base.BaseActivity;

public class RepositorySetActivity extends BaseActivity {

    @BindView(R.id.cleanZhishiKu)
    TextView cleanZhishiKu;
    @BindView(R.id.backImage)
    ImageView backImage;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_repositoryset;
    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void setListener() {

        cleanZhishiKu.setOnClickListener ( new View.OnClickListener ( ) {
            @Override
            public void onClick(View v) {
                finsh ( "1" );

            }
        } );
        backImage.setOnClickListener ( new View.OnClickListener ( ) {
            @Override
            public void onClick(View v) {
                finsh ( "0" );

            }
        } );
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onSuccess(int requestType, String data) {

    }

    @Override
    protected void onFail(int requestTyep) {

    }

    /**
     * Overrides the default back so the caller still receives a result, with "0".
     */
    @Override
    public void onBackPressed() {
        finsh ( "0" );
    }

    /**
     * Attaches the choice as the "data" extra and closes the screen; callers pass only "1" or "0".
     */
    private void finsh(String data) {
        Intent intent = new Intent ( );
        intent.putExtra ( "data", data );
        setResult ( RESULT_OK, intent ); //RESULT_OK为Activity系统常量，状态码为-1
        finish ( );
    }

}
