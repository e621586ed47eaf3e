// Stand-in for SCI's real-name check HMAC helper (outside service, not installed): the project only creates it.
package com.sci.vname.secu.hmac;

public class SciHmac {
}
