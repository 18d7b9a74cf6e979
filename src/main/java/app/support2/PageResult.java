/*
 * Holds a list of items beside a list of files, keeping the references it is given without copying
 * them.
 */
package app.support2;

import java.io.File;
import java.util.List;

public class PageResult<T> {
    private List<T> items;
    private List<File> files;

    public PageResult(List<T> items, List<File> files) {
        this.items = items;
        this.files = files;
    }

    public List<T> getItems() {
        return this.items;
    }

    public List<File> getFiles() {
        return this.files;
    }

    public boolean hasItems() {
        // Throws NullPointerException if the instance was built with a null items list.
        return !this.items.isEmpty();
    }
}
