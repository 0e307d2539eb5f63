// Stand-in for Alibaba's anetwork library (not served): a response read back from a Parcel by b(parcel).
package anetwork.channel.aidl;

import android.os.Parcel;

public class NetworkResponse {
    public int statusCode;
    public String desc;
    public byte[] bytedata;

    public static NetworkResponse b(Parcel parcel) {
        NetworkResponse response = new NetworkResponse();
        response.statusCode = parcel.readInt();
        response.desc = parcel.readString();
        response.bytedata = parcel.createByteArray();
        return response;
    }
}
