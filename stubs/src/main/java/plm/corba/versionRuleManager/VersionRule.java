/*
 * Stand-in for the platform's revision rule: its name and initial value.
 */
package plm.corba.versionRuleManager;

public class VersionRule {
	public String name;
	public String initialValue;
}
