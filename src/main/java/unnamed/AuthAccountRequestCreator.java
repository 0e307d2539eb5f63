/*
 * Rebuilds an AuthAccountRequest from a parcel written in field-id form. The header read fixes
 * where the object ends; each field header after it is read and routed by its id into one of six
 * locals, which go to the constructor in id order. Fields missing from the parcel keep their
 * starting values, so a parcel holding only id 1 gives a request with that version and five nulls.
 */
package unnamed;

import android.accounts.Account;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.AuthAccountRequest;

public final class AuthAccountRequestCreator implements Parcelable.Creator<AuthAccountRequest> {
    @Override
    public final AuthAccountRequest createFromParcel(Parcel parcel) {

        // The returned value marks the end position of this object; the loop and ensureAtEnd both
        // compare against it.
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        Integer intField4;
        Integer intField5;
        int versionCode = 0;
        IBinder iBinder = null;
        Scope[] scopeArr = null;
        intField4 = null;
        intField5 = null;
        Account account = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(readHeader)) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case 2:
                    iBinder = SafeParcelReader.readBinder(parcel, readHeader);
                    break;
                case 3:
                    scopeArr = SafeParcelReader.createTypedArray(parcel, readHeader, Scope.CREATOR);
                    break;
                case 4:
                    intField4 = SafeParcelReader.readInteger(parcel, readHeader);
                    break;
                case 5:
                    intField5 = SafeParcelReader.readInteger(parcel, readHeader);
                    break;
                case 6:
                    account = SafeParcelReader.readParcelable(parcel, readHeader, Account.CREATOR);
                    break;
                // Ids other than 1 to 6 are passed to skipUnknownField instead of stopping the
                // read.
                default:
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new AuthAccountRequest(versionCode, iBinder, scopeArr, intField4, intField5, account);
    }

    @Override
    public final AuthAccountRequest[] newArray(int i) {
        return new AuthAccountRequest[i];
    }
}
