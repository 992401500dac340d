// Stand-in for the MyDoggy docking library (not served by any registry here): only the members
// this project calls.
package org.noos.xing.mydoggy;

import java.awt.Component;
import javax.swing.Icon;

public interface ContentManager {

    Content getContent(Object key);

    Content addContent(String id, String title, Icon icon, Component component);
}
