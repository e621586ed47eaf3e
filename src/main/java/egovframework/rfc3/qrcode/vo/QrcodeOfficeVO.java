/*
 * Declares an empty class with no fields or methods.
 */
package egovframework.rfc3.qrcode.vo;

public class QrcodeOfficeVO {
}
