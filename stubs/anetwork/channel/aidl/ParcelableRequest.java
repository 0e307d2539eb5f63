// Stand-in for Alibaba's anetwork library (not served): a request sent across processes; r is its sequence number.
package anetwork.channel.aidl;

public class ParcelableRequest {
    public String r;
}
