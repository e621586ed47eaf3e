package egovframework.rfc3.user.vo;

public class NewZipCodeVO extends NZipCodeVO {
}
