/*
 * Renders the users table through TableTag and its row and cell tags against a mock page, then
 * compares the HTML produced. setUp stores a bean under users in the session and points the tag at
 * the users description of the loaded context. Each test then sets bean state, cookies or a parent
 * form. It calls the tag methods in the order a JSP container would: doStartTag on the table, then
 * the rows, then doEndTag. Whitespace is collapsed before comparing, so the assertions do not
 * depend on line breaks.
 */
package com.drarovo.htmltable.taglib;

import static org.junit.Assert.*;

import com.drarovo.htmltable.Fixtures;

import java.util.Hashtable;

import javax.servlet.http.Cookie;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;

import org.apache.struts.Globals;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.config.impl.ModuleConfigImpl;
import org.apache.struts.taglib.html.FormTag;
import org.apache.struts.taglib.logic.IterateTag;
import org.apache.struts.util.MessageResources;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;

public class TableTagTest {

    MockHttpServletRequest request;
    MockPageContext pageContext;
    Fixtures.Bean bean = new Fixtures.Bean("/users", 3, 2);
    TableTag table = new TableTag();

    @Before
    public void setUp() throws Exception {
        request = new MockHttpServletRequest("GET", "/app/users.do");
        request.setContextPath("/app");
        // The message bundle is looked up by name and supplies the texts, such as the text of the
        // no-content row.
        request.setAttribute(Globals.MESSAGES_KEY, MessageResources.getMessageResources("TestMessages"));
        pageContext = new MockPageContext(Fixtures.loadedContext(), request, new MockHttpServletResponse());
        // The tag finds the bean in the session under its name, so the bean must be stored before
        // doStartTag.
        request.getSession().setAttribute("users", bean);
        table.setPageContext(pageContext);
        table.setId("users");
        table.setName("users");
    }

    /** Draws one data row for the bean under the parent tag, with td tags or, without them, by itself. */
    private void drawRow(Tag parent, Hashtable row, boolean withTd) throws Exception {
        // The description's cells read the row from these page attributes. Select is wrapped in
        // brackets so that its cell can be told apart from the name cell.
        pageContext.setAttribute("row", row);
        pageContext.setAttribute("name", row.get("name"));
        pageContext.setAttribute("select", "[" + row.get("name") + "]");
        TableTrTag tr = new TableTrTag();
        tr.setPageContext(pageContext);
        tr.setParent(parent);
        tr.doStartTag();
        // With a td tag the row prints only that cell; without one it draws every described cell
        // itself.
        if (withTd) {
            TableTdTag td = new TableTdTag();
            td.setPageContext(pageContext);
            td.setParent(tr);
            td.doStartTag();
            td.doEndTag();
            // doAfterBody runs after the cell as a container would run it after the body, before
            // doEndTag closes the row.
            tr.doAfterBody();
        }
        tr.doEndTag();
    }

    private Hashtable row(String name, String role) {
        Hashtable row = new Hashtable();
        row.put("name", name);
        row.put("role", role);
        return row;
    }

    @Test
    public void drawsTheDescribedTable() throws Exception {
        // Bean state drives the header: name is sorted ascending and shown as Full name, and role
        // is hidden. The header must show an ascending image, a link to sort descending, and no
        // role column.
        bean.setSortColumn("name");
        bean.setIsAscending(true);
        bean.setColumnValue("name", "Full name");
        bean.setColumnVisibility("role", false);
        table.doStartTag();
        IterateTag iterate = new IterateTag();
        iterate.setId("row");
        iterate.setParent(table);
        // The admin row takes the class admin and the next two alternate odd and even. The row
        // whose parent is the table itself gets no class.
        drawRow(iterate, row("ann", "admin"), false);
        drawRow(iterate, row("bob", "user"), false);
        drawRow(iterate, row("cid", "user"), true);
        drawRow(table, row("sum", "user"), false);
        table.doEndTag();
        String html = pageContext.getContentAsString().replaceAll("\\s+", " ");

        assertTrue(html, html.startsWith(
            "<input type=\"hidden\" name=\"htmlTableDesc\" value=\"users\"/> <div class=\"frame\"> "
                + "<span class=\"nav\"> 1 <a href=\"/app/ServeTable.do?action=Navigate&amp;"
                + "htmlTableDesc=users&amp;htmlTableFrom=2\">2</a> </span> "
                + "<table width=\"100%\" border=\"1\" cellspacing=\"0\" cellpadding=\"2\" class=\"list\"> "
                + "<tr class=\"head\"> <th width=\"5%\"> <input type=\"checkbox\" name=\"globalCheckbox(ids)\""
                + " onclick=\"switchCheckboxes('ids', checked)\"/> </th> <th> "
                + "<img src=\"/app/images/htmltable/asc.gif\" alt=\"asc\" border=\"0\"/>"
                + "<a href=\"/app/ServeTable.do?action=Sort&amp;htmlTableDesc=users&amp;htmlTableSort=name"
                + "&amp;htmlTableAscending=false\"><img src=\"/app/images/htmltable/desc.gif\" alt=\"desc\""
                + " border=\"0\"/></a>&nbsp;&nbsp;Full name </th> <th> "));
        assertTrue(html, html.contains("E-mail </th> </tr> "
            + "<tr class=\"admin\"> <td> [ann] </td> <td> ann </td> <td> &nbsp; </td> </tr> "
            + "<tr class=\"odd\"> <td> [bob] </td> <td> bob </td> <td> &nbsp; </td> </tr> "
            + "<tr class=\"even\"> <td> [cid] </td> </tr> "
            + "<tr> <td> [sum] </td> <td> sum </td> <td> &nbsp; </td> </tr> "
            + "<tr class=\"head\"> <th width=\"5%\"> &nbsp; </th> <th> Full name </th> <th> E-mail </th> </tr> "
            + "</table><span class=\"nav\">"));
        assertTrue(html, html.endsWith("</span> </div> "));
        // Neither the hidden Role header nor Secret may appear anywhere in the output.
        assertFalse(html, html.contains("Secret") || html.contains("Role"));
    }

    @Test
    public void drawsTheNoContentRowAndSuppressesTheHeader() throws Exception {
        // A volume of 0 makes the table draw one empty row spanning all four columns, holding the
        // no-content text.
        bean.setVolume(0);
        table.doStartTag();
        assertTrue(pageContext.getContentAsString().replaceAll("\\s+", " ").endsWith(
            "</th> </tr> <tr class=\"empty\"> <td colspan=\"4\"> No users </td> </tr> "));
        // The second description, plain, writes only a bare table tag.
        TableTag plain = new TableTag();
        plain.setPageContext(pageContext);
        plain.setId("plain");
        plain.setName("users");
        plain.doStartTag();
        assertTrue(pageContext.getContentAsString().endsWith("<table>\n"));
        // An id absent from the descriptions makes doStartTag throw a JspException that names it.
        plain.setId("none");
        try {
            plain.doStartTag();
            fail();
        } catch (JspException e) {
            assertEquals("Table with id \"none\" is not found", e.getMessage());
        }
    }

    @Test
    public void ordersColumnsByTheCookie() throws Exception {
        // The cookie named after the table lists columns in display order. The unknown entry bogus
        // is skipped, and the unlisted checkbox column comes after the listed ones.
        request.setCookies(new Cookie("htmltable.users", "role:email:bogus:name"));
        table.doStartTag();
        String html = pageContext.getContentAsString();
        int role = html.indexOf("Role"), email = html.indexOf("E-mail"), name = html.indexOf("Name");
        assertTrue(html, role > 0 && role < email && email < name && name < html.indexOf("globalCheckbox"));
    }

    @Test
    public void navigatorInsideAFormMakesTheTableWriteItsSubmitScript() throws Exception {
        // A module config mapping ServeTable to serveTableForm lets the FormTag parent resolve the
        // form name the script uses.
        ModuleConfigImpl config = new ModuleConfigImpl("");
        ActionMapping mapping = new ActionMapping();
        mapping.setPath("/ServeTable");
        mapping.setName("serveTableForm");
        config.addActionConfig(mapping);
        request.setAttribute(Globals.MODULE_KEY, config);
        FormTag form = new FormTag();
        form.setAction("/ServeTable");
        // Inside a form, navigator links call a script instead of a URL. The table adds a hidden
        // internal-submit field and a script that submits the form by name.
        table.setParent(form);
        table.doStartTag();
        table.doEndTag();
        String html = pageContext.getContentAsString();
        assertTrue(html, html.contains("<a href=\"javascript:submitHTMLTableNavigator(2)\">2</a>"));
        assertTrue(html, html.contains("<input type=\"hidden\" name=\"htmlTableInternalSubmit\" value=\"\"/>"));
        assertTrue(html, html.contains("document.forms[\"serveTableForm\"].submit();"));
    }
}
