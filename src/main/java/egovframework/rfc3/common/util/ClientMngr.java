package egovframework.rfc3.common.util;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 클라이언트수 관리 클래스
 */
public class ClientMngr {
	
	/** Logging */
	private static final Log log = LogFactory.getLog(ClientMngr.class);

	/** E-GOVERNMENT clientMngr */
	private static ClientMngr instance = new ClientMngr();
	
	/** 전체 접속자 */
	private int client = 0;
	
	/**
	 * 클래스 인스턴스를 반환
	 * @return egovframework.rfc3.common.util.ClientMngr
	 */
	public static ClientMngr getInstance() {
		// Eagerly created single instance, shared by all sessions.
		return instance;
	}

	/**
	 * 생성자 (싱글톤)
	 */
	private ClientMngr() {
	}

	/**
	 * 접속자수를 1증가한다.
	 */
	public synchronized void add() {
		client++;
		log.info("add client:" + client );
	}

	/**
	 * 접속자수를 1감소한다.
	 */
	public synchronized void remove() {
		// The guard keeps the count at zero when removals outnumber additions.
		if ( client > 0 )
			client--;
		log.info("remove client:" + client );
	}

	/**
	 * 프로그램 전체 접속자수를 반환
	 * @return
	 */
	public synchronized int getCount() {
		return client;
	}
}
