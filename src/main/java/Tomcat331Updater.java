/*
 * Rewrites the Tomcat server config by reading nwserver.old and writing an edited copy to
 * nwserver.xml in the same directory. A first pass only checks whether
 * tomcatAuthentication="false" already appears. A second pass copies every line, turns
 * WebXmlReader's first "true" into "false", and adds that attribute after the Ajp13Interceptor
 * line when the first pass found none.
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class Tomcat331Updater {

		public static void main(String argv[]) {
			System.out.println("Tomcat331Updater::Main");
			File nwFile = null;
			File newNwFile = null;
			boolean AuthenByTomcat = true;

			nwFile = new File("sys:/tomcat/33/conf", "nwserver.old");
			newNwFile = new File("sys:/tomcat/33/conf", "nwserver.xml");

			try {
				FileInputStream fInAp = new FileInputStream(nwFile);
				FileOutputStream fOutAp = new FileOutputStream(newNwFile);
				DataInputStream myInputStream = new DataInputStream (fInAp);
				DataOutputStream myOutputStream = new DataOutputStream (fOutAp);
				String myLine = null;

				// Read the whole file once to find out whether
				// tomcatAuthentication is already set to false.
				myLine = myInputStream.readLine();
				while (myLine != null) {
					if (myLine.indexOf("tomcatAuthentication=\"false\"") >= 0)
							AuthenByTomcat = false;

					myLine = myInputStream.readLine();
				}

				myInputStream.close();

				// The first pass read the stream to its end, so the old file is opened again to
				// copy it from its start.
				fInAp = new FileInputStream(nwFile);
				myInputStream = new DataInputStream (fInAp);

				myLine = myInputStream.readLine();
				while(myLine != null) {
					if (myLine.indexOf("WebXmlReader") >= 0) {
						int valindex = -1;
						// Only the first "true" on the line is replaced, e.g. `<WebXmlReader
						// validate="true" />` becomes `validate="false"`; the +4 skips the length
						// of "true".
						if ((valindex = myLine.indexOf("true")) >= 0) {
							String first = myLine.substring(0, valindex);
							String last = myLine.substring(valindex + 4, myLine.length());
							myLine = first + "false" + last;
						}
					}

					// Each line is written with CRLF endings, and writeBytes keeps only the low
					// eight bits of each char.
					myOutputStream.writeBytes(myLine);
					myOutputStream.writeBytes("\r\n");

					// The check on the flag stops the attribute from being added twice when the
					// config already holds it.
					if (AuthenByTomcat)
					if (myLine.indexOf("org.apache.tomcat.modules.server.Ajp13Interceptor") >= 0) {
						myOutputStream.writeBytes("         tomcatAuthentication=\"false\"");
						myOutputStream.writeBytes("\r\n");
					}

					myLine = myInputStream.readLine();
				}

				myOutputStream.flush();
				myInputStream.close();
				myOutputStream.close();
			}
			catch (FileNotFoundException e) {
				System.out.println(e);
			}
			catch (IOException e) {
				System.out.println(e);
			}
	}	// main
}	// class
