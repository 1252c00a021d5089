package com.drarovo.htmltable.taglib;

import com.drarovo.htmltable.Constants;
import com.drarovo.htmltable.Depictable;
import com.drarovo.htmltable.HTMLTable;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts.taglib.html.FormTag;
import org.apache.struts.util.RequestUtils;
import org.apache.struts.util.ResponseUtils;

/**
 * Draws links to the pages of an HTMLTable bean, the current page without a link. Inside a form
 * the links submit it through the table's submitHTMLTableNavigator script; outside a form they go
 * to the ServeTable action.
 */
public class NavigatorTag extends TagSupport implements Depictable {

    /** The name of the HTMLTable bean */
    protected String name;

    public void setName(String name) {
        this.name = name;
    }

    public String drawStart() throws JspException {
        HTMLTable table = (HTMLTable) RequestUtils.lookup(pageContext, name, null);
        boolean inForm = findAncestorWithClass(this, FormTag.class) != null;
        if (inForm) {
            pageContext.setAttribute(TableTag.NAVIGATOR_SUBMIT, "true");
        }
        int length = table.getLength() > 0 ? table.getLength() : table.getVolume();
        StringBuffer results = new StringBuffer();
        for (int from = 0, page = 1; from < table.getVolume(); from += length, page++) {
            if (table.getFrom() >= from && table.getFrom() < from + length) {
                results.append(page);
            } else if (inForm) {
                results.append(
                    "<a href=\"javascript:submitHTMLTableNavigator(" + from + ")\">" + page + "</a>");
            } else {
                results.append(
                    "<a href=\""
                        + TableHeaderTag.serveTableURL(pageContext, Constants.NAVIGATE_ACTION, name)
                        + "&amp;" + Constants.HTMLTABLE_FROM_PN + "=" + from
                        + "\">" + page + "</a>");
            }
            results.append(" ");
        }
        return results.toString();
    }

    public String drawEnd() throws JspException {
        return "";
    }

    public int doStartTag() throws JspException {
        ResponseUtils.write(pageContext, drawStart() + drawEnd());
        return SKIP_BODY;
    }
}
