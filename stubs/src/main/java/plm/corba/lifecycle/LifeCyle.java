/*
 * Stand-in for the platform's lifecycle: its name and start state.
 */
package plm.corba.lifecycle;

public class LifeCyle {
	public String name;
	public String startState;
}
