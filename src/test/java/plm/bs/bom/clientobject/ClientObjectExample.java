/*
 * Example: a logged-on user creates two parts with attributes, links them with an EBOM link,
 * saves the three together and reads the link back from the first part.
 */
package plm.bs.bom.clientobject;

import com.vci.corba.common.VCIError;
import com.vci.rmip.framework.client.systemConfig.object.UserEntityObject;
import com.vci.rmip.logon.client.LogonApplication;

public class ClientObjectExample {

	public static void main(String[] args) throws VCIError {
		// The static logged-on user is set first, because new objects and links take their creator
		// from it.
		UserEntityObject user = new UserEntityObject();
		user.setUserName("alice");
		LogonApplication.userEntityObject = user;

		ClientBusinessObjectOperation operation = new ClientBusinessObjectOperation();
		ClientBusinessObject gearbox = operation.createBusinessObject("part");
		// The true flag puts name into the object's name field instead of the attribute list.
		gearbox.setAttributeValue("name", "gearbox", true);
		gearbox.setAttributeValue("code", "GB-100");
		ClientBusinessObject gear = operation.createBusinessObject("part");
		gear.setAttributeValue("name", "gear", true);
		gear.setAttributeValue("code", "G-20");
		gear.setAttributeValue("weight", "1.25");

		ClientLinkObjectOperation linkOperation = new ClientLinkObjectOperation();
		ClientLinkObject ebom = linkOperation.createLinkObject("EBOM");
		// Setting the ends copies the oid, revision id, master id and type of each part into the
		// link.
		ebom.setFromBO(gearbox);
		ebom.setToBO(gear);
		ebom.setAttributeValue("quantity", "4");

		// Both parts and the link are stored in one call, so the ends of the link need not be
		// stored beforehand.
		operation.saveCreateBuinessObject(new ClientBusinessObject[] { gearbox, gear }, ebom);

		// Reads every EBOM link leaving the gearbox and fetches each target by its oid and type.
		// The sequence prints its default 10.
		for (ClientLinkObject link : linkOperation.readLinkObjectByFromBO(gearbox, "EBOM")) {
			ClientBusinessObject to = operation.readBusinessObjectById(link.getToOid(), link.getToBTMName());
			System.out.println(link.getLoName() + " link " + link.getOid() + ", created by " + link.getCreator() + ": "
					+ gearbox.getName() + " -> " + to.getName() + " (code " + to.getAttributeValue("code") + ", weight "
					+ to.getAttributeValue("weight") + "), quantity " + link.getAttributeValue("quantity") + ", sequence "
					+ link.getAttributeValue("sequence"));
		}
	}
}
