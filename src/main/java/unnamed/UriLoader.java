/*
 * Glide model loader for Uris with file, android.resource or content schemes. handles filters by
 * scheme, and buildLoadData pairs an ObjectKey of the Uri, the cache key, with a fetcher from the
 * injected factory. The two nested factories supply InputStream and ParcelFileDescriptor fetchers
 * through a ContentResolver. Each also builds a UriLoader around itself, so one object serves as
 * both the loader factory and the fetcher factory.
 */
package unnamed;

import com.bumptech.glide.signature.ObjectKey;
import android.content.ContentResolver;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class UriLoader<Data> implements DataLoader<Uri, Data> {
    /**
     * A shared, unmodifiable set. Matching uses String equals, so a scheme in another letter case
     * is not handled, and a Uri without a scheme, whose getScheme is null, is not contained.
     */
    public static final Set<String> SUPPORTED_SCHEMES =
            Collections.unmodifiableSet(
                    new HashSet<>(
                            Arrays.asList(
                                    ContentResolver.SCHEME_FILE,
                                    ContentResolver.SCHEME_ANDROID_RESOURCE,
                                    ContentResolver.SCHEME_CONTENT)));
    public final DataFetcherFactory<Data> dataFetcherFactory;

    public UriLoader(DataFetcherFactory<Data> dataFetcherFactory) {
        this.dataFetcherFactory = dataFetcherFactory;
    }

    @Override
    public DataLoader.LoadEntry<Data> buildLoadData(Uri uri, int width, int height, LoadOptions options) {
        // The cache key is built from the Uri alone.
        return new DataLoader.LoadEntry<>(new ObjectKey(uri), dataFetcherFactory.createFetcher(uri));
    }

    @Override
    public boolean handles(Uri uri) {
        return SUPPORTED_SCHEMES.contains(uri.getScheme());
    }

    public interface DataFetcherFactory<Data> {
        DataRequest<Data> createFetcher(Uri uri);
    }

    /**
     * Loads {@link InputStream}s from {@link Uri}s.
     */
    public static class InputStreamFactory implements DataLoaderFactory<Uri, InputStream>, DataFetcherFactory<InputStream> {
        public final ContentResolver resolver;

        public InputStreamFactory(ContentResolver resolver) {
            this.resolver = resolver;
        }

        @Override
        public DataRequest<InputStream> createFetcher(Uri uri) {
            return new InputStreamUriFetcher(resolver, uri);
        }

        @Override
        public DataLoader<Uri, InputStream> build(MultiLoaderFactory multiFactory) {
            // Passing this as the fetcher factory ties the new loader to this factory's resolver.
            return new UriLoader<>(this);
        }
    }

    /**
     * Loads {@link ParcelFileDescriptor}s from {@link Uri}s.
     */
    public static class ParcelFileDescriptorFactory implements DataLoaderFactory<Uri, ParcelFileDescriptor>,
            DataFetcherFactory<ParcelFileDescriptor> {
        public final ContentResolver resolver;

        public ParcelFileDescriptorFactory(ContentResolver resolver) {
            this.resolver = resolver;
        }

        @Override
        public DataRequest<ParcelFileDescriptor> createFetcher(Uri uri) {
            return new ParcelFileDescriptorUriFetcher(resolver, uri);
        }

        @Override
        public DataLoader<Uri, ParcelFileDescriptor> build(MultiLoaderFactory multiFactory) {
            return new UriLoader<>(this);
        }
    }
}
