/*
 * Runs the serving action end to end. Tags on a mock page render links, and the queries of those
 * links are replayed as requests into the action. The session bean is then checked for the sorting
 * or paging the action applied. The page and every request share one mock session holding the
 * users bean, so each send acts on the same state the tags draw from.
 */
package com.drarovo.htmltable.action;

import static org.junit.Assert.*;

import com.drarovo.htmltable.Fixtures;
import com.drarovo.htmltable.HTMLTableCache;
import com.drarovo.htmltable.taglib.NavigatorTag;
import com.drarovo.htmltable.taglib.TableHeaderTag;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.RequestUtils;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockPageContext;
import org.springframework.mock.web.MockServletContext;

public class ServeTableActionTest {

  MockServletContext context;
  MockHttpSession session = new MockHttpSession();
  MockPageContext pageContext;
  Fixtures.Bean bean = new Fixtures.Bean("/users", 12, 5);
  ServeTableAction action = new ServeTableAction();

  @Before
  public void setUp() throws Exception {
    // The loaded context supplies the table descriptions and the action paths the tags build their
    // links from.
    context = Fixtures.loadedContext();
    action.setServlet(Fixtures.servlet(context));
    session.setAttribute("users", bean);
    MockHttpServletRequest page = new MockHttpServletRequest(context);
    page.setSession(session);
    pageContext = new MockPageContext(context, page, new MockHttpServletResponse());
  }

  /** Sends the query of a link, or a form's fields, to the action as Struts does. */
  private String send(String query) throws Exception {
    MockHttpServletRequest request = new MockHttpServletRequest(context, "GET", "/ServeTable.do");
    request.setSession(session);
    // Everything up to the question mark is dropped; a query without one is used whole, because
    // indexOf then gives -1. The rest is split on both the escaped and the plain ampersand, since
    // tag output escapes it while hand-written queries do not.
    String[] pairs = query.substring(query.indexOf('?') + 1).split("&amp;|&");
    for (int i = 0; i < pairs.length; i++) {
      // Each pair needs a nonempty value after the equals sign, because split drops a trailing
      // empty string.
      String[] pair = pairs[i].split("=");
      request.addParameter(pair[0], pair[1]);
    }
    ServeTableForm form = new ServeTableForm();
    // Struts fills the form from the parameters, including mapped ones such as checkBoxList(ids),
    // before the action sees it.
    RequestUtils.populate(form, request);
    // The forward path is returned so that tests can check where the action sends the browser.
    return action.execute(new ActionMapping(), form, request, new MockHttpServletResponse()).getPath();
  }

  /**
   * Returns the href of the link at the given zero-based position; that many links must exist, or
   * group fails after an unsuccessful find.
   */
  private String link(String html, int index) {
    Matcher links = Pattern.compile("href=\"([^\"]*)\"").matcher(html);
    for (int i = 0; i <= index; i++) {
      links.find();
    }
    return links.group(1);
  }

  @Test
  public void headerArrowSortsTheBean() throws Exception {
    TableHeaderTag header = new TableHeaderTag();
    header.setPageContext(pageContext);
    header.setName("users");
    header.setField("email");
    header.setValue("E-mail");
    // The header's second link sorts by email descending and forwards to the bean's mapping; its
    // first link then turns the order back to ascending.
    assertEquals("/users.do", send(link(header.drawStart(), 1)));
    assertEquals("email", bean.getSortColumn());
    assertFalse(bean.getIsAscending());
    send(link(header.drawStart(), 0));
    assertTrue(bean.getIsAscending());
  }

  @Test
  public void navigatorPagesTheBeanAndKeepsTheTicksOfEachPage() throws Exception {
    NavigatorTag navigator = new NavigatorTag();
    navigator.setPageContext(pageContext);
    navigator.setName("users");
    // Following the second navigator link sets the start to 10 and leaves the previous start at 0.
    assertEquals("/users.do", send(link(navigator.drawStart(), 1)));
    assertEquals(10, bean.getFrom());
    assertEquals(0, bean.getPreviousFrom());
    // Two internal submits tick ids 1 and 3 at start 5, then 7 at start 0; the cache ends up with
    // all three.
    send("action=Navigate&htmlTableDesc=users&htmlTableInternalSubmit=true&htmlTableFrom=5"
         + "&checkBoxList(ids)=1&checkBoxList(ids)=3");
    assertEquals(5, bean.getFrom());
    send("action=Navigate&htmlTableDesc=users&htmlTableInternalSubmit=true&htmlTableFrom=0"
         + "&checkBoxList(ids)=7");
    String[] ids = new HTMLTableCache(session, "users").getAllCheckBoxList("ids");
    Arrays.sort(ids);
    assertEquals(Arrays.asList("1", "3", "7"), Arrays.asList(ids));
  }
}
