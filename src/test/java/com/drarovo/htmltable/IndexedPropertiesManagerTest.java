/*
 * Checks how indexed request parameters are read back as arrays and as row maps. Indexes are
 * compared as numbers, not as text, so index 10 comes after index 2 and the result is a, b, c.
 */
package com.drarovo.htmltable;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

public class IndexedPropertiesManagerTest {

  @Test
  public void readsIndexedParametersInIndexOrder(){
    MockHttpServletRequest request = new MockHttpServletRequest();
    request.addParameter("indexedProperty(price)[10]", "c");
    request.addParameter("indexedProperty(price)[2]", "b");
    request.addParameter("indexedProperty(price)[0]", "a");
    request.addParameter("update.price[1]", "p1");
    request.addParameter("update.price[0]", "p0");
    request.addParameter("update.qty[1]", "q1");
    request.addParameter("update.qty[1000]", "q9");
    request.addParameter("delete.price[0]", "x");
    IndexedPropertiesManager manager = new IndexedPropertiesManager(request);
    assertEquals(Arrays.asList("a", "b", "c"),
                 Arrays.asList(manager.getFormIndexedProperty("price")));
    assertEquals(Arrays.asList("p0", "p1"),
                 Arrays.asList(manager.getRequestIndexedProperty("update", "price")));
    // One row is built for each index present, in order: 0, 1 and 1000 give three rows, not 1001.
    // A name absent at an index is null in that row, and parameters with the delete prefix are
    // ignored.
    List rows = manager.getRequestIndexedProperties("update", new String[]{"price", "qty"});
    assertEquals(3, rows.size());
    assertEquals("p0", ((Map)rows.get(0)).get("price"));
    assertNull(((Map)rows.get(0)).get("qty"));
    assertEquals("q1", ((Map)rows.get(1)).get("qty"));
    assertEquals("q9", ((Map)rows.get(2)).get("qty"));
  }
}
