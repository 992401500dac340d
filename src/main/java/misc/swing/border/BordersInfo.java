/*
 * Ordered list of BorderInfo entries. Order matters because BorderBuider nests them with the first
 * entry innermost and the last outermost, and BordersXMl writes and reads them in list order.
 */
package misc.swing.border;

import java.util.ArrayList;
import java.util.List;

public class BordersInfo {
    private List<BorderInfo> list = new ArrayList<BorderInfo>(); 
    
    public BordersInfo(){}
    
    public boolean add(BorderInfo borderInfo) {
        return list.add(borderInfo);
    }
    
    public void add(int index, BorderInfo borderInfo) {
        list.add(index,borderInfo);
    }
    
    public BorderInfo get(int index) {
        return list.get(index);
    }
    
    public BorderInfo remove(int index) {
        return list.remove(index);
    }
    
    /**
     * @return Returns the borders as an array
     */
    public BorderInfo[] toArray() {
        // Returns a new array, so changing it does not alter the list.
        return list.toArray(new BorderInfo[list.size()]);
    }
    
    public int size() {
        return list.size();
    }
    
    public void clear() {
        list.clear();
    }
}
