/*
 * Static helpers that parse XML files into JDOM documents and write documents back out. Every read
 * variant uses a SAXBuilder with external entity resolution turned off. Parser and I/O failures
 * are turned into a plain Exception whose message names the file, and two of the variants also
 * check the root element name. Files are written pretty-printed in ISO-8859-1, and getString
 * renders a document to text.
 */
package misc.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

public class JDomUtil {
	private static final String NEW_LINE = System.getProperty("line.separator"); //$NON-NLS-1$
	private static final String ISO_8859_1 = "ISO-8859-1";  //$NON-NLS-1$
	
	private JDomUtil() {
		
	}
	
	// builder that does not resolve external entities
	private static SAXBuilder createBuilder() {
		SAXBuilder builder = new SAXBuilder();
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
		return builder;
	}
	
	/**
	 * Reads by path or system ID string. A null nameElementRoot skips the root check. A mismatched
	 * root throws a plain Exception from inside the try; the JDOMException and IOException
	 * handlers do not catch it, so it reaches the caller as is.
	 */
	public static Document read(String nameFile, String nameElementRoot)
			throws Exception {
		SAXBuilder builder = createBuilder();
		try {
			Document doc = builder.build(nameFile);
			if (nameElementRoot != null) {
				Element root = doc.getRootElement();
				if (!nameElementRoot.equals(root.getName())) {
					throw new Exception(nameFile + NEW_LINE + "The root element is no valid."); //$NON-NLS-1$
				}
			}
			return doc;
		} catch (JDOMException e) {
			throw new Exception(nameFile + "is no valid.", //$NON-NLS-1$
					e);
		} catch (IOException e) {
			throw new Exception("unable open: " //$NON-NLS-1$
					+ NEW_LINE + nameFile, e);
		}
	}

	/**
	 * Same checks as the String version, but on a File, with messages built from its absolute
	 * path.
	 */
	public static Document read(File file, String nameElementRoot) throws Exception {
		SAXBuilder builder = createBuilder();
		try {
			Document doc = builder.build(file);
			if (nameElementRoot != null) {
				Element root = doc.getRootElement();
				if (!nameElementRoot.equals(root.getName())) {
					throw new Exception(file.getAbsolutePath() + NEW_LINE
							+ "El elemento raiz no es valido."); //$NON-NLS-1$
				}
			}
			return doc;
		} catch (JDOMException e) {
			throw new Exception(file.getAbsolutePath() + NEW_LINE
					+ "is no valid.", //$NON-NLS-1$
					e);
		} catch (IOException e) {
			throw new Exception("unable open: " //$NON-NLS-1$
					+ NEW_LINE + file.getAbsolutePath(), e);
		}
	}
	
	/**
	 * No root check: any well-formed document is returned.
	 */
	public static Document read(String nameFile) throws Exception {
		SAXBuilder builder = createBuilder();
		try {
			Document doc = builder.build(nameFile);
			return doc;
		} catch (JDOMException e) {
			throw new Exception(nameFile + "is no valid.", //$NON-NLS-1$
					e);
		} catch (IOException e) {
			throw new Exception("unable open: " //$NON-NLS-1$
					 + nameFile, e);
		}
	}

	public static Document read(File file) throws Exception {
		SAXBuilder builder = createBuilder();
		try {
			Document doc = builder.build(file);
			return doc;
		} catch (JDOMException e) {
			throw new Exception(file.getAbsolutePath() + " is no valid.", e); //$NON-NLS-1$
		} catch (IOException e) {
			throw new Exception(" unable open: "  //$NON-NLS-1$
					+ file.getAbsolutePath(), e);
		}
	}

	/**
	 * The encoding set on Format goes into the XML declaration, and the same charset is used for
	 * the writer, so the declared encoding matches the bytes written.
	 */
	public static void write(Document doc, String nameFile) throws IOException {
		XMLOutputter outputter;
		PrintWriter writer = null;
		try {
			Format format = Format.getPrettyFormat();
			format.setEncoding(ISO_8859_1);
			outputter = new XMLOutputter();
			outputter.setFormat(format);
			// Opening the file replaces any existing content. The finally block closes the writer
			// even when output throws.
			writer = new PrintWriter(new OutputStreamWriter(new FileOutputStream(nameFile), ISO_8859_1));
			outputter.output(doc, writer);
		} finally {
			if (writer != null) {
				writer.close();
			}
		}
	}

	public static void write(Document document, File file) throws IOException {
		PrintWriter writer = null;
		try {
			Format format = Format.getPrettyFormat();
			format.setEncoding(ISO_8859_1);
			XMLOutputter outp = new XMLOutputter(format);
			writer = new PrintWriter(new OutputStreamWriter(new FileOutputStream(file), ISO_8859_1));
			outp.output(document, writer);
		} finally {
			if (writer != null) {
				writer.close();
			}
		}
	}

	/**
	 * Uses the default pretty format, whose encoding is UTF-8, so the declaration in the returned
	 * string differs from the ISO-8859-1 one the file writers produce.
	 */
	public static String getString(Document document) throws IOException {
		PrintWriter writer = null;
		try {
			Format format = Format.getPrettyFormat();
			XMLOutputter outp = new XMLOutputter(format);
			StringWriter sw = new StringWriter();
			writer = new PrintWriter(sw);
			outp.output(document, writer);
			return sw.toString();
		} finally {
			if (writer != null) {
				writer.close();
			}
		}
	}
}
