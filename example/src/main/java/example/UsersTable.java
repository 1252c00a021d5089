/*
 * Session-held HTMLTable implementation for the example. Plain fields hold the paging state
 * (volume, length, from, previousFrom, offset), the sort column and direction, and the mapping.
 * Four Hashtables hold column visibility, column values, and string and boolean properties.
 * UsersAction sets the mapping, volume and length. ServeTableAction changes from, previousFrom and
 * the sort settings through the interface.
 */
package example;

import com.drarovo.htmltable.HTMLTable;

import java.util.Enumeration;
import java.util.Hashtable;

/** The example's own HTMLTable bean: the state of the users table, kept in the session. */
public class UsersTable implements HTMLTable {
  private int volume, length, from, previousFrom, offset;
  private String sortColumn, mapping;
  private boolean ascending;
  /**
   * Only hidden column names are stored, each mapped to itself, so a column never named here
   * counts as visible.
   */
  private Hashtable hidden = new Hashtable();
  private Hashtable columnValues = new Hashtable();
  private Hashtable properties = new Hashtable();
  private Hashtable booleanProperties = new Hashtable();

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
  public void setIsAscending(boolean isAscending){ ascending = isAscending; }
  public boolean getIsAscending(){ return ascending; }
  public void setMapping(String mapping){ this.mapping = mapping; }
  public String getMapping(){ return mapping; }

  public void setColumnVisibility(String columnName, boolean visible){
    // Hashtable rejects null keys, so columnName must not be null, whether the column is being
    // shown or hidden.
    if (visible) hidden.remove(columnName); else hidden.put(columnName, columnName);
  }
  public boolean getColumnVisibility(String columnName){ return !hidden.containsKey(columnName); }

  /**
   * Hashtable also rejects null values, so a column value cannot be set to null.
   */
  public void setColumnValue(String columnName, String value){ columnValues.put(columnName, value); }
  public String getColumnValue(String columnName){ return (String) columnValues.get(columnName); }

  public void setOffset(int offset){ this.offset = offset; }
  public int getOffset(){ return offset; }

  public void setProperty(String key, String value){ properties.put(key, value); }
  public String getProperty(String key){ return (String) properties.get(key); }
  /**
   * The names come back in the Hashtable's own order, not in the order they were set.
   */
  public Enumeration getPropertyNames(){ return properties.keys(); }

  public void setBooleanProperty(String key, Boolean value){ booleanProperties.put(key, value); }
  public Boolean getBooleanProperty(String key){ return (Boolean) booleanProperties.get(key); }
  public Enumeration getBooleanPropertyNames(){ return booleanProperties.keys(); }
}
