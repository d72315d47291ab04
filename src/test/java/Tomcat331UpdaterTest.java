/*
 * Checks that Tomcat331Updater reads nwserver.old under sys:/tomcat/33/conf, sets validate to
 * false and adds tomcatAuthentication="false" after the Ajp13Interceptor className line. It writes
 * the result to nwserver.xml with CRLF line ends.
 */
import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Test;

// Runs in the working directory the build gives the tests, under which sys: is a plain folder.
public class Tomcat331UpdaterTest {
	@Test
	public void turnsOffWebXmlValidationAndAddsAuthenticationOnce() throws Exception {
		// The folder is created first because the input file has to be written into it.
		Path conf = Files.createDirectories(Paths.get("sys:/tomcat/33/conf"));
		Files.write(conf.resolve("nwserver.old"), ("<RequestInterceptor className=\"org.apache.tomcat.modules.server.Ajp13Interceptor\"\n"
				+ "  port=\"8009\"/>\n<ContextInterceptor className=\"org.apache.tomcat.modules.config.WebXmlReader\" validate=\"true\"/>\n").getBytes());
		Tomcat331Updater.main(new String[0]);
		String updated = "<RequestInterceptor className=\"org.apache.tomcat.modules.server.Ajp13Interceptor\"\r\n"
				+ "         tomcatAuthentication=\"false\"\r\n"
				+ "  port=\"8009\"/>\r\n<ContextInterceptor className=\"org.apache.tomcat.modules.config.WebXmlReader\" validate=\"false\"/>\r\n";
		assertEquals(updated, new String(Files.readAllBytes(conf.resolve("nwserver.xml"))));

		// Feeding the updated text back in checks that a second run neither adds the attribute
		// again nor changes anything else.
		Files.write(conf.resolve("nwserver.old"), updated.getBytes());
		Tomcat331Updater.main(new String[0]);
		assertEquals(updated, new String(Files.readAllBytes(conf.resolve("nwserver.xml"))));
	}
}
