package www.youcku.com.youchebutler.bean;

/**
 * Events posted on the event bus.
 */
public class EvenBusBean {

    /**
     * Posted when a stock check picture is deleted.
     */
    public static class DeletePicEven {
    }
}
