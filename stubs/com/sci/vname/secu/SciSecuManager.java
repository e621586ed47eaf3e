// Stand-in for SCI's real-name check security manager (outside service, not installed): the project only creates it.
package com.sci.vname.secu;

public class SciSecuManager {
}
