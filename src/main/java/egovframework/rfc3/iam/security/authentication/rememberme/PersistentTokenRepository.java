package egovframework.rfc3.iam.security.authentication.rememberme;

import java.util.Date;

public interface PersistentTokenRepository {

    /**
     * 신규로 생성되는 토근을 저장한다.
     */
    void createNewToken(PersistentRememberMeToken token);

    /**
     * 
     * <code>new token</code> 으로 기존 토근을 업데이트 한다.
     *
     * @param series The series (identifier) for the token.
     * @param tokenValue The new token value.
     * @param lastUsed When the token was created.
     */
    void updateToken(String series, String tokenValue, Date lastUsed, String ip);

    /**
     * seriesId(modelID)에 대한 토큰을 가지고 온다.
     *
     * @param seriesId The series (identifier) to look up.
     */
    PersistentRememberMeToken getTokenForSeries(String seriesId);

    /**
     * 모든 관련 토근을 삭제한다.(username)
     */
    void removeUserTokens(String username);

    /**
     * 모든 만료된 토근을 삭제한다.
     * 
     * @param lastUsed Tokens last used before this date will be removed.
     */
    void removeCurTokens(Date lastUsed);
}
