/*
 * Reads groups of numbered request parameters. Each public method keeps parameter names containing
 * given substrings, orders them by the number in brackets using IndexedComparator, and returns
 * their values, either as one array or as one map per index.
 */
package com.drarovo.htmltable;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;


public class IndexedPropertiesManager {
  protected HttpServletRequest request;

  public IndexedPropertiesManager(HttpServletRequest request) {
      this.request=request;
  }

  /**
   * Matches names containing "indexedProperty(" + indexedProperty + ")";
   * "indexedProperty(price)[2]" sorts before "indexedProperty(price)[10]". No match gives an empty
   * array.
   */
  public String[] getFormIndexedProperty(String indexedProperty){
      List ret = null;
      List names = getParameterNames(new String[]{"indexedProperty("+indexedProperty+")"});
      if (names!=null) {
        ret = new Vector();
        Collections.sort(names,new IndexedComparator());
        for(int j=0;j<names.size();j++){
          String name = (String)names.get(j);
          ret.add(request.getParameter(name));
        }
      }
      if (ret==null)
        return new String[0];
      return (String[])ret.toArray(new String[0]);
  }

  /**
   * A name must contain both operation and indexedProperty anywhere in it.
   */
  public String[] getRequestIndexedProperty(String operation, String indexedProperty){
      List ret = null;
      List names = getParameterNames(new String[]{operation, indexedProperty});
      if (names!=null) {
        ret = new Vector();
        Collections.sort(names,new IndexedComparator());
        for(int j=0;j<names.size();j++){
          String name = (String)names.get(j);
          ret.add(request.getParameter(name));
        }
      }
      if (ret==null)
        return new String[0];
      return (String[])ret.toArray(new String[0]);
  }

  /**
   * One row per bracket index: with operation "edit" and properties {"name","qty"}, parameters
   * edit.name[0], edit.name[1] and edit.qty[1] give a row holding only name, then a row holding
   * name and qty.
   */
  public List getRequestIndexedProperties(String operation, String[] indexedProperties){
    List ret = new Vector();
    if (indexedProperties==null)
          return ret;
    // args[1] is overwritten per property; each getParameterNames call finishes before the next
    // change.
    String[] args = new String[2];
    args[0]=operation;
    Map propertiesMap = new Hashtable();
    // a row for each index that the request holds, in index order
    Set rowIndexes = new TreeSet();
    for(int i=0;i<indexedProperties.length;i++){
      String indexedProperty = indexedProperties[i];
      args[1]=indexedProperty;
      List names = getParameterNames(args);
      for(int j=0;j<names.size();j++)
        rowIndexes.add(new Integer(IndexedComparator.getIndexedPropertyIndex((String)names.get(j))));
      propertiesMap.put(indexedProperty,names);
    }
    for(Iterator it=rowIndexes.iterator(); it.hasNext();){
      int i = ((Integer)it.next()).intValue();
      Map rowMap = new Hashtable();
      for(int j=0;j<indexedProperties.length;j++){
        String indexedProperty = indexedProperties[j];
        List names = (List)propertiesMap.get(indexedProperty);
        String name = getIndexedItem(names,i);
        // A property absent at this index is simply left out of the row.
        if (name!=null)
          rowMap.put(indexedProperty,request.getParameter(name));
      }
      ret.add(rowMap);
    }

    return ret;
  }

  /**
   * Keeps a name only if it contains every string in args; null args keep all names, and the
   * result is never null.
   */
  private List getParameterNames(String[] args) {
    List ret = new Vector();
    Enumeration parameters = request.getParameterNames();
    while(parameters.hasMoreElements()){
      String name = (String)parameters.nextElement();
      if (args!=null) {
        boolean b=true;
        for(int i=0; i<args.length; i++){
          if (name.indexOf(args[i])!=-1)
            b=true;
          else {
            b=false;
            break;
          }
        }
        if (!b)
          continue;
      }
      ret.add(name);
    }
    return ret;
  }

  /**
   * Returns the first name whose bracket index equals index, or null.
   */
  private String getIndexedItem(List names,int index){
    String ret = null;
    for(int i=0; i<names.size(); i++){
      String name = (String)names.get(i);
      int nameIndex = IndexedComparator.getIndexedPropertyIndex(name);
      if (nameIndex==index) {
        ret = name;
        break;
      }
    }
    return ret;
  }
}
