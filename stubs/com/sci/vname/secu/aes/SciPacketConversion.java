// Stand-in for SCI's real-name check packet decoder: without the service and its keys no answer can be read, so every packet is refused.
package com.sci.vname.secu.aes;

public class SciPacketConversion {

	public StringBuffer RecvWritePacket(String packet) {
		throw new IllegalStateException("real-name check service not installed: answer packet refused");
	}
}
