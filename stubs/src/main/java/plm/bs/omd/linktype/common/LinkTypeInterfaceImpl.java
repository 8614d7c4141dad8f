/*
 * Stand-in for the platform's link type service, read from the model file. An unknown link type
 * is a VCIError.
 */
package plm.bs.omd.linktype.common;

import com.vci.corba.common.VCIError;

import plm.corba.attribpool.AttribItem;
import plm.vo.omd.PlatformModel;

public class LinkTypeInterfaceImpl implements LinkTypeInterface {
	@Override
	public AttribItem[] getNonSystemAttributesByLinkTypeName(String linkTypeName) throws VCIError {
		AttribItem[] items = PlatformModel.LINK_TYPE_ATTRIBUTES.get(linkTypeName);
		if (items == null) {
			throw new VCIError("unknown link type: " + linkTypeName, new String[] { linkTypeName });
		}
		return items;
	}
}
