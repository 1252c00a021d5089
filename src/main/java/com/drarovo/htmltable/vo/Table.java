/*
 * Parsed description of one table. It holds HTML attributes as strings; column, row and
 * empty-content settings; areas keyed by type; decorators in list order; and named properties.
 * HTMLTableConfig stores it by its id, and CookiesUtils reads its column list to apply a saved
 * order.
 */
package com.drarovo.htmltable.vo;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

public class Table implements Serializable {

    protected String id;
    protected String width;
    protected String border;
    protected String cellspacing;
    protected String cellpadding;
    protected String styleClass;
    // Created here, as the tags read them without null checks when the description leaves one out.
    protected Columns columns = new Columns();
    protected Rows rows = new Rows();
    protected NoContent noContent = new NoContent();
    /**
     * There is one area per type, so adding a second area of the same type replaces the first.
     */
    protected Hashtable areas = new Hashtable();
    protected Vector decorators = new Vector();
    protected Hashtable properties = new Hashtable();

    public String getId(){
        return this.id;
    }

    public String getWidth(){
        return this.width;
    }

    public String getBorder(){
        return this.border;
    }

    public String getCellspacing(){
        return this.cellspacing;
    }

    public String getCellpadding(){
        return this.cellpadding;
    }

    public String getStyleClass(){
        return this.styleClass;
    }

    public Columns getColumns(){
        return this.columns;
    }

    public Rows getRows(){
        return this.rows;
    }

    public NoContent getNoContent(){
        return this.noContent;
    }

    /**
     * Returns the table's areas keyed by their type, "top" or "bottom".
     */
    public Map getAreas(){
        return this.areas;
    }

    /**
     * Returns the list of TagDescription drawn around the table.
     */
    public Vector getDecorators(){
        return this.decorators;
    }

    /**
     * An unknown property name gives null.
     */
    public String getProperty(String name){
        return (String) properties.get(name);
    }

    public void setId(String id){
        this.id = id;
    }

    public void setWidth(String width){
        this.width = width;
    }

    public void setBorder(String border){
        this.border = border;
    }

    public void setCellspacing(String cellspacing){
        this.cellspacing = cellspacing;
    }

    public void setCellpadding(String cellpadding){
        this.cellpadding = cellpadding;
    }

    public void setStyleClass(String styleClass){
        this.styleClass = styleClass;
    }

    public void setColumns(Columns columns){
        // The setters replace the default objects, and a null argument leaves the field null.
        this.columns = columns;
    }

    public void setRows(Rows rows){
        this.rows = rows;
    }

    public void setNoContent(NoContent noContent){
        this.noContent = noContent;
    }

    public void addArea(Area area){
        // Hashtable rejects a null key, so an area must have a type.
        areas.put(area.getType(), area);
    }

    public void addDecorator(TagDescription decorator){
        decorators.add(decorator);
    }

    public void addProperty(Parameter property){
        // A later property with the same name replaces the earlier one.
        properties.put(property.getName(), property.getValue());
    }
}
