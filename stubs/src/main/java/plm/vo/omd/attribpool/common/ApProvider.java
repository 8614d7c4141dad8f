/*
 * Stand-in for the platform's attribute pool provider, read from the model file.
 */
package plm.vo.omd.attribpool.common;

import plm.corba.attribpool.AttribItem;
import plm.vo.omd.PlatformModel;

public class ApProvider {
	private static final ApProvider INSTANCE = new ApProvider();

	public static ApProvider getInstance() {
		return INSTANCE;
	}

	public AttribItem[] getAllAbItems() {
		return PlatformModel.ATTRIBUTES.values().toArray(new AttribItem[0]);
	}
}
