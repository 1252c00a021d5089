/*
 * Collects checkbox selections across the pages of one table, one PageSelection per page start,
 * merged into one list on demand.
 */
package com.drarovo.htmltable;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;


public class TableSelection implements Serializable {

  protected Map pageSelectionMap = new Hashtable();

  public void addPageSelection(PageSelection pageSelection){
    // Keyed by the page's from as text, so a later selection for the same page replaces the
    // earlier one.
    pageSelectionMap.put(pageSelection.getFrom()+"",pageSelection);
  }

  public PageSelection getPageSelection(int from){
    return (PageSelection)pageSelectionMap.get(from+"");
  }

  /**
   * Merges every page's list without duplicates, taking pages in Hashtable iteration order.
   */
  public String[] getAllSelectedItems(String checkBoxName){
    String[] ret = new String[0];
    Iterator iter = pageSelectionMap.values().iterator();
    while(iter.hasNext()){
       PageSelection pageSelection=(PageSelection)iter.next();
       String[] current = pageSelection.getCheckBoxList(checkBoxName);
       ret = copy(ret,current);
    }
    return ret;
  }

  /**
   * A null addArray returns sourceArray itself; otherwise items already present are skipped.
   */
  private String[] copy(String[] sourceArray,String[] addArray){
    if (addArray==null)
      return sourceArray;
    List ret = new Vector();
    for(int i=0; i<sourceArray.length;i++){
      ret.add(sourceArray[i]);
    }
    for(int i=0; i<addArray.length;i++){
      Object o = addArray[i];
      if (! ret.contains(o)) ret.add(o);
    }
    return (String[])ret.toArray(new String[0]);
  }

}
