/*
 * Wraps a model object in a FileResource. a answers true for every model and options, and b
 * ignores width, height and options and wraps the model cast to File.
 */
package app.filemodel;

import a5.y_2;

import java.io.File;
import java.io.IOException;

import y4.i_2;
import y4.k_2;

/**
 * Accepts every model, but b casts it to File, so any other model throws ClassCastException.
 */
public final class FileDecoder
        implements k_2 {

    @Override
    public y_2 b(
            Object model,
            int width,
            int height,
            i_2 options) throws IOException {
        File file = (File) model;
        return new FileResource(file);
    }

    @Override
    public boolean a(
            Object model,
            i_2 options) throws IOException {
        return true;
    }
}
