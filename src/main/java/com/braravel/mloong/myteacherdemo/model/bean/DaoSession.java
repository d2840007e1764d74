/*
 * Gives one session its FILE_INFOS DAO: the constructor clones the master's config for
 * FileInfosDao, sets up an identity scope of the requested type on it, and registers the DAO for
 * FileInfos entities.
 */
package com.braravel.mloong.myteacherdemo.model.bean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig fileInfosDaoConfig;

    private final FileInfosDao fileInfosDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone keeps this session's identity cache apart from other sessions built from the
        // same map.
        fileInfosDaoConfig = daoConfigMap.get(FileInfosDao.class).clone();
        fileInfosDaoConfig.initIdentityScope(type);

        fileInfosDao = new FileInfosDao(fileInfosDaoConfig, this);

        registerDao(FileInfos.class, fileInfosDao);
    }

    public void clear() {
        // Empties only the cache of loaded entities; rows in the database are untouched.
        fileInfosDaoConfig.clearIdentityScope();
    }

    public FileInfosDao getFileInfosDao() {
        return fileInfosDao;
    }

}
