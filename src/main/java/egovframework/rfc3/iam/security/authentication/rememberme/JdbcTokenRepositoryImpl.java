package egovframework.rfc3.iam.security.authentication.rememberme;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;

import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.support.JdbcDaoSupport;

/**
 * PersistentTokenRepository 의 JDBC 구현 (테이블 RFC_PERSISTENT_LOGINS : USERNAME, SERIES, TOKEN, LAST_USED, IP)
 */
public class JdbcTokenRepositoryImpl extends JdbcDaoSupport implements PersistentTokenRepository {

	public void createNewToken(PersistentRememberMeToken token) {
		getJdbcTemplate().update("INSERT INTO RFC_PERSISTENT_LOGINS (USERNAME, SERIES, TOKEN, LAST_USED, IP) VALUES (?, ?, ?, ?, ?)",
				token.getUsername(), token.getSeries(), token.getTokenValue(), new Timestamp(token.getDate().getTime()), token.getIp());
	}

	public void updateToken(String series, String tokenValue, Date lastUsed, String ip) {
		getJdbcTemplate().update("UPDATE RFC_PERSISTENT_LOGINS SET TOKEN = ?, LAST_USED = ?, IP = ? WHERE SERIES = ?",
				tokenValue, new Timestamp(lastUsed.getTime()), ip, series);
	}

	public PersistentRememberMeToken getTokenForSeries(String seriesId) {
		try {
			return getJdbcTemplate().queryForObject("SELECT USERNAME, SERIES, TOKEN, LAST_USED, IP FROM RFC_PERSISTENT_LOGINS WHERE SERIES = ?",
					new RowMapper<PersistentRememberMeToken>() {
						public PersistentRememberMeToken mapRow(ResultSet rs, int rowNum) throws SQLException {
							return new PersistentRememberMeToken(rs.getString(1), rs.getString(2), rs.getString(3), rs.getTimestamp(4), rs.getString(5));
						}
					}, seriesId);
		} catch (EmptyResultDataAccessException e) {
			return null;
		}
	}

	public void removeUserTokens(String username) {
		getJdbcTemplate().update("DELETE FROM RFC_PERSISTENT_LOGINS WHERE USERNAME = ?", username);
	}

	public void removeCurTokens(Date lastUsed) {
		getJdbcTemplate().update("DELETE FROM RFC_PERSISTENT_LOGINS WHERE LAST_USED < ?", new Timestamp(lastUsed.getTime()));
	}
}
