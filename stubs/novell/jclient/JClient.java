/*
 * Stand-in for the directory client library. The tree's server is not rebuilt: JCContext keeps
 * the tree in the properties file named by the system property jclient.tree.
 */
package novell.jclient;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

public class JClient {
	// nothing to set up: the tree file is read when a context connects
	public static void initialize() {
	}

	// Adds each value to the entry the context last resolved, then writes the tree file back.
	// A value that is already there fails with -614.
	public static void modifyEntry(JCContext ctx, JCValue[] values) throws JCException {
		for (JCValue value : values) {
			String key = ctx.entry + "." + value.attribute;
			String old = ctx.tree.getProperty(key);
			if (old != null && Arrays.asList(old.split(";")).contains(value.value))
				throw new JCException(-614);
			ctx.tree.setProperty(key, old == null ? value.value : old + ";" + value.value);
		}
		try (OutputStream out = new FileOutputStream(ctx.file)) {
			ctx.tree.store(out, null);
		} catch (IOException e) {
			throw new JCException(-625);
		}
	}
}
