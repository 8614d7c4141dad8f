/*
 * Declares client-side operations on business objects: create, read by oid and type name, save,
 * update and delete, plus check-in, check-out, undo check-out, lifecycle transfer and owner
 * change. Every method reports failure by throwing VCIError.
 */
package plm.bs.bom.clientobject;

import com.vci.corba.common.VCIError;
import com.vci.rmip.framework.client.systemConfig.object.UserObject;

import plm.corba.lifecycle.TransitionVO;

public interface ClientBOOperationInterface {
	/**
	 * 被调用接口
	 */
	public ClientBusinessObject createBusinessObject(String btmName) throws VCIError;
	/**
	 * Takes the object's oid together with its business type name.
	 */
	public ClientBusinessObject readBusinessObjectById(String oid,String btName) throws VCIError;
	public ClientBusinessObject saveCreateBuinessObject(ClientBusinessObject cbo) throws VCIError;
	/**
	 * Overload for an array of objects plus one link object; it answers with a boolean instead of
	 * the saved object.
	 */
	public boolean saveCreateBuinessObject(ClientBusinessObject[] cbos,ClientLinkObject co) throws VCIError;
	public boolean updateBuinessObject(ClientBusinessObject cbo) throws VCIError;
	public boolean deleteBuinessObject(ClientBusinessObject cbo) throws VCIError;
	
	/**
	 * 检入操作
	 * @param cbo 业务对象
	 * @return boolean
	 * @throws VCIError
	 */
	public boolean checkinBusinessObject(ClientBusinessObject cbo) throws VCIError;
	
	/**
	 * 检出
	 * @param cbo 业务对象
	 * @return boolean
	 * @throws VCIError
	 */
	public boolean checkoutBusinessObject(ClientBusinessObject cbo) throws VCIError;
	
	/**
	 * 生命周期传递
	 * @param cbo 业务对象
	 * @param signatures 生命周期迁移
	 * @return boolean
	 * @throws VCIError
	 */
	public boolean transferBusinessObject(ClientBusinessObject cbo, TransitionVO signatures) throws VCIError;
	
	/**
	 * 撤销检出
	 * @param cbo 业务对象
	 * @return boolean
	 * @throws VCIError
	 */
	public boolean undoCheckOutBusinessObject(ClientBusinessObject cbo) throws VCIError;
	
	/**
	 * 改变业务对象的拥有者
	 * @param cbo 业务对象
	 * @param owner 拥有者
	 * @return boolean
	 * @throws VCIError
	 */
	public boolean changeBusinessObjectOwner(ClientBusinessObject cbo, UserObject owner) throws VCIError;
}
