/*
 * Renders page-number navigation for a paged list as HTML. It writes a hidden input and a
 * changePage script, then one row of numbered links in a window around the current page, plus
 * previous and next links. Clicking a link stores the page in the hidden input of the configured
 * form, sets the form's action and submits it. The tag attributes must be set through the setters
 * before doStartTag. Nothing is written unless maxBlockNumber is above 1.
 */
package com.ralnezo.commons.util.taglib;

import com.ralnezo.commons.util.Utils;

import javax.servlet.jsp.tagext.TagSupport;

public class PaginationTable extends TagSupport {
   /**
    * Number of cells per row, which is also the width of the window of page links.
    */
   private int tableCols;
   private int maxBlockNumber;
   private int actualBlockNumber;
   /**
    * The hidden input's name, and the form field the script writes the chosen page into.
    */
   private String blockNumberName="currentBlock";
   private String formName="forms[0]";
   private String action="";

public PaginationTable() {
	super();
}

   public int doStartTag(){
      String slPaginationTable=null;
      try{
          // A tableCols of zero makes getTotalRows divide by zero; the catch below swallows it, so
          // nothing is printed.
          if (getMaxBlockNumber()>1){
            slPaginationTable=getPaginationTable();
            super.pageContext.getOut().print(setNavigationLinks(slPaginationTable));
         }
      }catch(Exception e){e.printStackTrace();}
      return SKIP_BODY;
    }

    private String getPaginationTable(){
      StringBuffer objlTable=new StringBuffer();
      int ilCounter=1;
      int ilTotalCells=getTotalRows()*getTableCols();
      int ilColIndex=0;
      int ilStartIndex=0;
      int ilEndIndex=0;

      if (maxBlockNumber>1){
        setHiddenFields(objlTable);
        setScript(objlTable);
        objlTable.append("<table border=\"0\">");
        ilStartIndex=getIndexStart();
        ilEndIndex=getIndexEnd();
        // Loops over the window from getIndexStart to getIndexEnd. With tableCols 5,
        // actualBlockNumber 7 and maxBlockNumber 8, it emits cells 5 to 8, and page 7 is wrapped
        // in strong.
        for (ilCounter=ilStartIndex;ilCounter<=ilEndIndex;ilCounter++){

          if (ilColIndex==0)
            objlTable.append("<tr>");

          if (ilColIndex==getTableCols()){
             ilColIndex=0;
             objlTable.append("</tr>");
          }

         if (!(ilCounter>getMaxBlockNumber())){
           objlTable.append("<td>");

           if (getActualBlockNumber()==ilCounter)
             objlTable.append("<strong>");

           setLink(objlTable,ilCounter);

           if (getActualBlockNumber()==ilCounter)
             objlTable.append("</strong>");

           objlTable.append("</td>");

         }else{
           objlTable.append("<td>&nbsp").append("</td>");
         }
           ilColIndex+=1;
        }
        objlTable.append("</table>");
      }
      return objlTable.toString();
    }

    private String setNavigationLinks(String saPaginationTable){
       StringBuffer objlNav=new StringBuffer();
       if (!Utils.isNull(saPaginationTable)){
         objlNav.append("<table border=\"0\">")
                .append("<tr>")
                .append("<td>");

         // The previous link appears only when the window does not start at page 1. It points to
         // actualBlockNumber-1, not to the window start.
         if (getIndexStart()>1)
               objlNav.append("<a href=\"javascript:changePage(")
                      .append("\'")
                      .append(getActualBlockNumber()-1)
                      .append("\');\"")
                      .append(">")
                      .append("<strong>&lt;&lt;Anterior</strong>")
                      .append("</a>");
         objlNav.append("&nbsp;</td>")
                .append("<td>")
                .append(saPaginationTable)
                .append("</td>")
                .append("<td>&nbsp;");

         // The next link appears only when pages lie beyond the window's end, and it points to
         // actualBlockNumber+1.
         if (getIndexEnd()<getMaxBlockNumber())
                   objlNav.append("<a href=\"javascript:changePage(")
                          .append("\'")
                          .append(getActualBlockNumber()+1)
                          .append("\');\"")
                          .append(">")
                          .append("<strong>Siguiente&gt;&gt;</strong>")
                          .append("</a>");
         objlNav.append("</td>")
                .append("</tr>")
                .append("</table>");
       }
       return objlNav.toString();
    }

    private int getIndexStart(){
      int ilStartIndex=0;
      // Centres the current page: with tableCols 5 the middle is 2, so page 7 starts the window at
      // 5.
      int ilMiddleIndex=getTableCols()/2;

      ilStartIndex=getActualBlockNumber()-ilMiddleIndex;
      // Clamps near the first page: page 2 with tableCols 5 gives 0, which becomes 1.
      if (ilStartIndex<1)
        ilStartIndex=1;

      return ilStartIndex;
    }

    private int getIndexEnd(){
      // The window spans tableCols pages from its start, cut at the last page. For example, a
      // start of 6 with 5 columns and a maximum of 8 ends at 8, showing only three links.
      int ilEndIndex=getIndexStart()+getTableCols()-1;
      if (ilEndIndex>getMaxBlockNumber())
        ilEndIndex=getMaxBlockNumber();

      return ilEndIndex;
    }

  private void setLink(StringBuffer objaOut,int ilBlockNumber){
    // For block 3 this writes <a href="javascript:changePage('3');">3</a>.
    objaOut.append("<a href=\"javascript:changePage(")
           .append("\'")
           .append(ilBlockNumber)
           .append("\');\"")
           .append(">")
           .append(ilBlockNumber)
           .append("</a>");
  }

   private void setHiddenFields(StringBuffer objaOut){
      // The script finds this input through the named form, so the tag has to be placed inside
      // that form.
      objaOut.append(new StringBuffer().append("<input type=\"hidden\" name=\"")
                                       .append(getBlockNumberName())
                                       .append("\">").toString());

   }

   private void setScript(StringBuffer objaOut){
        // With the defaults, the script sets document.forms[0].currentBlock.value, assigns the
        // action, and then submits forms[0].
        objaOut.append("<script>")
               .append("function changePage(iaPage){")
               .append("document.")
               .append(getFormName())
               .append(".")
               .append(getBlockNumberName())
               .append(".value=iaPage;")
               .append("document.")
               .append(getFormName())
               .append(".action")
               .append("=\'")
               .append(getAction())
               .append("\';")
               .append("document.")
               .append(getFormName())
               .append(".submit();")
               .append("}")
               .append("</script>");
   }

  private int getTotalRows(){
    int ilTotalRows=0;
    // Ceiling division of pages by columns: 12 pages in 5 columns gives 2 remainder 2, so 3 rows.
    ilTotalRows=maxBlockNumber/tableCols;
    if (maxBlockNumber%tableCols>0)
      ilTotalRows++;

    return ilTotalRows;
 }

  public int getActualBlockNumber() {
	return actualBlockNumber;
}

  public int getMaxBlockNumber() {
	return maxBlockNumber;
}

  public int getTableCols() {
	return tableCols;
}

  public void setActualBlockNumber(int value) {
	actualBlockNumber=value;
}

  public void setMaxBlockNumber(int value) {
	maxBlockNumber=value;
}

  public void setTableCols(int value) {
	tableCols=value;
}

  public int doEndTag()
{
	return EVAL_PAGE;
}


	public String getBlockNumberName() {
		return blockNumberName;
	}

	public void setBlockNumberName(String value) {
		blockNumberName = value;
	}

	public String getFormName() {
		return formName;
	}

	public void setFormName(String value) {
		formName = value;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String value) {
		this.action = value;
	}

}
