/*
 * Keeps styles in insertion order in an ArrayList and adds lookup by name on top of index access.
 * add accepts any value, including duplicates.
 */
package misc.swing.table.settings;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** 
 * The <code>Styles</code> class is a collection of style objects.
 *
 */
public class Styles implements Cloneable {
  private List<Style> list;

  public Styles() {
    this.list = new ArrayList<Style>();
  }
  
  public boolean add(Style style) {
    return list.add(style);
  }
  
  public void clear() {
    list.clear();
  }
  
  public boolean contains(Style style) {
    return list.contains(style);
  }
  
  public Style get(int index) {
    return list.get(index);
  }
  
  /**
   * Matches names ignoring case and returns the first match, so with both "Red" and "red" present,
   * get("RED") returns whichever was added first.
   */
  public Style get(String name) {
    if (name != null) {
      int size = size();
      for (int i = 0; i < size; i++) {
        if (name.equalsIgnoreCase( get(i).getName())) {
          return get(i);
        }
      }
    }
    return null;
  }
  
  public boolean isEmpty() {
    return list.isEmpty();
  }
  
  public Iterator<Style> iterator() {
    return list.iterator();
  }
  
  public Style remove(int index) {
    return list.remove(index);
  }
  
  /**
   * Unlike get(String), this match is case-sensitive: remove("RED") leaves a style named "red" in
   * place. Only the first exact match is removed.
   */
  public Style remove(String name) {
    if (name != null) {
      final int size = size();
      for (int i = 0; i < size; i++) {
        final Style style = get(i);
        if (name.equals(style.getName())) {
          list.remove(i);
          return style;
        }
      }
    }
    return null;
  }
  
  public boolean remove(Style style) {
    return list.remove(style);
  }
  
  public int size() {
    return list.size();
  }
  
  /**
   * Order does not matter. The sizes must match, and each style here must equal the style the
   * other collection returns from get(name), so [even, odd] equals [odd, even].
   */
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    
    if (obj instanceof Styles) {
      final Styles styles = (Styles) obj;
      int size = size();
      if (size == styles.size()) {
        for (int i = 0; i < size; i++) {
          final Style style = get(i);
          if (!style.equals(styles.get(style.getName()))) {
            return false;
          }
        }
        return true;
      }
    }
    return false;
  }
  
  /**
   * Each Style is cloned, so styles in the copy can be changed without touching these ones.
   */
  public Object clone() {
    Styles styles = new Styles();
    final int size = size();
    for (int i = 0; i < size; i++) {
      styles.add((Style) get(i).clone());
    }
    return styles;
  }
}
