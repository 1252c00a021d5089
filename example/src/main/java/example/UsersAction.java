/*
 * Builds the users page on each request. A new UsersTable gets a fixed mapping, a volume equal to
 * the number of names and a page length of 5. It is passed to an HTMLTableCache's preserve and
 * then check calls, and stored in the session under "usersTable" for the tags and the ServeTable
 * action. Twelve rows are then generated, with each checkbox checked when its id is in the cache's
 * "ids" list. The rows are sorted by the bean's sort column and direction, and only the current
 * page's slice is put in the request.
 */
package example;

import com.drarovo.htmltable.HTMLTableCache;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/** The users page: builds the table's bean and the rows of its current page. */
public class UsersAction extends Action {
  /**
   * The count of these names is the table's volume, and the name at index i gets row id i+1.
   */
  private static final String[] NAMES = {"ann", "bob", "cid", "dan", "eve", "fay",
                                         "gus", "hal", "ivy", "jon", "kim", "lea"};

  public ActionForward execute(ActionMapping mapping, ActionForm form,
                               HttpServletRequest request, HttpServletResponse response) {
    UsersTable table = new UsersTable();
    table.setMapping("/users");
    table.setVolume(NAMES.length);
    table.setLength(5);
    HTMLTableCache cache = new HTMLTableCache(request.getSession(), "usersTable");
    cache.preserve(table);
    cache.check(table);
    request.getSession().setAttribute("usersTable", table);

    String[] ids = cache.getAllCheckBoxList("ids");
    // A null list means nothing is checked; the empty list keeps the contains and join calls below
    // working.
    List selected = Arrays.asList(ids == null ? new String[0] : ids);
    List rows = new ArrayList();
    for (int i = 0; i < NAMES.length; i++) {
      Map row = new Hashtable();
      String id = String.valueOf(i + 1);
      row.put("name", NAMES[i]);
      row.put("email", NAMES[(i * 5) % NAMES.length] + "@example.org");
      // Rows with index 0, 4 and 8 (ids 1, 5 and 9) are admins.
      row.put("role", i % 4 == 0 ? "admin" : "user");
      row.put("secret", "s" + id);
      row.put("select", "<input type=\"checkbox\" name=\"checkBoxList(ids)\" value=\"" + id + "\""
          + (selected.contains(id) ? " checked" : "") + "/>" + id);
      rows.add(row);
    }
    final String field = table.getSortColumn();
    // Multiplying compareTo by -1 reverses the order for a descending sort.
    final int direction = table.getIsAscending() ? 1 : -1;
    // With no sort column, the rows stay in generation order.
    if (field != null) {
      Collections.sort(rows, new Comparator() {
        public int compare(Object a, Object b) {
          // The field must name a String entry of the row map, because both values are cast to
          // String.
          return direction * ((String) ((Map) a).get(field)).compareTo((String) ((Map) b).get(field));
        }
      });
    }
    // The end is clamped to the row count, so the last page can be short: from 10 with length 5
    // gives min(15, 12) = 12, which is two rows.
    int end = Math.min(table.getFrom() + table.getLength(), rows.size());
    request.setAttribute("rows", rows.subList(table.getFrom(), end));
    request.setAttribute("selected", String.join(", ", selected));
    return mapping.findForward("page");
  }
}
