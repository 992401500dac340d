package misc.swing.border.ui;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import misc.swing.border.BorderInfo;

/** 
 * @Stereotype: <<interface>> Clase abstracta Base
 * Compoente usado apra configurar el borde javax.swing.componentes.
 * <p>Nota: esta clase hereda de <code>JPanel</code> y debe estar contenida en un
 * <code>JDialog</code>.
 */
public abstract class BorderUI extends JPanel {

	protected static final String ERR_NULL_BORDER_INFO = "borderInfo is null";

	/**
	 * Becomes true only through the OK button. Cancel and closing the window leave it false.
	 */
	protected boolean acceptDesign = false;

public abstract  void setBorderInfo(BorderInfo borderInfo);
public abstract  BorderInfo getBorderInfo();
public  abstract  void hideAccepCancelButtons (boolean hide);

	/**
	 * Botones de cancelar y aceptar del componente.
	 */
protected abstract JButton getB_Cancel();
protected abstract JButton getB_OK();


	/**
	 * Subclasses must call this after their buttons exist, because getB_OK and getB_Cancel are
	 * used immediately.
	 */
	protected void endInitComponents() {
		JButton b = getB_OK();
		b.addActionListener( new  ActionListener() {

			public void actionPerformed(ActionEvent e) {
				acceptDesign = true;

				hideJDialogParent();
			}
		});

		b = getB_Cancel();
		b.addActionListener( new  ActionListener() {

			public void actionPerformed(ActionEvent e) {
				hideJDialogParent();
			}
		});
	}

	/**
	 * Requires the root pane's parent to be a JDialog. Disposing it ends the caller's modal
	 * setVisible call.
	 */
	protected void hideJDialogParent() {
		// Simplemente oculta la ventana pdre
		JDialog fRoot = (JDialog) SwingUtilities.getRootPane(this).getParent();

		// !importante liberar desde Swing
		fRoot.dispose();
	}

	/**
     * If true el diseño definido es aceptado, por el usuario.
     */
	public boolean isAcceptDesign() {
		return acceptDesign;
	}

	/**
	 * Muestra el selector de color al marcar el checkbox.
	 * @param checkBox
	 */
	 protected void initCheckBoxColor(JCheckBox checkBox) {
		//Muestra el selector de color
		checkBox.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// The box background holds the chosen color, and any earlier color is offered as
				// the initial choice. Closing the chooser without a color unchecks the box, and
				// unchecking clears the color.
				if (checkBox.isSelected()) {
					Color c = null;
					// isBackgroundSet separates an explicitly chosen color from the inherited
					// background.
					if (checkBox.isBackgroundSet()) c = checkBox.getBackground();
					// Nota el 'background' no seusa es solo para almacenar el Color
					Color newColor = JColorChooser.showDialog(BorderUI.this, checkBox.getText(), c);
					if (newColor != null)
						checkBox.setBackground(newColor);
					else
						checkBox.setSelected(false);
				}
				else
					checkBox.setBackground(null);
			}

		});

	}

	/**
	 * 
	 * @param checkBox
	 * @param borderInfo
	 * @param key
	 */
	 protected void confiCheckBoxColor(
				JCheckBox checkBox,
				BorderInfo borderInfo,
				final String key) {

			// The value under the key must be a Color or null.
			Color color = (Color) borderInfo.get(key);
			checkBox.setSelected(color != null);
			checkBox.setBackground(color); // Aveces es nullo
	}

	 /**
	 * 
	 * @param checkBox
	 * @param borderInfo
	 * @param key
	 */
	 protected void loadBorderInfoColor(
			 JCheckBox checkBox,
			 BorderInfo borderInfo,
			 String key) {

		 Color color = null;
		 // Only an explicitly set background counts as a color. Otherwise null is stored.
		 if (checkBox.isBackgroundSet()) color = checkBox.getBackground();

		 if (checkBox != null)
			 borderInfo.put(key, color);
		 else
			 borderInfo.remove(key);
	 }

}
