/*
 * Panel that paints a two-color gradient over its whole area before the normal panel painting. The
 * colors, orientation and on/off state live in fields set through validated setters.
 * paintComponent reads them on every paint, and DegradedPanelXML saves and restores the same
 * properties.
 */
package misc.swing.degraded;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LayoutManager;
import java.awt.Paint;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class DegradedPanel extends JPanel {

	private static final long serialVersionUID=1L;
	
	protected static final Color DEFAULT_MAIN_COLOR=Color.blue;
	/**
	 * Fully transparent, so the default gradient fades from the main color to nothing.
	 * isTransparent tests against this value.
	 */
	private static final Color NONE=new Color(0,0,0,0);
	
	protected Color mainColor=DEFAULT_MAIN_COLOR;
	protected Color degradedColor=NONE;
	
	protected boolean degraded=true;
	
	private int degradedOrientation=SwingConstants.EAST;

	public DegradedPanel () {
		super();
		
		// Non-opaque, so super.paintComponent does not fill the background over the gradient.
		setOpaque(false);

	}
	
	public DegradedPanel (Color color) {
		this();
		mainColor=color;
	}
	
	public DegradedPanel(LayoutManager layout) {
		this();
		setLayout(layout);
	}
		
	@Override
	protected void paintComponent(Graphics g) {
		Graphics2D g2=(Graphics2D)g;
		
		// Saved here and restored at the end, so later painting that reuses this Graphics does not
		// inherit the gradient.
		Paint oldPaint=g2.getPaint();
		
		if (degraded) {
			GradientPaint paint;
			
			// The orientation names the side that holds the degraded color. For example, EAST with
			// width 200 gives pure main color at x=0, an even mix at x=100, and the degraded color
			// at x=200.
			switch (degradedOrientation) {
			case SwingConstants.NORTH:
				paint=new GradientPaint(0,0,degradedColor,
						                 0,getHeight(),mainColor); break;
			case SwingConstants.SOUTH:
				paint=new GradientPaint(0,getHeight(),degradedColor,
						                 0,0,mainColor); break;
			case SwingConstants.EAST:
				paint=new GradientPaint(0,0,mainColor,
		                 					     getWidth(),0,degradedColor); break;
			case SwingConstants.WEST:
				paint=new GradientPaint(getWidth(),0,mainColor,
         						 0,0,degradedColor); break;
			default:
				throw new UnsupportedOperationException();
			}

			g2.setPaint(paint);
			g2.fillRect(0, 0, getWidth(), getHeight());
			
		}
		
		super.paintComponent(g);
		g2.setPaint(oldPaint);
	}
	
	
	public void setTransparent() {
		degradedColor=NONE;
		repaint();
	}
	
	public boolean isTransparent() {
		return (NONE.equals(degradedColor));
	}

	public Color getDegradedColor() {
		return degradedColor;
	}

	public void setDegradedColor(Color degradedColor) {
		
		if (degradedColor==null) {
			throw new IllegalArgumentException();			
		}
		
		this.degradedColor = degradedColor;
		repaint();
	}

	
	public Color getMainColor() {
		return mainColor;
	}

	public void setMainColor(Color mainColor) {

		if (mainColor==null) {
			throw new IllegalArgumentException();			
		}
		
		this.mainColor = mainColor;
		repaint();
	}
	

	public boolean isDegraded() {
		return degraded;
	}

	public void setDegraded(boolean degraded) {
		this.degraded = degraded;
	}


	public int getDegradedOrientation() {
		return degradedOrientation;
	}
	
	public void setDegradedOrientation(int degradedOrientation) {

		// Only the four compass constants are accepted. Anything else, such as CENTER, throws
		// before the field changes.
		switch (degradedOrientation) {
		case SwingConstants.NORTH: case SwingConstants.WEST:
		case SwingConstants.SOUTH: case SwingConstants.EAST:
			this.degradedOrientation=degradedOrientation; break;
		default:
			throw new IllegalArgumentException();
		}
		repaint();

	}

}
