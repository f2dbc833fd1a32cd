/*
 * Wraps one non-null File: get returns it unchanged, c returns its runtime class, getSize returns
 * a fixed 1, and a does nothing.
 */
package app.filemodel;

import a5.y_2;

import java.io.File;
import java.util.Objects;

public final class FileResource implements y_2 {

    /**
     * c() reports this value's runtime class, a File or a subclass of File.
     */
    public final Object file;

    public FileResource(File file) {
        // A null file is rejected at construction with this message.
        this.file = Objects.requireNonNull(file,
                "Argument must not be null");
    }

    @Override
    public void a() {
    }

    @Override
    public int getSize() {
        // The size is always 1.
        return 1;
    }

    @Override
    public Class c() {
        return file.getClass();
    }

    @Override
    public Object get() {
        return file;
    }
}
