/*
 * Screen where the user picks chapters of a course to return. It reads the course id from the
 * "vid" extra and builds the presenter and the list, then only relays events. Row taps and the two
 * buttons go to the presenter, and the presenter calls back through IChangeCouerse, which drives
 * the adapter's model and ticks. A tick therefore appears only after the presenter has recorded
 * it.
 */
package com.telletia.Iyouwen.ui.main.mine.changecourse;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ChangeCourseActivity extends BaseActivity implements IChangeCouerse ,CatalogueRecyclerViewAdapter.OnItemClickListener, View.OnClickListener {

    @BindView(R.id.checkAll)
    TextView checkAll;
    @BindView(R.id.catalogueRecyclerView)
    RecyclerView catalogueRecyclerView;
    CatalogueRecyclerViewAdapter catalogueRecyclerViewAdapter;
    @BindView(R.id.checkOk)
    TextView checkOk;
    ChangeCouersePresenter changeCouersePresenter;
    String vid;
    List<String> ids;
    @Override
    protected int getLayoutID() {
        return R.layout.activity_changecourse;
    }

    @Override
    protected void getIntents() {
        vid=getIntent().getStringExtra("vid");
    }

    @Override
    protected void setListener() {
        checkAll.setOnClickListener(this);
        checkOk.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        ids=new ArrayList<>();
        // The activity is both the view callback and the Context that is used for dialogs and for
        // starting login.
        changeCouersePresenter=new ChangeCouersePresenter(this,this);
         // The request is queued before the adapter exists. Its result comes back as a Handler
         // message on this thread, which cannot run until initView returns, so the adapter is set
         // by then.
         changeCouersePresenter.getCatalogue(vid);
        catalogueRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        catalogueRecyclerViewAdapter = new CatalogueRecyclerViewAdapter();
        catalogueRecyclerView.setAdapter(catalogueRecyclerViewAdapter);
        catalogueRecyclerViewAdapter.setOnItemClickListener(this);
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

    @Override
    public void getCatalogue(CatalogModel catalogModel) {
     catalogueRecyclerViewAdapter.notifyDataSetChanged(catalogModel);
    }

    @Override
    public void allCheck() {
      catalogueRecyclerViewAdapter.CheckAll();
    }
    @Override
    public void check(int Position) {
      catalogueRecyclerViewAdapter.CheckItem(Position);
    }

    /**
     * Closes the screen and drops this screen's presenter reference.
     */
    @Override
    public void checkOk() {
      finish();
      changeCouersePresenter=null;
    }

    @Override
    public void OnItemClick(int Position) {
      changeCouersePresenter.OnItemClick(Position);
    }

    @Override
    public void onClick(View v) {
   // The select-all button goes to the presenter's pick logic; the confirm button opens the
   // confirmation dialog before anything is sent.
   switch (v.getId()){
       case R.id.checkAll:changeCouersePresenter.checkAll();break;
       case R.id.checkOk:changeCouersePresenter.commit();break;
   }
    }

}
