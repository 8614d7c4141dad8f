/*
 * Stand-in for the platform's lifecycle provider, read from the model file.
 */
package plm.bs.omd.lifecycle.common;

import plm.corba.lifecycle.LifeCyle;
import plm.vo.omd.PlatformModel;

public class LifeCycleProvider {
	private static final LifeCycleProvider INSTANCE = new LifeCycleProvider();

	public static LifeCycleProvider getInstance() {
		return INSTANCE;
	}

	public LifeCyle[] getLifeCyles() {
		return PlatformModel.LIFECYCLES.toArray(new LifeCyle[0]);
	}
}
