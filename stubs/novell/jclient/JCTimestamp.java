/*
 * Stand-in for a directory value's timestamp; the stand-in's tree keeps none.
 */
package novell.jclient;

public class JCTimestamp {
}
