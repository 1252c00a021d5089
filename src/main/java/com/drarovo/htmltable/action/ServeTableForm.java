/*
 * Holds a request's keyed properties and checkbox lists in two Hashtables, and unset keys return
 * null. getCheckBoxLists returns the live table, and ServeTableAction passes its keys to the
 * cache.
 */
package com.drarovo.htmltable.action;

import java.util.Hashtable;

import org.apache.struts.action.ActionForm;


/**
 * Form of the ServeTable action: fields named property(key) and checkBoxList(key) fill it.
 */
public class ServeTableForm extends ActionForm {

  protected Hashtable properties = new Hashtable();
  protected Hashtable checkBoxLists = new Hashtable();

  public String getProperty(String key){
    return (String)properties.get(key);
  }
  public void setProperty(String key, String value){
    properties.put(key,value);
  }

  public String[] getCheckBoxList(String key){
    return (String[])checkBoxLists.get(key);
  }
  public void setCheckBoxList(String key, String[] value){
    checkBoxLists.put(key,value);
  }

  public Hashtable getProperties(){
    return this.properties;
  }

  public Hashtable getCheckBoxLists(){
    return this.checkBoxLists;
  }
}
