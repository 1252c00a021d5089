/*
 * A name/value pair of strings; Column and Table store it in their property maps under its name.
 */
package com.drarovo.htmltable.vo;

import java.io.Serializable;

public class Parameter implements Serializable {

    protected String name;
    protected String value;

    public String getName(){
        return this.name;
    }

    public String getValue(){
        return this.value;
    }

    public void setName(String name){
        this.name = name;
    }

    public void setValue(String value){
        this.value = value;
    }
}
