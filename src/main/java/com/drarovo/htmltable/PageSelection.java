/*
 * Serializable holder of a page's start index and its checkbox lists, each name mapping to its
 * array of values; an unknown name gives null.
 */
package com.drarovo.htmltable;

import java.io.Serializable;
import java.util.Hashtable;


public class PageSelection implements Serializable {

  protected int from;
  protected Hashtable checkBoxLists = new Hashtable();

  public int getFrom(){
    return this.from;
  }
  public void setFrom(int from){
    this.from = from;
  }

  public String[] getCheckBoxList(String name){
    return (String[])checkBoxLists.get(name);
  }
  public void setCheckBoxList(String name, String[] checkBoxList){
    checkBoxLists.put(name,checkBoxList);
  }
}
