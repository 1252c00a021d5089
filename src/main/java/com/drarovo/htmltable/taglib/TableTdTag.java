package com.drarovo.htmltable.taglib;

import com.drarovo.htmltable.vo.Column;

import java.util.Vector;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts.util.ResponseUtils;

/**
 * Class to paint the body of this table. Takes needed column name and
 * coresponding value from page context. Controlled by TableTrTag.
 * 
 * @see TableTrTag
 */
public class TableTdTag extends TagSupport {

    /**
     * Method does all work of painting, takes needed attributes from page
     * context.
     * 
     * @see javax.servlet.jsp.tagext.Tag#doStartTag()
     */
    public int doStartTag() throws JspException {

        StringBuffer results = new StringBuffer();

        results.append("\n<td>\n");

        //get the index. we need by index to find which column to paint
        int index = 0;
        try {
            index =
                Integer.parseInt(
                    (String) pageContext.getAttribute("com.drarovo.htmltable.TableTrTag.index"));

            //get column name (from column position we got by index and page
            // context
            //get name of the column, to get value from this table
            Vector columns =
                (Vector) pageContext.getAttribute("com.drarovo.htmltable.Table.columns");
            if (columns != null) {
                Column column = (Column) columns.get(index);

                //move the index to the next column
                index++;
                pageContext.setAttribute(
                    "com.drarovo.htmltable.TableTrTag.index",
                    Integer.toString(index));

                //and now get value from the page context
                String columnID = column.getId();
                String value = (String) pageContext.getAttribute(columnID);

                if (value != null) {
                    results.append(value);
                }
            }

        } catch (Exception e) {
            //not do anything
        }

        ResponseUtils.write(pageContext, results.toString());

        return (EVAL_BODY_INCLUDE);

    }

    public int doEndTag() throws JspException {

        StringBuffer results = new StringBuffer();

        results.append("\n</td>\n");

        ResponseUtils.write(pageContext, results.toString());

        return EVAL_PAGE;

    }

    public void release() {
        super.release();
    }

}
