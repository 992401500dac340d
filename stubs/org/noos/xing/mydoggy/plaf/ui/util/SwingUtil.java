// Stand-in for the MyDoggy docking library (not served by any registry here): only the members
// this project calls.
package org.noos.xing.mydoggy.plaf.ui.util;

import java.awt.Window;

public class SwingUtil {

    public static void centrePositionOnScreen(Window window) {
        window.setLocationRelativeTo(null);
    }
}
