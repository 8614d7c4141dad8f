/*
 * Builds and moves business objects between client code and a remote business-object service. The
 * creation paths (new, clone, revise and new version) assemble an unsaved ClientBusinessObject
 * locally. They give it fresh ids, first/last flags, creator and timestamp fields, and starting
 * revision, version and lifecycle values looked up from the type, lifecycle and version-rule
 * providers. The remaining methods hand the wrapped BusinessObject to BOFactoryClient's service to
 * save, read, update, delete, check in or out, change lifecycle state or owner, and run SQL.
 * Objects built locally exist only on the client until one of the save methods sends them. The
 * class keeps no state between calls.
 */
package plm.bs.bom.clientobject;

import com.vci.base.common.exception.ExceptionLocalHandler;
import com.vci.base.common.utility.MethodTypeAnnotation;
import com.vci.base.common.utility.ObjectUtility;
import com.vci.corba.common.VCIError;
import com.vci.corba.common.data.VCIInvocationInfo;
import com.vci.corba.framework.data.UserInfo;
import com.vci.mw.client.ClientContextVariable;
import com.vci.mw.client.LaunchModeEnum;
import com.vci.rmip.framework.client.systemConfig.object.UserObject;
import com.vci.rmip.logon.client.LogonApplication;

import org.apache.commons.lang3.StringUtils;
import org.omg.CORBA.StringHolder;

import plm.bs.bom.common.AttributeValue;
import plm.bs.bom.common.BusinessObject;
import plm.bs.bom.common.BusinessObjectHolder;
import plm.bs.bom.common.BusinessObjectListHolder;
import plm.bs.bom.common.LinkObject;
import plm.bs.bom.common.LinkObjectHolder;
import plm.bs.bom.common.LinkObjectListHolder;
import plm.bs.omd.lifecycle.common.LifeCycleProvider;
import plm.bs.omd.versionrule.common.VersionRuleProvider;
import plm.corba.attribpool.AttribItem;
import plm.corba.btm.BtmItem;
import plm.corba.lifecycle.LifeCyle;
import plm.corba.lifecycle.TransitionVO;
import plm.corba.lifecycle.TransitionVOEvent;
import plm.corba.versionRuleManager.VersionRule;
import plm.vo.omd.btm.common.BtmProvider;

/**
 * Has no fields; every method fetches the provider and service singletons afresh on each call, so
 * one instance can be shared freely.
 */
public class ClientBusinessObjectOperation implements ClientBOOperationInterface {

	public ClientBusinessObjectOperation() {

	}

	/**
	 * Uses the user resolved by getUserName as creator, modifier, owner and check-in user of the
	 * new object.
	 */
	@Override
	public ClientBusinessObject createBusinessObject(String boName)
			throws VCIError {
		return createBusinessObject(boName, getUserName());
	}

	/**
	 * Resolves the acting user name from the current context rather than taking it as a parameter.
	 */
	private String getUserName() {
		String username = "";
		// In WebApp launch mode the request's session invocation info carries the user; any other
		// mode skips straight to the logon user.
		if (ClientContextVariable.getClientLanuchMode().equals(LaunchModeEnum.WebApp)) {
			VCIInvocationInfo vcii = ClientContextVariable.getVCIInvocationInfoForSessionContext();
			if (vcii != null) {
				username = vcii.userName;
			}
		}

		// Covers three cases with one fallback: not in web mode, no invocation info in the
		// session, or an empty user name in it. In each case the logged-on user entity supplies
		// the name.
		if (StringUtils.isEmpty(username)) {
			username = LogonApplication.getUserEntityObject().getUserName();
		}

		return username;
	}

	/**
	 * Builds a brand-new, unsaved object of type boName whose creation fields all name userName.
	 * Nothing reaches the server until one of the save methods is called.
	 */
	public ClientBusinessObject createBusinessObject(String boName,String userName)
			throws VCIError {
		// The type item supplies the revision rule, revision level, revision-input flag, version
		// rule and lifecycle used for the initial values below; lookup failures surface as
		// VCIError.
		BtmItem item = getTypeInfo(boName);
		ClientBusinessObject bo = new ClientBusinessObject();
		// Three separate generated ids, so the object id, revision id and name id of a new object
		// all differ.
		bo.setOid(new ObjectUtility().getNewObjectID36());
		bo.setRevisionid(new ObjectUtility().getNewObjectID36());
		bo.setNameoid(new ObjectUtility().getNewObjectID36());
		bo.setBtmName(boName);
		// A new object is the only revision and the only version of its name, so it is marked both
		// first and last of each.
		bo.setIsLastR(1);
		bo.setIsFirstR(1);
		bo.setIsFirstV(1);
		bo.setIsLastV(1);
		bo.setCreator(userName);
		// Times are stored as epoch milliseconds in string form; create and modify times come from
		// two separate clock reads and can differ by a millisecond.
		bo.setCreateTime(String.valueOf(System.currentTimeMillis()));
		bo.setLastModifier(userName);
		bo.setLastModifyTime(String.valueOf(System.currentTimeMillis()));
		bo.setRevisionRule(item.revRuleName);
		// The version rule is an int on the type and is stored on the object as its decimal
		// string, e.g. 1 becomes "1".
		bo.setVersionRule(String.valueOf(item.verRuleName));
		// Revision sequence always starts at 1; the value depends on the type's revision level and
		// input flag (see getRevisionSeqVal).
		RevisionValueObject revisonObj = getRevisionSeqVal(item.revLevel, item.revRuleName,item.revInput);
		VersionValueObject versionObj = getVersionValue(item.verRuleName);
		bo.setRevisionSeq(revisonObj.getRevisionSeq());
		bo.setRevisionValue(revisonObj.getRevisionVal());
		bo.setVersionSeq(versionObj.getVersionSeq());
		bo.setVersionValue(versionObj.getVersionVal());
		bo.setLctId(item.lifeCycle);
		// Status is the start state of the type's lifecycle, or "" if no lifecycle with that name
		// is found.
		bo.setLcStatus(getLcFirstStatus(item.lifeCycle));
		bo.setId("");
		bo.setName("");
		bo.setDescription("");
		bo.setOwner(userName);
		bo.setCheckinBy(userName);
		bo.setCopyFromVersion("");
		// Must run after setBtmName, because it reads the type name back from the object to fetch
		// the attribute list and fill each default.
		initTypeAttributeValue(bo);

		return bo;
	}

	/**
	 * Same as the two-argument clone, with the user resolved by getUserName.
	 */
	public ClientBusinessObject cloneBusinessObject(ClientBusinessObject fromBo)
			throws VCIError {
		return cloneBusinessObject(fromBo, getUserName());
	}
	/**
	 * Copies the source's id, name, description and every attribute of its type into a new
	 * identity. Revision, version and lifecycle status are reset to their first values as for a
	 * new object.
	 */
	public ClientBusinessObject cloneBusinessObject(ClientBusinessObject fromBo,String userName)
			throws VCIError {
		BtmItem item = getTypeInfo(fromBo.getBtmName());
		ClientBusinessObject toBo = new ClientBusinessObject();
		toBo.setOid(new ObjectUtility().getNewObjectID36());
		toBo.setRevisionid(new ObjectUtility().getNewObjectID36());
		toBo.setNameoid(new ObjectUtility().getNewObjectID36());
		toBo.setBtmName(fromBo.getBtmName());
		toBo.setIsLastR(1);
		toBo.setIsFirstR(1);
		toBo.setIsFirstV(1);
		toBo.setIsLastV(1);
		toBo.setCreator(userName);
		toBo.setCreateTime(String.valueOf(System.currentTimeMillis()));
		toBo.setLastModifier(userName);
		toBo.setLastModifyTime(String.valueOf(System.currentTimeMillis()));
		toBo.setRevisionRule(item.revRuleName);
		toBo.setVersionRule(String.valueOf(item.verRuleName));

		RevisionValueObject revisonObj = getRevisionSeqVal(item.revLevel, item.revRuleName,item.revInput);
		VersionValueObject versionObj = getVersionValue(item.verRuleName);
		toBo.setRevisionSeq(revisonObj.getRevisionSeq());
		toBo.setRevisionValue(revisonObj.getRevisionVal());
		toBo.setVersionSeq(versionObj.getVersionSeq());
		toBo.setVersionValue(versionObj.getVersionVal());
		// The lifecycle id comes from the source object, while the status below is the start state
		// of the lifecycle named on the type.
		toBo.setLctId(fromBo.getLctId());
		toBo.setLcStatus(getLcFirstStatus(item.lifeCycle));
		toBo.setId(fromBo.getId());
		toBo.setName(fromBo.getName());
		toBo.setDescription(fromBo.getDescription());
		toBo.setOwner(userName);
		toBo.setCheckinBy(userName);
		toBo.setCopyFromVersion("");

		// Copies attribute values by name from fromBo for each attribute the target type declares.
		initRevisionTypeAttributeValue(fromBo, toBo);

		return toBo;
	}

	/**
	 * Clone variant that takes the type item and attribute list from the caller instead of looking
	 * them up, and with isNew keeps the source's revision, version, status and raw attribute list.
	 */
	public ClientBusinessObject cloneBusinessObject(ClientBusinessObject fromBo, BtmItem btmItem, AttribItem[] attrItems, boolean isNew, String userName)
			throws VCIError {
		// The source's creator is used whenever isNew is set, or userName is null or blank after
		// trimming. Example: isNew false and userName " " gives fromBo.getCreator().
		if(isNew||userName==null||userName.trim().equals("")){
			userName=fromBo.getCreator();
		}
		ClientBusinessObject toBo = new ClientBusinessObject();
		toBo.setOid(new ObjectUtility().getNewObjectID36());
		toBo.setRevisionid(new ObjectUtility().getNewObjectID36());
		toBo.setNameoid(new ObjectUtility().getNewObjectID36());
		toBo.setBtmName(fromBo.getBtmName());
		toBo.setIsLastR(1);
		toBo.setIsFirstR(1);
		toBo.setIsFirstV(1);
		toBo.setIsLastV(1);
		toBo.setCreator(userName);
		toBo.setCreateTime(String.valueOf(System.currentTimeMillis()));
		toBo.setLastModifier(userName);
		toBo.setLastModifyTime(String.valueOf(System.currentTimeMillis()));
		toBo.setRevisionRule(btmItem.revRuleName);
		toBo.setVersionRule(String.valueOf(btmItem.verRuleName));

		// With isNew the source's revision and version numbering is carried over unchanged;
		// otherwise the numbering restarts from the rules on btmItem.
		if (isNew) {
			toBo.setRevisionSeq(fromBo.getRevisionSeq());
			toBo.setRevisionValue(fromBo.getRevisionValue());
			toBo.setVersionSeq(fromBo.getVersionSeq());
			toBo.setVersionValue(fromBo.getVersionValue());
		} else {
			RevisionValueObject revisonObj = getRevisionSeqVal(btmItem.revLevel, btmItem.revRuleName, btmItem.revInput);
			VersionValueObject versionObj = getVersionValue(btmItem.verRuleName);
			toBo.setRevisionSeq(revisonObj.getRevisionSeq());
			toBo.setRevisionValue(revisonObj.getRevisionVal());
			toBo.setVersionSeq(versionObj.getVersionSeq());
			toBo.setVersionValue(versionObj.getVersionVal());
		}

		toBo.setLctId(fromBo.getLctId());
		// Lifecycle status follows the same split: kept from the source when isNew, else the start
		// state of btmItem's lifecycle.
		if (isNew) {
			toBo.setLcStatus(fromBo.getLcStatus());
		} else {
			toBo.setLcStatus(getLcFirstStatus(btmItem.lifeCycle));
		}
		toBo.setId(fromBo.getId());
		toBo.setName(fromBo.getName());
		toBo.setDescription(fromBo.getDescription());
		toBo.setOwner(userName);
		toBo.setCheckinBy(userName);
		toBo.setCopyFromVersion("");

		// When isNew, attrItems is not consulted; the source's attribute list is copied wholesale
		// instead.
		initRevisionTypeAttributeValue(fromBo, toBo, attrItems,isNew);

		return toBo;
	}

	/**
	 * Sequence is always 1. The value is "" when the type takes typed-in revisions, "-" when the
	 * revision level is 0, and otherwise the initial value of the named rule. Example: revInput
	 * false, revLevel 1 and a matching rule give that rule's initialValue.
	 */
	private RevisionValueObject getRevisionSeqVal(int revLevel,
			String revRuleName, boolean revInput) throws VCIError {
		RevisionValueObject obj = new RevisionValueObject();
		obj.setRevisionSeq(1);
		// The input flag is checked before the level, so a type with revInput true gets "" even at
		// revision level 0.
		if (revInput) {
			obj.setRevisionVal("");
			return obj;
		}
		if (revLevel == 0) {
			obj.setRevisionVal("-");
		} else {
			obj.setRevisionVal(getFirstRevision(revRuleName));
		}
		return obj;

	}

	/**
	 * Maps the type's version rule code to the first version value: 0 gives "1", 1 gives "a", 2
	 * gives "0". Any other code leaves the value as the VersionValueObject created it, with
	 * sequence still 1.
	 */
	private VersionValueObject getVersionValue(int verRuleName) {
		VersionValueObject obj = new VersionValueObject();
		obj.setVersionSeq(1);
		if (verRuleName == 0) {
			obj.setVersionVal("1");
		} else if (verRuleName == 1) {
			obj.setVersionVal("a");
		} else if (verRuleName == 2) {
			obj.setVersionVal("0");
		}
		return obj;

	}

	/**
	 * Fetches the type definition by name. Any Exception or other Throwable from the provider is
	 * printed and replaced by a VCIError without the original cause.
	 */
	private BtmItem getTypeInfo(String boName) throws VCIError {
		BtmItem item = null;
		try {
			item = BtmProvider.getInstance().getBtmItemByName(boName);
			return item;
		} catch (Exception e) {
			e.printStackTrace();
			throw new VCIError();
		} catch (Throwable e) {
			e.printStackTrace();
			throw new VCIError();
		}

	}

	/**
	 * Linear scan of all lifecycles, returning the start state of the first whose name equals
	 * lifeCycleName. Falls through to "" when none matches, so an unknown lifecycle yields an
	 * empty status rather than an error.
	 */
	private String getLcFirstStatus(String lifeCycleName) throws VCIError {
		try {
			LifeCyle[] lifeCycls = LifeCycleProvider.getInstance()
					.getLifeCyles();
			for (LifeCyle lifeCycle : lifeCycls) {
				if (lifeCycle.name.equals(lifeCycleName)) {
					return lifeCycle.startState;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new VCIError();
		} catch (Throwable e) {
			e.printStackTrace();
			throw new VCIError();
		}
		return "";
	}

	/**
	 * Looks the revision rule name up among the version rules and returns the first match's
	 * initial value, or "" when no rule has that name; provider failures become VCIError.
	 */
	private String getFirstRevision(String revRuleName) throws VCIError {
		try {
			VersionRule[] vrs = VersionRuleProvider.getInstance()
					.getVersionRules();
			for (VersionRule vr : vrs) {
				if (vr.name.equals(revRuleName)) {
					return vr.initialValue;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new VCIError();
		} catch (Throwable e) {
			e.printStackTrace();
			throw new VCIError();
		}
		return "";
	}

	/**
	 * Sets each attribute declared by the object's type to that attribute's default value,
	 * overwriting anything already set under the same name.
	 */
	private void initTypeAttributeValue(ClientBusinessObject bo)
			throws VCIError {
		try {
			AttribItem[] items = BtmProvider.getInstance().getBtAbItems(
					bo.getBtmName());
			for (AttribItem item : items) {
				bo.setAttributeValue(item.name, item.defValue);
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new VCIError();
		} catch (Throwable e) {
			e.printStackTrace();
			throw new VCIError();
		}
	}

	/**
	 * Copies, for every attribute declared by toBo's type, fromBo's value of the same name. Unlike
	 * the lookups above, provider errors are not wrapped here and propagate unchanged.
	 */
	private void initRevisionTypeAttributeValue(ClientBusinessObject fromBo,
			ClientBusinessObject toBo) throws VCIError {
		BtmProvider provide = BtmProvider.getInstance();
		AttribItem[] items = provide.getBtAbItems(toBo.getBtmName());
		for (AttribItem item : items) {
			toBo.setAttributeValue(item.name,
					fromBo.getAttributeValue(item.name));
		}

	}

	/**
	 * With isNew, duplicates fromBo's raw new-attribute array entry by entry into fresh
	 * AttributeValue objects. Later edits to toBo's entries therefore do not alter fromBo's, and
	 * the method returns early. Otherwise it copies by name over the given items.
	 */
	private void initRevisionTypeAttributeValue(ClientBusinessObject fromBo,
			ClientBusinessObject toBo, AttribItem[] items,boolean isNew) throws VCIError {
		if (isNew)
		{
			AttributeValue[] vals=fromBo.getBusinessObject().newAttrValList;
			AttributeValue[] valsCopy=new  AttributeValue[vals.length];
			for(int i=0;i<valsCopy.length;i++){
				valsCopy[i]=new AttributeValue(vals[i].attrName, vals[i].attrVal);
			}
			toBo.getBusinessObject().newAttrValList=valsCopy;
			return;
		}
		for (AttribItem item : items) {
			toBo.setAttributeValue(item.name,
					fromBo.getAttributeValue(item.name));
		}

	}

	/**
	 * Adds an optional lifecycle guard in front of reviseBusinessObject. A null or empty status
	 * list skips the check; otherwise the source's current status must equal one of the entries.
	 */
	public ClientBusinessObject reviseBusinessObject(ClientBusinessObject fromBo, String revisionVal,String[] lifecycleStatus) throws VCIError {
		BtmItem item = getTypeInfo(fromBo.getBtmName());
		// Revision level 0 means the type cannot be revised, so the request is rejected with a
		// localized client error before anything is built.
		if (item.revLevel == 0) {
			throw ExceptionLocalHandler.getInstance().getClientString(
					new VCIError("P0010SOF-00016", new String[0]),
					"PLMBOFactory");
		}
		if(lifecycleStatus!=null&&lifecycleStatus.length!=0){
			boolean isExist=false;
			for(int i=0;i<lifecycleStatus.length;i++){
				if(fromBo.getLcStatus().equals(lifecycleStatus[i])){
					isExist=true;
					break;
				}
			}
			// Example: lifecycleStatus {"A","B"} with source status "C" fails here, while "B"
			// passes and continues to the revision.
			if(!isExist){
				throw ExceptionLocalHandler.getInstance().getClientString(new VCIError("P0010SOF-00022", new String[0]),"PLMBOFactory");
			}
		}
		return reviseBusinessObject(fromBo,revisionVal);
	}

	/**
	 * Revises as the user resolved by getUserName.
	 */
	public ClientBusinessObject reviseBusinessObject(ClientBusinessObject fromBo, String revisionVal) throws VCIError {
		return reviseBusinessObject(fromBo,revisionVal, getUserName());
	}
	/**
	 * Builds the next revision of fromBo's name. It keeps the name id, gets a new object and
	 * revision id, and takes the next revision value from the type's table and rule. Version
	 * numbering restarts and lifecycle status returns to the start state.
	 */
	public ClientBusinessObject reviseBusinessObject(ClientBusinessObject fromBo, String revisionVal, String userName) throws VCIError {
		BtmItem item = getTypeInfo(fromBo.getBtmName());
		if (item.revLevel == 0) {
			throw ExceptionLocalHandler.getInstance().getClientString(
					new VCIError("P0010SOF-00016", new String[0]),
					"PLMBOFactory");
		}
		ClientBusinessObject toBo = new ClientBusinessObject();
		toBo.setOid(new ObjectUtility().getNewObjectID36());
		toBo.setRevisionid(new ObjectUtility().getNewObjectID36());
		// Sharing the name id is what ties the new revision to the same named item as the source.
		toBo.setNameoid(fromBo.getNameoid());
		toBo.setBtmName(fromBo.getBtmName());
		toBo.setIsLastR(1);
		// Not the first revision, but the last one, and the first and last version within its own
		// revision.
		toBo.setIsFirstR(0);
		toBo.setIsFirstV(1);
		toBo.setIsLastV(1);
		toBo.setCreator(userName);
		toBo.setCreateTime(String.valueOf(System.currentTimeMillis()));
		toBo.setLastModifier(userName);
		toBo.setLastModifyTime(String.valueOf(System.currentTimeMillis()));
		toBo.setRevisionRule(item.revRuleName);
		toBo.setVersionRule(String.valueOf(item.verRuleName));

		RevisionValueObject rvObj = getNextRevision(fromBo.getBtmName(),
				fromBo.getNameoid(), item.revRuleName, item.revInput, revisionVal);
		toBo.setRevisionSeq(rvObj.getRevisionSeq());
		toBo.setRevisionValue(rvObj.getRevisionVal());
		VersionValueObject versionObj = getVersionValue(item.verRuleName);
		toBo.setVersionSeq(versionObj.getVersionSeq());
		toBo.setVersionValue(versionObj.getVersionVal());
		toBo.setLctId(fromBo.getLctId());
		toBo.setLcStatus(getLcFirstStatus(item.lifeCycle));
		toBo.setId(fromBo.getId());
		toBo.setName(fromBo.getName());
		toBo.setDescription(fromBo.getDescription());
		toBo.setOwner(userName);
		toBo.setCheckinBy(userName);
		// Records the object it was revised from.
		toBo.setCopyFromVersion(fromBo.getOid());

		// Attribute values are carried over from the source revision by name.
		initRevisionTypeAttributeValue(fromBo, toBo);

		return toBo;

	}

	/**
	 * Resolves the type's table name and delegates the next-value calculation for this name id,
	 * passing the input flag and any requested value through.
	 */
	private RevisionValueObject getNextRevision(String boName, String nameOid,
			String revisionRule, boolean revisionInput, String revisionVal)
			throws VCIError {
		RevisionValueDelegate delegate = new RevisionValueDelegate();
		String tableName = getTableName(boName);
		RevisionValueObject object = delegate.getNextRevisionValueObject(
				tableName, nameOid, revisionRule, revisionInput, revisionVal);
		return object;
	}

	/**
	 * Computes the successor of a given revision value and sequence under a rule without
	 * consulting any table, for callers that already hold the current values.
	 */
	public RevisionValueObject getNextRevision(String revisionVal,int revisionSeq, String revisionRule)
			throws VCIError {
		RevisionValueDelegate delegate = new RevisionValueDelegate();
		RevisionValueObject object = delegate.getNextRevisionValue(revisionVal,
				revisionSeq,revisionRule);
		return object;
	}

	/**
	 * Table name for a type, as reported by the type provider.
	 */
	private String getTableName(String btmName) {
		BtmProvider provider = BtmProvider.getInstance();
		return provider.getBTMTableName(btmName);
	}

	/**
	 * Creates a new version as the user resolved by getUserName.
	 */
	public ClientBusinessObject createBusinessObjectVersion(
			ClientBusinessObject fromBo) throws VCIError {
		return createBusinessObjectVersion(fromBo, getUserName());
	}

	/**
	 * Builds the next version within fromBo's current revision. Revision id, name id, revision
	 * flags, revision numbering and lifecycle status are all kept; only the object id, version
	 * numbering and creation fields change.
	 */
	public ClientBusinessObject createBusinessObjectVersion(
			ClientBusinessObject fromBo, String userName) throws VCIError {
		BtmItem item = getTypeInfo(fromBo.getBtmName());
		// Only types at revision level 2 accept new versions; levels 0 and 1 are rejected with the
		// same localized error as an unrevisable type.
		if (item.revLevel != 2) {
			throw ExceptionLocalHandler.getInstance().getClientString(
					new VCIError("P0010SOF-00016", new String[0]),
					"PLMBOFactory");
		}
		ClientBusinessObject toBo = new ClientBusinessObject();
		toBo.setOid(new ObjectUtility().getNewObjectID36());
		toBo.setRevisionid(fromBo.getRevisionid());
		toBo.setNameoid(fromBo.getNameoid());
		toBo.setBtmName(fromBo.getBtmName());
		toBo.setIsLastR(fromBo.getIsLastR());
		toBo.setIsFirstR(fromBo.getIsFirstR());
		// The new version follows an earlier one in the same revision, so it is not the first but
		// becomes the last.
		toBo.setIsFirstV(0);
		toBo.setIsLastV(1);
		toBo.setCreator(userName);
		toBo.setCreateTime(String.valueOf(System.currentTimeMillis()));
		toBo.setLastModifier(userName);
		toBo.setLastModifyTime(String.valueOf(System.currentTimeMillis()));
		toBo.setRevisionRule(item.revRuleName);
		toBo.setVersionRule(String.valueOf(item.verRuleName));

		toBo.setRevisionSeq(fromBo.getRevisionSeq());
		toBo.setRevisionValue(fromBo.getRevisionValue());

		// The next version value is worked out per revision, from the type's table, the name id,
		// the revision id and the type's version rule code.
		VersionValueObject vvObj = getNextVersion(fromBo.getBtmName(),
				fromBo.getNameoid(), fromBo.getRevisionid(), item.verRuleName);
		toBo.setVersionSeq(vvObj.getVersionSeq());
		toBo.setVersionValue(vvObj.getVersionVal());

		toBo.setLctId(fromBo.getLctId());
		toBo.setLcStatus(fromBo.getLcStatus());
		toBo.setId(fromBo.getId());
		toBo.setName(fromBo.getName());
		toBo.setDescription(fromBo.getDescription());
		toBo.setOwner(userName);
		toBo.setCheckinBy(userName);
		toBo.setCopyFromVersion(fromBo.getOid());

		initRevisionTypeAttributeValue(fromBo, toBo);

		return toBo;
	}

	/**
	 * Same delegation pattern as getNextRevision, keyed additionally by revision id so numbering
	 * continues within that revision.
	 */
	private VersionValueObject getNextVersion(String boName, String nameOid,
			String revisionOid, int versionType) throws VCIError {
		VersionValueDelegate delegate = new VersionValueDelegate();
		String tableName = getTableName(boName);
		VersionValueObject object = delegate.getNextVersionValue(tableName,
				nameOid, revisionOid, versionType);
		return object;
	}

	/**
	 * Wraps the server's copy of the object; the wrapper is built fresh, not taken from any local
	 * cache.
	 */
	@Override
	public ClientBusinessObject readBusinessObjectById(String oid,String boName) throws VCIError {
		ClientBusinessObject cbo = new ClientBusinessObject();
		BusinessObject businessObject = BOFactoryClient.getBOFactoryService().readBusinessObject(oid, boName);
		cbo.setBusinessObject(businessObject);
		return cbo;
	}
	/**
	 * Wraps each returned object in its own client wrapper, keeping the server's order and count.
	 */
	public ClientBusinessObject[] getLastRevisionBusinessObject(String nameoid, String boName) throws VCIError  {
		 BusinessObject[] businessObjects =BOFactoryClient.getBOFactoryService().getLastRevisionBusinessObject(nameoid,boName);
		 int len = businessObjects.length;
		 ClientBusinessObject[] cbos = new ClientBusinessObject[len];
		 for (int i = 0; i < len; i++) {
			cbos[i] = new ClientBusinessObject();
			cbos[i].setBusinessObject(businessObjects[i]);
		}
		return cbos;
	}
	/**
	 * One server round trip for all ids; results are wrapped index by index in the order returned.
	 */
	public ClientBusinessObject[] readBusinessObjectById(String[] oids,String boName) throws VCIError {
		BusinessObject[] bos = BOFactoryClient.getBOFactoryService().getBatchBusinessObject(oids, boName);
		ClientBusinessObject[] cbos = new ClientBusinessObject[bos.length];
		for(int i=0;i<cbos.length;i++){
			ClientBusinessObject cbo = new ClientBusinessObject();
			cbo.setBusinessObject(bos[i]);
			cbos[i]=cbo;
		}
		return cbos;
	}

	/**
	 * Unlike createBusinessObject, the initial object is produced by the server rather than
	 * assembled from local type metadata.
	 */
	public ClientBusinessObject initBusinessObject(String btmName) throws VCIError {
		BusinessObject businessObject = BOFactoryClient.getBOFactoryService().initBusinessObject(btmName);
		ClientBusinessObject cbo = new ClientBusinessObject();
		cbo.setBusinessObject(businessObject);
		return cbo;
	}

	/**
	 * Sends the object and its explicit link objects for revision in one call, and returns a new
	 * wrapper around the server's result. The caller's cbo is not updated.
	 */
	public ClientBusinessObject revisionBusinessObject(ClientBusinessObject cbo,ClientLinkObject[] clos, boolean isRev, boolean isSave,
			boolean isFromLinkCopy, boolean isToLinkCopy) throws VCIError {
		// Every method in this class calls the dealing method on each object before passing it to
		// the service.
		cbo.dealBusinessObjectNullValue();
		LinkObject[] los = new LinkObject[clos.length];
		for(int i=0;i<clos.length;i++){
			clos[i].dealLinkObjectNullValue();
			los[i] = clos[i].getLinkObject();
		}
		BusinessObject businessObject = BOFactoryClient.getBOFactoryService().revisionBusinessObject(cbo.getBusinessObject(),los, isRev, isSave, isFromLinkCopy,isToLinkCopy);
		ClientBusinessObject revBo = new ClientBusinessObject();
		revBo.setBusinessObject(businessObject);
		return revBo;
	}

	/**
	 * Variant that names link types instead of passing link objects, leaving the server to collect
	 * the links to carry over.
	 */
	public ClientBusinessObject revisionBusinessObject(ClientBusinessObject cbo,String[] linkTypes, boolean isRev, boolean isSave,boolean isFromLinkCopy, boolean isToLinkCopy) throws VCIError {
		cbo.dealBusinessObjectNullValue();
		BusinessObject businessObject = BOFactoryClient.getBOFactoryService().revisionBusinessObjectWithLink(cbo.getBusinessObject(), linkTypes, isRev, isSave, isFromLinkCopy,isToLinkCopy);
		ClientBusinessObject revBo = new ClientBusinessObject();
		revBo.setBusinessObject(businessObject);
		return revBo;

	}

	/**
	 * Saves a new object. The flag pair is what separates the three single saves: create passes
	 * false,false, revision true,false and version false,true. The server's returned object
	 * replaces the one inside the same wrapper.
	 */
	@Override
	public ClientBusinessObject saveCreateBuinessObject(ClientBusinessObject cbo) throws VCIError {
		cbo.dealBusinessObjectNullValue();
		BusinessObject businessObject = BOFactoryClient.getBOFactoryService().createBusinessObject(cbo.getBusinessObject(), false, false);
		cbo.setBusinessObject(businessObject);
		return cbo;
	}

	/**
	 * Saves many new objects in one call. An empty input returns null rather than an empty array,
	 * so callers must test for null.
	 */
	@MethodTypeAnnotation(getMethodType="batch")
	public ClientBusinessObject[] batchSaveCreateBuinessObject(ClientBusinessObject[] cbos) throws VCIError {
		int len = cbos.length;

		BusinessObject[] bos = new BusinessObject[len];
		if (len < 1) {
			return null;
		}
		for (int i = 0; i < len; i++) {
			cbos[i].dealBusinessObjectNullValue();
			bos[i] = cbos[i].getBusinessObject();
		}
		BusinessObject[] businessObjects = BOFactoryClient.getBOFactoryService().batchCreateBusinessObject(bos, false, false);
		// Each returned object is placed back into the wrapper at the same index, relying on the
		// server returning one object per input in the same order.
		for (int i = 0; i < len; i++) {
			cbos[i].setBusinessObject(businessObjects[i]);
		}
		return cbos;
	}
	/**
	 * Saves an object built by reviseBusinessObject, with the revision flag pair true,false.
	 */
	public ClientBusinessObject saveRevisionBuinessObject(ClientBusinessObject cbo) throws VCIError {
		cbo.dealBusinessObjectNullValue();
		BusinessObject businessObject = BOFactoryClient.getBOFactoryService().createBusinessObject(cbo.getBusinessObject(), true, false);
		cbo.setBusinessObject(businessObject);
		return cbo;
	}
	/**
	 * Batch form of saveRevisionBuinessObject; same empty-input null return and index-matched
	 * write-back.
	 */
	@MethodTypeAnnotation(getMethodType="batch")
	public ClientBusinessObject[] batchSaveRevisionBuinessObject(ClientBusinessObject[] cbos) throws VCIError {
		int len = cbos.length;
		BusinessObject[] bos = new BusinessObject[len];
		if (len < 1) {
			return null;
		}
		for (int i = 0; i < len; i++) {
			cbos[i].dealBusinessObjectNullValue();
			bos[i] = cbos[i].getBusinessObject();
		}
		BusinessObject[] businessObjects = BOFactoryClient.getBOFactoryService().batchCreateBusinessObject(bos, true, false);
		for (int i = 0; i < len; i++) {
			cbos[i].setBusinessObject(businessObjects[i]);
		}
		return cbos;
	}
	/**
	 * Saves an object built by createBusinessObjectVersion, with the flag pair false,true.
	 */
	public ClientBusinessObject saveVersionBuinessObject(ClientBusinessObject cbo) throws VCIError {
		cbo.dealBusinessObjectNullValue();
		BusinessObject businessObject = BOFactoryClient.getBOFactoryService().createBusinessObject(cbo.getBusinessObject(), false, true);
		cbo.setBusinessObject(businessObject);
		return cbo;
	}
	/**
	 * Batch form of saveVersionBuinessObject; same empty-input null return and index-matched
	 * write-back.
	 */
	@MethodTypeAnnotation(getMethodType="batch")
	public ClientBusinessObject[] batchSaveVersionBuinessObject(ClientBusinessObject[] cbos) throws VCIError {
		int len = cbos.length;
		BusinessObject[] bos = new BusinessObject[len];
		if (len < 1) {
			return null;
		}
		for (int i = 0; i < len; i++) {
			cbos[i].dealBusinessObjectNullValue();
			bos[i] = cbos[i].getBusinessObject();
		}
		BusinessObject[] businessObjects = BOFactoryClient.getBOFactoryService().batchCreateBusinessObject(bos, false, true);
		for (int i = 0; i < len; i++) {
			cbos[i].setBusinessObject(businessObjects[i]);
		}
		return cbos;
	}

	/**
	 * Creates the objects together with one link object in a single call. Only the service's
	 * boolean is returned; the holders are not read back into the wrappers.
	 */
	@Override
	public boolean saveCreateBuinessObject(
			ClientBusinessObject[] cbos, ClientLinkObject clo)
			throws VCIError {
		BusinessObject[] bos = new BusinessObject[cbos.length] ;
		for(int i=0;i<cbos.length;i++){
			cbos[i].dealBusinessObjectNullValue();
			bos[i]= cbos[i].getBusinessObject();
		}
		clo.dealLinkObjectNullValue();
		BusinessObjectListHolder bosHolder = new BusinessObjectListHolder();
		bosHolder.value = bos ;
		LinkObjectHolder loHolder = new  LinkObjectHolder();
		loHolder.value = clo.getLinkObject();
		boolean rs = BOFactoryClient.getBOFactoryService().createBusinessObjectWithLink(bosHolder, loHolder);
 		return rs;
	}

	/**
	 * Like the link-and-create save above, but the service also returns one timestamp string
	 * through a CORBA StringHolder.
	 */
	@MethodTypeAnnotation(getMethodType="batch")
	public boolean saveCreateBuinessObjectTS(
			ClientBusinessObject[] cbos, ClientLinkObject clo)
			throws VCIError {
		BusinessObject[] bos = new BusinessObject[cbos.length] ;
		for(int i=0;i<cbos.length;i++){
			cbos[i].dealBusinessObjectNullValue();
			bos[i]= cbos[i].getBusinessObject();
		}
		clo.dealLinkObjectNullValue();
		StringHolder ts = new  StringHolder();
		// CORBA cannot marshal a null string, so the holder starts as "" rather than null.
		ts.value = "";
		boolean rs = BOFactoryClient.getBOFactoryService().createBusinessObjectWithLinkTS(bos, clo.getLinkObject(), ts);
		// The single returned timestamp is stamped onto every saved object and each is reattached
		// to its wrapper.
		for(int i=0;i<cbos.length;i++){
			bos[i].ts=ts.value;
			cbos[i].setBusinessObject(bos[i]);
		}
 		return rs;
	}
	/**
	 * Creates many objects and links in one call, printing the call's start and end times and its
	 * duration in milliseconds to standard output.
	 */
	@MethodTypeAnnotation(getMethodType="batch")
	public boolean batchSaveCreateBuinessObject(
			ClientBusinessObject[] cbos, ClientLinkObject[] clos)
			throws VCIError {
		BusinessObject[] bos = new BusinessObject[cbos.length] ;
		for(int i=0;i<cbos.length;i++){
			cbos[i].dealBusinessObjectNullValue();
			bos[i]= cbos[i].getBusinessObject();
		}
		LinkObject[] los = new LinkObject[clos.length];
		for(int i=0;i<clos.length;i++){
			clos[i].dealLinkObjectNullValue();
			los[i]= clos[i].getLinkObject();
		}
		BusinessObjectListHolder bosHolder = new BusinessObjectListHolder();
		bosHolder.value = bos;
		LinkObjectListHolder losHolder = new LinkObjectListHolder();
		losHolder.value = los;
		long start = System.currentTimeMillis();
		System.out.println(  System.currentTimeMillis());
		boolean rs = BOFactoryClient.getBOFactoryService().batchCreateBusinessObjectWithLink(bosHolder, losHolder);
		long end = System.currentTimeMillis();
		System.out.println(  System.currentTimeMillis());
		System.out.println("server duration time: " + (end - start));
 		return rs;
	}
	/**
	 * Same packing as batchSaveCreateBuinessObject with links, sent to the service's no-check,
	 * no-log entry point and without timing output.
	 */
	public boolean batchSaveCreateBuinessObjectWithNoCheckNoLog(
			ClientBusinessObject[] cbos, ClientLinkObject[] clos)
			throws VCIError {
		BusinessObject[] bos = new BusinessObject[cbos.length] ;
		for(int i=0;i<cbos.length;i++){
			cbos[i].dealBusinessObjectNullValue();
			bos[i]= cbos[i].getBusinessObject();
		}
		LinkObject[] los = new LinkObject[clos.length];
		for(int i=0;i<clos.length;i++){
			clos[i].dealLinkObjectNullValue();
			los[i]= clos[i].getLinkObject();
		}
		BusinessObjectListHolder bosHolder = new BusinessObjectListHolder();
		bosHolder.value = bos;
		LinkObjectListHolder losHolder = new LinkObjectListHolder();
		losHolder.value = los;
		boolean rs = BOFactoryClient.getBOFactoryService().batchCreateBOWithLinkNoCheckNoLog(bosHolder, losHolder);
 		return rs;
	}
		/**
		 * Sends creates and deletes in one call. Creates travel in holders while deletes go as
		 * plain arrays, and only the boolean result is returned.
		 */
		@MethodTypeAnnotation(getMethodType="batch")
	     public boolean batchCreateDeleteBOLO(
	  			ClientBusinessObject[] createCbos, ClientLinkObject[] createClos,ClientBusinessObject[] deleteCbos, ClientLinkObject[] deleteClos)
	  			throws VCIError {
	  		BusinessObject[] createBOs = new BusinessObject[createCbos.length] ;
	  		for(int i=0;i<createCbos.length;i++){
	  			createCbos[i].dealBusinessObjectNullValue();
	  			createBOs[i]= createCbos[i].getBusinessObject();
	  		}
	  		LinkObject[] createLOs = new LinkObject[createClos.length];
	  		for(int i=0;i<createClos.length;i++){
	  			createClos[i].dealLinkObjectNullValue();
	  			createLOs[i]= createClos[i].getLinkObject();
	  		}
	  		BusinessObject[] deleteBOs = new BusinessObject[deleteCbos.length] ;
	  		for(int i=0;i<deleteCbos.length;i++){
	  			deleteCbos[i].dealBusinessObjectNullValue();
	  			deleteBOs[i]= deleteCbos[i].getBusinessObject();
	  		}
	  		LinkObject[] deleteLOs = new LinkObject[deleteClos.length];
	  		for(int i=0;i<deleteClos.length;i++){
	  			deleteClos[i].dealLinkObjectNullValue();
	  			deleteLOs[i]= deleteClos[i].getLinkObject();
	  		}
	  		BusinessObjectListHolder cbosHolder = new BusinessObjectListHolder();
	  		cbosHolder.value=createBOs;
	  		LinkObjectListHolder closHolder = new LinkObjectListHolder();
	  		closHolder.value=createLOs;
	  		boolean rs = BOFactoryClient.getBOFactoryService().batchCreateDeleteBOLO(cbosHolder, closHolder, deleteBOs, deleteLOs);
	  		return rs;
	  	}
		/**
		 * Sends creates, updates and deletes of both objects and links in one service call. The
		 * create and update groups are wrapped in holders, and the delete groups go as plain
		 * arrays.
		 */
		public boolean batchCUDBOLO(
   			ClientBusinessObject[] createCbos, ClientLinkObject[] createClos,ClientBusinessObject[] updateCbos, ClientLinkObject[] updateClos,ClientBusinessObject[] deleteCbos, ClientLinkObject[] deleteClos)
   			throws VCIError {
   		BusinessObject[] createBOs = new BusinessObject[createCbos.length] ;
   		for(int i=0;i<createCbos.length;i++){
   			createCbos[i].dealBusinessObjectNullValue();
   			createBOs[i]= createCbos[i].getBusinessObject();
   		}
   		LinkObject[] createLOs = new LinkObject[createClos.length];
   		for(int i=0;i<createClos.length;i++){
   			createClos[i].dealLinkObjectNullValue();
   			createLOs[i]= createClos[i].getLinkObject();
   		}
   		BusinessObject[] upateBOs = new BusinessObject[updateCbos.length] ;
   		for(int i=0;i<updateCbos.length;i++){
   			updateCbos[i].dealBusinessObjectNullValue();
   			upateBOs[i]= updateCbos[i].getBusinessObject();
   		}
   		LinkObject[] updateLOs = new LinkObject[updateClos.length];
   		for(int i=0;i<updateClos.length;i++){
   			updateClos[i].dealLinkObjectNullValue();
   			updateLOs[i]= updateClos[i].getLinkObject();
   		}
   		BusinessObject[] deleteBOs = new BusinessObject[deleteCbos.length] ;
   		for(int i=0;i<deleteCbos.length;i++){
   			deleteCbos[i].dealBusinessObjectNullValue();
   			deleteBOs[i]= deleteCbos[i].getBusinessObject();
   		}
   		LinkObject[] deleteLOs = new LinkObject[deleteClos.length];
   		for(int i=0;i<deleteClos.length;i++){
   			deleteClos[i].dealLinkObjectNullValue();
   			deleteLOs[i]= deleteClos[i].getLinkObject();
   		}
   		BusinessObjectListHolder cbosHolder = new BusinessObjectListHolder();
   		cbosHolder.value=createBOs;
   		BusinessObjectListHolder ubosHolder = new BusinessObjectListHolder();
   		ubosHolder.value=upateBOs;
   		LinkObjectListHolder closHolder = new LinkObjectListHolder();
   		closHolder.value=createLOs;
   		LinkObjectListHolder ulosHolder = new LinkObjectListHolder();
   		ulosHolder.value=updateLOs;
   		boolean rs = BOFactoryClient.getBOFactoryService().batchCUDBOLO(cbosHolder, closHolder, ubosHolder,ulosHolder, deleteBOs, deleteLOs);
   		return rs;
   	}
 	/**
 	 * Batch create with links that also receives a timestamp, prints the service duration, then
 	 * stamps that timestamp on every object and reattaches each to its wrapper.
 	 */
 	@MethodTypeAnnotation(getMethodType="batch")
	public boolean batchSaveCreateBuinessObjectTS(
 			ClientBusinessObject[] cbos, ClientLinkObject[] clos)
 			throws VCIError {
 		BusinessObject[] bos = new BusinessObject[cbos.length] ;
 		for(int i=0;i<cbos.length;i++){
			cbos[i].dealBusinessObjectNullValue();
		 bos[i]= cbos[i].getBusinessObject();
 		}
 		LinkObject[] los = new LinkObject[clos.length];
 		for(int i=0;i<clos.length;i++){
 			clos[i].dealLinkObjectNullValue();
 			los[i]= clos[i].getLinkObject();
 		}
		StringHolder ts = new  StringHolder();
		ts.value = "";
		long start = System.currentTimeMillis();
		System.out.println(  System.currentTimeMillis());
 		boolean rs = BOFactoryClient.getBOFactoryService().batchCreateBusinessObjectWithLinkTS(bos, los, ts );
		long end = System.currentTimeMillis();
		System.out.println(  System.currentTimeMillis());
		System.out.println("server duration time: " + (end - start));
		for(int i=0;i<cbos.length;i++){
			bos[i].ts=ts.value;
 		cbos[i].setBusinessObject(bos[i]);
 		}
 		return rs;
 	}

	/**
	 * Updates through a holder; only the boolean result reaches the caller and the holder's value
	 * is not copied back into cbo.
	 */
	@Override
	public boolean updateBuinessObject(ClientBusinessObject cbo) throws VCIError {
		cbo.dealBusinessObjectNullValue();
		BusinessObjectHolder bosHolder = new  BusinessObjectHolder();
		bosHolder.value = cbo.getBusinessObject();
		return BOFactoryClient.getBOFactoryService().updateBusinessObjectOut(bosHolder);
	}
	/**
	 * Updates all objects in one call through a list holder; the holder is not read back
	 * afterwards.
	 */
	@MethodTypeAnnotation(getMethodType="batch")
	public boolean batchUpdateBuinessObject(ClientBusinessObject[] cbos) throws VCIError {
		BusinessObject[] bos = new BusinessObject[cbos.length] ;
		for(int i=0;i<cbos.length;i++){
			cbos[i].dealBusinessObjectNullValue();
			bos[i]= cbos[i].getBusinessObject();
		}
		BusinessObjectListHolder bosHolder = new BusinessObjectListHolder();
		bosHolder.value = bos ;
		return BOFactoryClient.getBOFactoryService().batchUpdateBusinessObject(bosHolder);
	}

	/**
	 * Passes mode 1 to the service's delete; the revision and master deletes below differ from
	 * this one only by passing 2 and 3.
	 */
	@Override
	public boolean deleteBuinessObject(ClientBusinessObject cbo) throws VCIError {
		cbo.dealBusinessObjectNullValue();
		return BOFactoryClient.getBOFactoryService().deleteBusinessObject(cbo.getBusinessObject(), 1);
	}

	/**
	 * Batch delete with mode 1, one call for all objects.
	 */
	@MethodTypeAnnotation(getMethodType="batch")
	public boolean batchDeleteBuinessObject(ClientBusinessObject[] cbos) throws VCIError {
		BusinessObject[] bos = new BusinessObject[cbos.length] ;
		for(int i=0;i<cbos.length;i++){
			cbos[i].dealBusinessObjectNullValue();
			bos[i]= cbos[i].getBusinessObject();
		}
		return BOFactoryClient.getBOFactoryService().batchDeleteBusinessObject(bos, 1);
	}

	/**
	 * Delete with mode 2.
	 */
	public boolean deleteBuinessObjectRevision(ClientBusinessObject cbo) throws VCIError {
		cbo.dealBusinessObjectNullValue();
		return BOFactoryClient.getBOFactoryService().deleteBusinessObject(cbo.getBusinessObject(), 2);
	}

	/**
	 * Batch delete with mode 2.
	 */
	@MethodTypeAnnotation(getMethodType="batch")
	public boolean batchDeleteBuinessObjectRevision(ClientBusinessObject[] cbos) throws VCIError {
		BusinessObject[] bos = new BusinessObject[cbos.length] ;
		for(int i=0;i<cbos.length;i++){
			cbos[i].dealBusinessObjectNullValue();
			bos[i]= cbos[i].getBusinessObject();
		}
		return BOFactoryClient.getBOFactoryService().batchDeleteBusinessObject(bos, 2);
	}

	/**
	 * Delete with mode 3.
	 */
	public boolean deleteBuinessObjectMaster(ClientBusinessObject cbo) throws VCIError {
		cbo.dealBusinessObjectNullValue();
		return BOFactoryClient.getBOFactoryService().deleteBusinessObject(cbo.getBusinessObject(), 3);
	}

	/**
	 * Batch delete with mode 3.
	 */
	@MethodTypeAnnotation(getMethodType="batch")
	public boolean batchDeleteBuinessObjectMaster(ClientBusinessObject[] cbos) throws VCIError {
		BusinessObject[] bos = new BusinessObject[cbos.length] ;
		for(int i=0;i<cbos.length;i++){
			cbos[i].dealBusinessObjectNullValue();
			bos[i]= cbos[i].getBusinessObject();
		}
		return BOFactoryClient.getBOFactoryService().batchDeleteBusinessObject(bos, 3);
	}

	/**
	 * Sends the object for check-in and returns the service's boolean result.
	 */
	@Override
	public boolean checkinBusinessObject(ClientBusinessObject cbo) throws VCIError {
		cbo.dealBusinessObjectNullValue();
		return BOFactoryClient.getBOFactoryService().checkInBusinessObject(cbo.getBusinessObject());
	}

	/**
	 * Checks in every object in one call.
	 */
	@MethodTypeAnnotation(getMethodType="batch")
	public boolean batchCheckinBusinessObject(ClientBusinessObject[] cbos) throws VCIError {
		BusinessObject[] bos = new BusinessObject[cbos.length] ;
		for(int i=0;i<cbos.length;i++){
			cbos[i].dealBusinessObjectNullValue();
			bos[i]= cbos[i].getBusinessObject();
		}
		return BOFactoryClient.getBOFactoryService().batchCheckInBusinessObject(bos);
	}

	/**
	 * Sends the object for check-out and returns the service's boolean result.
	 */
	@Override
	public boolean checkoutBusinessObject(ClientBusinessObject cbo) throws VCIError {
		cbo.dealBusinessObjectNullValue();
		return BOFactoryClient.getBOFactoryService().checkoutBusinessObject(cbo.getBusinessObject());
	}

	/**
	 * Checks out every object in one call.
	 */
	@MethodTypeAnnotation(getMethodType="batch")
	public boolean batchCheckoutBusinessObject(ClientBusinessObject[] cbos) throws VCIError {
		BusinessObject[] bos = new BusinessObject[cbos.length] ;
		for(int i=0;i<cbos.length;i++){
			cbos[i].dealBusinessObjectNullValue();
			bos[i]= cbos[i].getBusinessObject();
		}
		return BOFactoryClient.getBOFactoryService().batchCheckoutBusinessObject(bos);
	}

	/**
	 * Moves the object through a lifecycle transition.
	 */
	@Override
	public boolean transferBusinessObject(ClientBusinessObject cbo, TransitionVO vo) throws VCIError {
		cbo.dealBusinessObjectNullValue();
		// A CORBA sequence cannot be null, so a missing event list is replaced by an empty array;
		// this changes the caller's TransitionVO.
		if(vo.transitionVOEvents == null){
			vo.transitionVOEvents = new TransitionVOEvent[0];
		}
		BusinessObjectHolder boHolder = new BusinessObjectHolder();
		boHolder.value = cbo.getBusinessObject();
		return BOFactoryClient.getBOFactoryService().transferBusinessObject(boHolder, vo);
	}
	/**
	 * Transition variant that also passes a release status, with null turned into "" for
	 * marshalling.
	 */
	public boolean transferBusinessObject(ClientBusinessObject cbo, TransitionVO vo,String releaseStatus) throws VCIError {
		cbo.dealBusinessObjectNullValue();
		if(vo.transitionVOEvents == null){
			vo.transitionVOEvents = new TransitionVOEvent[0];
		}
		if(releaseStatus==null){
			releaseStatus="";
		}
		BusinessObjectHolder boHolder = new BusinessObjectHolder();
		boHolder.value = cbo.getBusinessObject();
		return BOFactoryClient.getBOFactoryService().transferBusinessObjectAndRelease(boHolder, vo,releaseStatus);
	}

	/**
	 * Runs only when objects, transitions and release statuses are the same length, matched by
	 * index. Otherwise it returns false without calling the server; for example 2 objects, 2
	 * transitions and 1 status gives false.
	 */
	public boolean batchTransferBusinessObject(ClientBusinessObject[] cbos, TransitionVO[] vos,String[] releaseStatus) throws VCIError {
		if (cbos.length == vos.length&&cbos.length == releaseStatus.length) {
			BusinessObject[] bos = new BusinessObject[cbos.length];
			for (int i = 0; i < cbos.length; i++) {
				cbos[i].dealBusinessObjectNullValue();
				bos[i] = cbos[i].getBusinessObject();
			}
			// Null event lists and null statuses are replaced in the caller's own arrays before
			// the call.
			for(int i=0;i<vos.length;i++){
				if(vos[i].transitionVOEvents == null){
					vos[i].transitionVOEvents = new TransitionVOEvent[0];
				}
			}
			for(int i=0;i<releaseStatus.length;i++){
				if(releaseStatus[i]==null){
					releaseStatus[i]="";
				}
			}
			return BOFactoryClient.getBOFactoryService().batchTransferBusinessObjectAndRelease(bos, vos,releaseStatus);
		}
		return false;
	}

	/**
	 * Reverses a check-out of the object and returns the service's boolean result.
	 */
	@Override
	public boolean undoCheckOutBusinessObject(ClientBusinessObject cbo) throws VCIError {
		cbo.dealBusinessObjectNullValue();
		return BOFactoryClient.getBOFactoryService().unCheckOutBusinessObject(cbo.getBusinessObject());
	}

	/**
	 * Reverses check-out for every object in one call.
	 */
	@MethodTypeAnnotation(getMethodType="batch")
	public boolean batchUndoCheckOutBusinessObject(ClientBusinessObject[] cbos) throws VCIError {
		BusinessObject[] bos = new BusinessObject[cbos.length] ;
		for(int i=0;i<cbos.length;i++){
			cbos[i].dealBusinessObjectNullValue();
			bos[i]= cbos[i].getBusinessObject();
		}
		return BOFactoryClient.getBOFactoryService().batchUnCheckOutBusinessObject(bos);
	}

	/**
	 * The new owner is converted to the CORBA user structure before the call.
	 */
	@Override
	public boolean changeBusinessObjectOwner(ClientBusinessObject cbo, UserObject userObject) throws VCIError {
		cbo.dealBusinessObjectNullValue();
		UserInfo userInfo = changeUserObjectToUserInfo(userObject);
		return BOFactoryClient.getBOFactoryService().changeBusinessObjectOwner(cbo.getBusinessObject(), userInfo);
	}

	/**
	 * Objects and users are converted in separate loops and passed as two arrays; their lengths
	 * are not compared here.
	 */
	@MethodTypeAnnotation(getMethodType="batch")
	public boolean batchChangeBusinessObjectOwner(ClientBusinessObject[] cbos, UserObject[] userObjects) throws VCIError {
		BusinessObject[] bos = new BusinessObject[cbos.length] ;
		for(int i=0;i<cbos.length;i++){
			cbos[i].dealBusinessObjectNullValue();
			bos[i]= cbos[i].getBusinessObject();
		}
		UserInfo[] userInfos = new UserInfo[userObjects.length];
		for(int i=0;i< userObjects.length;i++){
			userInfos[i] = changeUserObjectToUserInfo(userObjects[i]);
		}
		return BOFactoryClient.getBOFactoryService().batchChangeBusinessObjectOwner(bos, userInfos);
	}
	/**
	 * Passes ids and type name straight to the server, with no local object building.
	 */
	@MethodTypeAnnotation(getMethodType="batch")
	public boolean batchRevisonBusinessObject(String[] oids, String btmName) throws VCIError {
		return BOFactoryClient.getBOFactoryService().batchRevisonBusinessObject(oids, btmName);
	}


	/**
	 * Copies a client user into the CORBA user structure. Every string field turns null into "",
	 * except isDeptLeader, which defaults to "0"; userType and status are copied as they are.
	 */
	public UserInfo changeUserObjectToUserInfo(UserObject user) {
		UserInfo userInfo = new UserInfo();
		userInfo.id = user.getId() == null ? "" : user.getId();
		userInfo.userName = user.getUserName() == null ? "" : user.getUserName();
		userInfo.pwd = user.getPwd() == null ? "" : user.getPwd();
		userInfo.trueName = user.getTrueName() == null ? "" : user.getTrueName();
		userInfo.email = user.getEmail() == null ? "" : user.getEmail();
		userInfo.desc = user.getDesc() == null ? "" : user.getDesc();
		userInfo.userType = user.getUserType();
		userInfo.status = user.getStatus();
		userInfo.createTime = user.getCreateTime() == null ? "" : user.getCreateTime();
		userInfo.createUser = user.getCreateUser() == null ? "" : user.getCreateUser();
		userInfo.updateTime = user.getUpdateTime() == null ? "" : user.getUpdateTime();
		userInfo.updateUser = user.getUpdateUser() == null ? "" : user.getUpdateUser();
		userInfo.pwdUpdateTime = user.getPwdUpdateTime() == null ? "" : user.getPwdUpdateTime();
		userInfo.grantor = user.getGrantor() == null ? "" : user.getGrantor();
		userInfo.secretGrade = user.getSecretGrade() == null ? "" : user.getSecretGrade();
		userInfo.isDeptLeader = user.getIsDeptLeader() == null ? "0" : user.getIsDeptLeader();

		return userInfo;
	}


	/**
	 * Null attribute values are set to "" in the caller's array so the array can be marshalled.
	 */
	public String[] getClassficationValue(String sql,AttributeValue[] attrVals) throws VCIError {
		for(int i=0;i<attrVals.length;i++){
			if(attrVals[i].attrVal==null){
				attrVals[i].attrVal="";
			}
		}
		return BOFactoryClient.getBOFactoryService().getClssficationValue(sql, attrVals);
	}

	/**
	 * Same null-to-"" pass over the caller's array as getClassficationValue, then returns the
	 * server's rows as string arrays.
	 */
	public String[][] getSqlQueryResult(String sql, AttributeValue[] attrVals)throws VCIError {
		for(int i=0;i<attrVals.length;i++){
			if(attrVals[i].attrVal==null){
				attrVals[i].attrVal="";
			}
		}
		return BOFactoryClient.getBOFactoryService().getSqlQueryResult(sql, attrVals);
	}
	/**
	 * A null or empty list returns an empty result without contacting the server.
	 */
	public String[][] getCustomSqlValue(String[] sqls) throws VCIError {
		if(sqls==null||sqls.length==0){
			return new String[][]{};
		}
		return BOFactoryClient.getBOFactoryService().getCustomSqlValue(sqls);
	}
	/**
	 * A null or empty statement returns false without contacting the server.
	 */
	public boolean executeUpdateSql(String sql) throws VCIError {
		if(sql==null||sql.equals("")){
			return false;
		}
		return BOFactoryClient.getBOFactoryService().executeUpdateSql(sql);
	}
	/**
	 * Unlike executeUpdateSql, no statements counts as success and returns true without a call.
	 * Null entries become "" in the caller's array before the batch is sent.
	 */
	public boolean executeUpdateSqls(String[] sqls) throws VCIError {
		if(sqls==null||sqls.length==0){
			return true;
		}
		for(int i=0;i<sqls.length;i++){
			if(sqls[i]==null){
				sqls[i]="";
			}
		}
		return BOFactoryClient.getBOFactoryService().executeUpdateSqls(sqls);
	}
}
