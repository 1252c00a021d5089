/*
 * Reads the bean name and the action from request parameters and then changes the named session
 * bean. A sort sets its column and direction. A navigate first records the current start, then
 * optionally saves the submitted form through an HTMLTableCache, and finally sets the new start.
 * Every path forwards to the bean's mapping joined with a servlet-context attribute.
 */
package com.drarovo.htmltable.action;

import com.drarovo.htmltable.Constants;
import com.drarovo.htmltable.HTMLTable;
import com.drarovo.htmltable.HTMLTableCache;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;


/**
 * Sorts or pages the session's HTMLTable bean named by the request, then forwards to the bean's
 * mapping, whose own action builds the table again.
 */
public class ServeTableAction extends Action {

  public ActionForward execute(ActionMapping mapping, ActionForm form,
                               HttpServletRequest request, HttpServletResponse response)
                       throws Exception {
    HttpSession session = request.getSession();
    String name = request.getParameter(Constants.HTMLTABLE_NAME_PN);
    // The bean must already be in the session under this name, as UsersAction puts it there.
    HTMLTable table = (HTMLTable)session.getAttribute(name);
    String action = request.getParameter(Constants.HTMLTABLE_ACTION_PN);
    if (Constants.SORT_ACTION.equals(action)) {
      table.setSortColumn(request.getParameter(Constants.HTMLTABLE_SORT_PN));
      // Any value other than exactly "true", including a missing one, gives a descending sort.
      table.setIsAscending("true".equals(request.getParameter(Constants.HTMLTABLE_ASCENDING_PN)));
    } else if (Constants.NAVIGATE_ACTION.equals(action)) {
      // This is saved before from changes, so previousFrom holds the page being left.
      table.setPreviousFrom(table.getFrom());
      if ("true".equals(request.getParameter(Constants.HTMLTABLE_INTERNAL_SUBMIT_PN))) {
        ServeTableForm serveTableForm = (ServeTableForm)form;
        HTMLTableCache cache = new HTMLTableCache(session,name);
        // The names of the form's checkbox lists are passed as the lists to handle.
        cache.handleInternalSubmit(serveTableForm,
            (String[])serveTableForm.getCheckBoxLists().keySet().toArray(new String[0]));
        cache.saveForm(serveTableForm);
      }
      // The from parameter must be an integer; otherwise parseInt throws NumberFormatException.
      table.setFrom(Integer.parseInt(request.getParameter(Constants.HTMLTABLE_FROM_PN)));
    }
    // An unrecognised action leaves the bean unchanged but still forwards, for example to "/users"
    // followed by the mapping attribute.
    return new ActionForward(table.getMapping()
        + servlet.getServletContext().getAttribute(Constants.SERVE_TABLE_ACTION_PATH_MAPPING));
  }
}
