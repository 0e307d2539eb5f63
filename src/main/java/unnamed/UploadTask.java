package unnamed;

/**
 * One upload run on an executor; subclasses do the work in runImpl.
 */
public abstract class UploadTask implements Runnable {

    @Override
    public void run() {
        runImpl();
    }

    public abstract void runImpl();
}
