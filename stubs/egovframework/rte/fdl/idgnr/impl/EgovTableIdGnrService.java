// Stand-in for the eGov framework's table-backed id generator: hands out the next id of one key row of a JDBC table.
package egovframework.rte.fdl.idgnr.impl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.sql.DataSource;

import org.springframework.dao.DataRetrievalFailureException;

import egovframework.rte.fdl.idgnr.EgovIdGnrService;

/**
 * Bean properties: dataSource, table (default "ids", columns table_name and next_id), tableName (the key row),
 * and for string ids prefix, cipers (digit count, 0 = no fill) and fillChar (default '0'): "SGRP_" + 5 gives SGRP_00001.
 * A missing key row starts at 1.
 */
public class EgovTableIdGnrService implements EgovIdGnrService {

	private DataSource dataSource;
	private String table = "ids";
	private String tableName;
	private String prefix = "";
	private int cipers;
	private char fillChar = '0';

	public long getNextLongId() {
		Connection conn = null;
		try {
			conn = dataSource.getConnection();
			conn.setAutoCommit(false);
			long id;
			try {
				id = next(conn);
				conn.commit();
			} catch (SQLException e) {
				// a concurrent first call may have inserted the key row: retry once
				conn.rollback();
				id = next(conn);
				conn.commit();
			}
			return id;
		} catch (SQLException e) {
			if (conn != null) {
				try { conn.rollback(); } catch (SQLException ignore) { }
			}
			throw new DataRetrievalFailureException("id generation failed for " + tableName, e);
		} finally {
			if (conn != null) {
				try { conn.setAutoCommit(true); conn.close(); } catch (SQLException ignore) { }
			}
		}
	}

	// The UPDATE locks the key row until commit, so concurrent callers get distinct ids.
	private long next(Connection conn) throws SQLException {
		PreparedStatement ps = conn.prepareStatement("UPDATE " + table + " SET next_id = next_id + 1 WHERE table_name = ?");
		try {
			ps.setString(1, tableName);
			if (ps.executeUpdate() == 0) {
				PreparedStatement ins = conn.prepareStatement("INSERT INTO " + table + " (table_name, next_id) VALUES (?, ?)");
				try {
					ins.setString(1, tableName);
					ins.setLong(2, 2);
					ins.executeUpdate();
				} finally {
					ins.close();
				}
				return 1;
			}
		} finally {
			ps.close();
		}
		ps = conn.prepareStatement("SELECT next_id FROM " + table + " WHERE table_name = ?");
		try {
			ps.setString(1, tableName);
			ResultSet rs = ps.executeQuery();
			rs.next();
			return rs.getLong(1) - 1;
		} finally {
			ps.close();
		}
	}

	public String getNextStringId() {
		String id = String.valueOf(getNextLongId());
		StringBuilder sb = new StringBuilder(prefix);
		for (int i = id.length(); i < cipers; i++) {
			sb.append(fillChar);
		}
		return sb.append(id).toString();
	}

	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	public void setTable(String table) {
		this.table = table;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public void setCipers(int cipers) {
		this.cipers = cipers;
	}

	public void setFillChar(char fillChar) {
		this.fillChar = fillChar;
	}
}
