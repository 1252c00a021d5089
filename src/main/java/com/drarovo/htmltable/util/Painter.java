package com.drarovo.htmltable.util;

import com.drarovo.htmltable.Constants;
import com.drarovo.htmltable.Depictable;
import com.drarovo.htmltable.vo.Area;
import com.drarovo.htmltable.vo.Parameter;
import com.drarovo.htmltable.vo.TagDescription;

import java.util.List;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.struts.util.RequestUtils;


/**
 * Draws lists of TagDescription: decorators around a table and the blocks of its areas. A plain
 * description is an HTML element whose parameters are its attributes; an htmltableAware one names
 * a Depictable class that is created and given its parameters as bean properties.
 */
public class Painter {
  protected PageContext pageContext;
  protected String name;
  protected Tag parentTag;

  public Painter(PageContext pageContext, String name, Tag parentTag){
    this.pageContext = pageContext;
    this.name = name;
    this.parentTag = parentTag;
  }

  public static String drawTagsStart(List tags, PageContext pageContext) throws JspException {
    return draw(tags, pageContext, null, null, true);
  }

  public static String drawTagsEnd(List tags, PageContext pageContext) throws JspException {
    return draw(tags, pageContext, null, null, false);
  }

  /**
   * Draws the block that the area names, found in the servlet context under
   * Constants.BLOCKS_KEY.
   */
  public String drawArea(Area area) throws JspException {
    Map blocks = (Map) pageContext.getServletContext().getAttribute(Constants.BLOCKS_KEY);
    Area block = (Area) blocks.get(area.getBlock());
    if (block == null)
      throw new JspException("Block \"" + area.getBlock() + "\" is not found");
    return draw(block.getTags(), pageContext, name, parentTag, true)
        + draw(block.getTags(), pageContext, name, parentTag, false);
  }

  /**
   * Starts are drawn in the list's order, ends in reverse order.
   */
  private static String draw(List tags, PageContext pageContext, String name, Tag parentTag,
                             boolean start) throws JspException {
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < tags.size(); i++) {
      TagDescription tag = (TagDescription) tags.get(start ? i : tags.size() - 1 - i);
      List parameters = tag.getParameters();
      if (!tag.isHtmltableAware()) {
        if (!start) {
          sb.append("</" + tag.getType() + ">\n");
          continue;
        }
        sb.append("<" + tag.getType());
        for (int j = 0; j < parameters.size(); j++) {
          Parameter parameter = (Parameter) parameters.get(j);
          sb.append(" " + parameter.getName() + "=\"" + parameter.getValue() + "\"");
        }
        sb.append(">\n");
        continue;
      }
      try {
        Depictable depictable = (Depictable) RequestUtils.applicationInstance(tag.getType());
        if (depictable instanceof Tag) {
          ((Tag) depictable).setPageContext(pageContext);
          ((Tag) depictable).setParent(parentTag);
        }
        if (name != null)
          BeanUtils.setProperty(depictable, "name", name);
        for (int j = 0; j < parameters.size(); j++) {
          Parameter parameter = (Parameter) parameters.get(j);
          BeanUtils.setProperty(depictable, parameter.getName(), parameter.getValue());
        }
        sb.append(start ? depictable.drawStart() : depictable.drawEnd());
      } catch (JspException e) {
        throw e;
      } catch (Exception e) {
        throw new JspException("Cannot draw " + tag.getType(), e);
      }
    }
    return sb.toString();
  }
}
