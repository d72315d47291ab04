package tomcat;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Adds an NDSAuth module tag to modules.xml only when the text "NDSAuth" appears nowhere in the
 * file.
 */
public class FixModulesXML {	
	String modulesFilename;
	
	// CONSTANTS //////////////////////////////////////////////////////
		public static final short ARGLEN = 1; // length of the arg array
	// //////////////////////////////////////////////////////////////////
	
	// API ////////////////////////////////////////////////////////////
	
	// convinience method 
	// takes the given filename
	// and fixes the tomcat file that way	
	public void fixModulesFile(String inFilename) {
		setModulesFile(inFilename);
		fixModulesFile();
	}
	
	// //////////////////////////////////////////////////////////////////
	
	
	// MAIN METHOD //////////////////////////////////////////////////
	// takes one optional command line argument
	// modulesXMLFilename - the name of the modules.xml file
	// to fix
	
	public static void main(String[] args) {		
		String modFile = "SYS:/tomcat/33/conf/modules.xml";
		
		// if there was something passed as the name of the
		// module file, read the modules.xml file at that path
		// else, read the path at SYS:/tomcat/33/conf/modules.xml	
		if (args.length > 0) {
			if ((args[0].equals("/?")) || (args[0].equals("/help")) || (args[0].equals("-help")) || (args[0].equals("--help"))) {
				// if the command lines switches requests help
				// print the usage information
				usage();
				// A help switch prints usage and exits with -1, without touching any file.
				System.exit(-1);
			}
			
			modFile = args[0];
		}
		
		
		FixModulesXML me = new FixModulesXML();
		me.fixModulesFile(modFile);
	}

	// ////////////////////////////////////////////////////////////////////////////
	
	// ////////////////////////////////////////////////////////////////////////////
	// INSTANCE METHODS 
	
	// usage
	// prints usage information
	public static void usage() {
		System.out.println("Usage:");
		System.out.println(" java FixModulesXML modulesXMLFilename");
		System.out.println(" modulesXMLFilename is the full path to the modules.xml file.");
	}
	
	// fixModulesFile starts the actual process
	public void fixModulesFile() {
		// if NDSAuth is not inside the modules.xml file
		if ( ! isNDSAuthThere() ) {
			addNDSAuthTag();
		}
	}

	// set method
	public void setModulesFile(String inFilename) {
		modulesFilename = inFilename; 
	}

	public void addNDSAuthTag() {		
			String backName = determineBackupName();
			
			// rename current file to similar name with the extension
			// "bak"
			File orig = new File(modulesFilename);
			File backup = new File(backName);
			// The backup is the source of the copy, so the rename must happen before the writer
			// recreates the original path. An older backup is replaced, and if the rename
			// fails nothing is copied.
			
			try {				
				Files.move(orig.toPath(), backup.toPath(), StandardCopyOption.REPLACE_EXISTING);
				BufferedReader reader = new BufferedReader(new FileReader(backup));
				BufferedWriter writer = new BufferedWriter(new FileWriter(orig));

				// and perform a copy of the bak file to a new 
				// file
				
				// insert the tag before the closing modules tag
				
				String line = reader.readLine();
				while (line != null) {
										
					// The tag is written before every line containing "</modules", so normally
					// just before the closing tag.
					if (line.indexOf("</modules") != -1) {
						// add the NDSAuth tag here
						writer.write("<module name=\"NDSAuth\" javaClass=\"com.novell.tomcat.modules.aaa.NDSAuth\"/>\r\n");
					}

					// Every line is rewritten ending in CRLF.
					writer.write(line + "\r\n");
					line = reader.readLine();
				}
					
				
				reader.close();
				writer.close();
			} catch (IOException ioe) {
				ioe.printStackTrace();
				return;
			}
	}

	public String determineBackupName() {
			// Only the last extension is replaced. For example, "SYS:/tomcat/33/conf/modules.xml"
			// becomes "SYS:/tomcat/33/conf/modules.bak", and "a.b.xml" becomes "a.b.bak".
			int dotLoc = modulesFilename.lastIndexOf('.');
			String retVal = "";
			
			if (dotLoc != -1) {
				retVal = modulesFilename.substring(0, dotLoc);
				retVal = retVal + ".bak";
			}
			
			return retVal;
	}
	
	public boolean isNDSAuthThere() {
			
			boolean found = false;	
		
			try {
				File modFile = new File(modulesFilename);
				BufferedReader reader = new BufferedReader(new FileReader(modFile));			
			
				String line = reader.readLine();
				while (line != null) {
					int loc = line.indexOf("NDSAuth");
					
					if (loc != -1) {
						found = true;
						break;
					}
						
					line = reader.readLine();
				}
				
				reader.close();
			} catch (IOException ioe) {
				ioe.printStackTrace();
				return false;
			}
			
			return found;		
	
	}	
}
