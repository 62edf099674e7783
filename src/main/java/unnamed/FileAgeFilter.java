/*
 * Accepts only files whose last modification is more than maxAgeMillis before now.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;

public class FileAgeFilter implements FileFilter {
    private long maxAgeMillis;

    public FileAgeFilter(long maxAgeMillis) {
        this.maxAgeMillis = maxAgeMillis;
    }

    @Override
    public boolean accept(File file) {
        // A missing file reports lastModified 0, so it counts as old.
        return System.currentTimeMillis() - file.lastModified() > maxAgeMillis;
    }
}
