/*
 * Turns BorderInfo descriptions into Swing borders: a single BorderInfo becomes one border chosen
 * by its name, and a BordersInfo list becomes one compound border nesting every entry. Each static
 * build call creates a short-lived builder holding its input, and buidAll reuses build(BorderInfo)
 * for each entry. Values are read through BorderInfo.get, so keys never stored take BorderInfo's
 * defaults.
 */
package misc.swing.border;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

public class BorderBuider {
    private BorderInfo borderInfo;
    private BordersInfo bordersInfo;
    
    private BorderBuider(BorderInfo borderInfo) {
        this.borderInfo = borderInfo;
    }
    
    private BorderBuider(BordersInfo bordersInfo) {
        this.bordersInfo = bordersInfo;
    }

    public final static Border build(BorderInfo borderInfo) {
        return new BorderBuider(borderInfo).buid();
    }
    
    public final static Border build(BordersInfo bordersInfo) {
        return new BorderBuider(bordersInfo).buidAll();
    }
    
    /**
     * Walks the list from last to first, wrapping the accumulated border around each earlier
     * entry. For [A, B, C] it yields compound(compound(C, B), A), so the last entry is outermost
     * and the first innermost. An empty list returns null.
     */
    private Border buidAll() {
    	Border border = null;
    	Border borderPrev = null;
        
    	int counter = bordersInfo.size(); 
        for(int i = counter - 1; i > -1; i--) {
        	BorderInfo bInfo = bordersInfo.get(i);
        	
        	if(border == null) {
        		border = build(bInfo);
        	} else {
        		borderPrev = build(bInfo);
        	}
        	
        	if(borderPrev != null) {
        		border = BorderFactory.createCompoundBorder(border, borderPrev); 
        		borderPrev = null;
        	}
        }
        
        return border;
    }
    
    
    /**
     * Returns null when the name matches none of the five border types; getIntValue and
     * getBooleanValue throw AssertionError when the value found is not of the expected type.
     */
    private Border buid() {
        Border border = null;
        
        if (BorderInfo.EMPTY_BORDER.equals(borderInfo.getName())) {
            int top = borderInfo.getIntValue(BorderInfo.KEY_TOP);
            int left = borderInfo.getIntValue(BorderInfo.KEY_LEFT);
            int bottom = borderInfo.getIntValue(BorderInfo.KEY_BOTTOM);
            int right = borderInfo.getIntValue(BorderInfo.KEY_RIGHT);
            
            // With nothing stored, all four insets default to 0, giving a border that takes no
            // space.
            border = new EmptyBorder(top, left, bottom, right);
        } else if (BorderInfo.LINE_BORDER.equals(borderInfo.getName())) {
            Color color = (Color) borderInfo.get(BorderInfo.KEY_LINE_COLOR);
            // Defaults are a black line of thickness 1 with square corners.
            int thickness = borderInfo.getIntValue(BorderInfo.KEY_THICKNESS);
            boolean roundedCorners = borderInfo.getBooleanValue(BorderInfo.KEY_ROUNDED_CORNERS);
            
            border = new LineBorder(color, thickness, roundedCorners);
        } else if (BorderInfo.ETCHED_BORDER.equals(borderInfo.getName())) {
            // With nothing stored, the etch type is 0 (EtchedBorder.RAISED) and both colors are
            // null, which EtchedBorder derives from the component's background when painting.
            int etchType = borderInfo.getIntValue(BorderInfo.KEY_ETCH_TYPE);
            Color highlight = (Color) borderInfo.get(BorderInfo.KEY_HIGHLIGHT);
            Color shadow = (Color) borderInfo.get(BorderInfo.KEY_SHADOW);
            
            border = new EtchedBorder(etchType, highlight, shadow);
        } else if (BorderInfo.BEVEL_BORDER.equals(borderInfo.getName())) {
            int bevelType = borderInfo.getIntValue(BorderInfo.KEY_BEVEL_TYPE);
            Color highlightOuterColor = (Color) borderInfo.get(BorderInfo.KEY_HIGHLIGHT_OUTER_COLOR);
            Color highlightInnerColor = (Color) borderInfo.get(BorderInfo.KEY_HIGHLIGHT_INNER_COLOR);
            Color shadowOuterColor = (Color) borderInfo.get(BorderInfo.KEY_SHADOW_OUTER_COLOR);
            Color shadowInnerColor = (Color) borderInfo.get(BorderInfo.KEY_SHADOW_INNER_COLOR);
            
            border = new BevelBorder(bevelType, highlightOuterColor, highlightInnerColor, shadowOuterColor, shadowInnerColor);
        } else if (BorderInfo.TITLED_BORDER.equals(borderInfo.getName())) {
            // An inner border that is itself titled is not built, leaving borderInternal null, so
            // titles never nest; any other inner type is built recursively through build.
            Border borderInternal = null;
            
            BorderInfo internalBorderInfo = borderInfo.getInternalBorderInfo();
            if(internalBorderInfo != null && !BorderInfo.TITLED_BORDER.equals(internalBorderInfo.getName())) {
                borderInternal = build(internalBorderInfo);
            }
            
            String title = (String) borderInfo.get(BorderInfo.KEY_TITLE);
            // Defaults of 0 select TitledBorder's default justification and position; the title
            // font defaults to null and the color to a fixed Color from BorderInfo.
            int titleJustification = borderInfo.getIntValue(BorderInfo.KEY_TITLE_JUSTIFICATION);
            int titlePosition = borderInfo.getIntValue(BorderInfo.KEY_TITLE_POSITION);
            Font titleFont = (Font) borderInfo.get(BorderInfo.KEY_TITLE_FONT);
            Color titleColor = (Color) borderInfo.get(BorderInfo.KEY_TITLE_COLOR);
            
            border = new TitledBorder(borderInternal, title, titleJustification, titlePosition, titleFont, titleColor);
        }
        
        return border;
    }
}
