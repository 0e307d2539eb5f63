// Stand-in for Alibaba's anetwork library (not served): how a network call ended.
package anetwork.channel.aidl;

public class DefaultFinishEvent {
    public final int code;
    public final String desc;

    public DefaultFinishEvent(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }
}
