/*
 * Shows a teacher's blog posts, 20 per page, in a RecyclerView. getGuwenDongTai posts the current
 * pageindex as request 0. onSuccess turns the "data" array into DynamicEntity objects. Page 0 goes
 * to the adapter's onRefresh and later pages go to onLoadMore. Pressing the adapter's footer
 * raises pageindex and fetches the next page, and onFail undoes that raise.
 */
package com.telletia.Iyouwen.ui.main.find.guwen.details;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.base.BaseFragment;
import com.telletia.Iyouwen.ui.main.message.dynamic.DynamicEntity;
import com.telletia.Iyouwen.ui.main.message.dynamic.DynamicListAdapter;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.GsonUtils;
import com.telletia.Iyouwen.utils.SPUtils;

import java.util.ArrayList;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DongTaiFragment extends BaseFragment {
	@BindView(R.id.dynamicRecyclerView)
	RecyclerView dynamicRecyclerView;
	DynamicListAdapter dynamicListAdapter;
	View FootView;


	/**
	 * The zero-based page shared by the request builder, the success branch and onFail. It starts
	 * at 0, so the first load counts as a refresh.
	 */
	int  pageindex;
	@Override
	public int getLayoutResId() {
		return R.layout.frament_dongtai;
	}

	@Override
	protected void initBundle() {

	}

	@Override
	protected void initView() {
		FootView = LayoutInflater.from(getActivity()).inflate(R.layout.xlistview_footer, null);
		dynamicRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		dynamicListAdapter=new DynamicListAdapter(getActivity());
		dynamicRecyclerView.setAdapter(dynamicListAdapter);
	}
	
	@Override
	protected void setListener() {
		
	}

	@Override
	protected void initData() {
		getGuwenDongTai();
	}

	@Override
	protected void onSuccess(int requestTyep, String data) {
		switch (requestTyep){
			case 0:
				try {
					ArrayList<DynamicEntity> dynamicEntities=new ArrayList<>();
					JSONObject jsonObject=new JSONObject(data);
					// When code is not "1", the empty list is still passed on. A first page then
					// clears the adapter, and a later page adds nothing.
					if (jsonObject.getString("code").equals("1")){
						JSONArray jsonArray=jsonObject.getJSONArray("data");
						for (int i = 0; i < jsonArray.length(); i++) {
							DynamicEntity dynamicEntity= GsonUtils.getInstance().fromJson(jsonArray.getString(i),DynamicEntity.class);
							dynamicEntities.add(dynamicEntity);
						}
					}

					// The page number, not the request code, decides whether the new items replace
					// the list or are added to it.
					if (pageindex!=0){
						dynamicListAdapter.onLoadMore(dynamicEntities);
					}else {
						dynamicListAdapter.onRefresh(dynamicEntities);
					}

					// The listener is set again after every successful page. Only the footer
					// callback acts, and it reuses the same request path with the next page.
					dynamicListAdapter.setOnFootClickListener(new DynamicListAdapter.OnFootClickListener() {
						@Override
						public void OnFootClick() {
							pageindex++;
							getGuwenDongTai();
						}

						@Override
						public void OnPinglun(DynamicEntity dynamicEntity, String trim) {

						}
					});
				} catch (JSONException e) {
					// If parsing fails, the adapter is not updated and pageindex keeps its raised
					// value.
					e.printStackTrace();
				}
				break;
		}
	}

	@Override
	protected void onFail(int requestTyep) {
		// The guard keeps the index from going below 0 when the first page fails.
		if (pageindex > 0) pageindex--;
	}
	private void getGuwenDongTai() {
		RequestBody requestBody=new FormBody.Builder()
				.add("token", SPUtils.getString("userToken"))
				.add("tnumber", Finals.tnumber)
				.add("pagesize", "20")
				.add("pageindex", pageindex+"")
				.build();
		// Request code 0 is the only case onSuccess handles; a failed page is asked for again.
		postAsynHttpNoDialog(0,Finals.HTTP_URL+"homepage/teacherBlog",requestBody);
	}

}
