import com.novell.application.install.util.CpData;

import java.net.InetAddress;
import java.net.UnknownHostException;

import novell.jclient.JCAclValue;
import novell.jclient.JCContext;
import novell.jclient.JCException;
import novell.jclient.JCNetworkAddress;
import novell.jclient.JCTimestamp;
import novell.jclient.JCValue;
import novell.jclient.JClient;

/**
 * Logs in to the local eDirectory tree as the admin user and adds an ACL
 * entry granting rights to the nsimHint attribute at the root of the tree.
 */
public class ChangeACLRights {
	private static String userName      = null;
	private static String password      = null;
	private static String treeName      = null;
	private static String ipAddress     = null;
	
	/**
	 * Reads the admin ID first, because the password is looked up using that ID as its key. If
	 * either value is missing, it returns without doing anything.
	 */
	public static void main(String[] args) {
		
		userName = CpData.getData("adminID");
		password = CpData.getData(userName);
		
		if((userName == null) || (password == null))
			return;
		new ChangeACLRights();
		assignRights();
	}
	
	
    /**
     * Steps run in this order: connect, resolve the user, log in, resolve the tree root,
     * authenticate, then modify. Any failure prints a message, frees the context and returns
     * false. Failures after login also log out first, and so does the end of the modify step,
     * whatever its result. main ignores the result.
     */
    private static boolean assignRights()
    {
        InetAddress localAddress = null;
        JClient.initialize();
        JCContext ctx = new JCContext();
        JCValue jcv[];
        try   
        {
            // If the local host cannot be looked up, localAddress stays null and is still passed to
            // connect below.
            localAddress = InetAddress.getLocalHost();
            System.out.println("IP Address " + localAddress.toString());

        }   
        	catch(UnknownHostException e)
        {
        }  
        try
        {
            ctx.setBaseDN(null, "11..+=*\\");
            ctx.connect(0, new JCNetworkAddress(9, localAddress, 524));
            // treeName comes from this ping, and both later resolve calls are built from it, so
            // connecting has to come first.
            treeName = ctx.ping().treeName;
        }
        catch(JCException e)
        {
            System.out.println("<J> Can't Connect to the eDirectory " +
                    "tree: : " + e);
            ctx.free();
            return false;
        }
        try
        {
            ctx.setBaseDN(null, "11..+=*\\");
            // The full name is built from dot-separated parts. For example, user "admin" in tree
            // "T" gives ".admin.T.".
            ctx.resolve(68, "." + userName + "." + treeName + ".");
        }
        catch(JCException e)
        {
            System.out.println("<J> Can't resolve userName: " + userName + ": " + e);
            ctx.free();
            return false;
        }
        try
        {
            ctx.login(password);
        }   
        catch(JCException e)
        {
            System.out.println("<J> Can't login: " + e);
            ctx.free();
            return false;
        }
        try
        {
            ctx.resolve(4, treeName);
        }
        catch(JCException e)
        {
            System.out.println("<J> Can't resolve to writable root of tree: " 
                    + treeName + ": " + e);
            try
            {
                ctx.logout();
            }
            catch(JCException logoutException)
            {
                System.out.println("<J> Can't logout: " + logoutException);
            }
            ctx.free();
            return false;
        }
        try
        {
            ctx.authenticate();
        }
        catch(JCException e)
        {
            System.out.println("<J> Can't authenticate: " + e);
            try
            {
                ctx.logout();
            }
            catch(JCException logoutException)
            {
                System.out.println("<J> Can't logout: " + logoutException);
            }
            ctx.free();
            return false;
        }
      
        try{
      		jcv = new JCValue[1];
      		// A one-element array holding a single ACL value, applied through the context, which
      		// was last resolved to the tree root.
      		jcv[0] = new JCAclValue("ACL", 2, 0, new JCTimestamp(), "nsimHint", "[This]", 0x00000044);
    		JClient.modifyEntry(ctx, jcv);
        }
        catch(JCException e)
        {
            // -614 means the ACL entry is already present
            if(e.getErrorCode() != -614){
                e.printStackTrace();
             	return false;
            } else {
              	// Error -614 counts as success here, so running this again still reaches the
              	// success message and returns true.
              	System.out.println("nSimHint has already been configured");
              }

        }
        finally
        {
            try
            {
                ctx.logout();
            }
            catch(JCException logoutException)
            {
                System.out.println("<J> Can't logout: " + logoutException);
            }
            ctx.free();
        }
        
        
        
        System.out.println("Assigned user rights to modify nSimHint successfully");
        return true;
    }	
}
