/*
 * Exercises the session cache that keeps a table bean's paging, sorting, properties and ticked
 * checkboxes between requests. Each test stores a bean in a mock session under the table name,
 * then builds a cache for that name. It drives preserve, updateTable, check, form saving and
 * checkbox gathering against that bean, and asserts on the beans and forms that come back.
 */
package com.drarovo.htmltable;

import static org.junit.Assert.*;

import com.drarovo.htmltable.action.ServeTableForm;

import java.util.Arrays;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

public class HTMLTableCacheTest {

  /**
   * JUnit builds a fresh instance for each test, so this session and anything stored in it never
   * carry over from one test to another.
   */
  MockHttpSession session = new MockHttpSession();

  /**
   * Stores under the name users a bean whose start, sort column, order, string property and
   * boolean property all differ from a fresh bean's defaults, so the tests can tell copied state
   * from untouched state.
   */
  private Fixtures.Bean cached(String mapping){
    Fixtures.Bean bean = new Fixtures.Bean(mapping, 20, 5);
    bean.setFrom(10);
    bean.setSortColumn("name");
    bean.setIsAscending(true);
    bean.setProperty("filter", "a");
    bean.setBooleanProperty("wide", Boolean.TRUE);
    session.setAttribute("users", bean);
    return bean;
  }

  @Test
  public void preserveCopiesStateToANewBeanOfTheSameMappingOnly(){
    cached("/users");
    HTMLTableCache cache = new HTMLTableCache(session, "users");
    Fixtures.Bean same = new Fixtures.Bean("/users", 20, 5);
    // The mapping matches the cached bean's, so preserve copies all of its state across.
    cache.preserve(same);
    assertEquals(10, same.getFrom());
    assertEquals("name", same.getSortColumn());
    assertTrue(same.getIsAscending());
    assertEquals("a", same.getProperty("filter"));
    assertEquals(Boolean.TRUE, same.getBooleanProperty("wide"));
    // A bean with a different mapping is left at its defaults: start 0, no sort column and no
    // properties.
    Fixtures.Bean other = new Fixtures.Bean("/other", 20, 5);
    cache.preserve(other);
    assertEquals(0, other.getFrom());
    assertNull(other.getSortColumn());
    assertNull(other.getProperty("filter"));
    Fixtures.Bean updated = new Fixtures.Bean("/users", 20, 5);
    // updateTable takes over the cached start but not the string property filter, which stays
    // null.
    cache.updateTable(updated);
    assertEquals(10, updated.getFrom());
    assertNull(updated.getProperty("filter"));
    // A name with nothing stored in the session reports an empty cache.
    assertTrue(new HTMLTableCache(session, "none").isCacheEmpty());
  }

  @Test
  public void checkResetsAFromBeyondTheVolume(){
    HTMLTableCache cache = new HTMLTableCache(session, "users");
    Fixtures.Bean bean = new Fixtures.Bean("/users", 8, 5);
    bean.setFrom(5);
    // With a volume of 8, a start of 5 is still below it and check keeps it; once the volume is 5,
    // the same start is not below it and check resets it to 0.
    cache.check(bean);
    assertEquals(5, bean.getFrom());
    bean.setVolume(5);
    cache.check(bean);
    assertEquals(0, bean.getFrom());
  }

  @Test
  public void gathersTheBoxesTickedOnEveryPageAndKeepsTheForm(){
    Fixtures.Bean bean = cached("/users");
    HTMLTableCache cache = new HTMLTableCache(session, "users");
    // Before any submit no list is gathered, and loading from a cache that never saved a form
    // leaves the form's properties empty.
    assertNull(cache.getAllCheckBoxList("ids"));
    ServeTableForm form = new ServeTableForm();
    cache.loadForm(form);
    assertTrue(form.getProperties().isEmpty());
    form.setCheckBoxList("ids", new String[]{"1", "2"});
    form.setCheckBoxList("mail", new String[]{"2"});
    form.setProperty("filter", "b");
    // On the first submit the ticks of ids and mail are recorded, and saveForm then keeps this
    // form together with its filter.
    cache.handleInternalSubmit(form, new String[]{"ids", "mail"});
    cache.saveForm(form);
    // The second submit is made after the previous start moves to 5. The gathered ids then hold
    // both submits, 1, 2 and 7, with the shared 2 counted once. Mail keeps the first submit's 2,
    // since the second form ticks none.
    bean.setPreviousFrom(5);
    ServeTableForm second = new ServeTableForm();
    second.setCheckBoxList("ids", new String[]{"7", "2"});
    cache.handleInternalSubmit(second, new String[]{"ids", "mail"});
    String[] ids = cache.getAllCheckBoxList("ids");
    Arrays.sort(ids);
    assertEquals(Arrays.asList("1", "2", "7"), Arrays.asList(ids));
    assertEquals(Arrays.asList("2"), Arrays.asList(cache.getAllCheckBoxList("mail")));
    ServeTableForm loaded = new ServeTableForm();
    // The loaded form is the one saved after the first submit, so its ids are still 1 and 2 rather
    // than the merged set.
    cache.loadForm(loaded);
    assertEquals("b", loaded.getProperty("filter"));
    assertEquals(Arrays.asList("1", "2"), Arrays.asList(loaded.getCheckBoxList("ids")));
  }
}
