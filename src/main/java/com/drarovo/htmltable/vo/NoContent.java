/*
 * Three optional strings of a table description (a name, a name key and a style class) with no
 * defaults. Table creates an empty one, so readers get nulls rather than a missing object.
 */
package com.drarovo.htmltable.vo;

import java.io.Serializable;

public class NoContent implements Serializable {

    protected String name;
    protected String nameKey;
    protected String styleClass;

    public String getName(){
        return this.name;
    }

    public String getNameKey(){
        return this.nameKey;
    }

    public String getStyleClass(){
        return this.styleClass;
    }

    public void setName(String name){
        this.name = name;
    }

    public void setNameKey(String nameKey){
        this.nameKey = nameKey;
    }

    public void setStyleClass(String styleClass){
        this.styleClass = styleClass;
    }
}
