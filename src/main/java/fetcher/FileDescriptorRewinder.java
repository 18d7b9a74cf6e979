/*
 * Lets Glide read a ParcelFileDescriptor more than once by seeking the file back to offset 0
 * before each use and returning the same descriptor. The factory builds one rewinder per
 * descriptor. Seeking uses Os.lseek, so the rewinder requires API 21 or later, which isSupported
 * checks at runtime.
 */
package fetcher;

import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.os.ParcelFileDescriptor;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.data.DataRewinder;

import java.io.IOException;

public final class FileDescriptorRewinder implements DataRewinder<ParcelFileDescriptor> {
    private final ParcelFileDescriptorHolder rewinder;

    @RequiresApi(VERSION_CODES.LOLLIPOP)
    public FileDescriptorRewinder(ParcelFileDescriptor parcelFileDescriptor) {
        rewinder = new ParcelFileDescriptorHolder(parcelFileDescriptor);
    }

    public static boolean isSupported() {
        return VERSION.SDK_INT >= VERSION_CODES.LOLLIPOP;
    }

    @NonNull
    @RequiresApi(VERSION_CODES.LOLLIPOP)
    @Override
    public ParcelFileDescriptor rewindAndGet() throws IOException {
        return rewinder.seekToStart();
    }

    /**
     * Nothing is closed here; the descriptor stays with the code that opened it.
     */
    @Override
    public void cleanup() {
        // Do nothing.
    }

    @RequiresApi(VERSION_CODES.LOLLIPOP)
    private static final class ParcelFileDescriptorHolder {
        private final ParcelFileDescriptor descriptor;

        ParcelFileDescriptorHolder(ParcelFileDescriptor descriptor) {
            this.descriptor = descriptor;
        }

        ParcelFileDescriptor seekToStart() throws IOException {
            try {
                // The seek moves the file offset the descriptor shares, so any other reader of it
                // also starts again from the beginning.
                Os.lseek(descriptor.getFileDescriptor(), 0, OsConstants.SEEK_SET);
            } catch (ErrnoException e) {
                // ErrnoException is wrapped because rewindAndGet may throw only IOException.
                throw new IOException(e);
            }
            return descriptor;
        }
    }

    /**
     * 文件描述符重绕器工厂
     */
    @RequiresApi(VERSION_CODES.LOLLIPOP)
    public static final class FileDescriptorRewinderFactory implements Factory<ParcelFileDescriptor> {
        @NonNull
        @Override
        public DataRewinder<ParcelFileDescriptor> build(@NonNull ParcelFileDescriptor data) {
            // Each call wraps the given descriptor itself, without a copy.
            return new FileDescriptorRewinder(data);
        }

        @NonNull
        @Override
        public Class<ParcelFileDescriptor> getDataClass() {
            return ParcelFileDescriptor.class;
        }
    }
}
