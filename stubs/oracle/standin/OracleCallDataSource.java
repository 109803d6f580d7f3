/*
 * Stand-in for the bank's Oracle database (not to be had here): a plain javax.sql.DataSource that
 * hands everything to the JDBC URL it is given (PostgreSQL) and rewrites only Oracle's PL/SQL call
 * escape "{call ? := f(..)}" to the JDBC form "{? = call f(..)}" in prepareCall.
 */
package oracle.standin;

import java.io.PrintWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import javax.sql.DataSource;

public class OracleCallDataSource implements DataSource {

	private static final Pattern ORACLE_FUNCTION_CALL = Pattern.compile("^\\s*\\{\\s*call\\s+\\?\\s*:=\\s*(.*)\\}\\s*$", Pattern.DOTALL);

	private String url;

	public void setUrl(String url) {
		this.url = url;
	}

	public Connection getConnection() throws SQLException {
		final Connection target = DriverManager.getConnection(url);
		return (Connection) Proxy.newProxyInstance(Connection.class.getClassLoader(), new Class[] {Connection.class},
				new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
						if ("prepareCall".equals(method.getName())) {
							args[0] = ORACLE_FUNCTION_CALL.matcher((String) args[0]).replaceFirst("{? = call $1}");
						}
						try {
							return method.invoke(target, args);
						} catch (InvocationTargetException e) {
							throw e.getCause();
						}
					}
				});
	}

	public Connection getConnection(String username, String password) throws SQLException {
		return getConnection();
	}

	public PrintWriter getLogWriter() {
		return null;
	}

	public void setLogWriter(PrintWriter out) {
	}

	public void setLoginTimeout(int seconds) {
	}

	public int getLoginTimeout() {
		return 0;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}

	public Object unwrap(Class iface) throws SQLException {
		throw new SQLException("Not a wrapper");
	}

	public boolean isWrapperFor(Class iface) {
		return false;
	}
}
