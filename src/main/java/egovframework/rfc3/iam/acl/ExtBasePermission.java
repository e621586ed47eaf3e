package egovframework.rfc3.iam.acl;

import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.security.acls.domain.BasePermission;
import org.springframework.security.acls.domain.CumulativePermission;
import org.springframework.security.acls.model.Permission;

/**
 * 뷰 리소스(게시판, 메뉴) 권한. BasePermission(READ 1, WRITE 2, CREATE 4, DELETE 8, ADMINISTRATION 16)에
 * LIST 32, MODIFY 64, REPLY 128, MEMO 256, DOWNLOAD 512 를 더한다.
 */
public class ExtBasePermission extends BasePermission {

	private static final long serialVersionUID = 1L;

	public static final Permission LIST = new ExtBasePermission(1 << 5, 'L');
	public static final Permission MODIFY = new ExtBasePermission(1 << 6, 'M');
	public static final Permission REPLY = new ExtBasePermission(1 << 7, 'P');
	public static final Permission MEMO = new ExtBasePermission(1 << 8, 'O');
	public static final Permission DOWNLOAD = new ExtBasePermission(1 << 9, 'F');

	/** 비트 순서의 권한 */
	private static final Permission[] PERMISSIONS = { READ, WRITE, CREATE, DELETE, ADMINISTRATION, LIST, MODIFY, REPLY, MEMO, DOWNLOAD };
	private static final String[] NAMES = { "READ", "WRITE", "CREATE", "DELETE", "ADMINISTRATION", "LIST", "MODIFY", "REPLY", "MEMO", "DOWNLOAD" };
	private static final String[] CODES = { "R", "W", "C", "D", "A", "L", "M", "P", "O", "F" };

	/** mask(Integer) -> { 권한명, 권한코드 } */
	private static final Map<Integer, String[]> registeredPermissionNames = new LinkedHashMap<Integer, String[]>();
	static {
		for (int i = 0; i < PERMISSIONS.length; i++) {
			registeredPermissionNames.put(PERMISSIONS[i].getMask(), new String[] { NAMES[i], CODES[i] });
		}
	}

	protected ExtBasePermission(int mask, char code) {
		super(mask, code);
	}

	public static Map<Integer, String[]> getRegisteredPermissionNames() {
		return registeredPermissionNames;
	}

	/** 권한명의 mask. 모르는 이름은 0. */
	public static int getPermissionMask(String name) {
		for (int i = 0; i < NAMES.length; i++) {
			if (NAMES[i].equals(name)) return PERMISSIONS[i].getMask();
		}
		return 0;
	}

	/** mask 에 해당하는 권한. 여러 비트면 CumulativePermission. */
	public static Permission buildFromMask(int mask) {
		CumulativePermission permission = new CumulativePermission();
		for (int i = 0; i < PERMISSIONS.length; i++) {
			if (PERMISSIONS[i].getMask() == mask) return PERMISSIONS[i];
			if ((mask & PERMISSIONS[i].getMask()) != 0) permission.set(PERMISSIONS[i]);
		}
		return permission;
	}

	/** 권한에 포함된 권한명을 비트 순서로 쉼표로 이어서 (예: "READ,LIST,DOWNLOAD") */
	public static String getPermissionNames(Permission permission) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < PERMISSIONS.length; i++) {
			if ((permission.getMask() & PERMISSIONS[i].getMask()) != 0) {
				if (sb.length() > 0) sb.append(',');
				sb.append(NAMES[i]);
			}
		}
		return sb.toString();
	}
}
