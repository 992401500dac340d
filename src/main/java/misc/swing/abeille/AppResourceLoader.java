package misc.swing.abeille;

import com.jeta.open.resources.ResourceLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.swing.ImageIcon;

import org.apache.log4j.Logger;

/**
 * Resolves form resources against a parent URL, a folder on disk or a class loader. Each
 * constructor sets at most one of the first two.
 */
public class AppResourceLoader implements ResourceLoader
{
	private static final Logger logger = Logger.getLogger(AppResourceLoader.class);

	/**
	 * The class loader we should use for bundles and resources.
	 */
	private ClassLoader classloader;
	
	/**
	 * Folder where de form looks for resouces like images.
	 */
	private File formFolder;
	
	/**
	 * Parent URL used to get the images.
	 */
	private URL urlParent; 
	
	/**
	 * Si se utiliza esta clase cargara los componentes que tengan por 
	 * ruta de origen la indicada
	 *
	 */
	public AppResourceLoader(URL urlParent) {
		this.urlParent = urlParent;
	}
	
	public AppResourceLoader(File formFolder) {
		this.formFolder = formFolder;
	}
	
	/**
	 * Se <u>debe</u> usar public <code>setClassLoader(ClassLoader) </code> para 
	 * cambiar el ClassLoader.
	 * 
	 * @see #setClassLoader(ClassLoader)
	 */
	public AppResourceLoader() {
		
	}

	public ClassLoader getClassLoader() {
		// Falls back to the loader of this class until setClassLoader is called.
		if (classloader == null) {
			return getClass().getClassLoader();
		}
		return classloader;
	}

	public InputStream getResourceAsStream(String name) throws IOException {
		InputStream is = null;
		
		if(name != null) {
			// Names containing '/' are not resolved against the URL. They go to the class loader,
			// or to the folder when one is set.
			if (urlParent != null && name.indexOf('/') == -1) {
				URL url = new URL(urlParent, name);
				is = url.openStream();
			} else if (formFolder == null) {
				is = getClassLoader().getResourceAsStream(name);
			} else if(formFolder != null) {
				// Only the last path segment is kept, so "img/a.png" becomes "/a.png".
				// File(parent, child) still resolves that child inside formFolder.
				int index = name.lastIndexOf('/');
				if(index > -1) {
					name = name.substring(index);
				}
				File f = new File(formFolder, name);
				is = new FileInputStream(f);
			}
		}

		// Null when name is null.
		return is;
	}

	public ImageIcon loadImage(String name) {
		File f = null;
		URL url = null;
		
		try {
			// Unlike getResourceAsStream, the URL is used here even when the name contains '/'.
			if (urlParent != null) {
				url = new URL(urlParent, name);
			} else if (formFolder == null) {
				url = getClassLoader().getResource(name);
			} else {
				f = new File(formFolder, name);
				url = f.toURI().toURL();
			}
			
			if(url != null) {
				return new ImageIcon(url);
			} else {
				logger.info("Reader failed. bad file: " + (f != null ? f.getAbsolutePath() : name));
			}
		} catch(Exception e) {
			logger.info(e.getMessage());
		}

		// A missing resource or any exception yields the library's empty icon, never null.
		return com.jeta.open.resources.AppResourceLoader.getEmptyIcon();
	}
	
	public void setClassLoader(ClassLoader classloader) {
		assert classloader != null;
		this.classloader = classloader;
	}	
	
	
}
