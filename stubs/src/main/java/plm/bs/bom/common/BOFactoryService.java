/*
 * Stand-in for the platform's BOFactory service interface: the calls the client objects make.
 */
package plm.bs.bom.common;

import org.omg.CORBA.StringHolder;

import com.vci.corba.common.VCIError;
import com.vci.corba.framework.data.UserInfo;

import plm.corba.lifecycle.TransitionVO;

public interface BOFactoryService {
	BusinessObject createBusinessObject(BusinessObject bo, boolean isRevision, boolean isVersion) throws VCIError;

	BusinessObject[] batchCreateBusinessObject(BusinessObject[] bos, boolean isRevision, boolean isVersion) throws VCIError;

	BusinessObject readBusinessObject(String oid, String btmName) throws VCIError;

	BusinessObject[] getBatchBusinessObject(String[] oids, String btmName) throws VCIError;

	BusinessObject[] getLastRevisionBusinessObject(String nameOid, String btmName) throws VCIError;

	BusinessObject initBusinessObject(String btmName) throws VCIError;

	boolean updateBusinessObjectOut(BusinessObjectHolder bo) throws VCIError;

	boolean batchUpdateBusinessObject(BusinessObjectListHolder bos) throws VCIError;

	/** deleteType 1: the object; 2: its revision; 3: its whole master. */
	boolean deleteBusinessObject(BusinessObject bo, int deleteType) throws VCIError;

	boolean batchDeleteBusinessObject(BusinessObject[] bos, int deleteType) throws VCIError;

	boolean checkoutBusinessObject(BusinessObject bo) throws VCIError;

	boolean batchCheckoutBusinessObject(BusinessObject[] bos) throws VCIError;

	boolean unCheckOutBusinessObject(BusinessObject bo) throws VCIError;

	boolean batchUnCheckOutBusinessObject(BusinessObject[] bos) throws VCIError;

	boolean checkInBusinessObject(BusinessObject bo) throws VCIError;

	boolean batchCheckInBusinessObject(BusinessObject[] bos) throws VCIError;

	boolean transferBusinessObject(BusinessObjectHolder bo, TransitionVO transition) throws VCIError;

	boolean transferBusinessObjectAndRelease(BusinessObjectHolder bo, TransitionVO transition, String releaseStatus) throws VCIError;

	boolean batchTransferBusinessObjectAndRelease(BusinessObject[] bos, TransitionVO[] transitions, String[] releaseStatus) throws VCIError;

	boolean changeBusinessObjectOwner(BusinessObject bo, UserInfo owner) throws VCIError;

	boolean batchChangeBusinessObjectOwner(BusinessObject[] bos, UserInfo[] owners) throws VCIError;

	BusinessObject revisionBusinessObject(BusinessObject bo, LinkObject[] los, boolean isRev, boolean isSave,
			boolean isFromLinkCopy, boolean isToLinkCopy) throws VCIError;

	BusinessObject revisionBusinessObjectWithLink(BusinessObject bo, String[] linkTypes, boolean isRev, boolean isSave,
			boolean isFromLinkCopy, boolean isToLinkCopy) throws VCIError;

	boolean batchRevisonBusinessObject(String[] oids, String btmName) throws VCIError;

	RevisionDataInfo getNextRevisionValueObject(String tableName, String nameOid, String revisionRule, boolean revInput,
			String revisionVal) throws VCIError;

	RevisionDataInfo getNextRevisionValue(String revisionVal, int revisionSeq, String revisionRule) throws VCIError;

	VersionDataInfo getNextVersionValue(String tableName, String nameOid, String revisionOid, int versionType) throws VCIError;

	boolean createBusinessObjectWithLink(BusinessObjectListHolder bos, LinkObjectHolder lo) throws VCIError;

	boolean createBusinessObjectWithLinkTS(BusinessObject[] bos, LinkObject lo, StringHolder ts) throws VCIError;

	boolean batchCreateBusinessObjectWithLink(BusinessObjectListHolder bos, LinkObjectListHolder los) throws VCIError;

	boolean batchCreateBOWithLinkNoCheckNoLog(BusinessObjectListHolder bos, LinkObjectListHolder los) throws VCIError;

	boolean batchCreateBusinessObjectWithLinkTS(BusinessObject[] bos, LinkObject[] los, StringHolder ts) throws VCIError;

	boolean batchCreateDeleteBOLO(BusinessObjectListHolder createBos, LinkObjectListHolder createLos,
			BusinessObject[] deleteBos, LinkObject[] deleteLos) throws VCIError;

	boolean batchCUDBOLO(BusinessObjectListHolder createBos, LinkObjectListHolder createLos,
			BusinessObjectListHolder updateBos, LinkObjectListHolder updateLos, BusinessObject[] deleteBos,
			LinkObject[] deleteLos) throws VCIError;

	boolean updateLinkObject(LinkObjectHolder lo) throws VCIError;

	boolean batchUpdateLinkObject(LinkObjectListHolder los) throws VCIError;

	boolean deleteLinkObject(LinkObject lo) throws VCIError;

	boolean batchDeleteLinkObject(LinkObject[] los) throws VCIError;

	LinkObject[] readLinkObjectByFromBO(BusinessObject bo, String linkTypeName) throws VCIError;

	LinkObject readLinkObjectById(String oid, String linkTypeName) throws VCIError;

	boolean executeUpdateSql(String sql) throws VCIError;

	boolean executeUpdateSqls(String[] sqls) throws VCIError;

	String[][] getSqlQueryResult(String sql, AttributeValue[] values) throws VCIError;

	String[] getClssficationValue(String sql, AttributeValue[] values) throws VCIError;

	String[][] getCustomSqlValue(String[] sqls) throws VCIError;
}
