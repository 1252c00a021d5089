package com.drarovo.htmltable.taglib;

import com.drarovo.htmltable.Constants;
import com.drarovo.htmltable.HTMLTable;
import com.drarovo.htmltable.util.CookiesUtils;
import com.drarovo.htmltable.util.Painter;
import com.drarovo.htmltable.vo.Area;
import com.drarovo.htmltable.vo.Column;
import com.drarovo.htmltable.vo.NoContent;
import com.drarovo.htmltable.vo.Table;

import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.Globals;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.config.ModuleConfig;
import org.apache.struts.taglib.html.FormTag;
import org.apache.struts.util.RequestUtils;
import org.apache.struts.util.ResponseUtils;

/**
 * This class does main work of painting table. It chooses what decorators and
 * areas will be drawed, draws columns header, checks for null collection of
 * tables rows and paints corresponding message from resources. It also controls
 * order of tables columns with cookies.
 */

public class TableTag extends TagSupport {

    /** Log */
    private static Log log = LogFactory.getLog(TableTag.class);

    /** Table VO name */
    public static final String TABLE_VO = "com.drarovo.htmltable.Table.table.vo";

    /** Set by a navigator inside a form, so that the table writes its hidden fields and script */
    public static final String NAVIGATOR_SUBMIT = "com.drarovo.htmltable.NavigatorSubmit";

    /** Id of the table */
    protected String id = null;

    /** The name of the java bean that represents this table's state */
    protected String name = null;

    /** Columns list from the cookies */
    protected Vector columnsFromCookies;

    /** Key to access locale in session */
    protected String localeKey = Globals.LOCALE_KEY;

    /** Name of the message resources bundle */
    protected String bundle = Globals.MESSAGES_KEY;

    /** Instance of HTMLTable bean */
    private HTMLTable htmltable;

    /** Instance of table information in VO */
    private Table table;

    /**
     * Getter for the locale key
     * 
     * @return Locale key
     */
    public String getLocale() {
        return (this.localeKey);
    }

    /**
     * Setter for locale key
     * 
     * @param localeKey
     *          Locale key
     */
    public void setLocale(String localeKey) {
        this.localeKey = localeKey;
    }

    /**
     * Getter for bundle
     * 
     * @return String bundle
     */
    public String getBundle() {
        return (this.bundle);
    }

    /**
     * Setter for bundle
     * 
     * @param bundle
     *          String bundle
     */
    public void setBundle(String bundle) {
        this.bundle = bundle;
    }

    /**
     * Sets table id
     * 
     * @param id
     *          Table id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Gets table id
     * 
     * @return Table id
     */
    public String getId() {
        return id;
    }

    /**
     * Sets name of the HTMLTable bean
     * 
     * @param name
     *          Name of the HTMLTable java bean
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Gets name of the HTMLTabel bean
     * 
     * @return Name of the HTMLTable java bean
     */
    public String getName() {
        return name;
    }

    /**
     * Prepare information for paint table and start painting.
     * 
     * @return EVAL_BODY_INCLUDE, so the rows in the body are painted inside the
     *         table
     */
    public int doStartTag() throws JspException {

        StringBuffer results = new StringBuffer();

        HttpServletRequest request =
            (HttpServletRequest) pageContext.getRequest();

        try {
            if (name != null) {
                Object beanHTMLTable = RequestUtils.lookup(pageContext, name, null);
                if (beanHTMLTable == null) {
                    throw new JspException("Bean ander name \"" + name + "\" is not found");
                }
                if (!(beanHTMLTable instanceof HTMLTable)) {
                    throw new JspException("Bean should be type of HTMLTable");
                }
                this.htmltable = (HTMLTable) beanHTMLTable;
            }

            //get information about this table from app context
            Object beanTables =
                pageContext.getServletContext().getAttribute(Constants.TABLES_KEY);
            if (beanTables == null) {
                throw new JspException("Information about tables is not found");
            }
            Map tables = (Map) beanTables;
            table = (Table) tables.get(id);
            if (table == null) {
                throw new JspException("Table with id \"" + id + "\" is not found");
            }

            //set table columns to page context or columns from cookies
            if (table.getColumns() != null) {
                pageContext.setAttribute(
                    "com.drarovo.htmltable.Table.columns",
                    table.getColumns().getColumns());
            }
            pageContext.setAttribute(TABLE_VO, table);

            columnsFromCookies = CookiesUtils.getTableColumns(table, request);
            if (columnsFromCookies != null) {
                pageContext.setAttribute("com.drarovo.htmltable.Table.columns", columnsFromCookies);
            }

            // hidden input with the name of the HTMLTable bean
            results.append(
                "<input type=\"hidden\" name=\"htmlTableDesc\" value=\""
                    + name
                    + "\"/>\n");

            //start all tags for table from decorators
            results.append(Painter.drawTagsStart(table.getDecorators(), pageContext));

            //draws top area
            Area area = (Area) table.getAreas().get("top");
            if (area != null) {
                Painter painter = new Painter(pageContext, name, this);
                results.append(painter.drawArea(area));
            }

            results.append("\n<table");

            if (table.getWidth() != null) {
                results.append(" width=\"" + table.getWidth() + "\"");
            }
            if (table.getBorder() != null) {
                results.append(" border=\"" + table.getBorder() + "\"");
            }
            if (table.getCellspacing() != null) {
                results.append(" cellspacing=\"" + table.getCellspacing() + "\"");
            }
            if (table.getCellpadding() != null) {
                results.append(" cellpadding=\"" + table.getCellpadding() + "\"");
            }
            if (table.getStyleClass() != null) {
                results.append(" class=\"" + table.getStyleClass() + "\"");
            }

            results.append(">\n");

            //draw columns header
            results.append(drawHeader(true));

            //check for null volume of data, draw appropriate text and quit
            if (this.htmltable != null && this.htmltable.getVolume() == 0) {
                NoContent noContent = table.getNoContent();
                String noItemsText = null;
                if (noContent.getNameKey() != null) {
                    noItemsText =
                        RequestUtils.message(pageContext, bundle, localeKey, noContent.getNameKey());
                } else {
                    noItemsText = noContent.getName();
                }

                if (noItemsText != null) {
                    results.append("<tr");
                    if (noContent.getStyleClass() != null) {
                        results.append(" class=\"" + noContent.getStyleClass() + "\"");
                    } else {
                        if (table.getRows().getEvenStyleClass() != null) {
                            results.append(" class=\"" + table.getRows().getEvenStyleClass() + "\"");
                        }
                    }
                    // the row spans the columns that the header draws
                    int colspan = 0;
                    Vector columns = table.getColumns().getColumns();
                    for (int i = 0; i < columns.size(); i++) {
                        Column column = (Column) columns.get(i);
                        if (column.isVisible() && this.htmltable.getColumnVisibility(column.getId())) {
                            colspan++;
                        }
                    }
                    results.append(">\n<td colspan=\"" + colspan + "\">\n");
                    results.append(noItemsText);
                    results.append("\n</td>\n</tr>\n");
                }
            }

        } catch (Exception e) {
            throw e instanceof JspException ? (JspException) e : new JspException(e);
        }

        ResponseUtils.write(pageContext, results.toString());

        return (EVAL_BODY_INCLUDE);

    }

    /**
     * Returns JavaScripts to support switchCheckboxed and if this tag is used
     * with navigator submit javascript to support submit.
     * 
     * @return Html code with the scripts
     */
    private String drawJavaScripts() {

        StringBuffer sb = new StringBuffer("\n\n");

        FormTag formTag = null;
        Tag tag =
            TagSupport.findAncestorWithClass(this, FormTag.class);
        if (tag != null) {
            formTag = (FormTag) tag;
        }
        if (formTag != null) {
            String actionName = formTag.getAction();
            ModuleConfig moduleConfig = RequestUtils.getModuleConfig(pageContext);
            String mappingName = RequestUtils.getActionMappingName(actionName);
            ActionMapping mapping = (ActionMapping) moduleConfig.findActionConfig(mappingName);
            String formName = mapping.getAttribute();
            if (formName != null) {
                sb.append("<script language=\"JavaScript\" type=\"text/javascript\">\n");
                sb.append(" <!--\n");
                sb.append("function switchCheckboxes(name, checked) {\n");
                sb.append("  for (i = 0; i < document.forms['" + formName + "'].elements.length; i++) {\n");
                sb.append("    var item = document.forms['" + formName + "'].elements[i];\n");
                sb.append("    if (item.name.indexOf(\"checkBoxList\" + \"(\" + name + \")\") != -1) {\n");
                sb.append("      item.checked = checked;\n");
                sb.append("    }\n");
                sb.append("  }\n");
                sb.append("}\n");
                sb.append(" //-->\n");
                sb.append("</script>\n\n");

                if (pageContext.getAttribute(NAVIGATOR_SUBMIT) != null) {
                    sb.append("<input type=\"hidden\" name=\"action\" value=\"Navigate\"/>\n");
                    sb.append("<input type=\"hidden\" name=\"htmlTableInternalSubmit\" value=\"\"/>\n");
                    sb.append("<input type=\"hidden\" name=\"htmlTableFrom\" value=\"\"/>\n\n");
                    sb.append("<script language=\"JavaScript\" type=\"text/javascript\">\n");
                    sb.append(" <!--\n");
                    sb.append("   function submitHTMLTableNavigator(from) {\n");
                    sb.append(
                        "     document.forms[\""
                            + formName
                            + "\"].elements[\"htmlTableFrom\"].value = from;\n");
                    sb.append(
                        "     document.forms[\""
                            + formName
                            + "\"].elements[\"htmlTableInternalSubmit\"].value = true;\n");
                    sb.append("     document.forms[\"" + formName + "\"].submit();\n");
                    sb.append("   }\n");
                    sb.append(" //-->\n");
                    sb.append("</script>\n\n");
                }
            }
        }

        sb.append("\n\n");

        return sb.toString();

    }

    /**
     * Draws columns header. Used to draw two types of columns header: usual in
     * the top of the table and bottom in the cases when the volume of data is
     * very large.
     * 
     * @param drawControls
     *          If true than full version of header drawn (with controls like
     *          ascending or descening etc.), otherwise draws text of header
     *          without any visual controls
     * @return Html code with html table columns header
     */
    protected String drawHeader(boolean drawControls) throws JspException {

        StringBuffer results = new StringBuffer();

        String suppressHeader = table.getProperty("suppressHeader");
        if (suppressHeader != null && suppressHeader.equalsIgnoreCase("true")) {
            log.debug("property suppressHeader is set to 'true'. Header will bot be drawn");
            return results.toString();
        }

        results.append("<tr");

        if (table.getRows().getHeaderStyleClass() != null) {
            results.append(" class=\"" + table.getRows().getHeaderStyleClass() + "\"");
        }

        results.append(">\n");

        //maybe we should use 'TH' instead of 'TD'
        String tdth = "td";

        String useTH = table.getColumns().getUseTH();
        if (useTH != null && useTH.equalsIgnoreCase("true")) {
            tdth = "th";
        }

        Vector tableColumns = null;

        //if there is no columns information in cookies, we
        //will read it from table information
        if (columnsFromCookies == null) {
            tableColumns = table.getColumns().getColumns();
        } else {
            tableColumns = columnsFromCookies;
        }

        for (int i = 0; i < tableColumns.size(); i++) {

            Column column = (Column) tableColumns.get(i);

            boolean visible = true;

            //check for the visibility with xml description
            if (!(column.isVisible())) {
                visible = false;
            } else {

                // check programmed by beans
                if (this.htmltable != null) {
                    if (!(this.htmltable.getColumnVisibility(column.getId()))) {
                        visible = false;
                    }
                }
            }

            if (visible) {

                String columnName = null;

                if (column.getNameKey() != null) {
                    columnName =
                        RequestUtils.message(pageContext, bundle, localeKey, column.getNameKey());
                } else {
                    columnName = column.getName();
                }

                //overloading with beans
                if (this.htmltable != null) {
                    if (this.htmltable.getColumnValue(column.getId()) != null) {
                        columnName = this.htmltable.getColumnValue(column.getId());
                    }
                }

                if (drawControls) {

                    // check globalCheckbox value, generate it instead of text
                    if (column.getProperty("globalCheckbox") != null) {
                        String gcbValue = column.getProperty("globalCheckbox");
                        columnName =
                            "<input type=\"checkbox\" name=\"globalCheckbox("
                                + gcbValue
                                + ")\" onclick=\"switchCheckboxes('"
                                + gcbValue
                                + "', checked)\"/>";
                    }

                }

                if (columnName == null) {
                    columnName = "&nbsp;";
                } else if (columnName.trim().length() == 0) {
                    columnName = "&nbsp;";
                }

                //extract width
                String columnWidth = null;

                if (column.getWidthKey() != null) {
                    columnWidth =
                        RequestUtils.message(pageContext, bundle, localeKey, column.getWidthKey());
                } else {
                    columnWidth = column.getWidth();
                }

                results.append("  <" + tdth);

                if (columnWidth != null) {
                    results.append(" width=\"" + columnWidth + "\"");
                }

                results.append(">\n");

                if (this.htmltable != null && drawControls) {

                    // if no field name is supplied, nothing to sort by
                    if (column.getField() == null) {
                        results.append(columnName);
                    } else {
                        // if sort field name is supplied, we will draw control

                        //draw arrows for control and sorting
                        TableHeaderTag headerTag = new TableHeaderTag();
                        headerTag.setPageContext(this.pageContext);
                        headerTag.setName(this.name);
                        headerTag.setField(column.getField()); // field name for
                                                               // sort
                        headerTag.setValue(columnName); // column name

                        //set arrow align
                        if (table.getColumns().getArrowAlign() != null) {
                            headerTag.setArrowAlign(table.getColumns().getArrowAlign());
                        }

                        //set space between text and signs
                        if (table.getColumns().getTextArrowSpace() != null) {
                            headerTag.setTextArrowSpace(
                                new Integer(table.getColumns().getTextArrowSpace()).toString());
                        }

                        results.append(headerTag.drawStart());
                        results.append(headerTag.drawEnd());
                    }
                } else {
                    results.append(columnName);
                }

                results.append("\n  </" + tdth + ">\n");

            }

        }

        results.append("\n</tr>\n");

        return results.toString();

    }

    public int doEndTag() throws JspException {

        StringBuffer results = new StringBuffer();

        //draw bottom header if needed
        String drawBottomHeader = null;
        if (table.getColumns() != null) {
            drawBottomHeader = table.getColumns().getDrawBottom();
        }

        if (drawBottomHeader != null && drawBottomHeader.equalsIgnoreCase("true")) {
            results.append(drawHeader(false));
        }

        results.append("</table>");

        //area bottom
        Area area = (Area) table.getAreas().get("bottom");
        if (area != null) {
            Painter painter = new Painter(pageContext, name, this);
            results.append(painter.drawArea(area));
        }

        //draw end tags from decorators
        results.append(Painter.drawTagsEnd(table.getDecorators(), pageContext));

        //draw JavaScripts for check boxes and (internal) submit
        results.append(drawJavaScripts());

        ResponseUtils.write(pageContext, results.toString());

        return EVAL_PAGE;

    }

    public void release() {
        super.release();
        this.id = null;
        this.name = null;
        this.htmltable = null;
        this.table = null;
        this.columnsFromCookies = null;
    }

}
