/*
 * Builds the single DAO for DataStatisticsSaveBean from the config DaoMaster registered and
 * exposes it through getDataStatisticsSaveBeanDao.
 */
package www.youcku.com.youchebutler.bean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * dao session
 */
public class DaoSession extends AbstractDaoSession {
    private final DaoConfig dataStatisticsSaveBeanDaoConfig;
    private final DataStatisticsSaveBeanDao dataStatisticsSaveBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloning gives this session its own config, so the identity scope set on the next line
        // belongs to this session alone and sessions do not share cached entities.
        dataStatisticsSaveBeanDaoConfig = daoConfigMap.get(DataStatisticsSaveBeanDao.class).clone();
        dataStatisticsSaveBeanDaoConfig.initIdentityScope(type);
        dataStatisticsSaveBeanDao = new DataStatisticsSaveBeanDao(dataStatisticsSaveBeanDaoConfig, this);
        registerDao(DataStatisticsSaveBean.class, dataStatisticsSaveBeanDao);
    }

    public void clear() {
        // Empties only the identity cache; rows in the database stay untouched and later loads
        // read them afresh.
        dataStatisticsSaveBeanDaoConfig.clearIdentityScope();
    }
    public DataStatisticsSaveBeanDao getDataStatisticsSaveBeanDao() {
        return dataStatisticsSaveBeanDao;
    }

}
