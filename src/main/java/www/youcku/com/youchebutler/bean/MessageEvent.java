/*
 * Wraps either a string or an int message. Each constructor sets only its own field and leaves the
 * other null or 0, so a messageInt of 0 does not show which constructor was used.
 */
package www.youcku.com.youchebutler.bean;

public class MessageEvent {

    private String messageString;

    private int messageInt;

    public int getMessageInt() {
        return messageInt;
    }

    public String getMessageString() {
        return messageString;
    }

    public void setMessageInt(int messageInt) {
        this.messageInt = messageInt;
    }

    public void setMessageString(String messageString) {
        this.messageString = messageString;
    }

    public MessageEvent(String messageString) {
        this.messageString = messageString;
    }

    public MessageEvent(int messageInt) {
        this.messageInt = messageInt;
    }
}
