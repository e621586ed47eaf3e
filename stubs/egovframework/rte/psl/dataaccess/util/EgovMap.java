// Stand-in for the eGov framework's result map: a LinkedHashMap that stores column names as camelCase keys (USER_NM -> userNm, DEPCODE -> depcode).
package egovframework.rte.psl.dataaccess.util;

import java.util.LinkedHashMap;

public class EgovMap extends LinkedHashMap<String, Object> {

	private static final long serialVersionUID = 1L;

	@Override
	public Object put(String key, Object value) {
		return super.put(toCamelCase(key), value);
	}

	private static String toCamelCase(String name) {
		if (name == null || (name.indexOf('_') < 0 && !name.equals(name.toUpperCase()))) return name;
		StringBuilder sb = new StringBuilder();
		boolean upper = false;
		for (char c : name.toLowerCase().toCharArray()) {
			if (c == '_') {
				upper = sb.length() > 0;
			} else {
				sb.append(upper ? Character.toUpperCase(c) : c);
				upper = false;
			}
		}
		return sb.toString();
	}
}
