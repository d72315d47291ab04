/*
 * Stand-in for the directory client library's error, carrying the directory's error code.
 */
package novell.jclient;

public class JCException extends Exception {
	private int errorCode;

	public JCException(int errorCode) {
		super("directory error " + errorCode);
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
