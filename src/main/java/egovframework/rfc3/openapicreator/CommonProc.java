package egovframework.rfc3.openapicreator;

/**
 * This class declares no fields or methods.
 */
public class CommonProc {

}
