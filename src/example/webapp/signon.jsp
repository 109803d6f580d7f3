<%@ page contentType="text/html; charset=UTF-8" import="datapro.eibs.beans.ESS0030DSMessage" %>
<%-- Sign-on of the host application: the AS/400 user goes to session "currUser" and the
     single-sign-on token (one of stubs/com/iplanet/sso/sessions.txt) to the iPlanetDirectoryPro cookie. --%>
<%
  String user = request.getParameter("user");
  if (user != null) {
      ESS0030DSMessage currUser = new ESS0030DSMessage();
      currUser.setH01USR(user);
      session.setAttribute("currUser", currUser);
      Cookie token = new Cookie("iPlanetDirectoryPro", request.getParameter("token"));
      token.setPath("/");
      response.addCookie(token);
  }
  ESS0030DSMessage signedOn = (ESS0030DSMessage) session.getAttribute("currUser");
%>
<html>
<head><title>Ralnezo - Ingreso</title></head>
<body>
<h2>Ingreso</h2>
<% if (signedOn != null) { %><p>Usuario en sesion: <b><%= signedOn.getH01USR() %></b></p><% } %>
<form method="post" action="signon.jsp">
  Usuario <input name="user" value="JPEREZ">
  Token SSO <input name="token" value="AQIC5wM2LY4SfczJPEREZ01" size="30">
  <input type="submit" value="Ingresar">
</form>
<ul>
  <li><a href="displayCatalogMaster.do?catalog_key=CI&amp;catalog_key_one=MX">Catalogo de ciudades (MX)</a></li>
  <li><a href="displayChecksHelper.do?customer=1001">Cuentas de cheques del cliente 1001</a></li>
  <li><a href="displayInterestRateHelper.do?currency=EUR">Tasas de interes en EUR</a></li>
  <li><a href="success.do">Paginacion</a></li>
</ul>
</body>
</html>
