/*
 * Builds one DAO per entity over a single database and identity scope, then registers each under
 * its entity class so entity-typed session calls reach the right DAO. The configs come from the
 * DaoMaster's map but are cloned before their identity scope is set, so cached objects are never
 * shared between sessions.
 */
package com.mivinex.app.qhmott.model.greendao.gen;

import com.mivinex.app.qhmott.model.db.Category;
import com.mivinex.app.qhmott.model.db.VodFav;
import com.mivinex.app.qhmott.model.db.VodPlayList;
import com.mivinex.app.qhmott.model.db.VodRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds one DAO per entity, each with its own copy of the master's DaoConfig.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig categoryDaoConfig;
    private final DaoConfig vodFavDaoConfig;
    private final DaoConfig vodRecordDaoConfig;
    private final DaoConfig vodPlayListDaoConfig;

    private final CategoryDao categoryDao;
    private final VodFavDao vodFavDao;
    private final VodRecordDao vodRecordDao;
    private final VodPlayListDao vodPlayListDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // daoConfigMap.get returns null for a DAO class DaoMaster didn't register, so the clone
        // call would throw NullPointerException.
        categoryDaoConfig = daoConfigMap.get(CategoryDao.class).clone();
        // Creates the cache for the chosen scope, e.g. IdentityScopeType.None for no caching.
        categoryDaoConfig.initIdentityScope(type);

        vodFavDaoConfig = daoConfigMap.get(VodFavDao.class).clone();
        vodFavDaoConfig.initIdentityScope(type);

        vodRecordDaoConfig = daoConfigMap.get(VodRecordDao.class).clone();
        vodRecordDaoConfig.initIdentityScope(type);

        vodPlayListDaoConfig = daoConfigMap.get(VodPlayListDao.class).clone();
        vodPlayListDaoConfig.initIdentityScope(type);

        // Built after all configs are ready and before registerDao, which needs the instances.
        categoryDao = new CategoryDao(categoryDaoConfig, this);
        vodFavDao = new VodFavDao(vodFavDaoConfig, this);
        vodRecordDao = new VodRecordDao(vodRecordDaoConfig, this);
        vodPlayListDao = new VodPlayListDao(vodPlayListDaoConfig, this);

        // E.g. session.insert(aVodFav) looks up VodFav.class here and uses vodFavDao.
        registerDao(Category.class, categoryDao);
        registerDao(VodFav.class, vodFavDao);
        registerDao(VodRecord.class, vodRecordDao);
        registerDao(VodPlayList.class, vodPlayListDao);
    }

    public CategoryDao getCategoryDao() {
        return categoryDao;
    }

    public VodFavDao getVodFavDao() {
        return vodFavDao;
    }

    public VodRecordDao getVodRecordDao() {
        return vodRecordDao;
    }

    public VodPlayListDao getVodPlayListDao() {
        return vodPlayListDao;
    }
}
