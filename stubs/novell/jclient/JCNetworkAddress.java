/*
 * Stand-in for a directory server's address. The stand-in's tree is a file, so it is not used.
 */
package novell.jclient;

import java.net.InetAddress;

public class JCNetworkAddress {
	public JCNetworkAddress(int type, InetAddress address, int port) {
	}
}
