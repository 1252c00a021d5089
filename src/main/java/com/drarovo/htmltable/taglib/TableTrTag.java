package com.drarovo.htmltable.taglib;

import com.drarovo.htmltable.HTMLTable;
import com.drarovo.htmltable.vo.BeanDescription;
import com.drarovo.htmltable.vo.Column;
import com.drarovo.htmltable.vo.Row;
import com.drarovo.htmltable.vo.Table;

import java.util.Vector;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.taglib.logic.IterateTag;
import org.apache.struts.util.RequestUtils;
import org.apache.struts.util.ResponseUtils;

/**
 * Class to draw the body of table. Takes needed colum name and corresponding
 * value of the row from page context and send these to TableTdTag.
 * 
 * @see TableTdTag
 */

public class TableTrTag extends BodyTagSupport {

    /** Log */
    private static Log log = LogFactory.getLog(TableTrTag.class);

    /** Object, whose fields we iterate (this.pageContext used!!) */
    private static final String ITERATED_OBJECT =
        "com.drarovo.htmltable.TableTrTag.iterated.object";

    /** To get pageContext style index */
    public static final String TR_TAG_STYLE_INDEX =
        "com.drarovo.htmltable.TableTrTag.style.index";

    /** This is a row with header columns names. */
    public static final String ROW_TYPE_HEADER = "header";

    /** This is a row data. */
    public static final String ROW_TYPE_DATA = "data";

    /** Flag which says if the colum tag (TableTdTag) was used in the body */
    protected boolean isSelfContained = false;

    /** Type of tag evaluation (this hack needed to use this tag two times) */
    protected String type;

    /**
     * If the TD tag was no met yet draw TR typical tag for this kind of
     * painting.
     * 
     * @return EVAL_BODY_INCLUDE is return cause in first time we having a body
     *         with highlevel structure in JSP.
     * @see EVAL_BODY_INCLUDE
     */
    public int doStartTag() throws JspException {

        StringBuffer results = new StringBuffer();

        isSelfContained = true;

        //get options for this table for details about rows style
        results.append("<tr");

        Table table =
            (Table) pageContext.getAttribute(TableTag.TABLE_VO);

        String rowStyleEven = table.getRows().getEvenStyleClass();
        String rowStyleOdd = table.getRows().getOddStyleClass();
        String rowStyleHeader = table.getRows().getHeaderStyleClass();

        //check if we are painting a header in the same way as a row starting is painted
        if (this.type != null && this.type.equals(ROW_TYPE_HEADER)) {
            //all this job just for check class :-)
            if (rowStyleHeader != null && rowStyleHeader.trim().length() > 0) {
                results.append(" class=\"" + rowStyleHeader + "\"");
            }
            results.append(">\n");
            ResponseUtils.write(pageContext, results.toString());
            return EVAL_BODY_INCLUDE;
        }

        //set column index "0"
        pageContext.setAttribute("com.drarovo.htmltable.TableTrTag.index", "0");

        //find the enclosing iterate tag, used by the style of the rows
        IterateTag iterateTag = null;
        Tag tag =
            TagSupport.findAncestorWithClass(this, IterateTag.class);
        if (tag != null) {
            iterateTag = (IterateTag) tag;
        }

        //name of the iterated element
        String iteratedElementName = iterateTag != null ? iterateTag.getId() : null;

        Object prevIteratedElement =
            pageContext.getAttribute(ITERATED_OBJECT);

        if (prevIteratedElement == null) {
            prevIteratedElement = new Object();
        }

        Object iteratedElement = iteratedElementName != null
            ? RequestUtils.lookup(pageContext, iteratedElementName, null) : null;

        pageContext.setAttribute(ITERATED_OBJECT, iteratedElement);

        String styleIndexString =
            (String) pageContext.getAttribute(TableTrTag.TR_TAG_STYLE_INDEX);

        if (styleIndexString == null) {
            styleIndexString = "0";
        } else {
            // change the style of iterated row
            if (!prevIteratedElement.equals(iteratedElement)) {
                if (styleIndexString.equals("0")) {
                    styleIndexString = "1";
                } else {
                    styleIndexString = "0";
                }
            }
        }

        pageContext.setAttribute(TableTrTag.TR_TAG_STYLE_INDEX, styleIndexString);

        String rowStyle = null;

        Vector rowElements = table.getRows().getRows();

        row_style: for (int i = 0; i < rowElements.size(); i++) {

            Row row = (Row) rowElements.get(i);

            Vector beans = row.getBeans();

            boolean isSuccess = false;

            for (int j = 0; j < beans.size(); j++) {

                BeanDescription beanDescription = (BeanDescription) beans.get(j);

                // get name
                String beanName = beanDescription.getName();

                // get value
                String beanValue = beanDescription.getValue();

                // get iterated bean
                try {
                    String realValue =
                        BeanUtils.getProperty(iteratedElement, beanName);

                    // compare
                    if (realValue == null && beanValue == null) {
                        isSuccess = true;
                        continue;
                    } else {
                        if (realValue.equals(beanValue)) {
                            isSuccess = true;
                            continue;
                        } else {
                            isSuccess = false;
                            break;
                        }
                    }
                } catch (Exception e) {
                    isSuccess = false;
                    break;
                }

            }

            // isSuccess should be ok
            if (isSuccess) {
                rowStyle = row.getStyleClass();
                break row_style;
            }
        }

        if (rowStyle == null && iterateTag != null) {
            if (styleIndexString.equals("0")) {
                if (rowStyleEven != null) {
                    rowStyle = rowStyleEven;
                }
            } else if (styleIndexString.equals("1")) {
                if (rowStyleOdd != null) {
                    rowStyle = rowStyleOdd;
                }
            }
        }

        if (rowStyle != null && rowStyle.trim().length() > 0) {
            results.append(" class=\"" + rowStyle + "\"");
        }

        results.append(">\n");

        ResponseUtils.write(pageContext, results.toString());

        return EVAL_BODY_INCLUDE;
    }

    public int doAfterBody() throws JspException {
        isSelfContained = false;
        return SKIP_BODY;
    }

    public int doEndTag() throws JspException {

        StringBuffer results = new StringBuffer();

        //if we use TableTdTag and have not closed TR tag draw it
        if (isSelfContained) {

            HTMLTable htmlTable = null;
            Tag tag =
                TagSupport.findAncestorWithClass(this, TableTag.class);
            if (tag != null) {
                TableTag tableTag = (TableTag) tag;
                htmlTable =
                    (HTMLTable) RequestUtils.lookup(pageContext, tableTag.getName(), null);
            }

            Vector columns =
                (Vector) pageContext.getAttribute("com.drarovo.htmltable.Table.columns");
            if (columns != null) {

                for (int i = 0; i < columns.size(); i++) {

                    Column column = (Column) columns.get(i);
                    String columnID = column.getId();

                    boolean validColumn = true;

                    if (!(column.isVisible())) {
                        validColumn = false;
                    } else if (htmlTable != null && !(htmlTable.getColumnVisibility(columnID))) {
                        validColumn = false;
                    }

                    if (validColumn) {
                        results.append("<td");
                        if (column.getStyleClass() != null) {
                            results.append(
                                " class=\"" + column.getStyleClass() + "\"");
                        }
                        results.append(">\n");
                        if (columnID != null) {
                            Object value =
                                pageContext.getAttribute(columnID);
                            if (value != null) {
                                results.append(value);
                            } else {
                                results.append("&nbsp;");
                            }
                        }
                        results.append("\n</td>\n");
                    }

                }

            }

        }

        results.append("\n</tr>\n");

        ResponseUtils.write(pageContext, results.toString());

        return EVAL_PAGE;

    }

    public void release() {
        super.release();
        this.isSelfContained = false;
        this.type = null;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
