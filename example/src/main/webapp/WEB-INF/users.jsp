<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<%@ taglib uri="http://drarovo.com/htmltable" prefix="ht" %>
<html>
<head>
  <title>Users</title>
  <style>.head { background: #ccc } .odd { background: #eef } .admin { font-weight: bold }</style>
</head>
<body>
<html:form action="/ServeTable">
  <ht:table id="users" name="usersTable">
    <logic:iterate id="row" name="rows" type="java.util.Map">
      <%-- each column's cell is the page attribute named by the column's id --%>
      <% for (Object key : row.keySet()) pageContext.setAttribute((String) key, row.get(key)); %>
      <ht:tr><ht:td/><ht:td/><ht:td/><ht:td/></ht:tr>
    </logic:iterate>
  </ht:table>
</html:form>
<p>Selected ids: <span id="selected"><%= request.getAttribute("selected") %></span></p>
</body>
</html>
