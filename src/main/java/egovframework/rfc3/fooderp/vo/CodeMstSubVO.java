package egovframework.rfc3.fooderp.vo;

public class CodeMstSubVO extends CodeMstVO {
}
