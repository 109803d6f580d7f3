/*
 * Lets a JSP page show errors left by the request. It writes a JavaScript call only when the
 * request has an error attribute, and before writing, it copies that error into the session. The
 * request attribute "error" leads to showDAOErrors when it is a List and to showErrors otherwise.
 * The Struts error key leads to showStrutsErrors. Both checks run, so one tag can print two calls.
 * Any exception is printed and swallowed, so the page always continues.
 */
package com.ralnezo.commons.util.taglib;

import com.ralnezo.commons.util.Utils;

import java.util.List;

import javax.servlet.jsp.tagext.TagSupport;

public class Errors extends TagSupport {
    public int doStartTag(){
      Object objlError=null;
      try{
         if (!Utils.isNull(super.pageContext.getRequest().getAttribute("error")))
         {
            objlError=super.pageContext.getRequest().getAttribute("error");
            // A List value takes the DAO path; any other non-null type takes the AS400 path.
            if (Utils.isInstanceOf(objlError,List.class)){
              setDAOBussinesErrorScript();                 //errores de DAO
            }else{
              setAS400BussinesErrorScript();              //errores de AS400
            }
         }

         // This check does not depend on the one above, so a request carrying both keys prints two
         // consecutive calls.
         if (!Utils.isNull(super.pageContext.getRequest().getAttribute("org.apache.struts.action.ERROR")))
           setStrutsBussinesErrorScript();              //errores de Struts

      }catch(Exception e){e.printStackTrace();}
      // The tag has no body to evaluate; all output comes from the print calls.
      return SKIP_BODY;
    }

    private void setAS400BussinesErrorScript()throws java.io.IOException{
       // Copies the request's error into the session under the same key, replacing any earlier
       // session value.
       super.pageContext.getSession().removeAttribute("error");
       super.pageContext.getSession().setAttribute("error",super.pageContext.getRequest().getAttribute("error"));

       // The servlet context name is the web application's display name, not its path. With a
       // display name of "app" this prints showErrors('/app');.
       super.pageContext.getOut().print(new StringBuffer("showErrors('")
                              .append("/")
                              .append(super.pageContext.getServletContext().getServletContextName())
                              .append("');").toString());

    }

    private void setStrutsBussinesErrorScript()throws java.io.IOException{
       // Same pattern as the AS400 case, keyed on the Struts error attribute.
       super.pageContext.getSession().removeAttribute("org.apache.struts.action.ERROR");
       super.pageContext.getSession().setAttribute("org.apache.struts.action.ERROR",super.pageContext.getRequest().getAttribute("org.apache.struts.action.ERROR"));
       super.pageContext.getOut().print(new StringBuffer("showStrutsErrors('")
                              .append("/")
                              .append(super.pageContext.getServletContext().getServletContextName())
                              .append("');").toString());

    }

    private void setDAOBussinesErrorScript()throws java.io.IOException{
       super.pageContext.getSession().removeAttribute("error");
       super.pageContext.getSession().setAttribute("error",super.pageContext.getRequest().getAttribute("error"));
       super.pageContext.getOut().print(new StringBuffer("showDAOErrors('")
                              .append("/")
                              .append(super.pageContext.getServletContext().getServletContextName())
                              .append("');").toString());
    }

   public int doEndTag() {
        return EVAL_PAGE;
}
}
