package misc.swing.table.settings;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Lets the styles file chooser show folders and XML files.
 */
public class StylesFilter extends FileFilter {

    @Override
    public boolean accept(File f) {
        return f.isDirectory() || f.getName().toLowerCase().endsWith(".xml");
    }

    @Override
    public String getDescription() {
        return "Styles (*.xml)";
    }
}
