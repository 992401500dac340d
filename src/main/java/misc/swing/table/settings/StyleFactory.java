/*
 * Builds named Style presets for three cell kinds: data cells, column headers (isHeader true) and
 * row headers (isHeader and isRowHeader true). Each of the nine names has one creator per kind.
 * Each call returns a new Style whose defaults come from Style's constructor, and only the
 * background is changed afterwards. The even and span presets darken the look-and-feel background,
 * odd keeps it, and the other six use a fixed AWT color constant.
 */
package misc.swing.table.settings;

import java.awt.Color;

/** 
 * The <code>StyleFactory</code> class helps to create some predefined
 * styles.
 *  
 *
 */
public class StyleFactory {
  /**
   * These names become each Style's name, which Styles.get and Styles.remove match against. The
   * same name appears in the data, header and row-header presets, which differ only in the flags
   * passed to Style.
   */
  public static final String STYLE_SPAN = "span";
  public static final String STYLE_EVEN = "even";
  public static final String STYLE_ODD = "odd";
  public static final String STYLE_RED = "red";
  public static final String STYLE_YELLOW = "yellow";
  public static final String STYLE_GREEN = "green";
  public static final String STYLE_ROT = "rot";
  public static final String STYLE_GELB = "gelb";
  public static final String STYLE_GRUEN = "gruen";
  
  /**
   * Scales each RGB channel by 0.9 and truncates to int, returning a new opaque Color, so any
   * alpha in c is dropped. For example, (255, 200, 10) becomes (229, 180, 9): 255 × 0.9 = 229.5
   * truncates to 229, and 10 × 0.9 = 9.0.
   */
  public static Color darker(Color c) {
    final double FACTOR = 0.9;
    return new Color(Math.max((int) (c.getRed() * FACTOR), 0),
        Math.max((int) (c.getGreen() * FACTOR), 0),
        Math.max((int) (c.getBlue() * FACTOR), 0));
  }
  
  // even
  public static Style createStyleEven() {
    Style stlye = new Style(StyleFactory.STYLE_EVEN);
    // The base color is the UIManager value the constructor just read (Table.background for data
    // cells), so the result follows the current look and feel.
    stlye.setBackground(darker(stlye.getBackground()));
    return stlye;
  }
  
  public static Style createHeaderStyleEven() {
    // In the header variant the darkened base is TableHeader.background rather than
    // Table.background.
    Style style = new Style(StyleFactory.STYLE_EVEN, true);
    style.setBackground(darker(style.getBackground()));
    return style;
  }
  
  public static Style createRowHeaderStyleEven() {
    Style style = new Style(StyleFactory.STYLE_EVEN, true, true);
    style.setBackground(darker(style.getBackground()));
    return style;
  }
  
  // odd
  public static Style createStyleOdd() {
    // Odd rows keep the look-and-feel background unchanged, which sets them apart from the
    // darkened even rows.
    Style stlye = new Style(StyleFactory.STYLE_ODD);
    return stlye;
  }
  
  public static Style createHeaderStyleOdd() {
    Style style = new Style(StyleFactory.STYLE_ODD, true);
    return style;
  }
  
  public static Style createRowHeaderStyleOdd() {
    Style style = new Style(StyleFactory.STYLE_ODD, true, true);
    return style;
  }
  
  // span
  public static Style createStyleSpan() {
    // Span gets the same darkened background as even, so only the name tells these two presets
    // apart.
    Style stlye = new Style(StyleFactory.STYLE_SPAN);
    stlye.setBackground(darker(stlye.getBackground()));
    return stlye;
  }
  
  public static Style createHeaderStyleSpan() {
    Style style = new Style(StyleFactory.STYLE_SPAN, true);
    style.setBackground(darker(style.getBackground()));
    return style;
  }
  
  public static Style createRowHeaderStyleSpan() {
    Style style = new Style(StyleFactory.STYLE_SPAN, true, true);
    style.setBackground(darker(style.getBackground()));
    return style;
  }
  
  // red
  public static Style createStyleRed() {
    Style stlye = new Style(StyleFactory.STYLE_RED);
    // Fixed colors ignore the look and feel. Only the background changes, so foreground, font and
    // alignment still come from the defaults for the cell kind.
    stlye.setBackground(Color.red);
    return stlye;
  }
  
  public static Style createHeaderStyleRed() {
    Style style = new Style(StyleFactory.STYLE_RED, true);
    style.setBackground(Color.red);
    return style;
  }
  
  public static Style createRowHeaderStyleRed() {
    Style style = new Style(StyleFactory.STYLE_RED, true, true);
    style.setBackground(Color.red);
    return style;
  }
  
  // yellow
  public static Style createStyleYellow() {
    Style stlye = new Style(StyleFactory.STYLE_YELLOW);
    stlye.setBackground(Color.yellow);
    return stlye;
  }
  
  public static Style createHeaderStyleYellow() {
    Style style = new Style(StyleFactory.STYLE_YELLOW, true);
    style.setBackground(Color.yellow);
    return style;
  }
  
  public static Style createRowHeaderStyleYellow() {
    Style style = new Style(StyleFactory.STYLE_YELLOW, true, true);
    style.setBackground(Color.yellow);
    return style;
  }
  
  // green
  public static Style createStyleGreen() {
    Style stlye = new Style(StyleFactory.STYLE_GREEN);
    stlye.setBackground(Color.green);
    return stlye;
  }
  
  public static Style createHeaderStyleGreen() {
    Style style = new Style(StyleFactory.STYLE_GREEN, true);
    style.setBackground(Color.green);
    return style;
  }
  
  public static Style createRowHeaderStyleGreen() {
    Style style = new Style(StyleFactory.STYLE_GREEN, true, true);
    style.setBackground(Color.green);
    return style;
  }
  
  // rot
  public static Style createStyleRot() {
    Style stlye = new Style(StyleFactory.STYLE_ROT);
    // This preset's background is magenta.
    stlye.setBackground(Color.magenta);
    return stlye;
  }
  
  public static Style createHeaderStyleRot() {
    Style style = new Style(StyleFactory.STYLE_ROT, true);
    style.setBackground(Color.magenta);
    return style;
  }
  
  public static Style createRowHeaderStyleRot() {
    Style style = new Style(StyleFactory.STYLE_ROT, true, true);
    style.setBackground(Color.magenta);
    return style;
  }
  
  // gelb
  public static Style createStyleGelb() {
    Style stlye = new Style(StyleFactory.STYLE_GELB);
    // This preset's background is blue.
    stlye.setBackground(Color.blue);
    return stlye;
  }
  
  public static Style createHeaderStyleGelb() {
    Style style = new Style(StyleFactory.STYLE_GELB, true);
    style.setBackground(Color.blue);
    return style;
  }
  
  public static Style createRowHeaderStyleGelb() {
    Style style = new Style(StyleFactory.STYLE_GELB, true, true);
    style.setBackground(Color.blue);
    return style;
  }
  
  // gruen
  public static Style createStyleGruen() {
    Style stlye = new Style(StyleFactory.STYLE_GRUEN);
    // This preset's background is cyan.
    stlye.setBackground(Color.cyan);
    return stlye;
  }
  
  public static Style createHeaderStyleGruen() {
    Style style = new Style(StyleFactory.STYLE_GRUEN, true);
    style.setBackground(Color.cyan);
    return style;
  }
  
  public static Style createRowHeaderStyleGruen() {
    Style style = new Style(StyleFactory.STYLE_GRUEN, true, true);
    style.setBackground(Color.cyan);
    return style;
  }
}
