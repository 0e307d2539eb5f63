/*
 * Parcelable creator whose overridden methods forward to readFromParcel and createArray. Reading
 * is left to NetworkResponse.b, and arrays are new arrays of the requested length.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import anetwork.channel.aidl.NetworkResponse;

public final class NetworkResponseCreator implements Parcelable.Creator<NetworkResponse> {
    public NetworkResponse readFromParcel(Parcel parcel) {
        return NetworkResponse.b(parcel);
    }

    public NetworkResponse[] createArray(int i) {
        return new NetworkResponse[i];
    }

    @Override
    public NetworkResponse createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    @Override
    public NetworkResponse[] newArray(int i) {
        return createArray(i);
    }
}
