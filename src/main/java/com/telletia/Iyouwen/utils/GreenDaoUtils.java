/*
 * Stores and reads download records with greenDAO, through the session held by MyApplication. A
 * record is inserted with its source URL, name, local file path, type, a timestamp and a
 * completion flag. It is later found by URL and updated in place. The list methods return all
 * records, or only those still marked unfinished.
 */
package com.telletia.Iyouwen.utils;

import com.telletia.Iyouwen.MyApplication;
import com.telletia.Iyouwen.bean.DaoSession;
import com.telletia.Iyouwen.bean.DownLoadMessage;
import com.telletia.Iyouwen.bean.DownLoadMessageDao;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

public class GreenDaoUtils {

    /**
     * isLoadComplete is stored as given, and 0 is the value getUnDownMsgs treats as unfinished.
     */
    public static void insertDownMsg(String loadUrl, String loadName, String locationFileUrl, int fileType,int isLoadComplete) {
        DaoSession daoSession = MyApplication.getDaoSession();
        DownLoadMessageDao downLoadMessageDao = daoSession.getDownLoadMessageDao();
        DownLoadMessage downLoadMessage = new DownLoadMessage();
        downLoadMessage.setLoadUrl(loadUrl);
        downLoadMessage.setLoadName(loadName);
        downLoadMessage.setLocationFileUrl(locationFileUrl);
        downLoadMessage.setFileType(fileType);
        // Insertion time in epoch milliseconds.
        downLoadMessage.setLastLoadTime(new Date().getTime());
        downLoadMessage.setIsLoadComplete(isLoadComplete);
        // the DAO always binds the key, so each row needs its own (rows are never deleted)
        downLoadMessage.setId(downLoadMessageDao.count() + 1);
        downLoadMessageDao.insert(downLoadMessage);
    }

    public static List<DownLoadMessage> getDownLoadMsgList() {
        DaoSession daoSession = MyApplication.getDaoSession();
        DownLoadMessageDao downLoadMessageDao = daoSession.getDownLoadMessageDao();
        QueryBuilder<DownLoadMessage> downLoadMessageQueryBuilder = downLoadMessageDao.queryBuilder();
        Query<DownLoadMessage> downLoadMessageQuery = downLoadMessageQueryBuilder.build();
        // Returns every record in the table, unfiltered and in no specified order.
        return downLoadMessageQuery.list();
    }

    public static List<DownLoadMessage> getUnDownMsgs() {
        DaoSession daoSession = MyApplication.getDaoSession();
        DownLoadMessageDao downLoadMessageDao = daoSession.getDownLoadMessageDao();
        // Only rows whose completion flag equals 0 are returned, so any other value counts as
        // finished.
        QueryBuilder<DownLoadMessage> downLoadMessageQueryBuilder = downLoadMessageDao.queryBuilder().where(DownLoadMessageDao.Properties.IsLoadComplete.eq(0));
        Query<DownLoadMessage> downLoadMessageQuery = downLoadMessageQueryBuilder.build();
        return downLoadMessageQuery.list();
    }

    /**
     * Returns the first record with this URL, or null when none exists; if several rows share the
     * URL, the rest are ignored.
     */
    public static DownLoadMessage findByLoadUrl(String loadUrl) {
        DaoSession daoSession = MyApplication.getDaoSession();
        DownLoadMessageDao downLoadMessageDao = daoSession.getDownLoadMessageDao();
        QueryBuilder<DownLoadMessage> downLoadMessageQueryBuilder = downLoadMessageDao.queryBuilder().where(DownLoadMessageDao.Properties.LoadUrl.eq(loadUrl));
        Query<DownLoadMessage> downLoadMessageQuery = downLoadMessageQueryBuilder.build();
        List<DownLoadMessage> downLoadMessageList = downLoadMessageQuery.list();
        DownLoadMessage downLoadMessage = null;
        if (downLoadMessageList.size() > 0) {
            downLoadMessage = downLoadMessageList.get(0);
        }
        return downLoadMessage;
    }

    public static void upDataDownMsg(DownLoadMessage downLoadMessage){
        DaoSession daoSession = MyApplication.getDaoSession();
        DownLoadMessageDao downLoadMessageDao = daoSession.getDownLoadMessageDao();
        // update writes back by the entity's key, so the object passed must already be stored,
        // such as one returned by findByLoadUrl.
        downLoadMessageDao.update(downLoadMessage);
    }
}
