package sorting;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files by their modified time: mode 1 newest first, any other mode oldest first.
 */
public final class FileComparator implements Comparator<File> {
    public final int mode;

    public FileComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(File a, File b) {
        int oldestFirst = Long.compare(a.lastModified(), b.lastModified());
        // Negating cannot overflow, since Long.compare returns only -1, 0 or 1.
        return mode == 1 ? -oldestFirst : oldestFirst;
    }
}
