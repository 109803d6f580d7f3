<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/ralnezo.tld" prefix="ralnezo" %>
<%
  String current = request.getParameter("currentBlock");
  int currentPage = (current == null || current.length() == 0) ? 1 : Integer.parseInt(current);
%>
<html>
<head><title>Ralnezo - Paginacion</title></head>
<body>
<p>Pagina <%= currentPage %> de 12</p>
<form action="success.do" method="post">
<ralnezo:paginationTable tableCols="5" maxBlockNumber="12" actualBlockNumber="<%= currentPage %>" action="success.do"/>
</form>
<p><a href="signon.jsp">Ingreso</a></p>
</body>
</html>
