/*
 * Stand-in for the platform's business type provider, read from the model file. An unknown type
 * is an IllegalArgumentException.
 */
package plm.vo.omd.btm.common;

import plm.corba.attribpool.AttribItem;
import plm.corba.btm.BtmItem;
import plm.vo.omd.PlatformModel;

public class BtmProvider {
	private static final BtmProvider INSTANCE = new BtmProvider();

	public static BtmProvider getInstance() {
		return INSTANCE;
	}

	public BtmItem getBtmItemByName(String btmName) {
		return PlatformModel.get(PlatformModel.BTMS, btmName, "business type");
	}

	/** The type's attributes. */
	public AttribItem[] getBtAbItems(String btmName) {
		return PlatformModel.get(PlatformModel.BTM_ATTRIBUTES, btmName, "business type");
	}

	/** The name of the table that holds the type's objects. */
	public String getBTMTableName(String btmName) {
		return "btm_" + btmName.toLowerCase();
	}
}
