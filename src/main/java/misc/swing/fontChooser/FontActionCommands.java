/*
 * Action command strings set on the dialog buttons and matched by the controller.
 */
package misc.swing.fontChooser;

public interface FontActionCommands {
	public static final String AC_BUTTON_OK = "button.ok";
	public static final String AC_BUTTON_CANCEL = "button.cancel";

}
