/*
 * String constants shared by the package; the last five name the servlet-context attributes that
 * HTMLTablePlugIn.init fills with the parsed tables and blocks, the image path, and the
 * serve-table action path and its mapping suffix.
 */
package com.drarovo.htmltable;


public class Constants {
  public static final String HTMLTABLE_ACTION_PN = "action";
  public static final String HTMLTABLE_NAME_PN = "htmlTableDesc";
  public static final String HTMLTABLE_FROM_PN = "htmlTableFrom";
  public static final String HTMLTABLE_SORT_PN = "htmlTableSort";
  public static final String HTMLTABLE_ASCENDING_PN = "htmlTableAscending";
  public static final String HTMLTABLE_INTERNAL_SUBMIT_PN = "htmlTableInternalSubmit";

  public static final String SORT_ACTION = "Sort";
  public static final String NAVIGATE_ACTION = "Navigate";

  public static final String COLUMNS_COOKIE_PREFIX = "htmltable.";

  public static final String HTMLTABLE_IMAGE_PATH="com.drarovo.htmltable.ImagePath";
  public static final String SERVE_TABLE_ACTION_PATH="com.drarovo.htmltable.ActionPath";
  public static final String SERVE_TABLE_ACTION_PATH_MAPPING="com.drarovo.htmltable.ActionPathMapping";

  /**
   * Both hold Hashtables taken from HTMLTableConfig, replaced on each plugin init.
   */
  public static final String TABLES_KEY = "com.drarovo.htmltable.TABLES";
  public static final String BLOCKS_KEY = "com.drarovo.htmltable.BLOCKS";
}
