// Stand-in for the MyDoggy docking library (not served by any registry here): only the members
// this project calls.
package org.noos.xing.mydoggy;

import java.awt.Component;
import javax.swing.Icon;

public interface ToolWindowManager {

    ToolWindow getToolWindow(Object id);

    ContentManager getContentManager();

    ToolWindow registerToolWindow(String id, String title, Icon icon, Component component, ToolWindowAnchor anchor);
}
