package unnamed;

import android.content.Context;

import java.util.List;

import www.youcku.com.youchebutler.application.YouCeKuApplication;
import www.youcku.com.youchebutler.bean.DaoMaster;
import www.youcku.com.youchebutler.bean.DataStatisticsSaveBean;
import www.youcku.com.youchebutler.bean.DataStatisticsSaveBeanDao;

/**
 * Keeps the statistics filters that the signed-in user saved, in the app's local database.
 */
public class DataStatisticsManager {
    private static DataStatisticsManager instance;

    private final DataStatisticsSaveBeanDao dao;

    private DataStatisticsManager() {
        dao = DaoMaster.newDevSession(YouCeKuApplication.getAppContext(), "data_statistics.db").getDataStatisticsSaveBeanDao();
    }

    public static synchronized DataStatisticsManager getInstance() {
        if (instance == null) {
            instance = new DataStatisticsManager();
        }
        return instance;
    }

    /** The current user's saved filters, oldest first. */
    public List<DataStatisticsSaveBean> getSavedList() {
        return dao.queryBuilder()
                .where(DataStatisticsSaveBeanDao.Properties.Uid.eq(currentUid()))
                .orderAsc(DataStatisticsSaveBeanDao.Properties.Id)
                .list();
    }

    /** The current user's saved filters whose filter string is allSelect. */
    public List<DataStatisticsSaveBean> findByAllSelect(String allSelect) {
        return dao.queryBuilder()
                .where(DataStatisticsSaveBeanDao.Properties.Uid.eq(currentUid()),
                        DataStatisticsSaveBeanDao.Properties.AllSelect.eq(String.valueOf(allSelect)))
                .list();
    }

    /** The signed-in user's id, read where the screens read it. */
    private static String currentUid() {
        return YouCeKuApplication.getAppContext().getSharedPreferences("USER_INFO", Context.MODE_PRIVATE).getString("uid", "");
    }

    public void insert(DataStatisticsSaveBean bean) {
        dao.insert(bean);
    }

    public void remove(DataStatisticsSaveBean bean) {
        dao.delete(bean);
    }
}
