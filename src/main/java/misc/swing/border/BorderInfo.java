package misc.swing.border;

import java.awt.Color;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Utilizada para alamcenar la información de un Borde.
 * 
 * Cada Borde tendra un TIPO, y cada tipo sus propiedades.
 *
 */
public class BorderInfo {
    // Propiedades del border
    public final static String KEY_TOP = "Top"; //$NON-NLS-1$
    public final static String KEY_LEFT = "Left"; //$NON-NLS-1$
    public final static String KEY_BOTTOM = "Bottom"; //$NON-NLS-1$
    public final static String KEY_RIGHT = "Right"; //$NON-NLS-1$
    public final static String KEY_LINE_COLOR = "lineColor"; //$NON-NLS-1$
    public final static String KEY_THICKNESS = "thickness"; //$NON-NLS-1$
    public final static String KEY_ROUNDED_CORNERS = "roundedCorners"; //$NON-NLS-1$
    public final static String KEY_ETCH_TYPE = "etchType"; //$NON-NLS-1$
    public final static String KEY_HIGHLIGHT = "highlight"; //$NON-NLS-1$
    public final static String KEY_SHADOW = "shadow"; //$NON-NLS-1$
    public final static String KEY_BEVEL_TYPE = "bevelType"; //$NON-NLS-1$
    public final static String KEY_HIGHLIGHT_OUTER_COLOR = "highlightOuterColor"; //$NON-NLS-1$
    public final static String KEY_HIGHLIGHT_INNER_COLOR = "highlightInnerColor"; //$NON-NLS-1$
    public final static String KEY_SHADOW_OUTER_COLOR = "shadowOuterColor"; //$NON-NLS-1$
    public final static String KEY_SHADOW_INNER_COLOR = "shadowInnerColor"; //$NON-NLS-1$
    public final static String KEY_TITLE = "title"; //$NON-NLS-1$
    public final static String KEY_TITLE_JUSTIFICATION = "titleJustification"; //$NON-NLS-1$
    public final static String KEY_TITLE_POSITION = "titlePosition"; //$NON-NLS-1$
    public final static String KEY_TITLE_FONT = "titleFont"; //$NON-NLS-1$
    public final static String KEY_TITLE_COLOR = "titleColor"; //$NON-NLS-1$

    // nombre de los border
    public final static String TITLED_BORDER = "TITLED BORDER"; //$NON-NLS-1$
    public final static String BEVEL_BORDER = "BEVEL BORDER"; //$NON-NLS-1$
    public final static String ETCHED_BORDER = "ETCHED BORDER"; //$NON-NLS-1$
    public final static String LINE_BORDER = "LINE BORDER"; //$NON-NLS-1$
    public final static String EMPTY_BORDER = "EMPTY BORDER"; //$NON-NLS-1$

    /**
     * Array con los nombre de los border.
     */
    private final static String[] BORDER_NAMES =
        {TITLED_BORDER,
         BEVEL_BORDER,
         ETCHED_BORDER,
         LINE_BORDER,
         EMPTY_BORDER};
    /**
     * Contiene el nombre del border.
     */
    private String name;
    
    /**
     * La información del border interno.
     */
    private BorderInfo internalBorderInfo;
    

    /**
     * Asociaciones "propiedad--valor".
     */
    private Map<String, Object> properties = new HashMap<String, Object>();
	
	/**
	 * Crea un objeto con la información del border indicado.
	 * !!!IMPORTANTE. Todas las <i>KEY</i> serán en formato <i>key=value</i> y parsearemos el <i>value</i> con las metodos que existen a continuación.
	 * Intentar poner <i>value</i> con otro objeto que no implemente el metodo <i>toString()</i>
	 * pasara que al cargarlo no sabrá que tipo de <i>value</i> es y no se cargara.
	 * 
	 */
	public BorderInfo(String name) {
		// An invalid name throws, so no instance ever holds an unknown name. Null is rejected as
		// well, because equals(null) is false.
		this.name = name;
		
		if(!isValidName(name)) {
			throw new AssertionError("invalid border name: " + name); //$NON-NLS-1$
		}
	}

    /**
     * @return Returns the name.
     */
    public String getName() {
        return name;
    }
    
    /**
     * Indica si el nombre pasado es valido o no.
     * 
     * @param name El nombre a ser validado.
     * @return true si el nombre pasado es valido, false en caso contrario.
     */
    public static boolean isValidName(final String name){
        boolean isValid = false;
        
        // The match is exact and case-sensitive, so null and names with surrounding spaces are
        // rejected.
        for(int i = 0; i < BORDER_NAMES.length; i++) {
            if(BORDER_NAMES[i].equals(name)) {
                isValid = true;
                break;
            }
        }
        
        return isValid;
    }

    /**
     * @return Returns the BORDER_NAMES.
     */
    public static String[] getBORDER_NAMES() {
        // Callers get the backing array itself, so writing to it changes which names isValidName
        // accepts.
        return BORDER_NAMES;
    }
    
    /**
     * Remove all entries from this BorderInfo.
     */
    public void clear() {
    	// Only the properties are removed. The name and the internal border info are kept.
    	properties.clear();
    }

    /**
     * Indicates whether a particular key exists in this BorderInfo.
     * @param key The key to check for.
     * @return true if the key is part of this BorderInfo, false otherwise.
     */
    public boolean containsKey(Object key) {
        return properties.containsKey(key);
    }

    /**
     * Indicates whether a particular value exists in this BorderInfo.
     * @param value The value to check for.
     * @return true if the value exists on the current BorderInfo, false otherwise.
     */
    public boolean containsValue(Object value) {
        return properties.containsValue(value);
    }

    /**
     * Returns a Set of Map.Entry containing all entries of the current BorderInfo.
     * 
     * @return A Set of containing all entries of this BorderInfo.
     */
    public Set<Map.Entry<String, Object>> entrySet() {
        // The set is backed by the map, so removing entries through it removes them from this
        // BorderInfo.
        return properties.entrySet();
    }

    /**
     * Returns the value associated to the specified key, or its default value
     * if none is stored.
     * @param key The key to get the associated value.
     * @return The value assoicated to the specified key, or its default value (which may be null)
     * @throws AssertionError si key no existe.
     */
    public Object get(String key) {
        // A key stored with a null value is treated like a missing one and gets its default. An
        // absent key that has no default throws AssertionError. A key without a default that was
        // put is still returned as stored.
        Object value = properties.get(key);
        
        if (value == null) {
            value = getDefaultVaule(key);
        }
        
        return value;
    }

    /**
     * Retorna un valor entero de la propiedad indicada.
     * 
     * @param key La propiedad a obtener.
     * @return La propiedad a obtener
     * @throws AssertionError si key no existe.
     */
    public int getIntValue(String key) {
        // Also throws when the stored value has another type. For example, the String "5" stored
        // under KEY_THICKNESS is not parsed.
        if(get(key) instanceof Integer) {
            return ((Integer)get(key)).intValue();
        }
        
        throw new AssertionError("invalid key: " + key); //$NON-NLS-1$
    }

    /**
     * Retorna un valor boolean de la propiedad indicada.
     * 
     * @param key La propiedad a obtener.
     * @return La propiedad a obtener.
     * @throws AssertionError si key no existe.
     */
    public boolean getBooleanValue(String key) {
        // Also throws when the stored value is not a Boolean.
        if(get(key) instanceof Boolean) {
            return ((Boolean)get(key)).booleanValue();
        }
        
        throw new AssertionError("invalid key: " + key); //$NON-NLS-1$
    }

    /**
     * Retorna el valor por defecto de la propiedad indicada.
     *  
     * @param key La propiedad para la cual se obtendra el valor por defecto.
     * @return El valor por defecto de la propiedad indicada.
     * @throws AssertionError si no existe value 
     */
    public static Object getDefaultVaule(final String key) {
        // Every KEY_ constant needs a branch here. Keys without a default return null explicitly,
        // and any other string throws AssertionError. Each call returns a new object.
        if(KEY_TOP.equals(key)) {
            return new Integer(0);
        } 
        if(KEY_BOTTOM.equals(key)) {
            return new Integer(0);
        }
        if(KEY_LEFT.equals(key)) {
            return new Integer(0);
        }
        if(KEY_RIGHT.equals(key)) {
            return new Integer(0);
        }
        if(KEY_LINE_COLOR.equals(key)) {
            return new Color(0,0,0);
        }
        if(KEY_THICKNESS.equals(key)) {
            return new Integer(1);
        }
        if(KEY_ROUNDED_CORNERS.equals(key)) {
            return new Boolean(false);
        }
        if(KEY_ETCH_TYPE.equals(key)) {
            return new Integer(0);
        }
        if(KEY_HIGHLIGHT.equals(key)) {
            return null;
        }
        if(KEY_SHADOW.equals(key)) {
            return null;
        }
        if(KEY_BEVEL_TYPE.equals(key)) {
            return new Integer(0);
        }
        if(KEY_HIGHLIGHT_OUTER_COLOR.equals(key)) {
            return null;
        }
        if(KEY_HIGHLIGHT_INNER_COLOR.equals(key)) {
            return null;
        }
        if(KEY_SHADOW_OUTER_COLOR.equals(key)) {
            return null;
        }
        if(KEY_SHADOW_INNER_COLOR.equals(key)) {
            return null;
        }
        if(KEY_TITLE.equals(key)) {
            return null;
        }
        if(KEY_TITLE_JUSTIFICATION.equals(key)) {
            return new Integer(0);
        }
        if(KEY_TITLE_POSITION.equals(key)) {
            return new Integer(0);
        }
        if(KEY_TITLE_FONT.equals(key)) {
            return null;
        }
        if(KEY_TITLE_COLOR.equals(key)) {
            return new Color(49,106,196);
        }
        
        throw new AssertionError("invalid key: " + key); //$NON-NLS-1$
    }

	/**
	 * Returns true if this BorderInfo is empty, false otherwise.
	 * 
	 * @return true if this BorderInfo is empty, false otherwise.
	 */
	public boolean isEmpty() {
		return properties.isEmpty();
	}

    /**
     * Returns a Set which contains all keys defined on this BorderInfo.
     * 
     * @return a Set of String containing all keys of this BorderInfo.
     */
    public Set<String> keySet() {
        return properties.keySet();
    }

    /**
     * Associate the specified value to the specified key is this BorderInfo.
     * This method will return previous value associated to the key, if there was one.
     * 
     * @param key The associated value's key.
     * @param value The value to action with the specified key.
     * @return The value previously associated to the key, or null if there was none.
     */
    public Object put(String key, Object value) {
    	// Neither key nor value is checked. Any key is stored and returned by get. A null value is
    	// stored, but get then returns the default.
    	return properties.put(key, value);
    }

    /**
     * Removes the specified key and value from this BorderInfo.
     * The stored value is returned, of null if the key didn't exist.
     * 
     * @param key The key to remove from this BorderInfo.
     * @return The previously stored value or null if the kay didn't exist.
     */
    public Object remove(String key) {
    	// After removal, get returns the default again.
    	return properties.remove(key);
    }	
	
	/**
	 * Returns the number of elements which constitute this BorderInfo.
	 * 
	 * @return The number of elements which constitute this BorderInfo.
	 */
	public int size() {
		// Counts only explicitly stored properties, not defaults or the internal border.
		return properties.size();
	}

	/**
	 * Returns all values contains in this BorderInfo.
	 * 
	 * @return all values contains in this BorderInfo.
	 */
	public Collection<Object> values() {
		return properties.values();
	}

    /**
     * @return the internalBorderInfo
     */
    public BorderInfo getInternalBorderInfo() {
        return internalBorderInfo;
    }
    
	/**
	 * @param internalBorderInfo the internalBorderInfo to set
	 */
	public void setInternalBorderInfo(BorderInfo internalBorderInfo) {
		// BorderBuider reads this only for titled borders, and skips it when it is itself titled.
		this.internalBorderInfo = internalBorderInfo;
	}    
}
