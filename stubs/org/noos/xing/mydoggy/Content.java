// Stand-in for the MyDoggy docking library (not served by any registry here): only the members
// this project calls.
package org.noos.xing.mydoggy;

public interface Content {

    boolean isMinimized();

    void setMinimized(boolean minimized);

    void setSelected(boolean selected);
}
