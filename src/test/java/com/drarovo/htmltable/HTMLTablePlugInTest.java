/*
 * Checks the plug-in that parses the table description file and publishes its contents as servlet
 * context attributes. The first test reads back a context that the fixtures have already loaded.
 * The second points the plug-in at a missing file and then at a file that is not a description.
 * Each time it expects a ServletException whose message names the cause.
 */
package com.drarovo.htmltable;

import static org.junit.Assert.*;

import com.drarovo.htmltable.vo.Area;
import com.drarovo.htmltable.vo.BeanDescription;
import com.drarovo.htmltable.vo.Column;
import com.drarovo.htmltable.vo.Row;
import com.drarovo.htmltable.vo.Table;
import com.drarovo.htmltable.vo.TagDescription;

import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;

import org.junit.Test;
import org.springframework.mock.web.MockServletContext;

public class HTMLTablePlugInTest {

  @Test
  public void loadsTheDescriptionIntoTheServletContext() throws Exception {
    ServletContext context = Fixtures.loadedContext();
    // Tables and blocks are published as maps keyed by id, and the columns keep their described
    // order, so index 0 is the checkbox column, index 3 a hidden column and index 4 a visible one.
    Table users = (Table)((Map)context.getAttribute(Constants.TABLES_KEY)).get("users");
    assertEquals("list", users.getStyleClass());
    assertEquals("2", users.getColumns().getTextArrowSpace());
    Column select = (Column)users.getColumns().getColumns().get(0);
    assertEquals("ids", select.getProperty("globalCheckbox"));
    assertFalse(((Column)users.getColumns().getColumns().get(3)).isVisible());
    assertTrue(((Column)users.getColumns().getColumns().get(4)).isVisible());
    Row admin = (Row)users.getRows().getRows().get(0);
    assertEquals("admin", ((BeanDescription)admin.getBeans().get(0)).getValue());
    // The bottom area of users refers to the block nav by name; that block is looked up in its own
    // map, where its second tag is marked htmltable-aware.
    assertEquals("nav", ((Area)users.getAreas().get("bottom")).getBlock());
    Area nav = (Area)((Map)context.getAttribute(Constants.BLOCKS_KEY)).get("nav");
    assertTrue(((TagDescription)nav.getTags().get(1)).isHtmltableAware());
    // The image path and the path and suffix of the serving action are published as separate
    // attributes.
    assertEquals("/images/htmltable", context.getAttribute(Constants.HTMLTABLE_IMAGE_PATH));
    assertEquals("/ServeTable", context.getAttribute(Constants.SERVE_TABLE_ACTION_PATH));
    assertEquals(".do", context.getAttribute(Constants.SERVE_TABLE_ACTION_PATH_MAPPING));
  }

  @Test
  public void missingAndMalformedFilesEndInServletException() throws Exception {
    HTMLTablePlugIn plugIn = new HTMLTablePlugIn();
    MockServletContext context = new MockServletContext();
    plugIn.setConfig("/WEB-INF/none.xml");
    try {
      plugIn.init(Fixtures.servlet(context), null);
      fail();
    } catch (ServletException e) {
      assertTrue(e.getMessage().contains("missing"));
    }
    // This file exists but is not a description, so the failure comes from parsing rather than
    // from lookup.
    plugIn.setConfig("/TestMessages.properties");
    try {
      plugIn.init(Fixtures.servlet(context), null);
      fail();
    } catch (ServletException e) {
      assertTrue(e.getMessage().contains("parsing"));
    }
  }
}
