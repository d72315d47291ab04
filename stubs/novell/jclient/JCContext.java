/*
 * Stand-in for a directory client context. The tree lives in the properties file named by the
 * system property jclient.tree: "tree" holds its name, "user.NAME" each user's password, and
 * "ENTRY.ATTRIBUTE" the values added to an entry, separated by ";".
 */
package novell.jclient;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class JCContext {
	public String treeName;
	String file;
	Properties tree;
	String entry;
	String user;
	boolean loggedIn;

	// names are always given in full here, so there is no base to keep
	public void setBaseDN(String base, String delimiters) {
	}

	// The tree file stands for the server at the address.
	public void connect(int flags, JCNetworkAddress address) throws JCException {
		file = System.getProperty("jclient.tree", "");
		tree = new Properties();
		try (InputStream in = new FileInputStream(file)) {
			tree.load(in);
		} catch (IOException e) {
			throw new JCException(-625);
		}
		treeName = tree.getProperty("tree");
	}

	// gives the context itself, whose treeName was read on connect
	public JCContext ping() {
		return this;
	}

	// Accepts ".USER.TREE." for a user of the tree, and the tree's own name for its root.
	public void resolve(int flags, String name) throws JCException {
		String suffix = "." + treeName + ".";
		String found = null;
		if (name.startsWith(".") && name.endsWith(suffix) && name.length() > suffix.length())
			found = name.substring(1, name.length() - suffix.length());
		if (!name.equals(treeName) && (found == null || tree.getProperty("user." + found) == null))
			throw new JCException(-601);
		entry = name;
		user = found;
	}

	public void login(String password) throws JCException {
		if (user == null || !password.equals(tree.getProperty("user." + user)))
			throw new JCException(-669);
		loggedIn = true;
	}

	public void authenticate() throws JCException {
		if (!loggedIn)
			throw new JCException(-669);
	}

	public void logout() throws JCException {
		loggedIn = false;
	}

	public void free() {
		tree = null;
	}
}
