import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Test;

// The tool closes System.out and System.err, so each run writes to files and the runner's
// streams are put back after.
public class getWebSearchPathTest {
	private PrintStream out = System.out;
	private PrintStream err = System.err;

	@After
	public void restoreStreams() {
		System.setOut(out);
		System.setErr(err);
	}

	// runs the tool on a config holding text (none when null) and gives what it wrote to out and err
	private String[] run(String text) throws Exception {
		Files.deleteIfExists(Paths.get("search.xml"));
		Files.deleteIfExists(Paths.get("out.txt"));
		Files.deleteIfExists(Paths.get("err.txt"));
		if (text != null)
			Files.write(Paths.get("search.xml"), text.getBytes());
		getWebSearchPath.main(new String[] { "search.xml", "KEY", "out.txt", "err.txt" });
		return new String[] { new String(Files.readAllBytes(Paths.get("out.txt"))), new String(Files.readAllBytes(Paths.get("err.txt"))) };
	}

	@Test
	public void printsTheDocBasePath() throws Exception {
		String[] printed = run("<Context path=\"/nsearch\"\n  docBase=\"sys:/NSearch/Export\"\n/>\n");
		assertEquals("\"KEY=sys:\\nsearch\\export\"\n", printed[0]);
		assertEquals("", printed[1]);
	}

	@Test
	public void fallsBackOrReportsErrors() throws Exception {
		assertEquals("\"KEY=sys:\\nsearch\"\n", run("<Context path=\"/nsearch\"/>\n")[0]);
		assertTrue(run("docBase=sys:/x\n")[1].contains("unable to parse WebSearch path"));
		String[] printed = run(null);
		assertEquals("", printed[0]);
		assertTrue(printed[1].contains("does not exists"));
	}
}
