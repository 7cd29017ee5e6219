/*
 * Drives the favourites list reached from the Mine tab's first menu row. After one extra collect
 * row is added to the server state, the list should show two entries, and each entry should open a
 * video screen of the matching class type. Uncollecting from the course screen should delete the
 * server row. Once that screen's result is handed back to the list, the list should drop to one
 * entry.
 */
package com.telletia.Iyouwen.ui.main.mine;

import static org.junit.Assert.*;

import android.widget.ListView;

import backend.State;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.ui.main.mine.collection.MyCollectionActivity;
import com.telletia.Iyouwen.ui.video.VideoActivity;

import org.junit.Test;

/** B17: favourites. */
public class CollectionTest extends MineTest {

    @Test
    public void rowOpensCourseAndUncollectingRemovesIt() {
        // 小明 has collected the small class 4 (seed) and, later, the big class 8
        server.state().add("collects", new State.Row().with("userid", "1").with("videoid", "8").with("addtime", "2024-05-02 09:00:00"));
        ListView menu = mine().findViewById(R.id.mine_listview_data);
        menu.performItemClick(null, 0, 0);
        MyCollectionActivity list = opened(MyCollectionActivity.class);
        ListView rows = list.findViewById(R.id.listCollection);
        // The count is expected to become 2 only after the seeded row and the added row both come
        // back from the server.
        until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        // The later-added big class is expected at row 0 and the seeded small class at row 1.
        tap(row(rows, 0).findViewById(R.id.lin_collection));
        VideoActivity big = opened(VideoActivity.class);
        assertEquals(VideoActivity.BIGCLASS, big.getClassType());
        until(() -> text(big).contains("阅读理解大班课"));
        tap(row(rows, 1).findViewById(R.id.lin_collection));
        VideoActivity course = opened(VideoActivity.class);
        assertEquals(VideoActivity.SMALLCLASS, course.getClassType());
        until(() -> text(course).contains("数学几何小班课"));
        click(course, R.id.layout_course_collect);
        until(() -> server.state().all("collects", "userid", "1", "videoid", "4").isEmpty());
        course.onBackPressed();
        assertTrue(course.isFinishing());
        // This hands the course screen's result to the list. The list is expected to reflect the
        // removal only after this.
        finished(list, course);
        until(() -> rows.getAdapter().getCount() == 1 && !text(list).contains("数学几何小班课"));
    }
}
