/*
 * Test helpers. servlet wraps a given context in an anonymous ActionServlet whose only override
 * returns that context, so code that reaches the context through the servlet sees the mock.
 * loadedContext runs HTMLTablePlugIn.init with such a servlet and returns the context with
 * whatever the plug-in stored in it. Bean is an in-memory HTMLTable built from a mapping, a volume
 * and a length.
 */
package com.drarovo.htmltable;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.ServletContext;

import org.apache.struts.action.ActionServlet;
import org.springframework.mock.web.MockServletContext;

/** A servlet context loaded by the plug-in from src/test/resources, and a caller's HTMLTable. */
public class Fixtures {

  public static ActionServlet servlet(final ServletContext context){
    // The servlet is never initialised; only getServletContext is overridden to return the given
    // context.
    return new ActionServlet(){
      public ServletContext getServletContext(){
        return context;
      }
    };
  }

  public static MockServletContext loadedContext() throws Exception {
    MockServletContext context = new MockServletContext();
    // Null is passed for the module config argument.
    new HTMLTablePlugIn().init(servlet(context), null);
    return context;
  }

  public static class Bean implements HTMLTable {
    int volume, length, from, previousFrom, offset;
    String sortColumn, mapping;
    boolean isAscending;
    /**
     * Unlike UsersTable, visibility stores a Boolean for every column name that is set, true or
     * false.
     */
    Hashtable visibility = new Hashtable(), values = new Hashtable();
    Hashtable properties = new Hashtable(), booleanProperties = new Hashtable();

    /**
     * Only these three fields are set, so from and offset start at 0, the sort column is null and
     * the direction is descending.
     */
    public Bean(String mapping, int volume, int length){
      this.mapping = mapping;
      this.volume = volume;
      this.length = length;
    }

    public void setVolume(int v){ volume = v; }
    public int getVolume(){ return volume; }
    public void setLength(int length){ this.length = length; }
    public int getLength(){ return length; }
    public void setFrom(int from){ this.from = from; }
    public int getFrom(){ return from; }
    public void setPreviousFrom(int previousFrom){ this.previousFrom = previousFrom; }
    public int getPreviousFrom(){ return previousFrom; }
    public void setSortColumn(String sortColumn){ this.sortColumn = sortColumn; }
    public String getSortColumn(){ return sortColumn; }
    public void setIsAscending(boolean isAscending){ this.isAscending = isAscending; }
    public boolean getIsAscending(){ return isAscending; }
    public void setMapping(String mapping){ this.mapping = mapping; }
    public String getMapping(){ return mapping; }
    public void setColumnVisibility(String columnName, boolean visible){
      visibility.put(columnName, Boolean.valueOf(visible));
    }
    public boolean getColumnVisibility(String columnName){
      // Only an explicit false hides a column, so a name never set, such as "email", is visible.
      return !Boolean.FALSE.equals(visibility.get(columnName));
    }
    public void setColumnValue(String columnName, String value){ values.put(columnName, value); }
    public String getColumnValue(String columnName){ return (String)values.get(columnName); }
    public void setOffset(int offset){ this.offset = offset; }
    public int getOffset(){ return offset; }
    public void setProperty(String key, String value){ properties.put(key, value); }
    public String getProperty(String key){ return (String)properties.get(key); }
    public Enumeration getPropertyNames(){ return properties.keys(); }
    public void setBooleanProperty(String key, Boolean value){ booleanProperties.put(key, value); }
    public Boolean getBooleanProperty(String key){ return (Boolean)booleanProperties.get(key); }
    public Enumeration getBooleanPropertyNames(){ return booleanProperties.keys(); }
  }
}
