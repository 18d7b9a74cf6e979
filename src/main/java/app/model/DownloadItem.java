/*
 * An observable holder of public fields. The constructor sets only loading and targetFile, so
 * sourceFile and weatherName start null and position starts at 0.
 */
package app.model;

import androidx.databinding.BaseObservable;

import java.io.File;

/**
 * State of the large image view: the image files, the weather name and the position
 * of the shown image.
 */
public class DownloadItem extends BaseObservable {
    public boolean loading;
    public File targetFile;
    public File sourceFile;
    public String weatherName;
    public int position;

    public DownloadItem(boolean loading, File targetFile) {
        this.loading = loading;
        this.targetFile = targetFile;
    }
}
