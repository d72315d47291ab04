/*
 * Checks that ChangeACLRights grants an ACL on the tree root once, but only when the user named by
 * adminID logs in with the password in the admin property. Each test writes a fresh tree file,
 * points jclient.tree at it and captures System.out, so run returns the text of one call.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

// Runs the tool through the stand-ins in stubs/ on a tree file of its own.
public class ChangeACLRightsTest {
	private Path tree = Paths.get("tree.properties");
	private PrintStream console = System.out;
	private ByteArrayOutputStream printed = new ByteArrayOutputStream();

	@Before
	public void setUp() throws Exception {
		// The file is rewritten before each test so that an ACL added by an earlier test is gone.
		Files.write(tree, "tree=T\nuser.admin=secret\n".getBytes());
		System.setProperty("jclient.tree", tree.toString());
		System.setProperty("adminID", "admin");
		System.setOut(new PrintStream(printed));
	}

	@After
	public void tearDown() {
		System.setOut(console);
		System.clearProperty("adminID");
	}

	private String run(String password) {
		System.setProperty("admin", password);
		// The buffer is cleared so that a second run returns only its own output.
		printed.reset();
		ChangeACLRights.main(new String[0]);
		return printed.toString();
	}

	private String tree() throws Exception {
		return new String(Files.readAllBytes(tree));
	}

	@Test
	public void grantsTheAclOnce() throws Exception {
		assertTrue(run("secret").contains("Assigned user rights to modify nSimHint successfully"));
		assertTrue(tree().contains("T.ACL=nsimHint,[This],68"));
		// The same ACL is already in the file, so modifyEntry fails with -614, and the tool must
		// report that instead of granting it again.
		assertTrue(run("secret").contains("nSimHint has already been configured"));
	}

	@Test
	public void grantsNothingWithoutTheAdminsLogin() throws Exception {
		assertTrue(run("wrong").contains("Can't login"));
		System.clearProperty("adminID");
		assertEquals("", run("secret"));
		assertFalse(tree().contains("ACL"));
	}
}
