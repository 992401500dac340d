/*
 * Holds the look of one JTable cell kind: colors, font, both alignments, a depth value, a
 * text-adjust flag and an optional border description. The constructors read colors, font and
 * alignment from the current UIManager look-and-feel keys through loadDefault, picked by the
 * header and row-header flags, and setters then override single values. The Border is derived from
 * bordersInfo, so the two fields must stay paired. Equality, hashing and cloning cover every field
 * except the built Border.
 */
package misc.swing.table.settings;

import java.awt.Color;
import java.awt.Font;
import java.util.Objects;

import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;

import misc.swing.border.BorderBuider;
import misc.swing.border.BordersInfo;

/** 
 * The <code>Style</code> class represents that style which 
 * is apply on a cell of a <code>JTable</code>.
 * 
 *
 */
public class Style implements Cloneable {
  private String name;
  private Color background;
  private Color foreground;
  private Font font;
  private int horizontalAlignment;
  private int verticalAlignment;
  private boolean textAjustable;
  private int depth = 0;
  /**
   * Cached result of BorderBuider.build for bordersInfo. It is null when no bordersInfo is set,
   * and also after clone until getBorder rebuilds it.
   */
  private Border border;
  private BordersInfo bordersInfo;

  public Style(String name, boolean isHeader, boolean isRowHeader) {
    if (name == null) {
      throw new IllegalArgumentException("name is null.");
    }
    
    this.name = name;
    loadDefault(isHeader, isRowHeader);
  }
  
  public Style(String name, boolean isHeader) {
    this(name, isHeader, false);
  }
  
  public Style(String name) {
    this(name, false, false);
  }
  
  /**
   * Used only by clone, which copies every value itself, so the UIManager lookups in loadDefault
   * are skipped.
   */
  private Style() {
    
  }
  
  /**
   * Resets colors, font, both alignments and textAjustable for the given cell kind, while name,
   * depth and the border fields keep their values. Plain data cells get Table.* values with
   * TRAILING alignment. Column headers get TableHeader.* values, CENTER alignment and
   * textAjustable true. Row headers get TableHeader.* values with LEADING alignment whether
   * isHeader is true or false.
   */
  public void loadDefault(boolean isHeader, boolean isRowHeader) {
    this.textAjustable = false;
    if (isHeader) {
      this.background = UIManager.getColor("TableHeader.background");
      this.foreground = UIManager.getColor("TableHeader.foreground");
      this.font = UIManager.getFont("TableHeader.font");
      if (isRowHeader) {
        this.horizontalAlignment = SwingConstants.LEADING;
      }
      else {
        this.horizontalAlignment = SwingConstants.CENTER;
        this.textAjustable = true; // Enable ajustable text!
      }
    }
    else {
      if (isRowHeader) {
        this.background = UIManager.getColor("TableHeader.background");
        this.foreground = UIManager.getColor("TableHeader.foreground");
        this.font = UIManager.getFont("TableHeader.font");
        this.horizontalAlignment = SwingConstants.LEADING;
      }
      else {
        this.background = UIManager.getColor("Table.background");
        this.foreground = UIManager.getColor("Table.foreground");
        this.font = UIManager.getFont("Table.font");
        this.horizontalAlignment = SwingConstants.TRAILING;
      }
    }
    this.verticalAlignment = SwingConstants.CENTER;
  }

  public Color getBackground() {
    return background;
  }

  public void setBackground(Color background) {
    this.background = background;
  }

  public Font getFont() {
    return font;
  }

  public void setFont(Font font) {
    this.font = font;
  }

  public Color getForeground() {
    return foreground;
  }

  public void setForeground(Color forground) {
    this.foreground = forground;
  }

  public int getHorizontalAlignment() {
    return horizontalAlignment;
  }

  public void setHorizontalAlignment(int horizontalAlignment) {
    this.horizontalAlignment = horizontalAlignment;
  }

  public int getVerticalAlignment() {
    return verticalAlignment;
  }

  public void setVerticalAlignment(int verticalAlignment) {
    this.verticalAlignment = verticalAlignment;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public int getDepth() {
    return depth;
  }

  public void setDepth(int depth) {
    this.depth = depth;
  }

  /**
   * Builds the border on the first request when only bordersInfo is known, as after clone, and
   * keeps it for later calls. Returns null when neither field is set.
   */
  public Border getBorder() {
    if (border == null && bordersInfo != null) {
      border = BorderBuider.build(bordersInfo);
    }
    if (border != null) {
      return border;
    }
    return null;
  }

  public BordersInfo getBordersInfo() {
    return bordersInfo;
  }

  /**
   * Rebuilds the cached border at once, or clears it for null, so getBorder never returns a border
   * built from an earlier bordersInfo.
   */
  public void setBordersInfo(BordersInfo bordersInfo) {
    this.bordersInfo = bordersInfo;
    if (bordersInfo != null) {
      this.border = BorderBuider.build(bordersInfo);
    }
    else {
      this.border = null;
    }
  }

  public boolean isTextAjustable() {
    return textAjustable;
  }

  public void setTextAjustable(boolean isTextAjustable) {
    this.textAjustable = isTextAjustable;
  }
  
  /**
   * The built Border is not compared, and bordersInfo is compared by reference. Two styles holding
   * separately built BordersInfo objects with the same content are therefore unequal. Colors and
   * font may be null on either side, because Objects.equals handles that.
   */
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    
    if (obj instanceof Style) {
      final Style style = (Style) obj;
      //check properties equality
      if (
        style.name.equals(name) && 
        Objects.equals(style.background, background) &&
        Objects.equals(style.foreground, foreground) &&
        Objects.equals(style.font, font) &&
        style.horizontalAlignment == horizontalAlignment && 
        style.verticalAlignment == verticalAlignment &&
        style.depth == depth &&
        style.bordersInfo == bordersInfo &&
        style.textAjustable == textAjustable
        ) {
        return true;
      }
    }
    return false;
  }

  /**
   * Agrees with equals, taking bordersInfo by identity.
   */
  public int hashCode() {
    return Objects.hash(name, background, foreground, font, horizontalAlignment, verticalAlignment, depth,
        System.identityHashCode(bordersInfo), textAjustable);
  }
  /**
   * The copy shares this style's Color, Font and BordersInfo objects. Its border is left null and
   * is rebuilt from the shared bordersInfo on the copy's first getBorder call.
   */
  public Object clone() {
    Style style = new Style();
    style.name = this.name;
    style.background = this.background;
    style.foreground = this.foreground;
    style.font = this.font;
    style.horizontalAlignment = this.horizontalAlignment; 
    style.verticalAlignment = this.verticalAlignment;
    style.depth = this.depth;
    style.bordersInfo = this.bordersInfo;
    style.textAjustable = this.textAjustable;
    return style;
  }
}
