package com.norledex.rre.rrecommon.util;

import com.norledex.rre.common.util.IEnum;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.TypedQuery;

/**
 * Utility class for building Spring JPA dynamic SQL from user inputs.
 *
 * <pre>
 * Example of usage:
 * {@code
 *   SQLUtil.DynamicParameters lParams = new DynamicParameters("select * from foo where true");
 *
 *   lParams.newParameterItem("companyName", "foo.ext_company_name", pCompanyName).setSkipIfNull(true);
 *   lParams.newParameterItem("serviceJurisdictionId", "foo.service_jurisdiction_id", pServiceJurisdictionId).setSkipIfNull(true);
 *
 *   lParams.setOrderByColumn("foo.person_id");
 *
 *   TypedQuery<Tfoo> lQuery = lParams.getQuery(getEntityManager(), Tfoo.class);
 *   return lQuery.getResultList();
 * }
 * </pre>
 */
public class SQLUtil {
  /** A helper class for building dynamic JPA SQL. */
  public static class DynamicParameterItem {
    /**
     * By default an item is skipped when null, and a String value is upper-cased and matched with
     * LIKE.
     */
    String parameterName = null; // parameter name for use with named
    // parameters
    String columnName = null; // SQL column name
    private boolean skipIfNull = true; // set to false to keep the parameter
    // even when its value is null
    boolean convertToUpper = true; // Set to false to handle case sensitive
    // search.
    boolean wildCardSearch = true; // Set to false for an exact match.
    private Object value = null;

    public DynamicParameterItem(String pParameterName, String pColumnName,
        Object pValue) {
      this.parameterName = pParameterName;
      this.columnName = pColumnName;

      this.value = pValue;
    }

    public String getParameterName() {
      return parameterName;
    }

    public DynamicParameterItem setParameterName(String parameterName) {
      this.parameterName = parameterName;
      return this;
    }

    public String getColumnName() {
      return columnName;
    }

    public DynamicParameterItem setColumnName(String columnName) {
      this.columnName = columnName;
      return this;
    }

    public boolean getConvertToUpper() {
      return convertToUpper;
    }

    public DynamicParameterItem setConvertToUpper(boolean convertToUpper) {
      this.convertToUpper = convertToUpper;
      return this;
    }

    public boolean getWildCardSearch() {
      return wildCardSearch;
    }

    public DynamicParameterItem setWildCardSearch(boolean wildCardSearch) {
      this.wildCardSearch = wildCardSearch;
      return this;
    }

    public boolean getSkipIfNull() {
      return skipIfNull;
    }

    public DynamicParameterItem setSkipIfNull(boolean skipIfNull) {
      this.skipIfNull = skipIfNull;
      return this;
    }

    public Object getValue() {
      return value;
    }

    public DynamicParameterItem setValue(Object value) {
      this.value = value;
      return this;
    }
  }

  /** Helper class for building dynamic JPA SQL. */
  public static class DynamicParameters {
    List<DynamicParameterItem> items = new ArrayList<DynamicParameterItem>();
    private String sql = null; // base SQL
    private String orderByColumn = null; // Order by column.
    private int maxResults = -1;

    // set when the base SQL already contains a WHERE clause
    private boolean whereClausePreExists = false;
    private boolean appendWhereClause = false;

    private String suffixSQL = null;

    public DynamicParameters(String pSql) {
      sql = pSql;
    }

    public DynamicParameterItem newParameterItem(String pParameterName,
        String pColumnName, Object pValue) {
      DynamicParameterItem lItem =
          new DynamicParameterItem(pParameterName, pColumnName, pValue);
      items.add(lItem);
      return lItem;
    }

    public String getOrderByColumn() {
      return orderByColumn;
    }

    public void setOrderByColumn(String orderByColumn) {
      this.orderByColumn = orderByColumn;
    }

    public int getMaxResults() {
      return maxResults;
    }

    public void setMaxResults(int maxResults) {
      this.maxResults = maxResults;
    }

    public boolean getWhereClausePreExists() {
      return whereClausePreExists;
    }

    public void setWhereClausePreExists(boolean whereClausePreExists) {
      this.whereClausePreExists = whereClausePreExists;
    }

    public boolean getAppendWhereClause() {
      return appendWhereClause;
    }

    public void setAppendWhereClause(boolean appendWhereClause) {
      this.appendWhereClause = appendWhereClause;
    }

    public String getSuffixSQL() {
      return suffixSQL;
    }

    public void setSuffixSQL(String suffixSQL) {
      this.suffixSQL = suffixSQL;
    }

    /**
     * Items are rendered in insertion order. Example: base "select f from Foo f",
     * appendWhereClause true, item ("n", "f.name", "ab") gives "select f from Foo f WHERE  upper(
     * f.name) LIKE :n escape '\'". With neither where flag set, the first condition follows the
     * base SQL with no connector.
     */
    public String getSql() {
      StringBuilder lSql = new StringBuilder(sql);

      boolean lIsWhereClausePresent = getWhereClausePreExists();

      for (DynamicParameterItem lItem : items) {
        Object lSearchValue = lItem.getValue();

        // This skip rule must match getQuery, which binds a parameter only when it has a value or
        // skipIfNull is false. A name that was bound but not rendered, or rendered but not bound,
        // makes the query fail.
        if (lItem.getSkipIfNull() && !RREUtil.isNotNull(lSearchValue)) {
          continue;
        }

        if (lIsWhereClausePresent) {
          lSql.append(" and ");
        }
        else {
          if (getAppendWhereClause()) {
            lSql.append(" WHERE ");
          }
          lIsWhereClausePresent = true;
        }

        boolean lIsString = false;

        if (lSearchValue instanceof String) {
          lIsString = true;
        }

        // Only String values get upper(). getQuery upper-cases the bound value under the same
        // flag, so both sides compare in the same case.
        if (lIsString && lItem.getConvertToUpper()) {
          lSql.append(" upper( ").append(lItem.getColumnName()).append(")");
        }
        else {
          lSql.append(lItem.getColumnName());
        }

        // getQuery binds IEnum values as getIntValue().
        if (lSearchValue instanceof IEnum) {
          // Enum values are always compared for equality, never with LIKE.
          lSql.append(" = :").append(lItem.getParameterName());
        }
        else {
          if (lIsString && lItem.getWildCardSearch()) {
            lSql.append(" LIKE :").append(lItem.getParameterName()).append(
                " escape '\\'");
          }
          else {
            lSql.append(" = :").append(lItem.getParameterName());
          }
        }
      }

      // Appended verbatim with no leading space.
      if (RREUtil.isNotNull(getSuffixSQL())) {
        lSql.append(getSuffixSQL());
      }

      if (RREUtil.isNotNull(getOrderByColumn())) {
        lSql.append(" ORDER BY ").append(getOrderByColumn());
      }

      return lSql.toString();
    }

    public <T> TypedQuery<T> getQuery(EntityManager em, Class<T> pClass) {
      TypedQuery<T> lQuery = null;

      lQuery = em.createQuery(getSql(), pClass);

      // Zero or a negative value, including the default -1, leaves the result count unlimited.
      if (maxResults > 0) {
        lQuery.setMaxResults(maxResults);
      }

      for (DynamicParameterItem lItem : items) {
        Object lSearchValue = lItem.getValue();

        // Trims, then upper-cases, then wraps. Example: "  ab*c " with both flags gives "%AB%C%".
        // Only String values are changed this way.
        if (RREUtil.isNotNull(lSearchValue) && (lSearchValue instanceof String)) {
          lSearchValue = ((String) lSearchValue).trim();

          if (lItem.getConvertToUpper()) {
            lSearchValue = ((String) lSearchValue).toUpperCase();
          }

          if (lItem.getWildCardSearch()) {
            lSearchValue =
                SQLUtil.convertToWildcardParameterValue(lSearchValue);
          }
        }

        if (RREUtil.isNotNull(lSearchValue)) {
          if (lSearchValue instanceof IEnum) {
            lSearchValue = ((IEnum) lSearchValue).getIntValue();
          }

          lQuery.setParameter(lItem.getParameterName(), lSearchValue);
        }
        else {
          // A null is bound only for items that getSql rendered despite having no value.
          if (!lItem.getSkipIfNull()) {
            lQuery.setParameter(lItem.getParameterName(), lSearchValue);
          }
        }
      }

      return lQuery;
    }
  }

  /**
   * Converts the received search parameter to a pattern that can be used with
   * the SQL "LIKE" function. All % and _ in the value are escaped with '\',
   * every * is converted to % and the result is wrapped in %. A null value
   * returns null.
   *
   * @param pParameter - the value to be converted
   * @return wildcard condition string
   */
  public static String convertToWildcardParameterValue(Object pParameter) {
    // The order matters: % and _ are escaped before * becomes %, so the wildcards this adds stay
    // unescaped. Example: "50%_a*" gives "%50\%\_a%%".
    if (RREUtil.isNotNull(pParameter)) {
      String lParameter = pParameter.toString();
      lParameter = lParameter.replace("%", "\\%");
      lParameter = lParameter.replace("_", "\\_");
      lParameter = lParameter.replace("*", "%");
      return "%" + lParameter + "%";
    }

    // Return a null object.
    return null;
  }

  /**
   * Upper-cases and trims the received search parameter, then converts it with
   * convertToWildcardParameterValue. A null value returns null.
   *
   * @param pParameter - the string to be converted
   * @return wildcard condition string
   */
  public static String getSearchParameter(String pParameter) {
    if (RREUtil.isNotNull(pParameter)) {
      pParameter = pParameter.toUpperCase().trim();
      return convertToWildcardParameterValue(pParameter);
    }

    // Return a null object.
    return null;
  }

  /**
   * Build SearchCriteria for pDbColumnName via JPA query string for the
   * pSearchValue.
   *
   * @param pQueryString
   * @param pSearchValue
   * @param pSearchParamName
   * @param pDbColumnName
   * @param pIsWildCardSearchApplies
   * @param pIncludeOrderByClause
   * @return the query string, extended only when pSearchValue is set
   */
  public static String buildSearchCriteria(String pQueryString,
      Object pSearchValue, String pSearchParamName, String pDbColumnName,
      boolean pIsWildCardSearchApplies, boolean pIncludeOrderByClause) {

    boolean lIsString = false;

    if (pSearchValue instanceof String) {
      lIsString = true;
    }

    // Appends the condition directly, with no "and" or "where", so the caller supplies the
    // connector. The column is always upper-cased, so the value should already be upper case, for
    // example from getSearchParameter. The order by clause is added only when a value is present.
    if (RREUtil.isNotNull(pSearchValue)) {
      if (pIsWildCardSearchApplies) {
        pQueryString =
            pQueryString + " upper(" + pDbColumnName + ") like" + " :"
                + pSearchParamName + " escape '\\'";
      }
      else {
        pQueryString =
            pQueryString + " upper(" + pDbColumnName + ") =" + " :"
                + pSearchParamName;
      }

      // based upon input, order by clause is added to the query.
      if (pIncludeOrderByClause) {
        pQueryString =
            pQueryString + " order by" + " " + pDbColumnName;
      }
    }

    return pQueryString;
  }
}
