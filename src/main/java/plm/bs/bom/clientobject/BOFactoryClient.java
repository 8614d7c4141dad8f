/*
 * Lazily gets the BOFactoryService reference: the first call sets up the ORB and naming context,
 * looks up bofFactoryService and caches the narrowed result in a static field.
 */
package plm.bs.bom.clientobject;

import com.vci.base.common.corbautil.NameServiceUtility;

import plm.bs.bom.common.BOFactoryService;
import plm.bs.bom.common.BOFactoryServiceHelper;

public class BOFactoryClient {
	private static BOFactoryService clientBofactory = null;

	public static BOFactoryService getBOFactoryService() {
		if (clientBofactory != null)
			return clientBofactory;
		else
			try {
				NameServiceUtility nsu = new NameServiceUtility(false);
				nsu.InitORBEnv();
				nsu.InitORB();
				nsu.InitNameContext();
				System.setProperty("user.timezone", "GMT+8");
				System.out.println("BOFactoryClient： " + nsu.getNameContextIOR());
				clientBofactory = BOFactoryServiceHelper.narrow(nsu.getObjectByName("bofFactoryService"));
			} catch (Exception ex) {
				// On failure the error is printed and null is returned, and the empty cache makes
				// the next call try again.
				ex.printStackTrace();
			}
		return clientBofactory;
	}
}
