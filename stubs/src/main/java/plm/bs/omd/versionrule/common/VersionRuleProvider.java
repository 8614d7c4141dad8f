/*
 * Stand-in for the platform's revision rule provider, read from the model file.
 */
package plm.bs.omd.versionrule.common;

import plm.corba.versionRuleManager.VersionRule;
import plm.vo.omd.PlatformModel;

public class VersionRuleProvider {
	private static final VersionRuleProvider INSTANCE = new VersionRuleProvider();

	public static VersionRuleProvider getInstance() {
		return INSTANCE;
	}

	public VersionRule[] getVersionRules() {
		return PlatformModel.REVISION_RULES.toArray(new VersionRule[0]);
	}
}
