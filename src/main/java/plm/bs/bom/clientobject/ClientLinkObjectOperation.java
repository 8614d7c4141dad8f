/*
 * Creates link objects on the client and passes them, together with any business objects, to the
 * service from BOFactoryClient.getBOFactoryService for saving, updating, deleting and reading. A
 * new link gets a fresh oid, the current user as creator and modifier, empty endpoint fields and
 * the default values of its type's non-system attributes. Its endpoints are then filled through
 * setFromBO and setToBO before saving. Every write path first replaces null attribute arrays with
 * empty ones, and read results are wrapped without endpoint wrappers.
 */
package plm.bs.bom.clientobject;

import com.vci.base.common.VCIInvocationInfoUtil;
import com.vci.base.common.utility.MethodTypeAnnotation;
import com.vci.base.common.utility.ObjectUtility;
import com.vci.corba.common.VCIError;
import com.vci.corba.common.data.VCIInvocationInfo;
import com.vci.mw.client.ClientContextVariable;
import com.vci.mw.client.LaunchModeEnum;
import com.vci.rmip.logon.client.LogonApplication;

import java.util.Date;

import org.apache.commons.lang3.StringUtils;

import plm.bs.bom.common.BusinessObject;
import plm.bs.bom.common.BusinessObjectListHolder;
import plm.bs.bom.common.LinkObject;
import plm.bs.bom.common.LinkObjectHolder;
import plm.bs.bom.common.LinkObjectListHolder;
import plm.bs.omd.linktype.common.LinkTypeInterface;
import plm.bs.omd.linktype.common.LinkTypeInterfaceImpl;
import plm.corba.attribpool.AttribItem;

public class ClientLinkObjectOperation {

	private String getUserName() {
		String username = "";
		// WebApp 模式下先从调用信息获取用户名，取不到时再从登录信息获取
		if(ClientContextVariable.getClientLanuchMode().equals(LaunchModeEnum.WebApp)) {
			VCIInvocationInfo vcii = VCIInvocationInfoUtil.getVCIInvocationInfo();
			if(vcii !=null) {
				username = VCIInvocationInfoUtil.getVCIInvocationInfo().userName;
			}
		}
		// An empty invocation user, a missing invocation info or any other launch mode falls back
		// to the logged-on user.
		if(StringUtils.isEmpty(username)) {
			username = LogonApplication.getUserEntityObject().getUserName();
		}
		return username;
	}
	
	public ClientLinkObject createLinkObject(String loName) throws VCIError {
		return createLinkObject(loName, getUserName());
	}

	public ClientLinkObject createLinkObject(String loName, String userName) throws VCIError {
		ClientLinkObject clo = new ClientLinkObject();

		clo.setOid(new ObjectUtility().getNewObjectID36());
		clo.setCreator(userName);
		// Creation and modification times come from two separate Date objects rendered by
		// Date.toString, so they follow the JVM default time zone and may differ slightly.
		clo.setCreateTime(String.valueOf(new Date()));
		clo.setLastModifier(userName);
		clo.setLastModifyTime(String.valueOf(new Date()));

		// Endpoint fields start as empty strings rather than null; setFromBO and setToBO overwrite
		// them.
		clo.setFromOid("");
		clo.setFromRevisionOid("");
		clo.setFromNameOid("");
		clo.setFromBTMName("");

		clo.setToOid("");
		clo.setToRevisionOid("");
		clo.setToNameOid("");
		clo.setToBTMName("");

		clo.setLoName(loName);

		// Runs after setLoName, and defaults go through the validating setter, so a default that
		// fails AttributeChecker aborts creation with a VCIError.
		initLinkTypeAttributeValue(clo, loName);

		return clo;
	}

	private void initLinkTypeAttributeValue(ClientLinkObject clo, String linkTypeName) throws VCIError {
		// 获取连接类型属性默认值，对连接对象赋值
		LinkTypeInterface ltws = new LinkTypeInterfaceImpl();
		AttribItem[] items = ltws.getNonSystemAttributesByLinkTypeName(linkTypeName);
		for (AttribItem item : items) {
			// Each non-system attribute of the link type gets its defValue; system attributes are
			// left unset.
			clo.setAttributeValue(item.name, item.defValue);
		}
	}

	// 保存业务对象及连接对象
	public boolean saveLinkObject(ClientBusinessObject[] cbos, ClientLinkObject clo) throws VCIError {

		BusinessObject[] bos = new BusinessObject[cbos.length];
		for (int i = 0; i < cbos.length; i++) {
			// Null arrays must be replaced before the record is taken, because the records go into
			// the holder unchanged and are sent with the link in a single
			// createBusinessObjectWithLink call.
			cbos[i].dealBusinessObjectNullValue();
			bos[i] = cbos[i].getBusinessObject();
		}
		clo.dealLinkObjectNullValue();
		BusinessObjectListHolder bosHolder = new BusinessObjectListHolder();
		bosHolder.value = bos;
		LinkObjectHolder loHolder = new LinkObjectHolder();
		loHolder.value = clo.getLinkObject();
		boolean rs = BOFactoryClient.getBOFactoryService().createBusinessObjectWithLink(bosHolder, loHolder);
		return rs;
	}

	public boolean updateLinkObject(ClientLinkObject clo) throws VCIError {
		// The record is normalized in place, so the caller's ClientLinkObject also ends up with
		// empty rather than null attribute arrays.
		clo.dealLinkObjectNullValue();
		LinkObjectHolder holder = new LinkObjectHolder();
		holder.value = clo.getLinkObject();
		boolean rs = BOFactoryClient.getBOFactoryService().updateLinkObject(holder);
		return rs;
	}

	@MethodTypeAnnotation(getMethodType = "batch")
	public boolean batchUpdateLinkObject(ClientLinkObject[] clos) throws VCIError {
		// All links are normalized first, then sent together in a LinkObjectListHolder in one
		// service call.
		LinkObject[] los = new LinkObject[clos.length];
		for (int i = 0; i < clos.length; i++) {
			clos[i].dealLinkObjectNullValue();
			los[i] = clos[i].getLinkObject();
		}
		LinkObjectListHolder loHolder = new LinkObjectListHolder();
		loHolder.value = los;
		boolean rs = BOFactoryClient.getBOFactoryService().batchUpdateLinkObject(loHolder);
		return rs;
	}

	public boolean deleteLinkObject(ClientLinkObject clo) throws VCIError {

		clo.dealLinkObjectNullValue();
		boolean rs = BOFactoryClient.getBOFactoryService().deleteLinkObject(clo.getLinkObject());
		return rs;
	}

	@MethodTypeAnnotation(getMethodType = "batch")
	public boolean batchdDeleteLinkObject(ClientLinkObject[] clos) throws VCIError {

		LinkObject[] los = new LinkObject[clos.length];
		for (int i = 0; i < clos.length; i++) {
			clos[i].dealLinkObjectNullValue();
			los[i] = clos[i].getLinkObject();
		}
		// Unlike the batch update, the array goes to the service directly without a holder.
		boolean rs = BOFactoryClient.getBOFactoryService().batchDeleteLinkObject(los);
		return rs;
	}

	public ClientLinkObject[] readLinkObjectByFromBO(ClientBusinessObject cbo, String loName) throws VCIError {
		// The business object is normalized before it is sent as the query's source.
		cbo.dealBusinessObjectNullValue();
		LinkObject[] rslinkObjects = BOFactoryClient.getBOFactoryService().readLinkObjectByFromBO(
				cbo.getBusinessObject(), loName);
		int len = rslinkObjects.length;
		ClientLinkObject[] clos = new ClientLinkObject[len];
		for (int i = 0; i < clos.length; i++) {
			// Each returned record gets its own wrapper with only the LinkObject set, so getFromBO
			// and getToBO return null while the endpoint ids inside the record stay available.
			clos[i] = new ClientLinkObject();
			clos[i].setLinkObject(rslinkObjects[i]);
		}
		return clos;
	}

	public ClientLinkObject readLinkObjectById(String oid, String loName) throws VCIError {

		// The oid and link type name go to the service unchanged, and the returned record is
		// wrapped without endpoint wrappers or null normalization.
		LinkObject linkObject = BOFactoryClient.getBOFactoryService().readLinkObjectById(oid, loName);
		ClientLinkObject clo = new ClientLinkObject();
		clo.setLinkObject(linkObject);
		return clo;
	}
}
