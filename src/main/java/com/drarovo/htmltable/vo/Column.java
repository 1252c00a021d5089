/*
 * One column of a table description, holding an id, a title given directly or by key, a sort
 * field, a width given directly or by key, a style class, a visibility flag and free-form named
 * properties. Columns keeps these in order, and CookiesUtils matches them by id to reorder them.
 */
package com.drarovo.htmltable.vo;

import java.io.Serializable;
import java.util.Hashtable;

public class Column implements Serializable {

    protected String id;
    protected String name;
    protected String nameKey;
    protected String field;
    protected String width;
    protected String widthKey;
    protected String styleClass;
    /**
     * The default is true, so a column is shown unless its description sets it false.
     */
    protected boolean visible = true;
    protected Hashtable properties = new Hashtable();

    public String getId(){
        return this.id;
    }

    public String getName(){
        return this.name;
    }

    public String getNameKey(){
        return this.nameKey;
    }

    /**
     * Returns the bean field the column sorts by, or null for a column that is not sortable.
     */
    public String getField(){
        return this.field;
    }

    public String getWidth(){
        return this.width;
    }

    public String getWidthKey(){
        return this.widthKey;
    }

    public String getStyleClass(){
        return this.styleClass;
    }

    public boolean isVisible(){
        return this.visible;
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

    public void setName(String name){
        this.name = name;
    }

    public void setNameKey(String nameKey){
        this.nameKey = nameKey;
    }

    public void setField(String field){
        this.field = field;
    }

    public void setWidth(String width){
        this.width = width;
    }

    public void setWidthKey(String widthKey){
        this.widthKey = widthKey;
    }

    public void setStyleClass(String styleClass){
        this.styleClass = styleClass;
    }

    public void setVisible(boolean visible){
        this.visible = visible;
    }

    public void addProperty(Parameter property){
        // A later property with the same name replaces the earlier one, and Hashtable rejects a
        // null name or value.
        properties.put(property.getName(), property.getValue());
    }
}
