/*
 * Stand-in for an ACL value: the protected attribute, the trustee and the rights, stored in the
 * stand-in's tree file as "attribute,trustee,rights".
 */
package novell.jclient;

public class JCAclValue extends JCValue {
	public JCAclValue(String attribute, int type, int flags, JCTimestamp time, String protectedAttribute, String trustee, int rights) {
		super(attribute, protectedAttribute + "," + trustee + "," + rights);
	}
}
