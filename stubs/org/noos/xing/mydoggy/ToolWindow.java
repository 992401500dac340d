// Stand-in for the MyDoggy docking library (not served by any registry here): only the members
// this project calls.
package org.noos.xing.mydoggy;

public interface ToolWindow {

    boolean isVisible();

    void setActive(boolean active);

    void setSelected(boolean selected);

    void setMinimized(boolean minimized);
}
