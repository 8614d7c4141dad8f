/*
 * Stand-in for the platform's link type service.
 */
package plm.bs.omd.linktype.common;

import com.vci.corba.common.VCIError;

import plm.corba.attribpool.AttribItem;

public interface LinkTypeInterface {
	/** The link type's own attributes, without the system ones. */
	AttribItem[] getNonSystemAttributesByLinkTypeName(String linkTypeName) throws VCIError;
}
