// Stand-in for the eGov framework's object helper: the null check the project calls.
package egovframework.rte.fdl.string;

public class EgovObjectUtil {

	public static boolean isNull(Object object) {
		return object == null;
	}
}
