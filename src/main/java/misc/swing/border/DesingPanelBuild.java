/*
 * Assembles a DesingPanel and its layout: a caption over a toolbar of border, Edit and Remove
 * buttons at the top, the border list beside a framed preview in the middle, and Cancel and Accept
 * at the bottom. Every button goes through resgisterUpdater, so its clicks reach the panel's
 * DesingPanelUpdater, which dispatches on the action command. Each command set here must therefore
 * equal a string that the updater tests.
 */
package misc.swing.border;

import java.awt.BorderLayout;
import java.awt.ComponentOrientation;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;

/**
 *
 * misc::use case<br>
 * DesignPanelBuild::Construye el layout
 */

public class DesingPanelBuild {
	
	private DesingPanelBuild() { }
	
	/**
	 * This is the only entry point, since the constructor is private, and each call returns a new
	 * panel that is already laid out.
	 */
	public static DesingPanel  build() {
		return new DesingPanelBuild().buid();
	}

	private DesingPanel buid() {
		DesingPanel desingPanel = new DesingPanel();
		
		desingPanel.add(createPaneNorth(desingPanel), BorderLayout.NORTH);
		desingPanel.add(createPaneCentre(desingPanel), BorderLayout.CENTER);
		desingPanel.add(createToolBarSouth(desingPanel), BorderLayout.SOUTH);
		
		return desingPanel;
	}

	private JToolBar createToolBarNorth(DesingPanel desingPanel) {
		JToolBar bar = new JToolBar();
		bar.setFloatable(false);

		String[] bNames = BorderInfo.getBORDER_NAMES();
		JButton b;

		// Each border name gets one button whose action command is the name itself, which the
		// updater treats as a request to add that border. An empty name array leaves only Edit and
		// Remove.
		for (int i = 0; i <bNames.length; i++) {
			b = new JButton(bNames[i]);

			b.setToolTipText(bNames[i]);
			b.setActionCommand(bNames[i]);
			desingPanel.resgisterUpdater(b);

			b.setFocusable(false);
			b.setRolloverEnabled(true);
			// The button is framed by a border built from a BorderInfo holding only its name, so
			// it shows the border it adds.
			b.setBorder(BorderBuider.build(new BorderInfo(bNames[i]))); // Nota cada boton tiene un borde diferente
			bar.add(b);
		}


		b = new JButton(DesingPanel.ACTION_EDIT);
		b.setToolTipText(DesingPanel.ACTION_EDIT);
		b.setActionCommand(DesingPanel.ACTION_EDIT);
		desingPanel.resgisterUpdater(b);

		b.setFocusable(false);
		b.setRolloverEnabled(true);

		bar.add(b);



		b = new JButton(DesingPanel.ACTION_REMOVE);
		b.setToolTipText(DesingPanel.ACTION_REMOVE);
		b.setActionCommand(DesingPanel.ACTION_REMOVE);
		desingPanel.resgisterUpdater(b);

		b.setFocusable(false);
		b.setRolloverEnabled(true);

		bar.add(b);
		
		return bar;
	}
	
	private JToolBar createToolBarSouth(DesingPanel desingPanel) {
		JToolBar bar = new JToolBar();
		bar.setFloatable(false);

		// Right-to-left orientation lays the buttons out from the right edge, so Cancel, added
		// first, sits rightmost with Accept to its left.
		bar.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);

		// Boton CANCEL
		JButton b = new JButton(DesingPanel.CANCEL);
		b.setActionCommand(DesingPanel.CANCEL);
		desingPanel.resgisterUpdater(b);

		b.setRolloverEnabled(true);

		bar.add(b);

		// Boton ACCEPT
		b = new JButton(DesingPanel.ACCEPT);
		b.setActionCommand(DesingPanel.ACCEPT);
		desingPanel.resgisterUpdater(b);

		b.setRolloverEnabled(true);

		bar.add(b);
		
		return bar;
	}

	
	private JPanel  createPaneCentre(DesingPanel desingPanel) {
		JPanel pCenter = new JPanel(new BorderLayout());

		// The scroll pane wraps the panel's own JList, so selection changes made through
		// getListBorder show up here.
		JScrollPane scroll = new JScrollPane(desingPanel.getListBorder());

		pCenter.add(scroll, BorderLayout.WEST);
		pCenter.add(createPreviewPanel(desingPanel.getLPreview()), BorderLayout.CENTER);
		
		return pCenter;
	}

	private JPanel  createPaneNorth(DesingPanel desingPanel) {
		JLabel lCaption = new JLabel(DesingPanel.CAPTION);


		JPanel  pNorth = new JPanel(new BorderLayout());

		pNorth.add(lCaption, BorderLayout.NORTH);
		pNorth.add(createToolBarNorth(desingPanel), BorderLayout.SOUTH);
		
		return pNorth;
	}

	/**
	 * Coloca la etiqueta de muestra en el centro de una rejilla de 3x3.
	 */
	private JPanel createPreviewPanel(JLabel lSample) {
		int rows = 3;
		int cols = 3;

		JPanel pSample =  new JPanel (new GridLayout(rows, cols));

		// GridLayout fills rows left to right, so cell i=1, j=1 is the fifth of nine added and
		// lands in the middle. The eight blank labels fill the other equal-sized cells around it.
		for (int i = 0; i < rows; i++ )
			for (int j = 0; j < cols; j++) {
				if (i == 1 &&  j == 1)
					pSample.add(lSample);
				else
					pSample.add(new JLabel());
			}

		return pSample;
	}




}
