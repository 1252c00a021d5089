/*
 * Orders strings by the integer between their first "[" and first "]", so IndexedPropertiesManager
 * can sort names like "a[10]" after "a[2]".
 */
package com.drarovo.htmltable;

import java.util.Comparator;

class IndexedComparator implements Comparator {
  /**
   * Returns -1 for null, for a missing bracket, or for non-numeric text, as in "a[x]".
   */
  public static int getIndexedPropertyIndex(String indexedProperty){
    int ret = -1;
    if (indexedProperty==null)
      return ret;
    int firstSBindex = indexedProperty.indexOf("[");
    int lastSBindex = indexedProperty.indexOf("]");
    if (firstSBindex==-1 || lastSBindex==-1)
      return ret;
    String indexString = indexedProperty.substring(firstSBindex+1,lastSBindex);
    try {
      ret = Integer.parseInt(indexString);
    } catch(Throwable e){}
    return ret;
  }

  /**
   * Yields 0 for non-strings or when either side has no index, so such items count as equal.
   */
  public int compare(Object o1, Object o2){
    int ret = 0;
    if (! (o1 instanceof String && o2 instanceof String))
      return ret;
    String indexedProperty1 = (String) o1;
    String indexedProperty2 = (String) o2;
    int index1 = getIndexedPropertyIndex(indexedProperty1);
    int index2 = getIndexedPropertyIndex(indexedProperty2);
    if (!(index1==-1 || index2==-1))
      ret = new Integer(index1).compareTo(new Integer(index2));
    return ret;
  }
}
