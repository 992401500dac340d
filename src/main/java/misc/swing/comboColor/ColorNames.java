/*
 * Localized display names of the colors offered in the color combo, each looked up through
 * Messages when the interface's fields are first initialized. The names also serve as keys of the
 * map built by ColorsMap, so two colors whose names resolve to the same text would collapse into
 * one entry. OTHER labels the entry that opens a color chooser instead of holding a fixed color.
 */
package misc.swing.comboColor;

/**
 * Contiene los nombres de los colores disponibles para el combo
 */
public interface ColorNames {

	String WHITE		= misc.swing.border.ui.Messages.getString("ColorNames.white");
	String LIGHT_GRAY	= misc.swing.border.ui.Messages.getString("ColorNames.lightGray");
	String GRAY			= misc.swing.border.ui.Messages.getString("ColorNames.gray");
	String DARK_GRAY	= misc.swing.border.ui.Messages.getString("ColorNames.darkGray");
	String BLACK		= misc.swing.border.ui.Messages.getString("ColorNames.black");

	String RED			= misc.swing.border.ui.Messages.getString("ColorNames.red");
	String PINK			= misc.swing.border.ui.Messages.getString("ColorNames.pink");
	String ORANGE		= misc.swing.border.ui.Messages.getString("ColorNames.orange");
	String YELLOW		= misc.swing.border.ui.Messages.getString("ColorNames.yellow");
	String GREEN		= misc.swing.border.ui.Messages.getString("ColorNames.green");
	String MAGENTA		= misc.swing.border.ui.Messages.getString("ColorNames.magenta");
	String CYAN			= misc.swing.border.ui.Messages.getString("ColorNames.cyan");
	String BLUE			= misc.swing.border.ui.Messages.getString("ColorNames.blue");

	/**
	 * Label of the null-valued map entry; NamesComparator sorts it after every other name.
	 */
	String OTHER		= misc.swing.border.ui.Messages.getString("ColorNames.other");

}
