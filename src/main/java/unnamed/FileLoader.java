/*
 * Loads a local File for an image-loading pipeline, with a DataOpener deciding how the file is
 * opened and closed. A factory holds one opener and builds loaders that share it. Each loader
 * turns a File into LoadData made of an ObjectKey for that file and a FileFetcher. The fetcher
 * opens the file in load, keeps the handle, passes it to the callback and closes it in release.
 * Two ready-made factories open files either as read-only ParcelFileDescriptors or as
 * FileInputStreams.
 */
package unnamed;

import com.bumptech.glide.signature.ObjectKey;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * {@link FileLoader} 使用通过 {@link DataOpener} 提供的数据类来加载来自设备中可用文件的数据。
 *
 * @param <Data> 用于读取文件指针的数据类。
 * @see FileDescriptorFactory
 * @see FileStreamFactory
 */
public class FileLoader<Data> implements ModelLoader<File, Data> {
    public final FileLoader.DataOpener<Data> fileOpener;

    public FileLoader(FileLoader.DataOpener<Data> opener) {
        fileOpener = opener;
    }

    @Override
    public ModelLoader.LoadData<Data> buildLoadData(File file, int width, int height, GlideOptions options) {
        // The cache key depends on the file alone, so the requested width, height and options do
        // not change it.
        return new ModelLoader.LoadData<Data>(
                new ObjectKey(file),
                new FileLoader.FileFetcher<Data>(file, fileOpener));
    }

    @Override
    public boolean handles(File file) {
        // Any File is accepted here; a file that cannot be opened is reported later by the
        // fetcher's load.
        return true;
    }

    /**
     * 加载工厂从文件打开 {@link ParcelFileDescriptor ParcelFileDescriptors}。
     */
    public static class FileDescriptorFactory extends FileLoader.FileLoaderFactory<ParcelFileDescriptor> {
        public FileDescriptorFactory() {
            super(new FileLoader.DataOpener<ParcelFileDescriptor>() {
                @Override
                public Class<ParcelFileDescriptor> getDataClass() {
                    return ParcelFileDescriptor.class;
                }

                @Override
                public void close(ParcelFileDescriptor data) throws IOException {
                    data.close();
                }

                @Override
                public ParcelFileDescriptor open(File file) throws FileNotFoundException {
                    // Opens in read-only mode. A FileNotFoundException thrown here reaches the
                    // fetcher, which passes it to onLoadFailed.
                    return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                }
            });
        }
    }

    /**
     * 加载工厂从文件打开 InputStream。
     */
    public static class FileStreamFactory extends FileLoader.FileLoaderFactory<InputStream> {
        public FileStreamFactory() {
            super(new FileLoader.DataOpener<InputStream>() {
                @Override
                public Class<InputStream> getDataClass() {
                    return InputStream.class;
                }

                @Override
                public void close(InputStream data) throws IOException {
                    data.close();
                }

                @Override
                public InputStream open(File file) throws FileNotFoundException {
                    return new FileInputStream(file);
                }
            });
        }
    }

    public static class FileLoaderFactory<Data> implements ModelLoaderFactory<File, Data> {
        public final FileLoader.DataOpener<Data> fileOpener;

        public FileLoaderFactory(FileLoader.DataOpener<Data> opener) {
            this.fileOpener = opener;
        }

        @Override
        public final ModelLoader<File, Data> build(MultiModelLoaderFactory multiFactory) {
            // Each call builds a new loader around the same opener, without using the multi-model
            // factory.
            return new FileLoader<Data>(fileOpener);
        }
    }

    public static class FileFetcher<Data> implements DataRequest<Data> {
        public final File file;
        public final FileLoader.DataOpener<Data> opener;
        /**
         * Holds the handle from a successful open so release can close it. It stays null until
         * load succeeds.
         */
        public Data data;

        public FileFetcher(File file, FileLoader.DataOpener<Data> opener) {
            this.file = file;
            this.opener = opener;
        }

        @Override
        @NonNull
        public Class<Data> getDataClass() {
            return opener.getDataClass();
        }

        @Override
        public void release() {
            // Before a successful load, data is null and release closes nothing. A failure while
            // closing is ignored.
            if (data != null) {
                try {
                    opener.close(data);
                } catch (IOException e) {
                    // 没关系。
                }
            }
        }

        @Override
        public void load(RequestParams priority, DataRequest.DataCallback<? super Data> callback) {
            try {
                // Only FileNotFoundException becomes a failure callback; any other exception from
                // open propagates to the caller.
                data = opener.open(file);
            } catch (FileNotFoundException e) {
                callback.onLoadFailed(e);
                return;
            }
            // The callback gets the same object kept in data, so it must not be used after release
            // closes it.
            callback.onDataReady(data);
        }

        /**
         * Opening happens synchronously inside load, so there is no pending work to cancel.
         */
        @Override
        public void cancel() {
            // 什么也不做。
        }

        @NonNull
        @Override
        public Priority getPriority() {
            return Priority.LOCAL;
        }
    }

    /**
     * 接口类，允许使用{@link FileLoader}加载数据的泛型类，通过实现一个知道如何关闭数据的{@link DataOpener }。
     *
     * @param <Data> 用于读取文件指针的数据类。
     */
    public interface DataOpener<Data> {
        /**
         * 打开一个数据指针，此数据指针稍后可能会在 {@link FileFetcher} 的
         * {@link DataRequest#load(RequestParams, DataRequest.DataCallback)} 中返回，并且稍后可能会被
         * {@link FileFetcher} 的 {@link DataRequest#release()} 关闭。
         *
         * @param file 包含数据类型的文件。
         * @return 一个数据类型的实例。
         * @throws FileNotFoundException 当 Fileloader 无法加载文件时。
         */
        Data open(File file) throws FileNotFoundException;

        /**
         * 关闭一个数据指针，这个数据指针稍后可能会在 {@link FileFetcher} 的
         * {@link DataRequest#release()} 中关闭。
         *
         * @param data 一个数据类型的实例。
         * @throws IOException 当文件加载器无法关闭数据源时。
         */
        void close(Data data) throws IOException;

        /**
         * 数据的{@link Class}
         *
         * @return 数据类
         */
        Class<Data> getDataClass();
    }
}
