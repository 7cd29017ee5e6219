/*
 * Callbacks through which a presenter pushes list pages, an empty first page, the end of
 * refreshing and notification banners to its view.
 */
package com.telletia.Iyouwen.ui.main.message.dynamic;

import com.telletia.Iyouwen.ui.main.message.customNotification.CustomNotificationBean;

import java.util.List;

public interface IDynamic {
    void getAllDynamic(List<DynamicEntity> dynamicEntities);

    void onRefreshEnd();

    void setNotification(CustomNotificationBean customNotificationBean);

    void getDynamicNull();

    void loadMoreDynamic(List<DynamicEntity> dynamicEntities);
}
