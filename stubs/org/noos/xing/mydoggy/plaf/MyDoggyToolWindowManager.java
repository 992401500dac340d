// Stand-in for the MyDoggy docking library (not served by any registry here): tool windows sit in
// side tabbed areas and stay hidden until activated; contents sit in a centre tabbed area, and a
// minimized content leaves it until it is selected again.
package org.noos.xing.mydoggy.plaf;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.noos.xing.mydoggy.Content;
import org.noos.xing.mydoggy.ContentManager;
import org.noos.xing.mydoggy.ToolWindow;
import org.noos.xing.mydoggy.ToolWindowAnchor;
import org.noos.xing.mydoggy.ToolWindowManager;

public class MyDoggyToolWindowManager extends JPanel implements ToolWindowManager, ContentManager {

    private final Map<ToolWindowAnchor, JTabbedPane> areas = new EnumMap<>(ToolWindowAnchor.class);
    private final Map<Object, Window> toolWindows = new LinkedHashMap<>();
    private final Map<Object, Tab> contents = new LinkedHashMap<>();
    private final JTabbedPane centre = new JTabbedPane();

    public MyDoggyToolWindowManager() {
        super(new BorderLayout());
        add(centre, BorderLayout.CENTER);
        for (ToolWindowAnchor anchor : ToolWindowAnchor.values()) {
            // A side area is never wider than 420 pixels, so the contents keep the centre.
            JTabbedPane area = new JTabbedPane() {
                public Dimension getPreferredSize() {
                    Dimension size = super.getPreferredSize();
                    size.width = Math.min(size.width, 420);
                    return size;
                }
            };
            area.setVisible(false);
            areas.put(anchor, area);
            add(area, anchor == ToolWindowAnchor.LEFT ? BorderLayout.WEST : BorderLayout.EAST);
        }
    }

    public ToolWindow getToolWindow(Object id) {
        return toolWindows.get(id);
    }

    public ContentManager getContentManager() {
        return this;
    }

    public ToolWindow registerToolWindow(String id, String title, Icon icon, Component component, ToolWindowAnchor anchor) {
        Window window = new Window(title, icon, component, areas.get(anchor));
        toolWindows.put(id, window);
        return window;
    }

    public Content getContent(Object key) {
        return contents.get(key);
    }

    public Content addContent(String id, String title, Icon icon, Component component) {
        Tab tab = new Tab(title, icon, component);
        contents.put(id, tab);
        tab.setMinimized(false);
        return tab;
    }

    /** A titled component that is either shown as a tab of its area or left out of it. */
    private class Tab implements Content {
        final String title;
        final Icon icon;
        final Component component;
        final JTabbedPane area;

        Tab(String title, Icon icon, Component component, JTabbedPane area) {
            this.title = title;
            this.icon = icon;
            this.component = component;
            this.area = area;
            // A component made visible from outside while its tab is not selected would cover
            // the selected one, so it is hidden again.
            component.addComponentListener(new ComponentAdapter() {
                public void componentShown(ComponentEvent e) {
                    if (!isMinimized() && area.getSelectedComponent() != component) {
                        component.setVisible(false);
                    }
                }
            });
        }

        Tab(String title, Icon icon, Component component) {
            this(title, icon, component, centre);
        }

        public boolean isMinimized() {
            return area.indexOfComponent(component) < 0;
        }

        public void setMinimized(boolean minimized) {
            if (minimized) {
                area.remove(component);
            } else if (isMinimized()) {
                area.addTab(title, icon, component);
            }
            area.setVisible(area == centre || area.getTabCount() > 0);
            revalidate();
            repaint();
        }

        public void setSelected(boolean selected) {
            if (selected) {
                setMinimized(false);
                area.setSelectedComponent(component);
            }
        }
    }

    private class Window extends Tab implements ToolWindow {
        Window(String title, Icon icon, Component component, JTabbedPane area) {
            super(title, icon, component, area);
        }

        /** Only the window shown in its area, its selected tab, is visible. */
        public boolean isVisible() {
            return area.getSelectedComponent() == component;
        }

        public void setActive(boolean active) {
            setSelected(active);
        }
    }
}
