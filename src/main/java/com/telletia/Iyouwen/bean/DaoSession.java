/*
 * A greenDAO session that owns the single DAO, for DownLoadMessage. The constructor clones the
 * shared config so this session gets its own identity scope of the requested type. It then builds
 * the DAO on that config and registers it for the entity class. clear empties that scope.
 */
package com.telletia.Iyouwen.bean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Master of DAO: knows all DAOs.
*/
public class DaoSession extends AbstractDaoSession {

    private final DownLoadMessageDao downLoadMessageDao;

    private final DaoConfig downLoadMessageDaoConfig;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope set up on the next line private to this session rather
        // than shared through the config map.
        downLoadMessageDaoConfig = daoConfigMap.get(DownLoadMessageDao.class).clone();
        downLoadMessageDaoConfig.initIdentityScope(type);

        downLoadMessageDao = new DownLoadMessageDao(downLoadMessageDaoConfig, this);

        registerDao(DownLoadMessage.class, downLoadMessageDao);
    }
    
    public void clear() {
        downLoadMessageDaoConfig.clearIdentityScope();
    }

    /**
     * The same DAO instance is returned on every call for the life of the session.
     */
    public DownLoadMessageDao getDownLoadMessageDao() {
        return downLoadMessageDao;
    }

}
