/*
 * Synchronized FIFO of tasks chained through their next field: producers append at the tail and
 * wake waiters, and consumers take from the head, either at once or after a bounded wait.
 */
package unnamed;

public final class LinkedTaskQueue {
    public QueuedTask head;
    public QueuedTask tail;

    public synchronized void enqueue(QueuedTask task) {
        if (task == null) {
            throw new NullPointerException("null cannot be enqueued");
        }
        if (tail != null) {
            tail.next = task;
            tail = task;
        } else if (head == null) {
            head = tail = task;
        } else {
            // Head and tail must be both null or both set; anything else means corrupted links.
            throw new IllegalStateException("Head present, but no tail");
        }
        notifyAll();
    }

    public synchronized QueuedTask dequeue() {
        QueuedTask result = head;
        if (head != null) {
            head = head.next;
            if (head == null) {
                tail = null;
            }
        }
        return result;
    }

    public synchronized QueuedTask waitAndDequeue(int maxMillis) throws InterruptedException {
        if (head == null) {
            // Waits once only, so after a timeout or early wakeup the dequeue may still return
            // null.
            wait(maxMillis);
        }
        return dequeue();
    }
}
