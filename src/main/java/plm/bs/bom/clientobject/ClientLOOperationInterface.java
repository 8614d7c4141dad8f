/*
 * Declares create, update, delete and read-by-oid operations for a link object; create, update and
 * delete report success as a boolean.
 */
package plm.bs.bom.clientobject;

import com.vci.corba.common.VCIError;

public interface ClientLOOperationInterface {

	public boolean createLinkObject() throws VCIError;

	public boolean updateLinkObject() throws VCIError;

	public boolean delteLinkObject() throws VCIError;

	public void readLinkObjectById(String oid) throws VCIError;

}
