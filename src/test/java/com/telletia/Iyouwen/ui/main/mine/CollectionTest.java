package com.telletia.Iyouwen.ui.main.mine;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.ui.main.mine.collection.MyCollectionActivity;
import com.telletia.Iyouwen.ui.video.VideoActivity;

import org.junit.Test;

/** B17: favourites. */
public class CollectionTest extends MineTest {

    @Test
    public void rowOpensCourseAndUncollectingRemovesIt() {
        ListView menu = mine().findViewById(R.id.mine_listview_data);
        menu.performItemClick(null, 0, 0);
        MyCollectionActivity list = opened(MyCollectionActivity.class);
        ListView rows = list.findViewById(R.id.listCollection);
        tap(row(rows, 0).findViewById(R.id.lin_collection));
        VideoActivity course = opened(VideoActivity.class);
        until(() -> text(course).contains("数学几何小班课"));
        click(course, R.id.layout_course_collect);
        until(() -> server.state().all("collects", "userid", "1").isEmpty());
        course.onBackPressed();
        assertTrue(course.isFinishing());
        finished(list, course);
        until(() -> rows.getAdapter().getCount() == 0);
    }
}
