/*
 * Renders an element as separate opening and closing markup strings.
 */
package com.drarovo.htmltable;

import javax.servlet.jsp.JspException;


public interface Depictable {
  public String drawStart() throws JspException;

  public String drawEnd() throws JspException;
}
