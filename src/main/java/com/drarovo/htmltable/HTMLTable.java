/*
 * State of one paged, sortable table: volume, length, from and previous from, sort column and
 * direction, a mapping, per-column visibility and values, an offset, and String and Boolean
 * property maps whose keys can be enumerated. HTMLTableCache compares mappings to decide whether
 * this state moves from a cached table to a new one.
 */
package com.drarovo.htmltable;

import java.util.Enumeration;


public interface HTMLTable {
  public void setVolume(int v);
  public int getVolume();
  public void setLength(int length);
  public int getLength();
  public void setFrom(int from);
  public int getFrom();
  /**
   * HTMLTableCache.handleInternalSubmit reads this as the start of the page whose checkboxes were
   * submitted.
   */
  public void setPreviousFrom(int previousFrom);
  public int getPreviousFrom();
  public void setSortColumn(String sortColumn);
  public String getSortColumn();
  public void setIsAscending(boolean isAscending);
  public boolean getIsAscending();
  public void setMapping(String mapping);
  public String getMapping();

  public void setColumnVisibility(String columnName, boolean visible);
  public boolean getColumnVisibility(String columnName);

  public void setColumnValue(String columnName, String value);
  public String getColumnValue(String columnName);

  public void setOffset(int offset);
  public int getOffset();

  public void setProperty(String key, String value);
  public String getProperty(String key);
  public Enumeration getPropertyNames();

  public void setBooleanProperty(String key, Boolean value);
  public Boolean getBooleanProperty(String key);
  public Enumeration getBooleanPropertyNames();
}
