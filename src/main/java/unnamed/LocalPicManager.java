/*
 * Keeps in-memory lists of local picture tasks and their upload state, and removes finished tasks
 * from the database. All list access locks on this manager, so markUploaded, takeNextPending,
 * findById and deleteBean can be called from different threads. markUploaded puts tasks into
 * completedList in state 2, takeNextPending claims one such task by moving it to state 1, and
 * deleteBean drops a task from the list and its SitePicTable rows.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

import org.litepal.LitePal;

import www.youcku.com.youchebutler.application.YouCeKuApplication;
import www.youcku.com.youchebutler.bean.LocalPicBeans;
import www.youcku.com.youchebutler.bean.SitePicTable;

public class LocalPicManager {
    public final ArrayList<LocalPicBeans> pendingList;
    public final ArrayList<LocalPicBeans> completedList;

    public final Context context;

    public LocalPicManager(Context context) {
        this.context = context;
        this.pendingList = new ArrayList<>();
        this.completedList = new ArrayList<>();
    }

    public static LocalPicManager getInstance() {
        return YouCeKuApplication.getInstance().getLocalPicManager();
    }

    /**
     * If completedList already holds a task with the same id, that entry is updated in place with
     * state 2 and the new picture data; otherwise the given bean itself is marked, added to
     * completedList and removed from pendingList. Returns false only for null input.
     */
    public boolean markUploaded(LocalPicBeans picBeans) {
        if (picBeans != null) {
            synchronized (this) {
                LocalPicBeans task = findById(picBeans.getId());
                if (task != null) {
                    task.setState(2);
                    task.setPicBeans(picBeans.getPicBeans());
                } else {
                    picBeans.setState(2);
                    completedList.add(picBeans);
                    pendingList.remove(picBeans);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Scans completedList in order and claims the first task in state 2 by setting it to 1, so
     * repeated calls never hand out the same task twice; returns null when none is in state 2.
     */
    public synchronized LocalPicBeans takeNextPending() {
        for (LocalPicBeans task : completedList) {
            if (task.getState() == 2) {
                task.setState(1);
                return task;
            }
        }
        return null;
    }

    /**
     * Linear search by id; an empty list returns null without looping.
     */
    public synchronized LocalPicBeans findById(String taskId) {
        if (completedList == null || completedList.size() == 0) {
            return null;
        }

        for (LocalPicBeans task : completedList) {
            if (task.getId().equals(taskId)) {
                return task;
            }
        }

        return null;
    }

    /**
     * The database delete runs outside the lock and only when the bean was actually in the list,
     * matching rows by the current uid and the task's id.
     */
    public void deleteBean(LocalPicBeans localPicBeans) {
        boolean isRemove;
        synchronized (this) {
            isRemove = completedList.remove(localPicBeans);
        }
        if (isRemove) {
            LitePal.deleteAll(SitePicTable.class, "uid = ? and task_id= ? ", YouCeKuApplication.uid, localPicBeans.getId());
        }
    }
}
