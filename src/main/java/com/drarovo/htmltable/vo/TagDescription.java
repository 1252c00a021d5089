/*
 * Describes a tag as a type string, a boolean flag and an ordered list of Parameter objects
 * appended one at a time, with a reflection-based multi-line toString.
 */
package com.drarovo.htmltable.vo;

import java.io.Serializable;
import java.util.Vector;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

public class TagDescription implements Serializable {

    /**
     * Creating the vector here lets addParameter run right after construction without a null
     * check, while type stays null and the flag false until set.
     */
    public TagDescription(){
        parameters = new Vector();
    }

    protected String type;
    protected boolean htmltableAware;
    protected Vector parameters;

    public String toString(){
        return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE);
    }   // toString()

    public boolean isHtmltableAware(){
        return this.htmltableAware;
    }

    /**
     * Returns the vector itself, so callers' changes alter this description.
     */
    public Vector getParameters(){
        return this.parameters;
    }

    public String getType(){
        return this.type;
    }

    public void setHtmltableAware(boolean htmltableAware){
        this.htmltableAware = htmltableAware;
    }

    public void addParameter(Parameter parameter){
        parameters.add(parameter);
    }

    public void setType(String type){
        this.type = type;
    }
}
