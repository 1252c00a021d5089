/*
 * Column list of a table description together with header options that are kept as raw, unparsed
 * strings, each null until set.
 */
package com.drarovo.htmltable.vo;

import java.io.Serializable;
import java.util.Vector;

public class Columns implements Serializable {

    protected String useTH;
    protected String drawBottom;
    protected String arrowAlign;
    protected String textArrowSpace;
    /**
     * The columns stay in the order they were added; CookiesUtils uses this Vector as the default
     * order and appends any columns a cookie leaves out.
     */
    protected Vector columns = new Vector();

    public String getUseTH(){
        return this.useTH;
    }

    public String getDrawBottom(){
        return this.drawBottom;
    }

    public String getArrowAlign(){
        return this.arrowAlign;
    }

    public String getTextArrowSpace(){
        return this.textArrowSpace;
    }

    public Vector getColumns(){
        return this.columns;
    }

    public void setUseTH(String useTH){
        this.useTH = useTH;
    }

    public void setDrawBottom(String drawBottom){
        this.drawBottom = drawBottom;
    }

    public void setArrowAlign(String arrowAlign){
        this.arrowAlign = arrowAlign;
    }

    public void setTextArrowSpace(String textArrowSpace){
        this.textArrowSpace = textArrowSpace;
    }

    public void addColumn(Column column){
        columns.add(column);
    }
}
