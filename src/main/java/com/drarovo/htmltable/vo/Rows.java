/*
 * Row styling of a table description: style classes for even, odd and header rows, plus an ordered
 * list of Row styles matched by bean properties.
 */
package com.drarovo.htmltable.vo;

import java.io.Serializable;
import java.util.Vector;

public class Rows implements Serializable {

    protected String evenStyleClass;
    protected String oddStyleClass;
    protected String headerStyleClass;
    /**
     * Row styles are kept in the order they were added, so their order in the description decides
     * the order they are checked.
     */
    protected Vector rows = new Vector();

    /**
     * Each style-class getter returns null when the description did not set it.
     */
    public String getEvenStyleClass(){
        return this.evenStyleClass;
    }

    public String getOddStyleClass(){
        return this.oddStyleClass;
    }

    public String getHeaderStyleClass(){
        return this.headerStyleClass;
    }

    /**
     * Returns the row styles matched by bean properties, in the description's order.
     */
    public Vector getRows(){
        return this.rows;
    }

    public void setEvenStyleClass(String evenStyleClass){
        this.evenStyleClass = evenStyleClass;
    }

    public void setOddStyleClass(String oddStyleClass){
        this.oddStyleClass = oddStyleClass;
    }

    public void setHeaderStyleClass(String headerStyleClass){
        this.headerStyleClass = headerStyleClass;
    }

    public void addRow(Row row){
        rows.add(row);
    }
}
