/*
 * Links the session to a freshly built HTMLTable: the table stored under name, if any, lends its
 * from value, sort and properties to a new table of the same mapping. Under name plus fixed
 * suffixes it also keeps a TableSelection that gathers checkbox picks page by page, and a saved
 * ServeTableForm that can be copied into a new form. Methods touching the cached table do nothing,
 * or return a default, when none was found.
 */
package com.drarovo.htmltable;

import com.drarovo.htmltable.action.ServeTableForm;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.http.HttpSession;


public class HTMLTableCache {
  private static final String TABLE_SELECTION_POSTFIX = "-tableSelection";
  private static final String TABLE_FORM_POSTFIX = "-form";

  protected HTMLTable cachedTable;
  protected HttpSession session;
  protected String name;

  /**
   * The cache stays empty unless the session attribute under name holds an HTMLTable; any other
   * value is ignored.
   */
  public HTMLTableCache(HttpSession session,String name){
    this.session=session;
    this.name=name;
    Object bean = session.getAttribute(name);
    if (bean!=null && bean instanceof HTMLTable)
        cachedTable=(HTMLTable)bean;
  }

  public boolean isCacheEmpty(){
    return (cachedTable==null);
  }

  /**
   * Copies from, sort column and direction only when both tables exist and share a non-null
   * mapping, so a table of another mapping keeps its own paging.
   */
  public void updateTable(HTMLTable newTable){
    if (cachedTable==null)
      return;
    if ( (newTable==null) || (cachedTable.getMapping()==null ) ||
         (!cachedTable.getMapping().equals(newTable.getMapping())) )
      return;
    else {
      newTable.setFrom(cachedTable.getFrom());
      newTable.setSortColumn(cachedTable.getSortColumn());
      newTable.setIsAscending(cachedTable.getIsAscending());
    }
  }

  /**
   * After updateTable, the same mapping check gates copying every String and Boolean property of
   * the cached table onto the new one, overwriting equal keys.
   */
  public void preserve(HTMLTable newTable){
    updateTable(newTable);
    if (cachedTable==null)
      return;
    if ( (newTable==null) || (cachedTable.getMapping()==null ) ||
         (!cachedTable.getMapping().equals(newTable.getMapping())) )
      return;
    Enumeration en = cachedTable.getPropertyNames();
    while (en.hasMoreElements()){
      String key=(String)en.nextElement();
      newTable.setProperty(key,cachedTable.getProperty(key));
    }
    en = cachedTable.getBooleanPropertyNames();
    while (en.hasMoreElements()){
      String key=(String)en.nextElement();
      newTable.setBooleanProperty(key,cachedTable.getBooleanProperty(key));
    }
  }

  /**
   * Resets from to 0 when it lies past the last row, for example volume 20 with from 20; with
   * volume 0 every non-negative from resets.
   */
  public void check(HTMLTable newTable){
    int from = newTable.getFrom();
    int volume = newTable.getVolume();
    if (from>volume-1)
     newTable.setFrom(0);
  }

  public String getProperty(String key){
   String ret = null;
   if (cachedTable!=null)
     ret = cachedTable.getProperty(key);
   return ret;
  }

  public void setProperty(String key, String value){
    if (cachedTable!=null)
      cachedTable.setProperty(key,value);
  }

  /**
   * Defaults to false, not null, when nothing is cached.
   */
  public Boolean getBooleanProperty(String key){
   Boolean ret = new Boolean(false);
   if (cachedTable!=null)
     ret = cachedTable.getBooleanProperty(key);
   return ret;
  }

  public void setBooleanProperty(String key, Boolean value){
    if (cachedTable!=null)
      cachedTable.setBooleanProperty(key,value);
  }

  /**
   * Records the checked IDs of each named list for the page that started at previousFrom; since
   * TableSelection keys pages by from, resubmitting a page replaces its earlier picks, and a
   * missing list becomes empty so unchecking all clears it.
   */
  public void handleInternalSubmit(ServeTableForm actionForm, String[] checkBoxListNames){
    if (cachedTable==null)
      return;
    TableSelection s = (TableSelection)session.getAttribute(name+TABLE_SELECTION_POSTFIX);
    if (s==null)
      s = new TableSelection();
    if (checkBoxListNames!=null) {
      PageSelection pageSelection = new PageSelection();
      pageSelection.setFrom(cachedTable.getPreviousFrom());
      for(int i=0; i<checkBoxListNames.length;i++){
        String checkBoxListName=checkBoxListNames[i];
        String[] currentIDS=actionForm.getCheckBoxList(checkBoxListName);
        if (currentIDS==null)
          currentIDS=new String[0];
        pageSelection.setCheckBoxList(checkBoxListName,currentIDS);
      }
      s.addPageSelection(pageSelection);
    }
    session.setAttribute(name+TABLE_SELECTION_POSTFIX,s);    
  }

  public String[] getAllCheckBoxList(String checkBoxListName){
    TableSelection s = (TableSelection)session.getAttribute(name+TABLE_SELECTION_POSTFIX);
    if (s==null)
      return null;
    return s.getAllSelectedItems(checkBoxListName);
  }

  public void saveForm(ServeTableForm actionForm){
    session.setAttribute(name+TABLE_FORM_POSTFIX,actionForm);
  }

  /**
   * Copies every property and checkbox list from the form saved by saveForm into actionForm,
   * overwriting matching keys and keeping others; does nothing if none was saved.
   */
  public void loadForm(ServeTableForm actionForm){
    ServeTableForm oldForm = (ServeTableForm)session.getAttribute(name+TABLE_FORM_POSTFIX);
    if (oldForm==null)
      return;
    Hashtable props = oldForm.getProperties();
    Enumeration en = props.keys();
    while(en.hasMoreElements()){
      String key = (String)en.nextElement();
      actionForm.setProperty(key,oldForm.getProperty(key));
    }
    Hashtable checkBoxLists = oldForm.getCheckBoxLists();
    en = checkBoxLists.keys();
    while(en.hasMoreElements()){
      String key = (String)en.nextElement();
      actionForm.setCheckBoxList(key,oldForm.getCheckBoxList(key));
    }
  }

}
