/*
 * Loads catalog lists from the jdbc/eibs data source through one lazily created shared instance.
 * The getCNOFCCatalog and getEquipmentCatalog lookups call stored procedures with IN parameters.
 * getCatalog runs a plain SELECT on table CNOFC instead. Each of these maps the result rows
 * through RalnezoCallableStatement.executeList to CatalogItemVO items, while getVehicleCatalog
 * relies on the inherited getResult.
 */
package com.ralnezo.commons.model.dao.helpers;

import com.ralnezo.commons.db.RalnezoCallableStatement;
import com.ralnezo.commons.db.UtilsDB;
import com.ralnezo.commons.exception.CommonException;
import com.ralnezo.commons.model.dao.AS400DAO;
import com.ralnezo.commons.model.vo.CatalogItemVO;
import com.ralnezo.commons.model.vo.ResultVO;
import com.ralnezo.commons.model.vo.SourceVO;

import java.sql.CallableStatement;
import java.sql.Types;
import java.util.List;

public class CatalogDAO extends AS400DAO	{

	private static CatalogDAO instance = null;
	
	private CatalogDAO() {}

	/**
	 * Synchronized so that concurrent first calls still produce a single instance.
	 */
	public static synchronized CatalogDAO getInstance() 	{
		if ( instance == null ) {
			instance = new CatalogDAO();
		}
		return instance;
	}

	/**
	 * Casts the data from the inherited getResult to List; a non-list result throws
	 * ClassCastException.
	 */
	@SuppressWarnings({
		"unchecked", "rawtypes"
	})
	public List getVehicleCatalog( SourceVO objaSource ) throws CommonException	{
		ResultVO objlResult = null;
		List lstlCatalog = null;
		objlResult = getResult( objaSource );
		lstlCatalog = (List)objlResult.getData();
		return lstlCatalog;
	}

	/**
	 * Same as the four-argument form with all three keys passed as null.
	 */
	@SuppressWarnings({
		"rawtypes", "unchecked"
	})
	public List getCNOFCCatalog( String saCatalogId ) throws CommonException	{
		return getCNOFCCatalog( saCatalogId, null, null, null );
	}

	/**
	 * Binds the catalog id and the three keys, in that order, to VARCHAR parameters 1 to 4 of the
	 * getCatalog procedure.
	 */
	@SuppressWarnings({
		"rawtypes", "unchecked"
	})
	public List getCNOFCCatalog( String saCatalogId, String saKeyOne, String saKeyTwo, String saKeyThree ) throws CommonException	{
		final String QUERY = "getCatalog(?,?,?,?)";
		List ltslResult = null;
		CallableStatement objlStmnt = RalnezoCallableStatement.getStatement( "jdbc/eibs", QUERY, UtilsDB.PROCEDURE_TYPE );
		RalnezoCallableStatement.setInParameter( objlStmnt, Types.VARCHAR, 1, saCatalogId );
		RalnezoCallableStatement.setInParameter( objlStmnt, Types.VARCHAR, 2, saKeyOne );
		RalnezoCallableStatement.setInParameter( objlStmnt, Types.VARCHAR, 3, saKeyTwo );
		RalnezoCallableStatement.setInParameter( objlStmnt, Types.VARCHAR, 4, saKeyThree );
		// executeList receives the CatalogItemVO class name as the type of the list items.
		ltslResult = RalnezoCallableStatement.executeList( objlStmnt, CatalogItemVO.class.getName() );
		return ltslResult;
	}

	@SuppressWarnings({
		"rawtypes", "unchecked"
	})
	public List getEquipmentCatalog( Integer objaEquipmentTypeId ) throws CommonException	{
		final String QUERY = "getEquipmentCatalog(?)";
		List ltslResult = null;
		CallableStatement objlStmnt = RalnezoCallableStatement.getStatement( "jdbc/eibs", QUERY, UtilsDB.PROCEDURE_TYPE );
		// The equipment type id is bound as the procedure's single INTEGER parameter.
		RalnezoCallableStatement.setInParameter( objlStmnt, Types.INTEGER, 1, objaEquipmentTypeId );
		ltslResult = RalnezoCallableStatement.executeList( objlStmnt, CatalogItemVO.class.getName() );
		return ltslResult;
	}

	@SuppressWarnings({
		"rawtypes", "unchecked"
	})
	public List getCatalog( String saCatalogId ) throws CommonException	{
		// quotes are doubled so the id cannot break out of the SQL literal
		String slCatalogId = saCatalogId == null ? null : saCatalogId.replace( "'", "''" );
		// Matches the id against column CNOCFL and sorts by description, then code. For example,
		// the id O'K becomes 'O''K' inside the literal. A null id is appended as the text null, so
		// the query then compares against 'null'.
		final String QUERY = new StringBuffer( " SELECT CNORCD AS id , CNODSC AS value FROM CNOFC CNO WHERE CNO.CNOCFL = '" ).append( slCatalogId ).append( "'" ).append( " ORDER BY value, id" ).toString();
		List ltslResult = null;
		// Uses the same data source as the procedure lookups, but with UtilsDB.QUERY_TYPE in place
		// of PROCEDURE_TYPE.
		CallableStatement objlStmnt = RalnezoCallableStatement.getStatement( "jdbc/eibs", QUERY, UtilsDB.QUERY_TYPE );
		ltslResult = RalnezoCallableStatement.executeList( objlStmnt, CatalogItemVO.class.getName() );
		return ltslResult;
	}

}
