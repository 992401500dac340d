/*
 * Builds FormPanel instances from a form file or a named resource. Each call first runs
 * DefaultInitializer.initialize() and binds an AppResourceLoader in JETARegistry under
 * "jeta.resourceloader". Only after that is the panel constructed, so the form's resource lookups
 * during construction go through the loader set up for that call.
 */
package misc.swing.abeille;

import com.jeta.forms.components.panel.FormPanel;
import com.jeta.forms.defaults.DefaultInitializer;
import com.jeta.forms.gui.common.FormException;
import com.jeta.open.registry.JETARegistry;
import com.jeta.open.resources.ResourceLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class FormLoader {
	/**
	 * Precarga un form a partir de un fichero.
	 */
	public static FormPanel load(File f) throws Exception {
		FormPanel fpanel = null;
		InputStream inStream = null;
		try {
			inStream = new FileInputStream(f);
			DefaultInitializer.initialize();
			// The loader is rooted at the form file's parent folder, so resources named by the
			// form are read from that folder; for names containing '/', only the part from the
			// last slash on is used.
			JETARegistry.rebind("jeta.resourceloader", new AppResourceLoader(f.getParentFile()));
			fpanel = new FormPanel(inStream);
		} catch (FileNotFoundException e) {	
			throw e;
		} catch (FormException e) {	
			throw e;
		} finally {
			if (inStream != null) {
				try {inStream.close(); } catch (IOException e) {}
			}
		}
		return fpanel;
	}

	/**
	 * Precarga un form a partir de un recurso
	 */
	public static FormPanel load(String name, ClassLoader classloader) throws Exception {
		ResourceLoader rLoader = new AppResourceLoader();
		// Read before the swap; with no class loader set yet, this is AppResourceLoader's own
		// class loader.
		ClassLoader classloaderOri = rLoader.getClassLoader();
		rLoader.setClassLoader(classloader);
		FormPanel fpanel = null;
		try {
			DefaultInitializer.initialize();
			JETARegistry.rebind("jeta.resourceloader", rLoader);		
			fpanel = new FormPanel(name);
		} finally {
			// Puts the earlier class loader back once the panel is built or construction throws,
			// so the passed class loader serves only lookups made during this call.
			if (classloaderOri != null && rLoader != null) {
				rLoader.setClassLoader(classloaderOri);
			}
		}
			
		return fpanel;
	}
	
	/**
	 * Precarga un form a partir de un recurso
	 */
	public static FormPanel load(String name, URL urlParent, ClassLoader classloader) throws Exception {
		// Names without '/' are resolved as URLs relative to urlParent, while other stream lookups
		// fall back to the class loader set below.
		ResourceLoader rLoader = new AppResourceLoader(urlParent);
		ClassLoader classloaderOri = rLoader.getClassLoader();
		rLoader.setClassLoader(classloader);
		FormPanel fpanel = null;
		try {
			DefaultInitializer.initialize();
			JETARegistry.rebind("jeta.resourceloader", rLoader);		
			fpanel = new FormPanel(name);
		} finally {
			if (classloaderOri != null && rLoader != null) {
				rLoader.setClassLoader(classloaderOri);
			}
		}
			
		return fpanel;
	}
}
