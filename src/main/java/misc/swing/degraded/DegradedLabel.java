/*
 * Label that paints a two-color gradient behind its text and icon. It stores a main color, a
 * second (degraded) color, an on/off flag and one of four compass orientations. DegradedLabelUI
 * reads these through the getters at paint time. The setters for the colors and the flag repaint
 * the label.
 */
package misc.swing.degraded;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.plaf.LabelUI;

public class DegradedLabel extends JLabel {
	
	private static final long serialVersionUID=1L;
	
	protected static final Color DEFAULT_MAIN_COLOR=Color.blue;
	/**
	 * Fully transparent, so by default the gradient fades from the main color to nothing.
	 * isTransparent compares against this value.
	 */
	private static final Color NONE=new Color(0,0,0,0);
	
	protected Color mainColor=DEFAULT_MAIN_COLOR;
	protected Color degradedColor=NONE;
	protected boolean degraded=true;
	
	/**
	 * Default EAST puts the main color at the left edge, fading toward the degraded color at the
	 * right.
	 */
	private int degradedOrientation=SwingConstants.EAST;

	public DegradedLabel () {
		super();
		setBorder(BorderFactory.createEmptyBorder());
	}
	
	public DegradedLabel (Color color) {
		this();
		mainColor=color;
	}
	
	public DegradedLabel(String text) {
		this();
		setText(text);
	}
	

	public DegradedLabel(Icon icon) {
		this();
		setIcon(icon);
	}
	
	public DegradedLabel(String text, Icon icon) {
		this();
		setText(text);
		setIcon(icon);
	}
	

	/**
	 * JLabel's constructor calls updateUI, so every instance starts with a fresh DegradedLabelUI
	 * instead of the look-and-feel's label UI.
	 */
	@Override
	public void updateUI() {
		setUI(new DegradedLabelUI());
	}
	
	/**
	 * Any other UI is ignored, so a look-and-feel switch cannot remove the gradient painting.
	 */
	@Override
	public void setUI(LabelUI ui) {
		if (ui instanceof DegradedLabelUI) {
			super.setUI(ui);
		}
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
		
		// Null is rejected, and an equal color returns early without repainting.
		if (degradedColor==null) {
			throw new IllegalArgumentException();			
		}
		else if (degradedColor.equals(this.degradedColor)) {
			return;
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
		else if (mainColor.equals(this.mainColor)) {
			return;
		}
		
		this.mainColor = mainColor;
		repaint();
	}
	
	
	public boolean isDegraded() {
		return degraded;
	}

	public void setDegraded(boolean degraded) {
		this.degraded = degraded;
		repaint();
	}

	public int getDegradedOrientation() {
		return degradedOrientation;
	}
	
	public void setDegradedOrientation(int degradedOrientation) {

		switch (degradedOrientation) {
		case SwingConstants.NORTH: case SwingConstants.WEST:
		case SwingConstants.SOUTH: case SwingConstants.EAST:
			this.degradedOrientation=degradedOrientation; break;
		default:
			throw new IllegalArgumentException();
		}

	}

}
