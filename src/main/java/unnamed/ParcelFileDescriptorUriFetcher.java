/*
 * A Glide fetcher that opens a content Uri as a read-only ParcelFileDescriptor through the
 * ContentResolver and closes it when Glide is done. It reports a Uri that resolves to no
 * descriptor as FileNotFoundException, so the load fails instead of returning null.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * ParcelFileDescriptor资源调配器
 */

public class ParcelFileDescriptorUriFetcher extends UriFetcher<ParcelFileDescriptor> {

    public ParcelFileDescriptorUriFetcher(ContentResolver contentResolver, Uri uri) {
        super(contentResolver, uri);
    }

    @NonNull
    @Override
    public Class<ParcelFileDescriptor> getDataClass() {
        return ParcelFileDescriptor.class;
    }

    @Override
    public ParcelFileDescriptor loadResource(Uri uri, ContentResolver contentResolver) throws FileNotFoundException {
        // The "r" mode opens the Uri for reading only.
        AssetFileDescriptor assetFileDescriptor = contentResolver.openAssetFileDescriptor(uri, "r");
        if (assetFileDescriptor != null) {
            return assetFileDescriptor.getParcelFileDescriptor();
        }

        // A null descriptor from the resolver is turned into an exception that includes the Uri,
        // so the failing source shows up in the message.
        throw new FileNotFoundException("FileDescriptor is null for: " + uri);
    }

    @Override
    public void close(ParcelFileDescriptor data) throws IOException {
        // Closing the ParcelFileDescriptor releases the underlying file handle that loadResource
        // obtained.
        data.close();
    }
}
