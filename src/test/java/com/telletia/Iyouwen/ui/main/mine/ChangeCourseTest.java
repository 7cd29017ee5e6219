/*
 * Returns one lesson of a paid one-to-one course, starting from the order list. It then checks
 * that the backend gained a returns row and that the balance rose to 600. A second confirmation
 * with nothing picked must be refused and add no row.
 */
package com.telletia.Iyouwen.ui.main.mine;

import static org.junit.Assert.*;

import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.ui.main.mine.changecourse.ChangeCourseActivity;
import com.telletia.Iyouwen.ui.main.mine.order.OrderDetailsActivity;
import com.telletia.Iyouwen.ui.main.mine.order.OrderListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** B22: return lessons of a paid one-to-one course, from its order. */
public class ChangeCourseTest extends MineTest {

    @Test
    public void returnAChapter() {
        click(mine(), R.id.mine_text_dingdan);
        OrderListActivity orders = opened(OrderListActivity.class);
        ListView list = orders.findViewById(R.id.list_order);
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        // Finds the order row by its course title instead of relying on its position among the
        // three orders.
        int i = 0;
        while (!screenText(row(list, i)).contains("初二数学一对一辅导")) i++;
        tap(row(list, i));
        OrderDetailsActivity order = opened(OrderDetailsActivity.class);
        click(order, R.id.bt_exchangeCourse);
        ChangeCourseActivity change = opened(ChangeCourseActivity.class);
        RecyclerView rows = change.findViewById(R.id.catalogueRecyclerView);
        until(() -> rows.getChildCount() == 2 && text(change).contains("第2课 反比例函数"));
        // Picks the first of the two lessons shown; after the return the list must shrink to one
        // row.
        tap(rows.getChildAt(0).findViewById(R.id.couerseLiner));
        click(change, R.id.checkOk);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.exitOk));
        until(() -> server.state().all("returns", "userid", "1", "subid", "2").size() == 1 && rows.getChildCount() == 1);
        assertEquals("600", server.state().user(PHONE).s("money"));
        // the returned lesson's pick is gone: confirming again returns nothing
        click(change, R.id.checkOk);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.exitOk));
        until(() -> "请选择要退的课时".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.state().all("returns").size());
    }
}
