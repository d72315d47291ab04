/*
 * Finds the WebSearch document base in a config file and prints it as a quoted key=value pair. The
 * constructor scans for the first line containing docbase, in any letter case. It takes the text
 * between that line's first and last double quote and swaps slashes for backslashes. When no line
 * parses it prints sys:\nsearch. main checks the arguments, can send output and errors to files
 * opened for appending, and then runs the constructor.
 */
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;

public class getWebSearchPath
{
	
	public getWebSearchPath(String fileName, String key, PrintStream out, PrintStream err)
	{
		BufferedReader bufReader = null;
		
		File f = new File (fileName);
		
		if ( f == null || !f.exists() )
		{
			System.err.println("getWebSearchPath: Error: " + fileName + " does not exists.");
			return;
		}
		
		
		try
		{
			
			bufReader = new BufferedReader(new FileReader( f ));
		}
		catch (FileNotFoundException e)
		{
			System.err.println("getWebSearchPath: Error: " + fileName + " does not exists.");
			return;
		}
		
		//Default in case we can't parse
		String fileLoc = "sys:\\nsearch";		
		
		try {
			
			String line;
			
			while ((line = bufReader.readLine()) != null)
			{
				// Lowercasing lets docbase match in any case, so the path that is printed is
				// lowercase too.
				line = line.trim().toLowerCase();
				int searchExportBaseIndex;
				int startQuoteIndex;	
					
				// search for the docbase attribute
				if ((searchExportBaseIndex = line.indexOf("docbase")) == -1)
				{
					continue;
				}
				
				// look for the first Quote in the line (starting of value)
				if ((startQuoteIndex = line.indexOf("\"")) == -1)
				{
					err.println("getWebSearchPath: Error: unable to parse WebSearch path");
					continue;
				}
				
				// look for the end quote of the value, assuming the search export is single valued
				if ( (searchExportBaseIndex = line.lastIndexOf("\"")) <= startQuoteIndex)
				{
					err.println("getWebSearchPath: Error: unable to parse WebSearch path");
					continue;
				}
				
				// we have a vlid value store it.
				fileLoc = line.substring(startQuoteIndex+1, searchExportBaseIndex);
				break;
			}
			
			//convert file path to backslashes
			fileLoc = fileLoc.replace('/','\\');
					
			//output the key value pair surrounded by doulbe quotes
			out.println("\"" +  key + "=" + fileLoc + "\"");
			
			bufReader.close();
			
			
		} catch (IOException e) {
			err.println("getWebSearchPath: Error: unable to read from file " + fileName);
			err.println(e.toString());
			
		}
		
		// Both standard streams are closed here, so nothing printed after this call appears.
		System.err.close();
		System.out.close();
		
	}
	
	static public void main(String[] args)
	{
		PrintStream out = System.out;
		PrintStream err = System.err;
		
		// Two to four arguments are accepted; with any other count only the usage text is printed.
		if ( args.length < 2 || args.length > 4)
		{
			System.err.println("Usage: getWebSearchPath file keyName [outfile [errorfile]]");
			System.err.println("file: path and filename to the nwapps-NSearch.xml found in tomcat 33 conf directory");
			System.err.println("keyName: The name of the key expected in the outfile");	
			System.err.println("outfile: Optional: The output file.");
			System.err.println("errfile: Optional: Where to write errors.");
			return;
		}
		
		if ( args.length >= 3)
		{
			//open outfile
			try
			{
				// Append mode adds each run's line to the file's existing contents. setOut makes
				// the close at the end of the constructor close this file.
				out = new PrintStream( new FileOutputStream(args[2],true));
				System.setOut(out);
			}
			catch (IOException e)
			{
				System.err.println("Error opening file: " + args[2]);
				System.err.println(e.toString());
			}
		}
		
		// A fourth argument sends errors to a file opened for appending; if it can't be opened,
		// errors keep going to the console.
		if ( args.length == 4 )
		{
			try
			{
				err = new PrintStream(new FileOutputStream(args[3], true));
				System.setErr(err);
			}
			catch (IOException e)
			{
				System.err.println("Warning opening log file: " + args[3]);
				System.err.println(e.toString());
			}
		}
		
		new getWebSearchPath(args[0], args[1], out, err);
	}
	
}
