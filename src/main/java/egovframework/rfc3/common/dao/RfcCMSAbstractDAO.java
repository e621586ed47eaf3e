/*
 * Routes iBATIS insert, update, delete and select calls through the Spring template, reading
 * settings from the message source on every call. A write whose query id contains one of the
 * pipe-separated tokens in Globals.queryId.dataCache skips the global data-cache flush. Only on
 * that unflushed path are board insert and update parameters encrypted. Reads of specific boardDAO
 * ids decrypt the same six BoardDataVO fields. constant.IS_KSIGN selects the KSign cipher and
 * takes precedence over constant.IS_PrivacyDB, which selects pCrypto, so each encryptor must stay
 * paired with its matching decryptor. Subclasses get this routing only when they call these
 * methods; direct template calls bypass it.
 */
package egovframework.rfc3.common.dao;

import com.ibatis.sqlmap.client.SqlMapClient;
import egovframework.rfc3.common.crypt.pCrypto;

import egovframework.rfc3.board.vo.BoardDataVO;
import egovframework.rfc3.common.crypt.KSign;
import egovframework.rfc3.common.util.EgovMessageSource;
import egovframework.rte.psl.dataaccess.EgovAbstractDAO;

import java.util.List;

import javax.annotation.Resource;

public class RfcCMSAbstractDAO extends EgovAbstractDAO {

	/**
	 * Looked up on every call rather than cached, so a change to the token list or to either
	 * cipher flag applies from the next query.
	 */
	@Resource(name="egovMessageSource")
	EgovMessageSource egovMessageSource;

    /**
     * Protected, so instances come from subclasses such as RfcCommonCountDAO or from code in this
     * package.
     */
    protected RfcCMSAbstractDAO() {
        super();
    }

    /**
     * One KSign instance, obtained when the DAO is created and shared by every KSign encrypt and
     * decrypt call below; each call passes the table name and the column name of the field it
     * processes.
     */
    private KSign ksign = KSign.getInstance();

	  // using the post-processor for subclasses
	  @Resource(name="sqlMapClient")
	  public void setSuperSqlMapClient(SqlMapClient sqlMapClient) {
	        // Hands the injected client to EgovAbstractDAO, whose getSqlMapClient and
	        // getSqlMapClientTemplate every method below relies on.
	        super.setSqlMapClient(sqlMapClient);
	  }

    /**
     * Insert 처리.
     *
     * @param queryId  쿼리Id
     *
     * @param parameterObject 매개변수설정
     *
     */
    public Object insert(final String queryId, final Object parameterObject) {
    	// A null or empty id cannot match a token, so the whole iBATIS data cache is flushed and
    	// the id goes straight to the template.
    	if(queryId == null || queryId.equals("")){
    		getSqlMapClient().flushDataCache();
			return getSqlMapClientTemplate().insert(queryId, parameterObject);
    	}else{
    		String dataCacheId = "";
    		// A missing message is treated as empty, which sends every write to the
    		// flush-and-insert path at the end.
    		dataCacheId = egovMessageSource.getMessage("Globals.queryId.dataCache")==null?"":egovMessageSource.getMessage("Globals.queryId.dataCache");
    		if(dataCacheId != null && !dataCacheId.equals("")){
    			// The pipe is put in a character class because split takes a regex. A value made
    			// only of pipes yields an empty array and takes the else branch. An empty token
    			// between two pipes matches every id, since indexOf of an empty string is 0.
    			String[] dataCacheIdarr =  dataCacheId.split("[|]");
    			if(dataCacheIdarr != null && dataCacheIdarr.length>0){
    				for(int i=0; i<dataCacheIdarr.length; i++){
    					// Substring match where the first hit wins: with tokens
    					// "boardDAO.|commonCountDAO." the id "boardDAO.insertBoardData" matches
    					// the first token. A matched id returns from inside this loop without
    					// flushing the data cache, and only matched ids are ever encrypted.
    					if(queryId.indexOf(dataCacheIdarr[i]) > -1){
    						String is_Ksign    = egovMessageSource.getMessage("constant.IS_KSIGN");
    						String is_PrivacyDB = egovMessageSource.getMessage("constant.IS_PrivacyDB");

    						// KSign is checked first, so when both flags are "true" pCrypto is not
    						// used. Either cipher applies only to boardDAO ids, and of those only
    						// the two board-insert ids have their parameter encrypted.
    						if(is_Ksign.equals("true") && queryId.indexOf("boardDAO.") > -1){
    							// desEncoding rewrites the passed BoardDataVO in place, so after
    							// the call the caller's object holds ciphertext.
    							if(queryId.equals("boardDAO.insertBoardData") || queryId.equals("boardDAO.insertBoardDataBackup"))  // 게시글 입력 시 암호화 실행
    								return getSqlMapClientTemplate().insert(queryId, desEncoding(parameterObject));
    							else
    								return getSqlMapClientTemplate().insert(queryId, parameterObject);
    						}else
    						if(is_PrivacyDB.equals("true") && queryId.indexOf("boardDAO.") > -1){  //암호화 설정 : false/true
    							// Same id selection as the KSign branch, using the pCrypto
    							// encryptor.
    							if(queryId.equals("boardDAO.insertBoardData") || queryId.equals("boardDAO.insertBoardDataBackup"))  // 게시글 입력 시 암호화 실행
    							    return getSqlMapClientTemplate().insert(queryId, desEncoding2(parameterObject));
    							else
    								return getSqlMapClientTemplate().insert(queryId, parameterObject);
    						}else
							return getSqlMapClientTemplate().insert(queryId, parameterObject);
    					}
    				}
    			}else{
    				// Reached only when the configured value consists solely of pipes.
    				getSqlMapClient().flushDataCache();
    				return getSqlMapClientTemplate().insert(queryId, parameterObject);
    			}
    		}
    	}
    	// Reached when no token matches the id or when no tokens are configured; the data cache is
    	// flushed before the write.
    	getSqlMapClient().flushDataCache();
    	return getSqlMapClientTemplate().insert(queryId, parameterObject);
    }

    /**
     * Update 처리.
     *
     * @param queryId  쿼리Id
     *
     * @param parameterObject 매개변수설정
     *
     */
    public int update(final String queryId, final Object parameterObject) {
    	// Same routing as insert. The tokens decide whether the data cache is flushed, and on the
    	// unflushed path only the board-update id is encrypted.
    	if(queryId == null || queryId.equals("")){
    		getSqlMapClient().flushDataCache();
			return getSqlMapClientTemplate().update(queryId,parameterObject);
    	}else{
    		String dataCacheId = "";
    		dataCacheId = egovMessageSource.getMessage("Globals.queryId.dataCache")==null?"":egovMessageSource.getMessage("Globals.queryId.dataCache");
    		if(dataCacheId != null && !dataCacheId.equals("")){
    			String[] dataCacheIdarr =  dataCacheId.split("[|]");
    			if(dataCacheIdarr != null && dataCacheIdarr.length>0){
    				for(int i=0; i<dataCacheIdarr.length; i++){
    					if(queryId.indexOf(dataCacheIdarr[i]) > -1){

    						String is_Ksign     = egovMessageSource.getMessage("constant.IS_KSIGN");
    						String is_PrivacyDB = egovMessageSource.getMessage("constant.IS_PrivacyDB");

    						if(is_Ksign.equals("true") && queryId.indexOf("boardDAO.") > -1){
    							// Only updateBoardData is encrypted; other boardDAO updates are
    							// sent with their parameters unchanged.
    							if(queryId.equals("boardDAO.updateBoardData"))  // 게시글 수정 시 암호화 실행
    								return getSqlMapClientTemplate().update(queryId, desEncoding(parameterObject));
    							else
    								return getSqlMapClientTemplate().update(queryId, parameterObject);
    						}else
    						if(is_PrivacyDB.equals("true") && queryId.indexOf("boardDAO.") > -1){
    							if(queryId.equals("boardDAO.updateBoardData"))  // 게시글 수정 시 암호화 실행
    								return getSqlMapClientTemplate().update(queryId, desEncoding2(parameterObject));
    							else
    								return getSqlMapClientTemplate().update(queryId, parameterObject);
    						}else
							return getSqlMapClientTemplate().update(queryId, parameterObject);
    					}
    				}
    			}else{
    				getSqlMapClient().flushDataCache();
    		    	return getSqlMapClientTemplate().update(queryId, parameterObject);
    			}
    		}
    	}
    	// No token matched, or none are configured, so the cache is flushed as for insert.
    	getSqlMapClient().flushDataCache();
    	return getSqlMapClientTemplate().update(queryId, parameterObject);
    }

    /**
     * Delete 처리.
     *
     * @param queryId  쿼리Id
     *
     * @param parameterObject 매개변수설정
     *
     */
    public int delete(final String queryId, final Object parameterObject) {
    	// Deletes follow the same token rule but never encrypt: a matching id skips the flush, and
    	// any other id flushes first.
    	if(queryId == null || queryId.equals("")){
    		getSqlMapClient().flushDataCache();
			return getSqlMapClientTemplate().delete(queryId,parameterObject);
    	}else{
    		String dataCacheId = "";
    		dataCacheId = egovMessageSource.getMessage("Globals.queryId.dataCache")==null?"":egovMessageSource.getMessage("Globals.queryId.dataCache");
    		if(dataCacheId != null && !dataCacheId.equals("")){
    			String[] dataCacheIdarr =  dataCacheId.split("[|]");
    			if(dataCacheIdarr != null && dataCacheIdarr.length>0){
    				for(int i=0; i<dataCacheIdarr.length; i++){
    					if(queryId.indexOf(dataCacheIdarr[i]) > -1)
							return getSqlMapClientTemplate().delete(queryId, parameterObject);
    				}
    			}else{
    				getSqlMapClient().flushDataCache();
    		    	return getSqlMapClientTemplate().delete(queryId, parameterObject);
    			}
    		}
    	}
    	getSqlMapClient().flushDataCache();
    	return getSqlMapClientTemplate().delete(queryId, parameterObject);
    }

	/**
     * Primary Key를 이용하여 단건 조회한다.
     *
     * @param queryId  쿼리Id
     *
     * @param parameterObject 매개변수설정
     *
     */

    public Object selectByPk(final String queryId, final Object parameterObject) {

    	// Reads ignore the cache tokens; decryption depends only on the two flags and the exact
    	// query id.
    	String is_Ksign     = egovMessageSource.getMessage("constant.IS_KSIGN");
    	String is_PrivacyDB = egovMessageSource.getMessage("constant.IS_PrivacyDB");

    	if(is_Ksign.equals("true") && queryId.indexOf("boardDAO.")  > -1){
    		 if(queryId.equals("boardDAO.getBoardData") || queryId.equals("boardDAO.getBoardDataBak")){  // 게시글 조회 시 복호화 실행
    		     // desDecoding swallows its own errors, so a failed decryption still returns the
    		     // row, possibly with some fields still encrypted.
    		     return desDecoding(getSqlMapClientTemplate().queryForObject(queryId, parameterObject));
    		 }else
    			 return getSqlMapClientTemplate().queryForObject(queryId, parameterObject);
    	}else
    	if(is_PrivacyDB.equals("true") && queryId.indexOf("boardDAO.") > -1){
    		 if(queryId.equals("boardDAO.getBoardData") || queryId.equals("boardDAO.getBoardDataBak")){
    			 try{
	    			 Object obj = null;
	     		     obj = getSqlMapClientTemplate().queryForObject(queryId, parameterObject) ;
				     return desDecoding2(obj);
    			 }catch(Exception e){
    				 return getSqlMapClientTemplate().queryForObject(queryId, parameterObject);
    			 }
    		 }else
    			return getSqlMapClientTemplate().queryForObject(queryId, parameterObject);
    	}else
			return getSqlMapClientTemplate().queryForObject(queryId, parameterObject);
    }


    /**
     * 목록을 조회한다.
     *
     * @param queryId  쿼리Id
     *
     * @param parameterObject 매개변수설정
     *
     */
    public List list(final String queryId, final Object parameterObject) {
    	String is_Ksign     = egovMessageSource.getMessage("constant.IS_KSIGN");
    	String is_PrivacyDB = egovMessageSource.getMessage("constant.IS_PrivacyDB");

    	if(is_Ksign.equals("true") && queryId.indexOf("boardDAO.")  > -1){
    		 // The six list ids whose rows are decrypted; every row they return must be a
    		 // BoardDataVO.
    		 if(queryId.equals("boardDAO.selectBoardDataList") || queryId.equals("boardDAO.selectBoardNoticeDataList") || queryId.equals("boardDAO.selectScheduleDataList") || queryId.equals("boardDAO.selectBoardDataReplyList") || queryId.equals("boardDAO.selectBoardDataOriginal") || queryId.equals("boardDAO.getBoardDataBakList") ){  // 게시글 목록 조회 시 복호화 실행
    		     return desDecodingList(getSqlMapClientTemplate().queryForList(queryId, parameterObject));
    		 }else
                return getSqlMapClientTemplate().queryForList(queryId, parameterObject);
    	}else
    	if(is_PrivacyDB.equals("true") && queryId.indexOf("boardDAO.")  > -1){
    		 if(queryId.equals("boardDAO.selectBoardDataList") || queryId.equals("boardDAO.selectBoardNoticeDataList") || queryId.equals("boardDAO.selectScheduleDataList") || queryId.equals("boardDAO.selectBoardDataReplyList") || queryId.equals("boardDAO.selectBoardDataOriginal") || queryId.equals("boardDAO.getBoardDataBakList") ){  // 게시글 목록 조회 시 복호화 실행
    			 // pCrypto variant for the same six list ids.
    			 return desDecodingList2( getSqlMapClientTemplate().queryForList(queryId, parameterObject) );
    		 }else
    	 		return getSqlMapClientTemplate().queryForList(queryId, parameterObject);
    	}else
    		return getSqlMapClientTemplate().queryForList(queryId, parameterObject);
    }

    /**
     * 목록을 조회한다. (페이징 프로세싱을 포함. 메소드 사용 주의)
     *
     * @param queryId  쿼리Id
     *
     * @param parameterObject 매개변수설정
     *
     * @param pageIndex 페이징 번호
     *
     * @param pageSize 페이징 사이즈
     *
     */
    public List listWithPaging(final String queryId, final Object parameterObject, final int pageIndex, final int pageSize) {
		// pageIndex starts at 0. With pageIndex 2 and pageSize 10, skipResults is 20 and
		// maxResults is 10.
		int skipResults = pageIndex * pageSize;
		int maxResults = pageSize;
    	// Unlike list, paged results skip the flag check and are returned without decryption.
    	return getSqlMapClientTemplate().queryForList(queryId, parameterObject, skipResults, maxResults);
    }


    /**
     * Encrypts in place, with KSign, the UserTel, UserCel, UserDetailAddr, UserJumin1, UserJumin2
     * and UserEmail fields, skipping null or empty values. A parameter that is not a BoardDataVO
     * throws ClassCastException before the try.
     */
    public Object desEncoding(final Object objectVo) {
    	//암호화는 KSign으로 처리한다.
    	BoardDataVO  boardDataVO = (BoardDataVO)objectVo;
       try {
    	   System.out.println("암호화 적용 SECURES DATABASE");
           if(boardDataVO.getUserTel()!=null           && boardDataVO.getUserTel().length()>0)
               boardDataVO.setUserTel(ksign.encrypt("RFC_COMTNBBSDATA",  "USER_TEL", boardDataVO.getUserTel()) );
           if(boardDataVO.getUserCel()!=null           && boardDataVO.getUserCel().length()>0)
               boardDataVO.setUserCel(ksign.encrypt("RFC_COMTNBBSDATA", "USER_CEL", boardDataVO.getUserCel()) );
           if(boardDataVO.getUserDetailAddr()!=null    && boardDataVO.getUserDetailAddr().length()>0)
               boardDataVO.setUserDetailAddr(ksign.encrypt("RFC_COMTNBBSDATA", "USER_DETAILADDR", boardDataVO.getUserDetailAddr()) );
           if(boardDataVO.getUserJumin1()!=null        && boardDataVO.getUserJumin1().length()>0)
               boardDataVO.setUserJumin1(ksign.encrypt("RFC_COMTNBBSDATA", "USER_JUMIN1", boardDataVO.getUserJumin1()) );
           if(boardDataVO.getUserJumin2()!=null        && boardDataVO.getUserJumin2().length()>0)
               boardDataVO.setUserJumin2(ksign.encrypt("RFC_COMTNBBSDATA", "USER_JUMIN2", boardDataVO.getUserJumin2()) );
           if(boardDataVO.getUserEmail()!=null         && boardDataVO.getUserEmail().length()>0)
               boardDataVO.setUserEmail(ksign.encrypt("RFC_COMTNBBSDATA", "USER_EMAIL", boardDataVO.getUserEmail()) );

        }catch(Exception e){
            System.out.println(e);
            // Rethrowing makes the whole insert or update fail rather than write the remaining
            // fields as given. Fields already encrypted stay changed on the caller's object.
            throw new IllegalStateException(e);
        }
     return boardDataVO;
	}
    /**
     * pCrypto counterpart of desEncoding over the same six fields, with the same skip and failure
     * rules. desDecoding2 reverses it with the same "normal" argument.
     */
    public Object desEncoding2(final Object objectVo) {  //PrivacyDB
    	//암호화
    	BoardDataVO  boardDataVO = (BoardDataVO)objectVo;

    	try{
    	   System.out.println("암호화 적용 PrivacyDB");
	        if (boardDataVO.getUserTel() != null && boardDataVO.getUserTel().length() > 0)
	        	boardDataVO.setUserTel(pCrypto.Encrypt("normal",boardDataVO.getUserTel(), "") );
	        if (boardDataVO.getUserCel() != null && boardDataVO.getUserCel().length() > 0)
	        	boardDataVO.setUserCel(pCrypto.Encrypt("normal",boardDataVO.getUserCel(), "") );
	        if (boardDataVO.getUserDetailAddr() != null && boardDataVO.getUserDetailAddr().length() > 0)
	        	boardDataVO.setUserDetailAddr(pCrypto.Encrypt("normal",boardDataVO.getUserDetailAddr(), "") );
	        if (boardDataVO.getUserJumin1() != null && boardDataVO.getUserJumin1().length() > 0)
	        	boardDataVO.setUserJumin1(pCrypto.Encrypt("normal",boardDataVO.getUserJumin1(), "") );
	        if (boardDataVO.getUserJumin2() != null && boardDataVO.getUserJumin2().length() > 0)
	        	boardDataVO.setUserJumin2(pCrypto.Encrypt("normal",boardDataVO.getUserJumin2(), "") );
	        if (boardDataVO.getUserEmail() != null && boardDataVO.getUserEmail().length() > 0)
	        	boardDataVO.setUserEmail(pCrypto.Encrypt("normal",boardDataVO.getUserEmail(), "") );
    	}catch(Exception e){
    		System.out.println(e);
    		throw new IllegalStateException(e);
    	}
       return boardDataVO;
	}

    /**
     * Reverses desEncoding in place. Any exception is printed and swallowed, so the VO comes back
     * with the fields before the failing one decrypted and the rest as stored. A null row throws
     * inside the try and returns null.
     */
    public Object desDecoding(final Object objectVo) {
    	System.out.println("복호화 진행중");
    	//복호화
    	BoardDataVO  boardDataVO = (BoardDataVO)objectVo;
    	try{
            if(boardDataVO.getUserTel()!=null           && boardDataVO.getUserTel().length()>0)
                 boardDataVO.setUserTel( ksign.decrypt("RFC_COMTNBBSDATA", "USER_TEL", boardDataVO.getUserTel()) );

            if(boardDataVO.getUserCel()!=null           && boardDataVO.getUserCel().length()>0)
                 boardDataVO.setUserCel( ksign.decrypt("RFC_COMTNBBSDATA", "USER_CEL", boardDataVO.getUserCel()) );

            if(boardDataVO.getUserDetailAddr()!=null    && boardDataVO.getUserDetailAddr().length()>0)
                 boardDataVO.setUserDetailAddr( ksign.decrypt("RFC_COMTNBBSDATA", "USER_DETAILADDR",boardDataVO.getUserDetailAddr()) );

            if(boardDataVO.getUserJumin1()!=null        && boardDataVO.getUserJumin1().length()>0)
                 boardDataVO.setUserJumin1( ksign.decrypt("RFC_COMTNBBSDATA", "USER_JUMIN1",boardDataVO.getUserJumin1()) );

            if(boardDataVO.getUserJumin2()!=null        && boardDataVO.getUserJumin2().length()>0)
                 boardDataVO.setUserJumin2( ksign.decrypt("RFC_COMTNBBSDATA", "USER_JUMIN2",boardDataVO.getUserJumin2()) );

            if(boardDataVO.getUserEmail()!=null         && boardDataVO.getUserEmail().length()>0)
                 boardDataVO.setUserEmail(ksign.decrypt("RFC_COMTNBBSDATA", "USER_EMAIL",boardDataVO.getUserEmail()) );
        }catch(Exception e){
            System.out.println("desDecoding ERRORS" + e);
        }
        return boardDataVO;
	}
    /**
     * Reverses desEncoding2 in place. The two debug prints run outside the try, so a null row
     * throws to the caller instead of being swallowed. A decryption error inside the try leaves
     * the remaining fields as stored.
     */
    public Object desDecoding2(final Object objectVo) {  //PrivacyDB
    	System.out.println("복호화 진행중 PrivacyDB");
    	//복호화는 pCrypto
    	BoardDataVO  boardDataVO = null;
    	boardDataVO = (BoardDataVO)objectVo;

    	System.out.println("111 :: " + boardDataVO.getUserTel());
    	System.out.println("222 :: " + boardDataVO.getUserCel());
    	try{
	        if (boardDataVO.getUserTel() != null && boardDataVO.getUserTel().length() > 0)
	        	boardDataVO.setUserTel(pCrypto.Decrypt("normal",boardDataVO.getUserTel(),  "", 0));
	        if (boardDataVO.getUserCel() != null && boardDataVO.getUserCel().length() > 0)
	        	boardDataVO.setUserCel(pCrypto.Decrypt("normal",boardDataVO.getUserCel(), "", 0));
	        if (boardDataVO.getUserDetailAddr() != null && boardDataVO.getUserDetailAddr().length() > 0)
	        	boardDataVO.setUserDetailAddr(pCrypto.Decrypt("normal",boardDataVO.getUserDetailAddr(), "", 0));
	        if (boardDataVO.getUserJumin1() != null && boardDataVO.getUserJumin1().length() > 0)
	        	boardDataVO.setUserJumin1(pCrypto.Decrypt("normal",boardDataVO.getUserJumin1(), "", 0));
	        if (boardDataVO.getUserJumin2() != null && boardDataVO.getUserJumin2().length() > 0)
	        	boardDataVO.setUserJumin2(pCrypto.Decrypt("normal",boardDataVO.getUserJumin2(), "", 0));
	        if (boardDataVO.getUserEmail() != null && boardDataVO.getUserEmail().length() > 0)
	        	boardDataVO.setUserEmail(pCrypto.Decrypt("normal",boardDataVO.getUserEmail(), "", 0));

    	}catch(Exception e){
            System.out.println("desDecoding ERRORS" + e);
        }
        return boardDataVO;
	}



    /**
     * Decrypts every row of a KSign result in place and returns the same list. It stops at the
     * first failure and returns that list, so earlier rows are decrypted and later ones are not;
     * an empty list comes back unchanged.
     */
    public List desDecodingList(final List objBoardDataList) {
    	//복호화 list
    	List<BoardDataVO>  boardDataList = objBoardDataList;
        try{
            for(int i=0; i<boardDataList.size(); i++){
                if(boardDataList.get(i).getUserTel()!=null      && boardDataList.get(i).getUserTel().length()>0)
                    boardDataList.get(i).setUserTel( ksign.decrypt("RFC_COMTNBBSDATA",  "USER_TEL", boardDataList.get(i).getUserTel())  );
                if(boardDataList.get(i).getUserCel()!=null       && boardDataList.get(i).getUserCel().length()>0)
                    boardDataList.get(i).setUserCel(  ksign.decrypt("RFC_COMTNBBSDATA",  "USER_CEL", boardDataList.get(i).getUserCel())  );
                if(boardDataList.get(i).getUserDetailAddr()!=null          && boardDataList.get(i).getUserDetailAddr().length()>0)
                    boardDataList.get(i).setUserDetailAddr(  ksign.decrypt("RFC_COMTNBBSDATA",  "USER_DETAILADDR", boardDataList.get(i).getUserDetailAddr())  );
                if(boardDataList.get(i).getUserJumin1()!=null          && boardDataList.get(i).getUserJumin1().length()>0)
                    boardDataList.get(i).setUserJumin1(  ksign.decrypt("RFC_COMTNBBSDATA",  "USER_JUMIN1", boardDataList.get(i).getUserJumin1())  );
                if(boardDataList.get(i).getUserJumin2()!=null      && boardDataList.get(i).getUserJumin2().length()>0)
                    boardDataList.get(i).setUserJumin2(  ksign.decrypt("RFC_COMTNBBSDATA",  "USER_JUMIN2", boardDataList.get(i).getUserJumin2())  );
                if(boardDataList.get(i).getUserEmail()!=null        && boardDataList.get(i).getUserEmail().length()>0)
                    boardDataList.get(i).setUserEmail(  ksign.decrypt("RFC_COMTNBBSDATA",  "USER_EMAIL", boardDataList.get(i).getUserEmail())   );
            }
        }catch(Exception e){
            System.out.println("desDecoding ERRORS" + e);
            return objBoardDataList;
        }
        return boardDataList;
	}

    /**
     * pCrypto version of desDecodingList, with the same rule of stopping at the first failure.
     */
    public List desDecodingList2(final List objBoardDataList) {  //PrivacyDB
    	//복호화는 pCrypto
    	List<BoardDataVO>  boardDataList = objBoardDataList;
    	try{
    		for(int i=0; i<boardDataList.size(); i++){
	            if(boardDataList.get(i).getUserTel()!=null      && boardDataList.get(i).getUserTel().length()>0)
	                boardDataList.get(i).setUserTel(  pCrypto.Decrypt("normal",boardDataList.get(i).getUserTel() ,  "", 0)  );
	            if(boardDataList.get(i).getUserCel()!=null       && boardDataList.get(i).getUserCel().length()>0)
	                 boardDataList.get(i).setUserCel(  pCrypto.Decrypt("normal",boardDataList.get(i).getUserCel() ,  "", 0) );
	            if(boardDataList.get(i).getUserDetailAddr()!=null          && boardDataList.get(i).getUserDetailAddr().length()>0)
	                 boardDataList.get(i).setUserDetailAddr(  pCrypto.Decrypt("normal",boardDataList.get(i).getUserDetailAddr() ,  "", 0)    );
	            if(boardDataList.get(i).getUserJumin1()!=null          && boardDataList.get(i).getUserJumin1().length()>0)
	                 boardDataList.get(i).setUserJumin1(  pCrypto.Decrypt("normal",boardDataList.get(i).getUserJumin1() ,  "", 0)     );
	            if(boardDataList.get(i).getUserJumin2()!=null      && boardDataList.get(i).getUserJumin2().length()>0)
	                 boardDataList.get(i).setUserJumin2(  pCrypto.Decrypt("normal",boardDataList.get(i).getUserJumin2() ,  "", 0)     );
	            if(boardDataList.get(i).getUserEmail()!=null        && boardDataList.get(i).getUserEmail().length()>0)
	                 boardDataList.get(i).setUserEmail(  pCrypto.Decrypt("normal",boardDataList.get(i).getUserEmail() ,  "", 0)       );
    		}
    	}catch(Exception  e){
    		System.out.println("desDecoding ERRORS" + e);
    		return objBoardDataList;
    	}
    	return boardDataList;
    }


}
