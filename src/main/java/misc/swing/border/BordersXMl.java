/*
 * Writes a BordersInfo as a BordersInfo element with one BorderInfo child per entry, and reads
 * such an element back. Document order is kept in both directions, so the nesting BorderBuider
 * builds from the list survives a round trip.
 */
package misc.swing.border;

import java.util.Iterator;

import org.jdom.Element;

public class BordersXMl {
	public final static String KEY_BORDERS_INFO = "BordersInfo"; //$NON-NLS-1$
	
	private BordersXMl(){}
	
	public final static Element build(BordersInfo bordersInfo) {
		return new BordersXMl().getElement(bordersInfo);
	}
	
	public final static BordersInfo build(Element eBorders) {
		return new BordersXMl().getBorders(eBorders);
	}
	
	/**
	 * Never returns null: a null element or one with another name yields an empty BordersInfo.
	 * Children that BorderInfoXML cannot read are skipped after a message on standard error.
	 */
	private BordersInfo getBorders(Element eBorders) {
		BordersInfo bordersInfo = new BordersInfo();
		
		if(eBorders != null && 
		   KEY_BORDERS_INFO.equals(eBorders.getName().trim())) {
			Iterator<?> it = eBorders.getChildren(BorderInfoXML.KEY_BORDER_INFO).iterator();
			
			while(it.hasNext()) {
				Element eBorde = (Element) it.next();
				
				BorderInfo borderInfo = BorderInfoXML.build(eBorde);

				if(borderInfo != null) {
					bordersInfo.add(borderInfo);
				} else {
					System.err.println("Failed loading BorderInfo");
				}
			}
		}
		
		return bordersInfo;
	}
	
	private Element getElement(BordersInfo bordersInfo) {
		Element eBorders = new Element(KEY_BORDERS_INFO);
		
		for(int i = 0; i < bordersInfo.size(); i++) {
			BorderInfo borderInfo = bordersInfo.get(i);
						
			eBorders.addContent(BorderInfoXML.build(borderInfo));
		}
		
		return eBorders;
	}
}
