/*
 * Stand-in for a directory attribute value: the attribute's name and the value as stored in the
 * stand-in's tree file.
 */
package novell.jclient;

public abstract class JCValue {
	String attribute;
	String value;

	JCValue(String attribute, String value) {
		this.attribute = attribute;
		this.value = value;
	}
}
