/*
 * Keeps the shared ClientMngr count in step with sessions: binding an instance of this listener to
 * a session adds one, and unbinding it removes one.
 */
package egovframework.rfc3.common.util;

import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

/**
 * 세션 바인딩 시 접속자 수를 관리하는 클래스
 */
public class ClientBindingListener implements HttpSessionBindingListener {
	
	/*
	 * (non-Javadoc)
	 * @see javax.servlet.http.HttpSessionBindingListener#valueBound(javax.servlet.http.HttpSessionBindingEvent)
	 */
	public void valueBound(HttpSessionBindingEvent event) {
		ClientMngr.getInstance().add();
	}

	/*
	 * (non-Javadoc)
	 * @see javax.servlet.http.HttpSessionBindingListener#valueUnbound(javax.servlet.http.HttpSessionBindingEvent)
	 */
	public void valueUnbound(HttpSessionBindingEvent event) {
		// Unbinding happens on attribute removal or session invalidation, and ClientMngr never
		// lets the count drop below zero.
		ClientMngr.getInstance().remove();
	}
}
