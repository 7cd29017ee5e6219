/*
 * Shows a course's chapters as a tickable list: each row has a ticked or unticked icon, a "第N节"
 * label numbered from position+1, and the chapter title from the model. Tick state is a list of
 * row positions. CheckItem toggles one position, CheckAll fills the list with every index, and
 * replacing the model clears it; each of these then redraws all rows. A row tap does not tick
 * anything itself; it is handed to the click listener, so the caller decides which toggle to
 * apply.
 */
package com.telletia.Iyouwen.ui.main.mine.changecourse;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telletia.Iyouwen.R;

import java.util.ArrayList;
import java.util.List;

public class CatalogueRecyclerViewAdapter extends RecyclerView.Adapter<CatalogueRecyclerViewAdapter.MyViewHolder>{
    CatalogModel catalogModel=new CatalogModel();
    /**
     * Holds row positions, not chapter ids. A position appears at most once, because CheckItem
     * removes a position that is already present and CheckAll clears the list before refilling it.
     */
    List<Integer> checkId=new ArrayList<>();
    /**
     * Replaces the whole model, clears the ticks (the presenter drops its picks too) and redraws
     * every row.
     */
    public void notifyDataSetChanged(CatalogModel catalogModel){
        this.catalogModel=catalogModel;
        checkId.clear();
        notifyDataSetChanged();
    }
    /**
     * indexOf gives the slot, so remove(int) drops by slot rather than by value. For example, [0,
     * 2] with CheckItem(2) becomes [0], and a following CheckItem(1) gives [0, 1].
     */
    public void CheckItem(int position){
        if(checkId.indexOf(position)!=-1){
            checkId.remove(checkId.indexOf(position));
        }else{
            checkId.add(position);
        }
        notifyDataSetChanged();
    }
    /**
     * With three rows the list becomes [0, 1, 2], whatever was ticked before.
     */
    public void CheckAll(){
        checkId.clear();
        for(int i=0;i<catalogModel.getData().size();i++){
            checkId.add(i);
        }
        notifyDataSetChanged();
    }
    @Override
    public CatalogueRecyclerViewAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CatalogueRecyclerViewAdapter.MyViewHolder holder = new CatalogueRecyclerViewAdapter.MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_changecouerse, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(CatalogueRecyclerViewAdapter.MyViewHolder holder, final int position) {
     // The icon is picked on every bind from membership in checkId, so a recycled holder never
     // keeps a stale tick.
     if( checkId.indexOf(position)!=-1){
         holder.couerseImage.setImageResource(R.mipmap.xuanzhong_icon);
     }else{
         holder.couerseImage.setImageResource(R.mipmap.weixuanzhong_icon);
     }
     holder.couerseChapter.setText("第"+(position+1)+"节");
     holder.couerseName.setText(catalogModel.getData().get(position).getTitle());
     // The click handler captures the position bound here. Every tick change redraws all rows,
     // which rebinds the handler.
     holder.couerseLiner.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            onItemClickListener.OnItemClick(position);
         }
     });
    }

    @Override
    public int getItemCount() {
        // A model whose data list is null, such as the empty one created at construction, gives
        // zero rows.
        return catalogModel.getData()==null?0:catalogModel.getData().size();
    }
    class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView couerseImage;
            TextView couerseChapter,couerseName;
            LinearLayout couerseLiner;
        public MyViewHolder(View itemView) {
            super(itemView);
            couerseLiner=(LinearLayout)itemView.findViewById(R.id.couerseLiner);
            couerseChapter=(TextView) itemView.findViewById(R.id.couerseChapter);
            couerseName=(TextView) itemView.findViewById(R.id.couerseName);
            couerseImage=(ImageView) itemView.findViewById(R.id.couerseImage);
        }
    }
    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClick(int Position);

    }
}
