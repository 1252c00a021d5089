package com.drarovo.htmltable.util;

import com.drarovo.htmltable.Constants;
import com.drarovo.htmltable.vo.Column;
import com.drarovo.htmltable.vo.Table;

import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;


public class CookiesUtils {

  /**
   * Returns the table's columns in the order that the request's cookie named
   * Constants.COLUMNS_COOKIE_PREFIX + table id lists their ids (separated by ':'),
   * the columns it doesn't name after them; null when there is no such cookie.
   */
  public static Vector getTableColumns(Table table, HttpServletRequest request){
    Cookie[] cookies = request.getCookies();
    if (cookies==null)
      return null;
    for(int i=0; i<cookies.length; i++){
      if (!cookies[i].getName().equals(Constants.COLUMNS_COOKIE_PREFIX+table.getId()))
        continue;
      Vector columns = table.getColumns().getColumns();
      Vector ret = new Vector();
      StringTokenizer ids = new StringTokenizer(cookies[i].getValue(),":");
      while (ids.hasMoreTokens()){
        String id = ids.nextToken();
        for(int j=0; j<columns.size(); j++){
          Column column = (Column)columns.get(j);
          if (id.equals(column.getId()) && !ret.contains(column))
            ret.add(column);
        }
      }
      for(int j=0; j<columns.size(); j++){
        if (!ret.contains(columns.get(j)))
          ret.add(columns.get(j));
      }
      return ret;
    }
    return null;
  }
}
