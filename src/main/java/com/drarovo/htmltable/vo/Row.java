package com.drarovo.htmltable.vo;

import java.io.Serializable;
import java.util.Vector;

/**
 * A row style that applies when every described property of the iterated bean has the described
 * value.
 */
public class Row implements Serializable {

    protected String styleClass;
    protected Vector beans = new Vector();

    public String getStyleClass(){
        return this.styleClass;
    }

    public Vector getBeans(){
        return this.beans;
    }

    public void setStyleClass(String styleClass){
        this.styleClass = styleClass;
    }

    public void addBean(BeanDescription bean){
        beans.add(bean);
    }
}
