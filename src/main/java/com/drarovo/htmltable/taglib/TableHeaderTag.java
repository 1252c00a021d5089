package com.drarovo.htmltable.taglib;

import com.drarovo.htmltable.Constants;
import com.drarovo.htmltable.Depictable;
import com.drarovo.htmltable.HTMLTable;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts.util.RequestUtils;
import org.apache.struts.util.ResponseUtils;

/**
 * Draws a column's title with an ascending and a descending arrow beside it. Each arrow links to
 * the ServeTable action, but the one of the bean's current sort column and direction.
 */
public class TableHeaderTag extends TagSupport implements Depictable {

    /** The name of the HTMLTable bean */
    protected String name;

    /** The bean's field that the arrows sort by */
    protected String field;

    /** The column's title */
    protected String value;

    /** Side of the title the arrows stand on, "left" or "right" */
    protected String arrowAlign = "right";

    /** Number of non-breaking spaces between the title and the arrows */
    protected String textArrowSpace = "1";

    public void setName(String name) {
        this.name = name;
    }

    public void setField(String field) {
        this.field = field;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setArrowAlign(String arrowAlign) {
        this.arrowAlign = arrowAlign;
    }

    public void setTextArrowSpace(String textArrowSpace) {
        this.textArrowSpace = textArrowSpace;
    }

    public String drawStart() throws JspException {
        HTMLTable table = (HTMLTable) RequestUtils.lookup(pageContext, name, null);
        String arrows = drawArrow(table, true) + drawArrow(table, false);
        StringBuffer space = new StringBuffer();
        for (int i = 0; i < Integer.parseInt(textArrowSpace); i++) {
            space.append("&nbsp;");
        }
        if ("left".equalsIgnoreCase(arrowAlign)) {
            return arrows + space + value;
        }
        return value + space + arrows;
    }

    public String drawEnd() throws JspException {
        return "";
    }

    protected String drawArrow(HTMLTable table, boolean ascending) {
        String direction = ascending ? "asc" : "desc";
        String image =
            "<img src=\""
                + ((HttpServletRequest) pageContext.getRequest()).getContextPath()
                + pageContext.getServletContext().getAttribute(Constants.HTMLTABLE_IMAGE_PATH)
                + "/" + direction + ".gif\" alt=\"" + direction + "\" border=\"0\"/>";
        if (field.equals(table.getSortColumn()) && ascending == table.getIsAscending()) {
            return image;
        }
        return "<a href=\""
            + serveTableURL(pageContext, Constants.SORT_ACTION, name)
            + "&amp;" + Constants.HTMLTABLE_SORT_PN + "=" + field
            + "&amp;" + Constants.HTMLTABLE_ASCENDING_PN + "=" + ascending
            + "\">" + image + "</a>";
    }

    /**
     * Returns the ServeTable action's URL with the action and the bean's name.
     */
    static String serveTableURL(PageContext pageContext, String action, String name) {
        ServletContext context = pageContext.getServletContext();
        return ((HttpServletRequest) pageContext.getRequest()).getContextPath()
            + context.getAttribute(Constants.SERVE_TABLE_ACTION_PATH)
            + context.getAttribute(Constants.SERVE_TABLE_ACTION_PATH_MAPPING)
            + "?" + Constants.HTMLTABLE_ACTION_PN + "=" + action
            + "&amp;" + Constants.HTMLTABLE_NAME_PN + "=" + name;
    }

    public int doStartTag() throws JspException {
        ResponseUtils.write(pageContext, drawStart() + drawEnd());
        return SKIP_BODY;
    }
}
