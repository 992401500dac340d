package misc.util;

import java.io.File;

/**
 * File helpers of the widget library.
 */
public class Util {

    /**
     * The path of file relative to folder, with '/' as separator, or the absolute path of file
     * when folder is null.
     */
    public static String getRelativePath(File file, File folder) {
        if (folder == null) {
            return file.getAbsolutePath();
        }
        return folder.getAbsoluteFile().toPath().normalize()
                .relativize(file.getAbsoluteFile().toPath().normalize()).toString().replace(File.separatorChar, '/');
    }
}
