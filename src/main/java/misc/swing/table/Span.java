package misc.swing.table;

/**
 * Span is immutable present data cell so how many cells on height and width it costs.
 * A visible cell holds the positive span size; a covered cell holds the
 * (non-positive) offset back to its visible cell.
 */
public class Span {

    /**
     * how many cells on height it costs
     */
    final int spanR;

    /**
     * how many cells on width it costs
     */
    final int spanC;

    /**
     * empty span
     */
    public static final Span EMPTY_SPAN = new Span(1, 1);

    /**
     *  single cell span
     */
    public Span() {
        // Creates a new one-by-one span. It is not the EMPTY_SPAN instance, so the span model
        // treats it as busy.
        this(1, 1);
    }

        /**
         *
         * @param spanR int height
         * @param spanC int width
         */
    public Span(int spanR, int spanC) {
        this.spanR = spanR;
        this.spanC = spanC;
    }

    public int getSpanR() {
        return spanR;
    }

    public int getSpanC() {
        return spanC;
    }

    /**
     * Same test as isVisible: true only for an anchor.
     */
    public boolean isCornerLeft() {
        return (spanC > 0 && spanR > 0);
    }

    /**
     * True for anchors and for covered cells in the anchor's row (row offset 0).
     */
    public boolean isLineTop() {
        if(isCornerLeft())
            return true;
        return spanR==0;
    }

    /**
     * True for anchors and for covered cells in the anchor's column (column offset 0).
     */
    public boolean isLineLeft() {
        if(isCornerLeft())
            return true;
        return spanC==0;
    }

    public boolean isVisible() {
        return (spanC > 0 && spanR > 0);
    }

    @Override
    public String toString() {
        // For example, anchor [2,3] prints "  c[ 2, 3]", covered [0,-1] prints ".t[0,-1]" and
        // covered [-1,-1] prints "..[-1,-1]".
        String s = "";
        if(isCornerLeft()) {
            s = "  c";
        } else {
            if(isLineTop())
                s += 't';
            if(isLineLeft())
                s += 'l';            
        }
        switch(s.length()) {
            case 0: s = ".." + s; break;
            case 1: s = "." + s;
        }
        s += "[";
        if(spanR>0)
            s += " "+spanR;
        else
            s += ""+spanR;
        s += ",";
        if(spanC>0)
            s += " "+spanC;
        else
            s += ""+spanC;
        s += "]";
        return s;
    }
    // toString
}
