/*
 * Fragment for the "become a guardian" tab: its only behaviour is a button that opens
 * `SearchGuardianActivity`. The bundle, view, data and network callbacks are left empty.
 */
package com.telletia.Iyouwen.ui.main.mine.guardian;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.base.BaseFragment;

/**
 * 监护人---添加监护人
 */
public class AddGuardian extends BaseFragment {


    @Override
    public int getLayoutResId() {
        return R.layout.activity_guardian;
    }

    @BindView(R.id.AddText)
    TextView AddText;


    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setListener() {
        // `AddText` is a bound view, so this listener depends on the binding having run before
        // `setListener`.
        AddText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SearchGuardianActivity.class));
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onSuccess(int requestTyep, String data) {

    }

    @Override
    protected void onFail(int requestTyep) {

    }

}
