/*
 * Wraps a BusinessObject record and exposes its fields through getters and setters that act on the
 * wrapped record directly, so every change is visible to anyone else holding the same record.
 * Attribute values sit in two arrays, newAttrValList and hisAttrValList. Lookups search the first
 * before the second and match names without regard to case. Writes go through validation in
 * setAttributeValue, then through setAttributeValueWithNoCheck, which during creation can send
 * name, id and description to their fixed fields instead of the list. The deal*NullValue helpers
 * replace null attribute arrays with empty ones before a record is handed on.
 */
package plm.bs.bom.clientobject;

import com.vci.base.common.exception.LocaleCommonDisplay;
import com.vci.base.common.exception.VciCommonException;
import com.vci.corba.common.VCIError;

import java.util.ArrayList;
import java.util.Locale;

import plm.bs.bom.common.AttributeValue;
import plm.bs.bom.common.BusinessObject;
import plm.bs.bom.common.LinkObject;
import plm.bs.bom.common.constants.BusinessConstants;

public class ClientBusinessObject {

	/**
	 * The wrapped record, shared by reference with callers of getBusinessObject and
	 * setBusinessObject rather than copied; only hisAttrValList is never written here except by
	 * null normalization.
	 */
	private BusinessObject _bo = null;

	public BusinessObject getBusinessObject() {
		return _bo;
	}

	public void setBusinessObject(BusinessObject bo) {
		_bo = bo;
	}

	public ClientBusinessObject() {
		super();
		_bo = new BusinessObject();
		// Both attribute arrays start empty rather than null, so the lookup and update loops work
		// on a fresh object; a record given to setBusinessObject has no such guarantee until
		// dealBusinessObjectNullValue runs.
		_bo.newAttrValList = new AttributeValue[] {};
		_bo.hisAttrValList = new AttributeValue[] {};
	}

	// systemAttrs
	public String getOid() {
		return _bo.oid;
	}

	public String getRevisionid() {
		return _bo.revisionid;
	}

	public String getNameoid() {
		return _bo.nameoid;
	}

	public String getBtmName() {
		return _bo.btmName;
	}

	public int getIsLastR() {
		return _bo.isLastR;
	}

	public int getIsFirstR() {
		return _bo.isFirstR;
	}

	public int getIsLastV() {
		return _bo.isLastV;
	}

	public int getIsFirstV() {
		return _bo.isFirstV;
	}

	public String getCreator() {
		return _bo.creator;
	}

	public String getCreateTime() {
		return _bo.createTime;
	}

	public String getLastModifier() {
		return _bo.lastModifier;
	}

	public String getLastModifyTime() {
		return _bo.lastModifyTime;
	}

	public String getRevisionRule() {
		return _bo.revisionRule;
	}

	public String getVersionRule() {
		return _bo.versionRule;
	}

	public int getRevisionSeq() {
		return _bo.revisionSeq;
	}

	public String getRevisionValue() {
		return _bo.revisionValue;
	}

	public int getVersionSeq() {
		return _bo.versionSeq;
	}

	public String getVersionValue() {
		return _bo.versionValue;
	}

	public String getLctId() {
		return _bo.lctId;
	}

	public String getLcStatus() {
		return _bo.lcStatus;
	}

	public String getTs() {
		return _bo.ts;
	}

	public void setOid(String oid) {
		_bo.oid = oid;
	}

	public void setRevisionid(String revisionid) {
		_bo.revisionid = revisionid;
	}

	public void setNameoid(String nameoid) {
		_bo.nameoid = nameoid;
	}

	public void setBtmName(String btmName) {
		_bo.btmName = btmName;
	}

	public void setIsLastR(int isLastR) {
		_bo.isLastR = isLastR;
	}

	public void setIsFirstR(int isFirstR) {
		_bo.isFirstR = isFirstR;
	}

	public void setIsLastV(int isLastV) {
		_bo.isLastV = isLastV;
	}

	public void setIsFirstV(int isFirstV) {
		_bo.isFirstV = isFirstV;
	}

	public void setCreator(String creator) {
		_bo.creator = creator;
	}

	public void setCreateTime(String createTime) {
		_bo.createTime = createTime;
	}

	public void setLastModifier(String lastModifier) {
		_bo.lastModifier = lastModifier;
	}

	public void setLastModifyTime(String lastModifyTime) {
		_bo.lastModifyTime = lastModifyTime;
	}

	public void setRevisionRule(String revisionRule) {
		_bo.revisionRule = revisionRule;
	}

	public void setVersionRule(String versionRule) {
		_bo.versionRule = versionRule;
	}

	public void setRevisionSeq(int revisionSeq) {
		_bo.revisionSeq = revisionSeq;
	}

	public void setRevisionValue(String revisionValue) {
		_bo.revisionValue = revisionValue;
	}

	public void setVersionSeq(int versionSeq) {
		_bo.versionSeq = versionSeq;
	}

	public void setVersionValue(String versionValue) {
		_bo.versionValue = versionValue;
	}

	public void setLctId(String lctId) {
		_bo.lctId = lctId;
	}

	public void setLcStatus(String lcStatus) {
		_bo.lcStatus = lcStatus;
	}

	public void setTs(String ts) {
		_bo.ts = ts;
	}

	// constants
	public String getId() {
		return _bo.id;
	}

	public String getName() {
		return _bo.name;
	}

	public String getDescription() {
		return _bo.description;
	}

	public String getOwner() {
		return _bo.owner;
	}

	public String getCheckinBy() {
		return _bo.checkinBy;
	}

	public String getCheckinTime() {
		return _bo.checkinTime;
	}

	public String getCheckoutBy() {
		return _bo.checkoutBy;
	}

	public String getCheckoutTime() {
		return _bo.checkoutTime;
	}

	public String getCopyFromVersion() {
		return _bo.copyFromVersion;
	}

	public void setId(String id) {
		_bo.id = id;
	}

	public void setName(String name) {
		_bo.name = name;
	}

	public void setDescription(String description) {
		_bo.description = description;
	}

	public void setOwner(String owner) {
		_bo.owner = owner;
	}

	public void setCheckinBy(String checkinBy) {
		_bo.checkinBy = checkinBy;
	}

	public void setCheckinTime(String checkinTime) {
		_bo.checkinTime = checkinTime;
	}

	public void setCheckoutBy(String checkoutBy) {
		_bo.checkoutBy = checkoutBy;
	}

	public void setCheckoutTime(String checkoutTime) {
		_bo.checkoutTime = checkoutTime;
	}

	public void setCopyFromVersion(String copyFromVersion) {
		_bo.copyFromVersion = copyFromVersion;
	}

	public void setAttributeValue(String attributeName, String attributeValue) throws VCIError {
		// Uses isCreate false, so name, id and description are stored as ordinary list attributes
		// rather than in their fixed fields.
		setAttributeValue(attributeName, attributeValue, false);
	}

	public void setAttributeValue(String attributeName, String attributeValue, boolean isCreate) throws VCIError {
		// AttributeChecker returns a code: 1, 2 and 3 each raise a different localized VCIError
		// carrying the name and value, and any other code lets the write go ahead.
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
		// Reached only after validation passed; the unchecked method does the actual store.
		setAttributeValueWithNoCheck(attributeName, attributeValue, isCreate);
	}

	public void setAttributeValueWithNoCheck(String attributeName, String attributeValue) throws VCIError {
		setAttributeValueWithNoCheck(attributeName, attributeValue, false);
	}

	public void setAttributeValueWithNoCheck(String attributeName, String attributeValue, boolean isCreate)
			throws VCIError {

		// During creation, a name whose upper-cased form is a key of BO_CONSTANTS goes to
		// setConstantsAttrVal and the method returns early; outside creation the same name is
		// stored as an ordinary attribute.
		if (isCreate && BusinessConstants.BO_CONSTANTS.containsKey(attributeName.toUpperCase())) {
			setConstantsAttrVal(attributeName, attributeValue);
			return;
		}
		// The array is copied into a list so an entry can be appended, then written back as a new
		// array at the end; a null array is treated as empty.
		AttributeValue[] attrValues = _bo.newAttrValList;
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
			// On a case-insensitive match the existing AttributeValue object is updated in place
			// and keeps its stored spelling, e.g. an entry named Weight set through WEIGHT stays
			// named Weight.
			if (attrVal.attrName.toUpperCase().equals(attributeName.toUpperCase())) {
				attrVal.attrVal = attributeValue;
				isExist = true;
				break;
			}
		}
		if (!isExist) {
			attrVal = new AttributeValue();
			// New entries are stored under upper-cased names, so setting color to red on an empty
			// list gives the single entry COLOR=red.
			attrVal.attrName = attributeName.toUpperCase();
			attrVal.attrVal = attributeValue;
			attrValList.add(attrVal);
		}
		_bo.newAttrValList = attrValList.toArray(new AttributeValue[attrValList.size()]);
	}

	private void setConstantsAttrVal(String attributeName, String attributeValue) {
		// Only the name, id and description constants have a fixed field here; any other constant
		// name sent from the create path matches no branch and is stored nowhere.
		if (attributeName.equalsIgnoreCase(BusinessConstants.SELECT_NAME)) {
			setName(attributeValue);
		} else if (attributeName.equalsIgnoreCase(BusinessConstants.SELECT_ID)) {
			setId(attributeValue);
		} else if (attributeName.equalsIgnoreCase(BusinessConstants.SELECT_DESCRIPTION)) {
			setDescription(attributeValue);
		}
	}

	public String getAttributeValue(String attrName) {
		String res = "";
		boolean existInNewAttr = false;
		// 优先处理new的属性
		if (_bo.newAttrValList != null) {
			for (int i = 0; i < _bo.newAttrValList.length; i++) {
				if (_bo.newAttrValList[i].attrName.toUpperCase().equals(attrName.toUpperCase())) {
					existInNewAttr = true;
					res = _bo.newAttrValList[i].attrVal;
				}
			}
		}
		if (existInNewAttr) {
			return res;
		}
		// Falls back to hisAttrValList only when newAttrValList had no match; a null list or no
		// match there gives an empty string.
		if (_bo.hisAttrValList == null) {
			return "";
		}
		for (int i = 0; i < _bo.hisAttrValList.length; i++) {
			if (_bo.hisAttrValList[i].attrName.toUpperCase().equals(attrName.toUpperCase())) {
				res = _bo.hisAttrValList[i].attrVal;
			}
		}
		return res;
	}

	/**
	 * 处理业务对象中数组可能存在的为null的值
	 */
	public void dealBusinessObjectNullValue() {
		// Call before passing the record on; only null arrays are replaced, and existing arrays
		// and their entries are left as they are.
		_bo.newAttrValList = _bo.newAttrValList == null ? new AttributeValue[] {} : _bo.newAttrValList;
		_bo.hisAttrValList = _bo.hisAttrValList == null ? new AttributeValue[] {} : _bo.hisAttrValList;
	}

	/**
	 * 处理连接对象中数组可能存在的为null的值
	 */
	public void dealLinkObjectNullValue(LinkObject lo) {
		// Applies the same normalization to the LinkObject passed in; the wrapped record is not
		// touched.
		lo.newAttrValList = lo.newAttrValList == null ? new AttributeValue[] {} : lo.newAttrValList;
		lo.hisAttrValList = lo.hisAttrValList == null ? new AttributeValue[] {} : lo.hisAttrValList;
	}

	/**
	 * 处理数组可能存在的为null的值
	 */
	public void dealArrayNullValue(String [] array) {
		if(array==null) {
			array = new String[] {};
		}
		// Null elements are replaced with empty strings in the caller's array, e.g. {"a", null}
		// becomes {"a", ""}.
		for(int i =0;i<array.length;i++) {
			if(array[i]==null) {
				array[i] = "";
			}
		}
	}
	
	public VCIError getLocalError(VCIError vciError, String fileName) {
		// Builds a VciCommonException from the error's code and message and looks up its text for
		// fileName in the JVM default locale.
		String str = LocaleCommonDisplay.getI18nString(new VciCommonException(vciError.error_code, vciError.error_message),
				fileName, Locale.getDefault());
		// The new error carries the localized text in its code field and keeps the original
		// message.
		return new VCIError(str, vciError.error_message);
	}
}
