/*
 * Watches a RecyclerView driven by a LinearLayoutManager and calls loadMoreMessage once each time
 * the user reaches the last rows. Between scroll events it keeps the item count from the last
 * finished load and a loading flag, so no new request is made until the list grows.
 */
package com.telletia.Iyouwen.ui.main.mine.class_count;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

public abstract class SongOnScrollListener extends RecyclerView.OnScrollListener {

    private int lastItemCount;
    private int totalItemCount;
    private int visibleItemCount = 0;
    private int firstVisibleItem = 0;

    private LinearLayoutManager linearLayoutManager;
    /**
     * Starts true, so nothing is requested until the first page makes the item count exceed 0.
     */
    private boolean isLoading = true;

    private int position;

    public SongOnScrollListener(LinearLayoutManager linearLayoutManager) {

        this.linearLayoutManager = linearLayoutManager;

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        visibleItemCount = recyclerView.getChildCount();
        firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
        totalItemCount = linearLayoutManager.getItemCount();


        Log.e("visibleItemCount=", visibleItemCount+"");
        Log.e("totalItemCount=", totalItemCount+"");
        Log.e("firstVisibleItem=", firstVisibleItem+"");



        // a previous load has finished once the item count grew
        if (isLoading) {

            if (totalItemCount > lastItemCount) {

                isLoading = false;
                lastItemCount = totalItemCount;
            }
        }

        // the last item is visible: request the next page
        if (!isLoading && (totalItemCount - visibleItemCount) <= firstVisibleItem) {

            // Example: 10 items, 6 of them laid out, with the first visible at 4, gives 10 − 6 = 4
            // ≤ 4, so this runs. position counts these calls starting from 1.
            position++;
            loadMoreMessage(position);
            isLoading = true;

        }
    }

    /**
     * Called from onScrolled on the main thread, with the running call count as its argument.
     */
    public abstract void loadMoreMessage(int position);

}
