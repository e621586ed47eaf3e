package egovframework.rfc3.openapiuser.common;

import demo.openapi.ListHeader;

public class Header extends ListHeader {
}
