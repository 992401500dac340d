/*
 * List cell renderer for the color combo that draws each name next to a small square swatch of its
 * color. One shared Icon reads the iconColor field, which is set for each cell just before the
 * label is returned. For OTHER, the swatch shows the handle's current custom color when that entry
 * is the list's selected value, and white otherwise.
 */
package misc.swing.comboColor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.util.Map;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.SwingConstants;

/**
 * Se implementa el Renderer
 */
public class Renderer
		extends
			DefaultListCellRenderer {

	private static final long	serialVersionUID	= 1L;

	/**
	 * Side of the swatch in pixels; painting is inset by one pixel, so the fill covers 10x10
	 * starting at (x + 1, y + 1).
	 */
	private static final int	ICON_SIZE			= 12;

	private Map<String, Color>	map;

	private ComboHandle			combohandle;

	private Icon				icon;

	/**
	 * Shared state between getListCellRendererComponent and IconImp.paintIcon, overwritten for
	 * every cell rendered.
	 */
	private Color				iconColor;

	public Renderer() {
		setVerticalAlignment(SwingConstants.CENTER);
		setVerticalTextPosition(SwingConstants.TOP);
	}

	Renderer(Map<String, Color> map, ComboHandle combohandle) {
		super();
		this.map = map;
		this.combohandle = combohandle;
	}

	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {

		JLabel render = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		Icon i = this.getColorIcon();
		iconColor = map.get(value);
		// OTHER has no color in the map, so it borrows the handle's color only when it is the
		// list's selected value.
		if ((iconColor == null) && ColorNames.OTHER.equals(value) && value.equals(list.getSelectedValue())) {
			iconColor = combohandle.getSelectedColor();
		}
		render.setIcon(i);
		return render;
	}


	private Icon getColorIcon() {
		if (this.icon == null) {
			this.icon = new IconImp();
		}
		return icon;
	}

	/**
	 * Dibuja un sencillo icon de 12X12 representando el color actual
	 */
	private class IconImp
			implements
				Icon {

		private int	width	= ICON_SIZE;
		private int	height	= ICON_SIZE;

		public int getIconHeight() {
			return height;
		}

		public int getIconWidth() {
			return height;
		}

		/**
		 * Saves and restores the Graphics color so later painting is unaffected; a null color
		 * fills white, and the square always gets a black outline.
		 */
		public void paintIcon(Component c, Graphics g, int x, int y) {
			Color cBackUp = g.getColor();
			if (iconColor != null) {
				g.setColor(iconColor);
			} else {
				g.setColor(Color.white);
			}
			g.fillRect(x + 1, y + 1, width - 2, height - 2);

			g.setColor(Color.black);
			g.drawRect(x + 1, y + 1, width - 2, height - 2);
			g.setColor(cBackUp);
		}
	}

}
