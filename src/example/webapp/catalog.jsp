<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,com.ralnezo.commons.model.vo.CatalogItemVO" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="/WEB-INF/ralnezo.tld" prefix="ralnezo" %>
<html>
<head>
<title>Ralnezo - Catalogo</title>
<script>
function showErrors(ctx) { document.getElementById('script').innerHTML += 'Errores del host (' + ctx + ')<br>'; }
function showStrutsErrors(ctx) { document.getElementById('script').innerHTML += 'Errores de Struts (' + ctx + ')<br>'; }
function showDAOErrors(ctx) { document.getElementById('script').innerHTML += 'Errores de base de datos (' + ctx + ')<br>'; }
</script>
</head>
<body>
<div id="script"></div>
<html:errors/>
<script><ralnezo:errors/></script>
<% Object error = request.getAttribute("error"); if (error != null) { %><p>Error del host: <%= error %></p><% } %>
<table border="1">
<%
  Object catalog = request.getAttribute("catalog");
  if (catalog instanceof List) {
      for (Iterator it = ((List) catalog).iterator(); it.hasNext();) {
          Object item = it.next();
          if (item instanceof CatalogItemVO) {
%><tr><td><%= ((CatalogItemVO) item).getId() %></td><td><%= ((CatalogItemVO) item).getValue() %></td></tr><%
          } else {
%><tr><td colspan="2"><%= item %></td></tr><%
          }
      }
  } else if (catalog != null) {
%><tr><td colspan="2"><%= catalog %></td></tr><%
  }
%>
</table>
<p><a href="signon.jsp">Ingreso</a></p>
</body>
</html>
