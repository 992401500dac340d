/*
 * Turns a BorderInfo into the editor panel for its border kind, preloaded with that info, through
 * the single static createBorderUI.
 */
package misc.swing.border.ui;

import misc.swing.border.BorderInfo;

public class BorderUIFactory {
	private BorderInfo borderInfo;

	private BorderUIFactory(BorderInfo borderInfo) {
		this.borderInfo = borderInfo;
		// A null info fails here with an AssertionError before any name lookup.
		if (borderInfo == null)
			throw new AssertionError("BorderInfo is null.");

	}

	public static BorderUI createBorderUI(BorderInfo borderInfo) {
		return new BorderUIFactory(borderInfo).createBorderUI();
	}

	private BorderUI createBorderUI() {
		BorderUI borderUI = null;

		// Names must match exactly: "TITLED BORDER" maps to FullTitledBorderUI, and any other
		// unlisted name, such as "NONE", throws an AssertionError.
		if ("BEVEL BORDER".equals(borderInfo.getName())) {
			borderUI = new BevelBorderUI();
		} else 	if("ETCHED BORDER".equals(borderInfo.getName())) {
			borderUI = new EtchedBorderUI();
		} else 	if("LINE BORDER".equals(borderInfo.getName())) {
			borderUI = new LineBorderUI();
		} else 	if("EMPTY BORDER".equals(borderInfo.getName())) {
			borderUI = new EmptyBorderUI();
		} else 	if("TITLED BORDER".equals(borderInfo.getName())) {
			borderUI = new FullTitledBorderUI();
		} else {
			throw new AssertionError("invalid BorderInfo.");
		}
		
		// Loading can change the passed info, since BevelBorderUI resets an invalid bevelType in
		// it to RAISED.
		borderUI.setBorderInfo(borderInfo);
		return borderUI;
	}
}
