/*
 * Checks that a new link object starts with a fresh 36-character identifier, the logged-on user as
 * creator, empty ends and the default attributes of its type. Also checks that setting its ends
 * copies the identity fields of the two business objects.
 */
package plm.bs.bom.clientobject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import com.vci.corba.common.VCIError;

public class LinkObjectTest extends LoggedOnTest {

	@Test
	public void createLinkObjectGivesANewLinkWithEmptyEndsAndDefaults() throws VCIError {
		ClientLinkObject link = linkOperation.createLinkObject("EBOM");
		assertEquals(36, link.getOid().length());
		assertEquals("alice", link.getCreator());
		assertEquals("EBOM", link.getLoName());
		assertEquals("", link.getFromOid());
		assertEquals("", link.getToBTMName());
		assertEquals("10", link.getAttributeValue("sequence"));
		assertEquals("1", link.getAttributeValue("quantity"));
		// An unknown link type is refused.
		assertThrows(VCIError.class, () -> linkOperation.createLinkObject("nosuchlink"));
	}

	@Test
	public void setFromAndToCopyTheEnds() throws VCIError {
		ClientBusinessObject from = operation.createBusinessObject("part");
		ClientBusinessObject to = operation.createBusinessObject("Document");
		ClientLinkObject link = linkOperation.createLinkObject("EBOM");
		link.setFromBO(from);
		link.setToBO(to);
		// The link keeps the same business object, not a copy, and copies its oid, revision id,
		// master id and type.
		assertSame(from, link.getFromBO());
		assertEquals(from.getOid(), link.getFromOid());
		assertEquals(from.getRevisionid(), link.getFromRevisionOid());
		assertEquals(from.getNameoid(), link.getFromNameOid());
		assertEquals("part", link.getFromBTMName());
		assertEquals(to.getOid(), link.getToOid());
		assertEquals(to.getRevisionid(), link.getToRevisionOid());
		assertEquals(to.getNameoid(), link.getToNameOid());
		assertEquals("Document", link.getToBTMName());
	}
}
