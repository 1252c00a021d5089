package com.drarovo.htmltable;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;


public class IndexedPropertiesManager {
  protected HttpServletRequest request;

  public IndexedPropertiesManager(HttpServletRequest request) {
      this.request=request;
  }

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

  public List getRequestIndexedProperties(String operation, String[] indexedProperties){
    List ret = new Vector();
    if (indexedProperties==null)
          return ret;
    String[] args = new String[2];
    args[0]=operation;
    Map propertiesMap = new Hashtable();
    int rowMaxIndex =0;
    int rowMinIndex =0;
    for(int i=0;i<indexedProperties.length;i++){
      String indexedProperty = indexedProperties[i];
      args[1]=indexedProperty;
      List names = getParameterNames(args);
      int min = getMinIndex(names);
      int max = getMaxIndex(names);
      if (min<rowMinIndex) rowMinIndex = min;
      if (max>rowMaxIndex) rowMaxIndex = max;
      propertiesMap.put(indexedProperty,names);
    }
    for(int i=rowMinIndex; i<rowMaxIndex+1;i++){
      Map rowMap = new Hashtable();
      for(int j=0;j<indexedProperties.length;j++){
        String indexedProperty = indexedProperties[j];
        List names = (List)propertiesMap.get(indexedProperty);
        String name = getIndexedItem(names,i);
        if (name!=null)
          rowMap.put(indexedProperty,request.getParameter(name));
      }
      ret.add(rowMap);
    }

    return ret;
  }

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

  private int getMinIndex(List names){
    int ret = 0;
    if (names!=null && names.size()>0) {
      Collections.sort(names,new IndexedComparator());
      String item = (String)names.get(0);
      ret = IndexedComparator.getIndexedPropertyIndex(item);
    }
    return ret;
  }

  private int getMaxIndex(List names){
    int ret = 0;
    if (names!=null && names.size()>0) {
      Collections.sort(names,new IndexedComparator());
      String item = (String)names.get(names.size()-1);
      ret = IndexedComparator.getIndexedPropertyIndex(item);
    }
    return ret;
  }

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
