/*
 * Gives each client-object test its operation objects and, before every test, resets the static
 * logon state they read: the logged-on user, the launch mode and the current thread's invocation
 * info.
 */
package plm.bs.bom.clientobject;

import org.junit.Before;

import com.vci.mw.client.ClientContextVariable;
import com.vci.mw.client.InvocationUtility;
import com.vci.mw.client.LaunchModeEnum;
import com.vci.rmip.framework.client.systemConfig.object.UserEntityObject;
import com.vci.rmip.logon.client.LogonApplication;

/** Each test starts in the desktop client with alice logged on and no invocation user. */
public abstract class LoggedOnTest {
	protected final ClientBusinessObjectOperation operation = new ClientBusinessObjectOperation();
	protected final ClientLinkObjectOperation linkOperation = new ClientLinkObjectOperation();

	@Before
	public void logOn() {
		UserEntityObject user = new UserEntityObject();
		user.setUserName("alice");
		// A static field, so this replaces whatever user an earlier test set.
		LogonApplication.userEntityObject = user;
		ClientContextVariable.setClientLanuchMode(LaunchModeEnum.Desktop);
		InvocationUtility.initInvocationInfo();
	}
}
