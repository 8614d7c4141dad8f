/*
 * Stand-in for the platform's lifecycle transition: from the source state to the destination.
 */
package plm.corba.lifecycle;

public class TransitionVO {
	public String id;
	public String source;
	public String destination;
	public TransitionVOEvent[] transitionVOEvents;
}
