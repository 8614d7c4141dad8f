/*
 * Stand-in for the platform's event of a lifecycle transition; nothing here reads its members.
 */
package plm.corba.lifecycle;

public class TransitionVOEvent {
}
