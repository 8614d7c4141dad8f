/*
 * Wraps a LinkObject that connects two business objects and exposes its fields through getters and
 * setters that act on the wrapped record directly. setFromBO and setToBO keep the endpoint
 * ClientBusinessObjects and copy their oid, revision id, name oid and type name into the link when
 * called, so later changes to those objects are not reflected. Attribute writes are validated,
 * then merged case-insensitively into newAttrValList, and reads search that list before
 * hisAttrValList. dealLinkObjectNullValue should run before the record is sent on, since nothing
 * here fills in the attribute arrays.
 */
package plm.bs.bom.clientobject;

import com.vci.base.common.exception.ExceptionLocalHandler;
import com.vci.corba.common.VCIError;

import java.util.ArrayList;

import plm.bs.bom.common.AttributeValue;
import plm.bs.bom.common.LinkObject;

public class ClientLinkObject {

	/**
	 * Endpoint wrappers, used only by getFromBO and getToBO; links read through
	 * ClientLinkObjectOperation leave them null.
	 */
	private ClientBusinessObject fromBO;
	private ClientBusinessObject toBO;
	private LinkObject linkObject = null;

	// linkTypeName
	public String getLoName() {
		return linkObject.linkTypeName;
	}

	public void setLoName(String loName) {
		linkObject.linkTypeName = loName;
	}

	public void setLinkObject(LinkObject linkObject) {
		this.linkObject = linkObject;
	}

	public ClientLinkObject() {
		super();
		// The attribute arrays of the new record are not set here, which is why getAttributeValue
		// and setAttributeValue both handle null lists.
		linkObject = new LinkObject();
	}

	public LinkObject getLinkObject() {
		return linkObject;
	}

	public String getOid() {
		return linkObject.oid;
	}

	public String getCreator() {
		return linkObject.creator;
	}

	public String getCreateTime() {
		return linkObject.createTime;
	}

	public String getLastModifier() {
		return linkObject.lastModifier;
	}

	public String getLastModifyTime() {
		return linkObject.lastModifyTime;
	}

	public String getTs() {
		return linkObject.ts;
	}

	public void setOid(String oid) {
		linkObject.oid = oid;
	}

	public void setCreator(String creator) {
		linkObject.creator = creator;
	}

	public void setCreateTime(String createTime) {
		linkObject.createTime = createTime;
	}

	public void setLastModifier(String lastModifier) {
		linkObject.lastModifier = lastModifier;
	}

	public void setLastModifyTime(String lastModifyTime) {
		linkObject.lastModifyTime = lastModifyTime;
	}

	public void setTs(String ts) {
		linkObject.ts = ts;
	}

	public String getFromOid() {
		return linkObject.fromOid;
	}

	public String getFromRevisionOid() {
		return linkObject.fromRevisionOid;
	}

	public String getFromNameOid() {
		return linkObject.fromNameOid;
	}

	public String getFromBTMName() {
		return linkObject.fromBTMName;
	}

	public String getToOid() {
		return linkObject.toOid;
	}

	public String getToRevisionOid() {
		return linkObject.toRevisionOid;
	}

	public String getToNameOid() {
		return linkObject.toNameOid;
	}

	public String getToBTMName() {
		return linkObject.toBTMName;
	}

	public void setFromOid(String fromOid) {
		linkObject.fromOid = fromOid;
	}

	public void setFromRevisionOid(String fromRevisionOid) {
		linkObject.fromRevisionOid = fromRevisionOid;
	}

	public void setFromNameOid(String fromNameOid) {
		linkObject.fromNameOid = fromNameOid;
	}

	public void setFromBTMName(String fromBTMName) {
		linkObject.fromBTMName = fromBTMName;
	}

	public void setToOid(String toOid) {
		linkObject.toOid = toOid;
	}

	public void setToRevisionOid(String toRevisionOid) {
		linkObject.toRevisionOid = toRevisionOid;
	}

	public void setToNameOid(String toNameOid) {
		linkObject.toNameOid = toNameOid;
	}

	public void setToBTMName(String toBTMName) {
		linkObject.toBTMName = toBTMName;
	}

	public ClientBusinessObject getFromBO() {

		return this.fromBO;
	}

	public ClientBusinessObject getToBO() {

		return this.toBO;
	}

	public void setFromBO(ClientBusinessObject fromBO) {
		// The field is assigned before the copy, so the four identity values reflect fromBO at
		// this moment; call again to pick up changes.
		this.fromBO = fromBO;

		setFromOid(fromBO.getOid());
		setFromRevisionOid(fromBO.getRevisionid());
		setFromNameOid(fromBO.getNameoid());
		setFromBTMName(fromBO.getBtmName());
	}

	public void setToBO(ClientBusinessObject toBO) {
		// Same order as setFromBO: the wrapper is kept, then the target's identity values are
		// copied once.
		this.toBO = toBO;

		setToOid(toBO.getOid());
		setToRevisionOid(toBO.getRevisionid());
		setToNameOid(toBO.getNameoid());
		setToBTMName(toBO.getBtmName());
	}

	public void setAttributeValue(String attributeName, String attributeValue) throws VCIError {
		// Same codes and localized errors as ClientBusinessObject.setAttributeValue, but there is
		// no create flag and no rerouting of constants: every name goes to the attribute list.
		int isValid = new AttributeChecker().isAttrValValid(attributeName, attributeValue);
		// 设置属性值之前先校验属性值是否合法
		if (isValid == 1) {
			throw getLocalError(new VCIError("P0010SOF-00017", new String[] { attributeName, attributeValue }),
					"PLMBOFactory");
		}
		if (isValid == 2) {
			throw getLocalError(new VCIError("P0010SOF-00018", new String[] { attributeName, attributeValue }),
					"PLMBOFactory");
		}
		if (isValid == 3) {
			throw getLocalError(new VCIError("P0010SOF-00019", new String[] { attributeName, attributeValue }),
					"PLMBOFactory");
		}

		// The list is copied, updated or extended, then written back as a new array; a matched
		// entry changes in place and keeps its name, while a new one is stored upper-cased.
		AttributeValue[] attrValues = linkObject.newAttrValList;
		ArrayList<AttributeValue> attrValList = new ArrayList<AttributeValue>();

		if (attrValues != null && attrValues.length > 0) {
			for (AttributeValue attrVal : attrValues) {
				attrValList.add(attrVal);
			}
		}

		AttributeValue attrVal = null;
		boolean isExist = false;
		for (int i = 0; i < attrValList.size(); i++) {
			attrVal = attrValList.get(i);
			if (attrVal.attrName.toUpperCase().equals(attributeName.toUpperCase())) {
				attrVal.attrVal = attributeValue;
				isExist = true;
				break;
			}
		}

		if (!isExist) {
			attrVal = new AttributeValue();
			attrVal.attrName = attributeName.toUpperCase();
			attrVal.attrVal = attributeValue;
			attrValList.add(attrVal);
		}

		linkObject.newAttrValList = attrValList.toArray(new AttributeValue[attrValList.size()]);
	}

	public String getAttributeValue(String attrName) {
		if (linkObject.newAttrValList != null) {
			for (int i = 0; i < linkObject.newAttrValList.length; i++) {
				// Unlike the business-object lookup, this returns the first case-insensitive
				// match; a miss in both lists, or a null second list, gives an empty string.
				if (linkObject.newAttrValList[i].attrName.toUpperCase().equals(attrName.toUpperCase())) {
					return linkObject.newAttrValList[i].attrVal;
				}
			}
		}

		if (linkObject.hisAttrValList == null) {
			return "";
		}

		for (int i = 0; i < linkObject.hisAttrValList.length; i++) {
			if (linkObject.hisAttrValList[i].attrName.toUpperCase().equals(attrName.toUpperCase())) {
				return linkObject.hisAttrValList[i].attrVal;
			}
		}

		return "";
	}

	public void dealLinkObjectNullValue() {
		// Only null arrays are replaced; ClientLinkObjectOperation calls this before every write
		// to the service.
		linkObject.newAttrValList = linkObject.newAttrValList == null ? new AttributeValue[] {}
				: linkObject.newAttrValList;
		linkObject.hisAttrValList = linkObject.hisAttrValList == null ? new AttributeValue[] {}
				: linkObject.hisAttrValList;
	}

	public VCIError getLocalError(VCIError vciError, String fileName) {
		// Localization is delegated to ExceptionLocalHandler, whereas ClientBusinessObject builds
		// the localized error itself.
		return ExceptionLocalHandler.getInstance().getClientString(vciError, fileName);
	}
}
