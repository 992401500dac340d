/*
 * Component names used to look up widgets in the loaded form, plus the form's resource path.
 */
package misc.swing.fontChooser;

public interface FontConst {
	public static final String FORM_NAME = "FontChooser.jfrm";
	/**
	 * Classpath path passed to the form loader; FontChooser builds the same path separately to
	 * find the form's folder.
	 */
	public static final String FORM_FULL_NAME = "es/selbezo/eett/misc/swing/fontChooser/form/" + FORM_NAME;
	
	public static final String FORM_TITLE = "form.title";
	
	public static final String NAME_FONT_LABEL = "name.font.label";
	public static final String STYLE_FONT_LABEL = "style.font.label";
	public static final String SIZE_FONT_LABEL = "size.font.label";
	
	public static final String NAME_FONT_TEXT = "name.font.text";
	public static final String STYLE_TEXT = "style.text";
	public static final String SIZE_TEXT = "size.text";
	
	/**
	 * The controller routes selection events by comparing a list's component name with these three
	 * values.
	 */
	public static final String FAMILE_LIST = "family.list";
	public static final String STYLE_LIST = "style.list";
	public static final String SIZE_LIST = "size.list";
	
	public static final String FONT_SAMPLE_PANEL = "font.sample.panel";
	public static final String FONT_SAMPLE_LABEL = "font.sample.label";
	
	public static final String BUTTON_OK = "button.ok"; 
	public static final String BUTTON_CANCEL = "button.cancel";
}
