/*
 * Checks that FixModulesXML inserts the NDSAuth module before the closing tag, ends every line
 * with CRLF and keeps the old text in modules.bak. A second run must change nothing and write no
 * backup.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Test;

import tomcat.FixModulesXML;

public class FixModulesXMLTest {
	@Test
	public void addsTheNDSAuthModuleOnce() throws Exception {
		Path modules = Paths.get("modules.xml");
		Path backup = Paths.get("modules.bak");
		String old = "<modules>\n<module name=\"A\"/>\n</modules>\n";
		Files.write(modules, old.getBytes());
		FixModulesXML.main(new String[] { "modules.xml" });
		String fixed = "<modules>\r\n<module name=\"A\"/>\r\n<module name=\"NDSAuth\" javaClass=\"com.novell.tomcat.modules.aaa.NDSAuth\"/>\r\n</modules>\r\n";
		assertEquals(fixed, new String(Files.readAllBytes(modules)));
		assertEquals(old, new String(Files.readAllBytes(backup)));

		// The backup is deleted so that the check below shows whether the second run made one.
		Files.delete(backup);
		FixModulesXML.main(new String[] { "modules.xml" });
		assertEquals(fixed, new String(Files.readAllBytes(modules)));
		assertFalse(Files.exists(backup));

		// a failed rename copies nothing from an older backup
		Files.move(modules, backup);
		// With modules.xml moved to modules.bak, the tool must not bring the file back.
		FixModulesXML.main(new String[] { "modules.xml" });
		assertFalse(Files.exists(modules));
	}
}
