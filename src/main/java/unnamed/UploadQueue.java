/*
 * Tracks photo uploads in a list whose elements move between state 2 and state 1. enqueue adds an
 * upload in state 2, and takeNext hands out the first state-2 element and marks it 1.
 * limitConcurrent pushes state-1 elements back to 2 when too many are in state 1, and remove drops
 * an element and deletes its offline rows. List access is guarded by the instance lock, while the
 * database delete in remove runs outside it.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

import org.litepal.LitePal;

import www.youcku.com.youchebutler.application.YouCeKuApplication;
import www.youcku.com.youchebutler.bean.OffLineTable;
import www.youcku.com.youchebutler.bean.PhotoUpload;

/**
 * 上传图片队列
 */
public class UploadQueue {

    public UploadQueue(Context context) {
        this.context = context;
        //等待工作队列
        pending = new ArrayList<>();
        //上传队列
        queue = new ArrayList<>();
    }

    public final ArrayList<PhotoUpload> queue;//正在上传的队列
    public final ArrayList<PhotoUpload> pending;//等待上传队列
    public final Context context;

    public static UploadQueue getInstance() {
        return YouCeKuApplication.getInstance().getUploadQueue();
    }

    public boolean enqueue(PhotoUpload upload) {
        if (upload != null) {
            synchronized (this) {
                // Duplicates, judged by equals, are rejected and return false. A new upload is set
                // to state 2 and taken off the pending list.
                if (!queue.contains(upload)) {
                    upload.setmState(2);
                    queue.add(upload);
                    pending.remove(upload);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns null when no element is in state 2.
     */
    public synchronized PhotoUpload takeNext() {
        for (PhotoUpload queueElement :
                queue) {
            boolean canTake = queueElement.getmState() == 2;
            if (canTake) {
                queueElement.setmState(1);
                return queueElement;
            }
        }
        return null;
    }

    public PhotoUpload findById(String id) {
        synchronized (this) {
            for (PhotoUpload queueElement :
                    queue) {
                if (queueElement.getId().equals(id)) {
                    return queueElement;
                }
            }
            return null;
        }
    }

    public synchronized void limitConcurrent() {
        int concurrentCount = 0;
        for (PhotoUpload queueElement :
                queue) {
            if (queueElement.getmState() == 1) {
                //统计正在上传的任务数
                concurrentCount++;
            }
            // Counting stops at three. More than two in state 1, such as three, sends every
            // state-1 element back to 2, while two leaves them as they are.
            if (concurrentCount > 2) {
                break;
            }
        }
        if (concurrentCount > 2) {
            //把所有任务置变为等待
            for (PhotoUpload queueElement :
                    queue) {
                if (queueElement.getmState() == 1) {
                    queueElement.setmState(2);
                }
            }
        }
    }

    public void remove(PhotoUpload queueElement) {
        boolean contain = false;
        synchronized (this) {
            contain = queue.remove(queueElement);
        }
        // Offline rows are deleted only if the element was in the list. is_normal 1 matches by
        // car_id, 2 matches by plate_number, and any other value deletes nothing.
        if (contain) {
            //删除离线图片数据
            if (StringUtils.isNotEmpty(queueElement.getIs_normal()) && "1".equals(queueElement.getIs_normal())) {
                LitePal.deleteAll(OffLineTable.class, "uid = ? and task_id= ? and car_id = ?", YouCeKuApplication.uid, queueElement.getId(), queueElement.getCar_id());
            } else if (StringUtils.isNotEmpty(queueElement.getIs_normal()) && "2".equals(queueElement.getIs_normal())) {
                LitePal.deleteAll(OffLineTable.class, "uid = ? and task_id= ? and plate_number = ?", YouCeKuApplication.uid, queueElement.getId(), queueElement.getPlate_number());
            }
        }

    }
}
