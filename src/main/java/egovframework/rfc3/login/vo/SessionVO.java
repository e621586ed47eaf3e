package egovframework.rfc3.login.vo;

import java.io.Serializable;

public class SessionVO implements Serializable {
}
