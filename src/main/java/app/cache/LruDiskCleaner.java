/*
 * Refreshes a file's modification time and then passes every entry of its directory, ordered by
 * modification time, to a subclass's evict() so the subclass can trim the cache. TouchFileTask
 * does this work as a Callable and reaches the outer instance to call evict(); calculateSize gives
 * subclasses the total byte count of any list they receive.
 */
package app.cache;

import app.io.FileUtil;
import app.utils.Logger2;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class LruDiskCleaner {
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public abstract void evict(List<File> list);

    /**
     * Sums File.length() over the list. A missing file adds 0, so sizes of 100 and 250 give 350,
     * and an empty list gives 0.
     */
    public final long calculateSize(List<File> list) {
        long j = 0;
        for (File file : list) {
            j += file.length();
        }
        return j;
    }

    public final class TouchFileTask implements Callable<Object> {
        public final File file;

        public TouchFileTask(File file) {
            this.file = file;
        }

        // Touches the file, then hands the sorted listing of its directory to evict()
        @Override // java.util.concurrent.Callable
        public final Object call() throws Exception {
            LruDiskCleaner lruDiskCleaner = LruDiskCleaner.this;
            File file = this.file;
            Objects.requireNonNull(lruDiskCleaner);
            try {
                // A failed touch is only logged, so eviction still runs with the file's old
                // timestamp.
                FileUtil.setLastModifiedNow(file);
            } catch (Throwable th) {
                Logger2.error("LruDiskFile", "setLastModifiedNowError", th);
            }
            File parentFile = file.getParentFile();
            List<File> list = new LinkedList<>();
            // listFiles() returns null when the parent is not a readable directory; evict() then
            // receives the empty LinkedList instead of null.
            File[] files = parentFile.listFiles();
            if (files != null) {
                // Arrays.asList gives a fixed-size list, so evict() may reorder or set entries,
                // but add or remove throws UnsupportedOperationException.
                list = Arrays.asList(files);
                Collections.sort(list, new FileUtil.LastModifiedComparator());
            }
            lruDiskCleaner.evict(list);
            return null;
        }
    }
}
