/*
 * Prints a Swing component in the Printable callback style, returning PAGE_EXISTS or NO_SUCH_PAGE
 * for each requested page index. Three strategies exist: one page scaled down to fit, one page
 * stretched to fill the imageable area, or a snapshot image cut into page-sized tiles. Each path
 * turns RepaintManager double buffering off while painting and back on afterwards if it had been
 * on, so the component paints straight to the target graphics. The static entry points build a new
 * Printer per call, so the tile image is created anew for each page request.
 */
package misc.util;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import javax.swing.JComponent;
import javax.swing.RepaintManager;

public class Printer {
	private JComponent component;
	
	private Printer(JComponent component) {
		this.component = component;
	}
	
	public static int printMonoPage(JComponent component, Graphics graphics, PageFormat pageFormat, int pageIndex) {
		return new Printer(component).printMonoPage(graphics, pageFormat, pageIndex);
	}
	
	public static int printMultiPage(JComponent component, Graphics graphics, PageFormat pageFormat, int pageIndex) {
		return new Printer(component).printMultiPage(graphics, pageFormat, pageIndex);
	}
	
	public static int printFullMonoPage(JComponent component, Graphics graphics, PageFormat pageFormat, int pageIndex) {
		return new Printer(component).printFullMonoPage(graphics, pageFormat, pageIndex);
	}
	
	
	/**
	 * Snapshot of the component used for tiling. It is dropped once the page index runs past the
	 * last tile or the image has no area.
	 */
	private BufferedImage m_bi = null;
    /**
     * Tile count computed by the latest printMultiPage call.
     */
    private int m_maxNumPage = 1;
	/**
	 * Splits the snapshot into a grid of page-sized tiles numbered row by row. Example: a
	 * 1000x1500 component on a 400x600 imageable area gives nCol=3 and nRow=3, so nine pages. Page
	 * 8 has iCol=2 and iRow=2, starts at (800,1200) and copies a 200x300 tile, the remainder at
	 * the edge.
	 */
	private int printMultiPage(Graphics g, PageFormat pageFormat, int pageIndex) {
		Graphics2D g2d = (Graphics2D) g;
        if (m_bi == null)
            m_bi = createBufferedImage();
        if (m_bi == null) {
            return Printable.NO_SUCH_PAGE;
        }
        int wPage = (int) pageFormat.getImageableWidth();
        int hPage = (int) pageFormat.getImageableHeight();
        int w = m_bi.getWidth(component);
        int h = m_bi.getHeight(component);
        if (w <= 0 || h <= 0) {
            if (m_bi != null) {
                m_bi = null;
                System.gc();
            }
            return Printable.NO_SUCH_PAGE;
        }
        
        // Math.max keeps at least one column and one row.
        int nCol = Math.max((int) Math.ceil((double) w / wPage), 1);
        int nRow = Math.max((int) Math.ceil((double) h / hPage), 1);
        m_maxNumPage = nCol * nRow;
        if (pageIndex >= m_maxNumPage) {
            m_bi = null;
            System.gc();
            return Printable.NO_SUCH_PAGE;
        }
        g2d.translate((int) pageFormat.getImageableX(), (int) pageFormat.getImageableY());
        int iCol = pageIndex % nCol;
        int iRow = pageIndex / nCol;
        int x = iCol * wPage;
        int y = iRow * hPage;
        int wImage = Math.min(wPage, w - x);
        int hImage = Math.min(hPage, h - y);
        // Copies the source rectangle to the top-left of the imageable area without scaling.
        g2d.drawImage(m_bi, 0, 0, wImage, hImage, x, y, x + wImage, y + hImage, component);
        System.gc();
        return Printable.PAGE_EXISTS;
	}
	
	/**
	 * Paints the component at its current size into an RGB image, with double buffering off during
	 * the paint.
	 */
	private BufferedImage createBufferedImage() {
        // A component with zero width or height has no image, and so prints no page.
        if (component.getWidth() <= 0 || component.getHeight() <= 0) {
            return null;
        }
        BufferedImage buff = new BufferedImage(component.getWidth(), component.getHeight(), 
	                	BufferedImage.TYPE_INT_RGB);
        Graphics g = buff.getGraphics();
        
        boolean initialDoubleBuffering = this.isDoubleBufferingEnabled();
        if (initialDoubleBuffering) {
        	this.disableDoubleBuffering();
        }
        component.paint(g);
        
        if (initialDoubleBuffering) {
        	this.enableDoubleBuffering();
        }
        
	    return buff;
	}
	
	/**
	 * Scales only down, and each axis on its own. A 1000x300 component on a 500x700 area gets
	 * ex=0.5 and ey=1.0, so the print is squeezed horizontally, while a smaller component prints
	 * at full size. Only page 0 exists.
	 */
	private int printMonoPage(Graphics graphics, PageFormat pageFormat, int pageIndex) {
		if (pageIndex == 0) {
			boolean initialDoubleBuffering = this.isDoubleBufferingEnabled();
		  
		    Graphics2D g2d = (Graphics2D) graphics;
		    g2d.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
		    
		    if (initialDoubleBuffering) {
		    	this.disableDoubleBuffering();
		    }
		    
		    int wPage = (int)pageFormat.getImageableWidth();
		    int hPage = (int)pageFormat.getImageableHeight();
		    
		    double ex = 1.0;
		    double ey = 1.0;
		    
		    if (wPage < component.getWidth()) {
		    	ex = ((double)wPage / (double)component.getWidth());
		    }
		    if (hPage < component.getHeight()) {
		    	ey = ((double)hPage / (double)component.getHeight());
		    }
		    g2d.scale(ex, ey);
		    component.paint(g2d);
		    
		    if (initialDoubleBuffering) {
		    	this.enableDoubleBuffering();
		    }
		    return Printable.PAGE_EXISTS;
		} else 
		    return Printable.NO_SUCH_PAGE;
	}
	
	/**
	 * Scales both axes up or down so the component exactly fills the imageable area, which can
	 * change its proportions. Only page 0 exists.
	 */
	private int printFullMonoPage(Graphics graphics, PageFormat pageFormat, int pageIndex) {
		if (pageIndex == 0) {
			boolean initialDoubleBuffering = this.isDoubleBufferingEnabled();
		  
		    Graphics2D g2d = (Graphics2D) graphics;
		    g2d.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
		    g2d.scale(pageFormat.getImageableWidth() / component.getWidth(), 
		    		pageFormat.getImageableHeight() / component.getHeight());
		    
		    if (initialDoubleBuffering) {
		    	this.disableDoubleBuffering();
		    }
		    component.paint(g2d);
		    
		    if (initialDoubleBuffering) {
		    	this.enableDoubleBuffering();
		    }
		    return Printable.PAGE_EXISTS;
		} else 
		    return Printable.NO_SUCH_PAGE;
	}
	
	/**
	 * The flag lives on the RepaintManager returned for the component, not on the component
	 * itself, so it governs all painting done through that manager while it is off.
	 */
	private void disableDoubleBuffering() {
		RepaintManager currentManger = RepaintManager.currentManager(component);
		currentManger.setDoubleBufferingEnabled(false);
	}

	private void enableDoubleBuffering() {
		RepaintManager currentManger = RepaintManager.currentManager(component);
		currentManger.setDoubleBufferingEnabled(true);
	}

	private boolean isDoubleBufferingEnabled() {
		RepaintManager currentManger = RepaintManager.currentManager(component);
		return currentManger.isDoubleBufferingEnabled();
	}
}
