// Stand-in for the MyDoggy docking library (not served by any registry here): the side areas a
// tool window can be docked in.
package org.noos.xing.mydoggy;

public enum ToolWindowAnchor {
    LEFT, RIGHT
}
