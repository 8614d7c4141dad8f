/*
 * Working replacement for the platform's BOFactory server, which can't be had here: one in-memory
 * service per JVM, bound in NameServiceUtility as "bofFactoryService". It keeps the records it is
 * given, as copies, and does the server's work on them; SQL runs on an in-memory H2 database. What
 * it refuses, and an unknown oid, is a VCIError whose code says what was refused.
 */
package plm.bs.bom.common;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.ToIntFunction;

import org.omg.CORBA.StringHolder;

import com.vci.base.common.VCIInvocationInfoUtil;
import com.vci.base.common.utility.ObjectUtility;
import com.vci.corba.common.VCIError;
import com.vci.corba.common.data.VCIInvocationInfo;
import com.vci.corba.framework.data.UserInfo;
import com.vci.rmip.logon.client.LogonApplication;

import plm.bs.omd.lifecycle.common.LifeCycleProvider;
import plm.corba.attribpool.AttribItem;
import plm.corba.btm.BtmItem;
import plm.corba.lifecycle.LifeCyle;
import plm.corba.lifecycle.TransitionVO;
import plm.vo.omd.btm.common.BtmProvider;

public class InMemoryBOFactoryService implements BOFactoryService {
	private final Map<String, BusinessObject> objects = new LinkedHashMap<String, BusinessObject>();
	private final Map<String, LinkObject> links = new LinkedHashMap<String, LinkObject>();
	/** The in-memory H2 database that the SQL calls run on, opened at the first of them. */
	private Connection database;

	private static VCIError refused(String message, String... params) {
		return new VCIError(message, params);
	}

	private static String now() {
		return String.valueOf(System.currentTimeMillis());
	}

	/** The caller: the user of the current call's invocation info, else the logged-on user. */
	private static String currentUser() {
		VCIInvocationInfo info = VCIInvocationInfoUtil.getVCIInvocationInfo();
		if (info != null && info.userName != null && !info.userName.isEmpty()) {
			return info.userName;
		}
		return LogonApplication.getUserEntityObject() == null ? "" : LogonApplication.getUserEntityObject().getUserName();
	}

	/** A copy of a record, its attribute entries copied too, as a call across the wire gives. */
	@SuppressWarnings("unchecked")
	private static <T> T copy(T record) {
		try {
			T copy = (T) record.getClass().getDeclaredConstructor().newInstance();
			for (Field field : record.getClass().getFields()) {
				Object value = field.get(record);
				if (value instanceof AttributeValue[]) {
					value = merge(new AttributeValue[0], (AttributeValue[]) value);
				}
				field.set(copy, value);
			}
			return copy;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The stored entries with the changed ones merged in: a changed name (in any case) takes its new value. */
	private static AttributeValue[] merge(AttributeValue[] stored, AttributeValue[] changed) {
		List<AttributeValue> merged = new ArrayList<AttributeValue>(Arrays.asList(stored));
		for (AttributeValue value : changed) {
			merged.removeIf(old -> old.attrName.equalsIgnoreCase(value.attrName));
			merged.add(new AttributeValue(value.attrName, value.attrVal));
		}
		return merged.toArray(new AttributeValue[0]);
	}

	private BusinessObject stored(String oid) throws VCIError {
		BusinessObject bo = objects.get(oid);
		if (bo == null) {
			throw refused("no business object has the oid " + oid, oid);
		}
		return bo;
	}

	private BusinessObject stored(String oid, String btmName) throws VCIError {
		BusinessObject bo = objects.get(oid);
		if (bo == null || !bo.btmName.equalsIgnoreCase(btmName)) {
			throw refused("no business object of type " + btmName + " has the oid " + oid, oid, btmName);
		}
		return bo;
	}

	/** Stores the given record, its changed attribute entries merged into the stored ones. */
	private BusinessObject put(BusinessObject given, AttributeValue[] storedAttributes, String ts) {
		BusinessObject bo = copy(given);
		bo.hisAttrValList = merge(storedAttributes, given.newAttrValList);
		bo.newAttrValList = new AttributeValue[0];
		bo.ts = ts;
		objects.put(bo.oid, bo);
		return copy(bo);
	}

	private static BtmItem type(String btmName) throws VCIError {
		try {
			return BtmProvider.getInstance().getBtmItemByName(btmName);
		} catch (IllegalArgumentException e) {
			throw refused(e.getMessage(), btmName);
		}
	}

	private static String startState(String lifeCycle) {
		for (LifeCyle lc : LifeCycleProvider.getInstance().getLifeCyles()) {
			if (lc.name.equals(lifeCycle)) {
				return lc.startState;
			}
		}
		return "";
	}

	@Override
	public BusinessObject createBusinessObject(BusinessObject bo, boolean isRevision, boolean isVersion) throws VCIError {
		return create(bo, isRevision, isVersion, now());
	}

	private BusinessObject create(BusinessObject bo, boolean isRevision, boolean isVersion, String ts) throws VCIError {
		if (objects.containsKey(bo.oid)) {
			throw refused("a business object with the oid " + bo.oid + " exists already", bo.oid);
		}
		for (BusinessObject older : objects.values()) {
			if (isRevision && older.nameoid.equals(bo.nameoid)) {
				older.isLastR = 0;
			}
			if (isVersion && older.revisionid.equals(bo.revisionid)) {
				older.isLastV = 0;
			}
		}
		return put(bo, bo.hisAttrValList, ts);
	}

	@Override
	public BusinessObject[] batchCreateBusinessObject(BusinessObject[] bos, boolean isRevision, boolean isVersion) throws VCIError {
		BusinessObject[] created = new BusinessObject[bos.length];
		for (int i = 0; i < bos.length; i++) {
			created[i] = createBusinessObject(bos[i], isRevision, isVersion);
		}
		return created;
	}

	@Override
	public BusinessObject readBusinessObject(String oid, String btmName) throws VCIError {
		return copy(stored(oid, btmName));
	}

	@Override
	public BusinessObject[] getBatchBusinessObject(String[] oids, String btmName) throws VCIError {
		BusinessObject[] bos = new BusinessObject[oids.length];
		for (int i = 0; i < oids.length; i++) {
			bos[i] = readBusinessObject(oids[i], btmName);
		}
		return bos;
	}

	@Override
	public BusinessObject[] getLastRevisionBusinessObject(String nameOid, String btmName) throws VCIError {
		List<BusinessObject> last = new ArrayList<BusinessObject>();
		for (BusinessObject bo : objects.values()) {
			if (bo.nameoid.equals(nameOid) && bo.btmName.equalsIgnoreCase(btmName) && bo.isLastR == 1 && bo.isLastV == 1) {
				last.add(copy(bo));
			}
		}
		if (last.isEmpty()) {
			throw refused("no business object of type " + btmName + " has the master " + nameOid, nameOid, btmName);
		}
		return last.toArray(new BusinessObject[0]);
	}

	@Override
	public BusinessObject initBusinessObject(String btmName) throws VCIError {
		BtmItem type = type(btmName);
		BusinessObject bo = new BusinessObject();
		bo.btmName = btmName;
		bo.revisionRule = type.revRuleName;
		bo.versionRule = String.valueOf(type.verRuleName);
		bo.lctId = type.lifeCycle;
		bo.lcStatus = startState(type.lifeCycle);
		bo.newAttrValList = new AttributeValue[0];
		List<AttributeValue> defaults = new ArrayList<AttributeValue>();
		for (AttribItem item : BtmProvider.getInstance().getBtAbItems(btmName)) {
			defaults.add(new AttributeValue(item.name.toUpperCase(), item.defValue));
		}
		bo.hisAttrValList = defaults.toArray(new AttributeValue[0]);
		return bo;
	}

	private BusinessObject update(BusinessObject bo) throws VCIError {
		BusinessObject changed = copy(bo);
		changed.lastModifier = currentUser();
		changed.lastModifyTime = now();
		return put(changed, stored(bo.oid).hisAttrValList, changed.lastModifyTime);
	}

	@Override
	public boolean updateBusinessObjectOut(BusinessObjectHolder bo) throws VCIError {
		bo.value = update(bo.value);
		return true;
	}

	@Override
	public boolean batchUpdateBusinessObject(BusinessObjectListHolder bos) throws VCIError {
		for (int i = 0; i < bos.value.length; i++) {
			bos.value[i] = update(bos.value[i]);
		}
		return true;
	}

	@Override
	public boolean deleteBusinessObject(BusinessObject bo, int deleteType) throws VCIError {
		Function<BusinessObject, String> key;
		if (deleteType == 1) {
			key = r -> r.oid;
		} else if (deleteType == 2) {
			key = r -> r.revisionid;
		} else if (deleteType == 3) {
			key = r -> r.nameoid;
		} else {
			throw refused("unknown delete type " + deleteType, String.valueOf(deleteType));
		}
		String deleted = key.apply(stored(bo.oid));
		objects.values().removeIf(r -> deleted.equals(key.apply(r)));
		return true;
	}

	@Override
	public boolean batchDeleteBusinessObject(BusinessObject[] bos, int deleteType) throws VCIError {
		for (BusinessObject bo : bos) {
			deleteBusinessObject(bo, deleteType);
		}
		return true;
	}

	@Override
	public boolean checkoutBusinessObject(BusinessObject bo) throws VCIError {
		BusinessObject stored = stored(bo.oid);
		if (stored.checkoutBy != null && !stored.checkoutBy.isEmpty()) {
			throw refused(bo.oid + " is checked out by " + stored.checkoutBy + " already", bo.oid, stored.checkoutBy);
		}
		stored.checkoutBy = currentUser();
		stored.checkoutTime = now();
		return true;
	}

	@Override
	public boolean batchCheckoutBusinessObject(BusinessObject[] bos) throws VCIError {
		for (BusinessObject bo : bos) {
			checkoutBusinessObject(bo);
		}
		return true;
	}

	/** Ends the caller's check-out of the stored object and gives it; refused unless the caller checked it out. */
	private BusinessObject endCheckout(BusinessObject bo) throws VCIError {
		BusinessObject stored = stored(bo.oid);
		if (!currentUser().equals(stored.checkoutBy)) {
			throw refused(bo.oid + " is not checked out by " + currentUser(), bo.oid, currentUser());
		}
		stored.checkoutBy = "";
		stored.checkoutTime = "";
		return stored;
	}

	@Override
	public boolean unCheckOutBusinessObject(BusinessObject bo) throws VCIError {
		endCheckout(bo);
		return true;
	}

	@Override
	public boolean batchUnCheckOutBusinessObject(BusinessObject[] bos) throws VCIError {
		for (BusinessObject bo : bos) {
			unCheckOutBusinessObject(bo);
		}
		return true;
	}

	@Override
	public boolean checkInBusinessObject(BusinessObject bo) throws VCIError {
		BusinessObject stored = endCheckout(bo);
		stored.checkinBy = currentUser();
		stored.checkinTime = now();
		return true;
	}

	@Override
	public boolean batchCheckInBusinessObject(BusinessObject[] bos) throws VCIError {
		for (BusinessObject bo : bos) {
			checkInBusinessObject(bo);
		}
		return true;
	}

	private BusinessObject transfer(BusinessObject bo, TransitionVO transition) throws VCIError {
		BusinessObject stored = stored(bo.oid);
		if (!stored.lcStatus.equals(transition.source)) {
			throw refused(bo.oid + " is in the state " + stored.lcStatus + ", not in " + transition.source, bo.oid,
					stored.lcStatus, transition.source);
		}
		stored.lcStatus = transition.destination;
		stored.lastModifier = currentUser();
		stored.lastModifyTime = now();
		return copy(stored);
	}

	@Override
	public boolean transferBusinessObject(BusinessObjectHolder bo, TransitionVO transition) throws VCIError {
		bo.value = transfer(bo.value, transition);
		return true;
	}

	/** The release status is taken as given; the record has no field that would keep it. */
	@Override
	public boolean transferBusinessObjectAndRelease(BusinessObjectHolder bo, TransitionVO transition, String releaseStatus)
			throws VCIError {
		return transferBusinessObject(bo, transition);
	}

	@Override
	public boolean batchTransferBusinessObjectAndRelease(BusinessObject[] bos, TransitionVO[] transitions,
			String[] releaseStatus) throws VCIError {
		for (int i = 0; i < bos.length; i++) {
			transfer(bos[i], transitions[i]);
		}
		return true;
	}

	@Override
	public boolean changeBusinessObjectOwner(BusinessObject bo, UserInfo owner) throws VCIError {
		stored(bo.oid).owner = owner.userName.isEmpty() ? owner.id : owner.userName;
		return true;
	}

	@Override
	public boolean batchChangeBusinessObjectOwner(BusinessObject[] bos, UserInfo[] owners) throws VCIError {
		for (int i = 0; i < bos.length; i++) {
			changeBusinessObjectOwner(bos[i], owners[i]);
		}
		return true;
	}

	/**
	 * A new revision (isRev) or a new version of a stored object. When isSave, it is stored with
	 * copies of the candidate links that leave it (isFromLinkCopy) or end at it (isToLinkCopy).
	 */
	private BusinessObject revise(BusinessObject bo, boolean isRev, boolean isSave, List<LinkObject> candidates,
			boolean isFromLinkCopy, boolean isToLinkCopy) throws VCIError {
		BusinessObject from = stored(bo.oid);
		BtmItem type = type(from.btmName);
		String tableName = BtmProvider.getInstance().getBTMTableName(from.btmName);
		BusinessObject next = copy(from);
		next.oid = new ObjectUtility().getNewObjectID36();
		if (isRev) {
			if (type.revLevel == 0) {
				throw refused("objects of type " + from.btmName + " have no revisions", from.btmName);
			}
			RevisionDataInfo revision = getNextRevisionValueObject(tableName, from.nameoid, type.revRuleName, false, "");
			next.revisionid = new ObjectUtility().getNewObjectID36();
			next.revisionSeq = revision.revisionSeq;
			next.revisionValue = revision.revisionVal;
			next.isFirstR = 0;
			next.versionSeq = 1;
			next.versionValue = versionValue(type.verRuleName, 1);
			next.isFirstV = 1;
			next.lcStatus = startState(type.lifeCycle);
		} else {
			if (type.revLevel != 2) {
				throw refused("objects of type " + from.btmName + " have no versions", from.btmName);
			}
			VersionDataInfo version = getNextVersionValue(tableName, from.nameoid, from.revisionid, type.verRuleName);
			next.versionSeq = version.versionSeq;
			next.versionValue = version.versionVal;
			next.isFirstV = 0;
		}
		next.isLastR = 1;
		next.isLastV = 1;
		next.creator = next.lastModifier = next.owner = next.checkinBy = currentUser();
		next.createTime = next.lastModifyTime = next.checkinTime = now();
		next.checkoutBy = next.checkoutTime = "";
		next.copyFromVersion = from.oid;
		if (!isSave) {
			return next;
		}
		BusinessObject saved = createBusinessObject(next, isRev, !isRev);
		copyLinks(from, saved, candidates, isFromLinkCopy, isToLinkCopy);
		return saved;
	}

	@Override
	public BusinessObject revisionBusinessObject(BusinessObject bo, LinkObject[] los, boolean isRev, boolean isSave,
			boolean isFromLinkCopy, boolean isToLinkCopy) throws VCIError {
		return revise(bo, isRev, isSave, Arrays.asList(los), isFromLinkCopy, isToLinkCopy);
	}

	/** The stored links of the named types are the ones copied. */
	@Override
	public BusinessObject revisionBusinessObjectWithLink(BusinessObject bo, String[] linkTypes, boolean isRev, boolean isSave,
			boolean isFromLinkCopy, boolean isToLinkCopy) throws VCIError {
		List<LinkObject> candidates = new ArrayList<LinkObject>();
		for (LinkObject lo : links.values()) {
			for (String linkType : linkTypes) {
				if (lo.linkTypeName.equalsIgnoreCase(linkType)) {
					candidates.add(lo);
				}
			}
		}
		return revise(bo, isRev, isSave, candidates, isFromLinkCopy, isToLinkCopy);
	}

	@Override
	public boolean batchRevisonBusinessObject(String[] oids, String btmName) throws VCIError {
		for (String oid : oids) {
			revise(stored(oid, btmName), true, true, new ArrayList<LinkObject>(), false, false);
		}
		return true;
	}

	/** The stored object of the table's master (and revision, when one is given) with the highest sequence. */
	private BusinessObject latest(String tableName, String nameOid, String revisionOid, ToIntFunction<BusinessObject> seq)
			throws VCIError {
		BusinessObject latest = null;
		for (BusinessObject bo : objects.values()) {
			if (bo.nameoid.equals(nameOid) && (revisionOid == null || bo.revisionid.equals(revisionOid))
					&& tableName.equals(BtmProvider.getInstance().getBTMTableName(bo.btmName))
					&& (latest == null || seq.applyAsInt(bo) > seq.applyAsInt(latest))) {
				latest = bo;
			}
		}
		if (latest == null) {
			throw refused("no business object of " + tableName + " has the master " + nameOid
					+ (revisionOid == null ? "" : " and the revision " + revisionOid), tableName, nameOid, revisionOid);
		}
		return latest;
	}

	@Override
	public RevisionDataInfo getNextRevisionValueObject(String tableName, String nameOid, String revisionRule,
			boolean revInput, String revisionVal) throws VCIError {
		BusinessObject last = latest(tableName, nameOid, null, bo -> bo.revisionSeq);
		if (!revInput) {
			return getNextRevisionValue(last.revisionValue, last.revisionSeq, revisionRule);
		}
		RevisionDataInfo info = new RevisionDataInfo();
		info.revisionVal = revisionVal;
		info.revisionSeq = last.revisionSeq + 1;
		return info;
	}

	/** Numbers count up (1, 2, ..), letters run A..Z, AA, AB, .. */
	@Override
	public RevisionDataInfo getNextRevisionValue(String revisionVal, int revisionSeq, String revisionRule) throws VCIError {
		RevisionDataInfo info = new RevisionDataInfo();
		info.revisionSeq = revisionSeq + 1;
		if (revisionVal.matches("\\d+")) {
			info.revisionVal = String.valueOf(Long.parseLong(revisionVal) + 1);
		} else if (revisionVal.matches("[A-Z]+")) {
			long number = 0;
			for (char c : revisionVal.toCharArray()) {
				number = number * 26 + (c - 'A' + 1);
			}
			info.revisionVal = letters(number + 1);
		} else {
			throw refused("the revision value \"" + revisionVal + "\" of rule " + revisionRule + " has no next value",
					revisionVal, revisionRule);
		}
		return info;
	}

	/** 1: A, 26: Z, 27: AA, .. */
	private static String letters(long number) {
		StringBuilder letters = new StringBuilder();
		for (long n = number; n > 0; n = (n - 1) / 26) {
			letters.insert(0, (char) ('A' + (n - 1) % 26));
		}
		return letters.toString();
	}

	/** The version value of a sequence number by version rule, 0: 1, 2, ..; 1: a, b, ..; 2: 0, 1, .. */
	private static String versionValue(int versionType, int versionSeq) throws VCIError {
		switch (versionType) {
		case 0:
			return String.valueOf(versionSeq);
		case 1:
			return letters(versionSeq).toLowerCase();
		case 2:
			return String.valueOf(versionSeq - 1);
		default:
			throw refused("unknown version rule " + versionType, String.valueOf(versionType));
		}
	}

	@Override
	public VersionDataInfo getNextVersionValue(String tableName, String nameOid, String revisionOid, int versionType)
			throws VCIError {
		VersionDataInfo info = new VersionDataInfo();
		info.versionSeq = latest(tableName, nameOid, revisionOid, bo -> bo.versionSeq).versionSeq + 1;
		info.versionVal = versionValue(versionType, info.versionSeq);
		return info;
	}

	private LinkObject storedLink(String oid) throws VCIError {
		LinkObject lo = links.get(oid);
		if (lo == null) {
			throw refused("no link object has the oid " + oid, oid);
		}
		return lo;
	}

	/** Stores the given link, its changed attribute entries merged into the stored ones. */
	private LinkObject putLink(LinkObject given, AttributeValue[] storedAttributes, String ts) {
		LinkObject lo = copy(given);
		lo.hisAttrValList = merge(storedAttributes, given.newAttrValList);
		lo.newAttrValList = new AttributeValue[0];
		lo.ts = ts;
		links.put(lo.oid, lo);
		return copy(lo);
	}

	/** Copies of the candidate links with the source's end moved to the new object, stored. */
	private void copyLinks(BusinessObject from, BusinessObject next, List<LinkObject> candidates, boolean isFromLinkCopy,
			boolean isToLinkCopy) {
		String ts = now();
		for (LinkObject link : candidates) {
			boolean fromSide = isFromLinkCopy && from.oid.equals(link.fromOid);
			boolean toSide = isToLinkCopy && from.oid.equals(link.toOid);
			if (fromSide || toSide) {
				LinkObject copy = copy(link);
				copy.oid = new ObjectUtility().getNewObjectID36();
				if (fromSide) {
					copy.fromOid = next.oid;
					copy.fromRevisionOid = next.revisionid;
					copy.fromNameOid = next.nameoid;
				}
				if (toSide) {
					copy.toOid = next.oid;
					copy.toRevisionOid = next.revisionid;
					copy.toNameOid = next.nameoid;
				}
				putLink(copy, copy.hisAttrValList, ts);
			}
		}
	}

	private void requireEnd(String oid, BusinessObject[] created) throws VCIError {
		for (BusinessObject bo : created) {
			if (bo.oid.equals(oid)) {
				return;
			}
		}
		stored(oid);
	}

	/**
	 * Stores the objects, then the links, each replaced in its array by what was stored; when
	 * checkEnds, a link's ends must be stored or among the objects. Gives the timestamp all of
	 * them carry.
	 */
	private String createWithLinks(BusinessObject[] bos, LinkObject[] los, boolean checkEnds) throws VCIError {
		if (checkEnds) {
			for (LinkObject lo : los) {
				requireEnd(lo.fromOid, bos);
				requireEnd(lo.toOid, bos);
			}
		}
		String ts = now();
		for (int i = 0; i < bos.length; i++) {
			bos[i] = create(bos[i], false, false, ts);
		}
		for (int i = 0; i < los.length; i++) {
			if (links.containsKey(los[i].oid)) {
				throw refused("a link object with the oid " + los[i].oid + " exists already", los[i].oid);
			}
			los[i] = putLink(los[i], los[i].hisAttrValList, ts);
		}
		return ts;
	}

	@Override
	public boolean createBusinessObjectWithLink(BusinessObjectListHolder bos, LinkObjectHolder lo) throws VCIError {
		LinkObject[] los = { lo.value };
		createWithLinks(bos.value, los, true);
		lo.value = los[0];
		return true;
	}

	@Override
	public boolean createBusinessObjectWithLinkTS(BusinessObject[] bos, LinkObject lo, StringHolder ts) throws VCIError {
		ts.value = createWithLinks(bos.clone(), new LinkObject[] { lo }, true);
		return true;
	}

	@Override
	public boolean batchCreateBusinessObjectWithLink(BusinessObjectListHolder bos, LinkObjectListHolder los) throws VCIError {
		createWithLinks(bos.value, los.value, true);
		return true;
	}

	@Override
	public boolean batchCreateBOWithLinkNoCheckNoLog(BusinessObjectListHolder bos, LinkObjectListHolder los) throws VCIError {
		createWithLinks(bos.value, los.value, false);
		return true;
	}

	@Override
	public boolean batchCreateBusinessObjectWithLinkTS(BusinessObject[] bos, LinkObject[] los, StringHolder ts) throws VCIError {
		ts.value = createWithLinks(bos.clone(), los.clone(), true);
		return true;
	}

	@Override
	public boolean batchCreateDeleteBOLO(BusinessObjectListHolder createBos, LinkObjectListHolder createLos,
			BusinessObject[] deleteBos, LinkObject[] deleteLos) throws VCIError {
		createWithLinks(createBos.value, createLos.value, true);
		batchDeleteBusinessObject(deleteBos, 1);
		return batchDeleteLinkObject(deleteLos);
	}

	@Override
	public boolean batchCUDBOLO(BusinessObjectListHolder createBos, LinkObjectListHolder createLos,
			BusinessObjectListHolder updateBos, LinkObjectListHolder updateLos, BusinessObject[] deleteBos,
			LinkObject[] deleteLos) throws VCIError {
		createWithLinks(createBos.value, createLos.value, true);
		batchUpdateBusinessObject(updateBos);
		batchUpdateLinkObject(updateLos);
		batchDeleteBusinessObject(deleteBos, 1);
		return batchDeleteLinkObject(deleteLos);
	}

	private LinkObject updateLink(LinkObject lo) throws VCIError {
		LinkObject changed = copy(lo);
		changed.lastModifier = currentUser();
		changed.lastModifyTime = now();
		return putLink(changed, storedLink(lo.oid).hisAttrValList, changed.lastModifyTime);
	}

	@Override
	public boolean updateLinkObject(LinkObjectHolder lo) throws VCIError {
		lo.value = updateLink(lo.value);
		return true;
	}

	@Override
	public boolean batchUpdateLinkObject(LinkObjectListHolder los) throws VCIError {
		for (int i = 0; i < los.value.length; i++) {
			los.value[i] = updateLink(los.value[i]);
		}
		return true;
	}

	@Override
	public boolean deleteLinkObject(LinkObject lo) throws VCIError {
		links.remove(storedLink(lo.oid).oid);
		return true;
	}

	@Override
	public boolean batchDeleteLinkObject(LinkObject[] los) throws VCIError {
		for (LinkObject lo : los) {
			deleteLinkObject(lo);
		}
		return true;
	}

	@Override
	public LinkObject[] readLinkObjectByFromBO(BusinessObject bo, String linkTypeName) throws VCIError {
		stored(bo.oid);
		List<LinkObject> found = new ArrayList<LinkObject>();
		for (LinkObject lo : links.values()) {
			if (lo.fromOid.equals(bo.oid) && lo.linkTypeName.equalsIgnoreCase(linkTypeName)) {
				found.add(copy(lo));
			}
		}
		return found.toArray(new LinkObject[0]);
	}

	@Override
	public LinkObject readLinkObjectById(String oid, String linkTypeName) throws VCIError {
		LinkObject lo = storedLink(oid);
		if (!lo.linkTypeName.equalsIgnoreCase(linkTypeName)) {
			throw refused("no link object of type " + linkTypeName + " has the oid " + oid, oid, linkTypeName);
		}
		return copy(lo);
	}

	private Connection database() throws SQLException {
		if (database == null) {
			database = DriverManager.getConnection("jdbc:h2:mem:");
		}
		return database;
	}

	/** The rows of a query, its values bound to the ? marks in order; a null column gives "". */
	private List<String[]> query(String sql, AttributeValue[] values) throws VCIError {
		try (PreparedStatement statement = database().prepareStatement(sql)) {
			for (int i = 0; i < values.length; i++) {
				statement.setString(i + 1, values[i].attrVal);
			}
			List<String[]> rows = new ArrayList<String[]>();
			try (ResultSet result = statement.executeQuery()) {
				int columns = result.getMetaData().getColumnCount();
				while (result.next()) {
					String[] row = new String[columns];
					for (int c = 0; c < columns; c++) {
						row[c] = result.getString(c + 1) == null ? "" : result.getString(c + 1);
					}
					rows.add(row);
				}
			}
			return rows;
		} catch (SQLException e) {
			throw refused(e.getMessage(), sql);
		}
	}

	@Override
	public boolean executeUpdateSql(String sql) throws VCIError {
		try (Statement statement = database().createStatement()) {
			statement.execute(sql);
			return true;
		} catch (SQLException e) {
			throw refused(e.getMessage(), sql);
		}
	}

	@Override
	public boolean executeUpdateSqls(String[] sqls) throws VCIError {
		for (String sql : sqls) {
			if (!sql.trim().isEmpty()) {
				executeUpdateSql(sql);
			}
		}
		return true;
	}

	@Override
	public String[][] getSqlQueryResult(String sql, AttributeValue[] values) throws VCIError {
		return query(sql, values).toArray(new String[0][]);
	}

	/** The first column of each row. */
	@Override
	public String[] getClssficationValue(String sql, AttributeValue[] values) throws VCIError {
		List<String[]> rows = query(sql, values);
		String[] firstColumn = new String[rows.size()];
		for (int i = 0; i < firstColumn.length; i++) {
			firstColumn[i] = rows.get(i)[0];
		}
		return firstColumn;
	}

	/** For each SQL, the values of its first row (none when it gives no row). */
	@Override
	public String[][] getCustomSqlValue(String[] sqls) throws VCIError {
		String[][] values = new String[sqls.length][];
		for (int i = 0; i < sqls.length; i++) {
			List<String[]> rows = query(sqls[i], new AttributeValue[0]);
			values[i] = rows.isEmpty() ? new String[0] : rows.get(0);
		}
		return values;
	}
}
