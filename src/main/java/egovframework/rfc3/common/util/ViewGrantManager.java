/*
 * Decides view permission for a request by asking a ViewManager about a board resource name and a
 * menu code. Access is granted when either check passes.
 */
package egovframework.rfc3.common.util;

import egovframework.rfc3.iam.manager.ViewManager;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ViewGrantManager {
	private ViewManager	vm;
	private HttpServletRequest request		= null;
	private HttpServletResponse response		= null;
	
	public ViewGrantManager(HttpServletRequest request , HttpServletResponse response) {
		super();
		this.request = request;
		this.response = response;
	}
	
	
	
	/**
	 * 
	 * 게시판 리소스 또는 메뉴 중 하나라도 권한이 있으면 true를 반환한다.
	 * 
	 * */
	
	public boolean isGranted(String resourceName,String menuCd,String resourceValue) throws Exception{
		
		// Null names become empty; resourceValue is passed unchanged.
		if(resourceName == null){
			resourceName = "";
		}
		
		if(menuCd == null){
			menuCd = "";
		}
		
		// The ViewManager is created on the first isGranted call and reused for later calls on
		// this instance.
		if(this.vm == null){
			this.vm =  new ViewManager(this.request, this.response);
		}
		
		boolean board = this.vm.isGranted(this.request , resourceName , resourceValue );
		boolean menu = this.vm.isGranted(this.request , menuCd , resourceValue );
		
		
		// Both lookups have already run, even when the board check alone would grant access.
		if(board == false && menu == false ){
			return false;
		}else{
			return true;
		}
	}
	
}
