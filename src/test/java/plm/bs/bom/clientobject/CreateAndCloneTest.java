/*
 * Checks what a newly created or cloned business object carries before it is saved: identifiers,
 * creator and owner, first revision and version values, lifecycle state and attribute defaults.
 * The clone cases start from releasedPart, an unsaved part whose creator, revision and state all
 * differ from the defaults, so each assertion shows whether a value was copied or reset. One case
 * switches the client launch mode to WebApp to show which user becomes creator. The last case runs
 * Test.main and compares what it prints.
 */
package plm.bs.bom.clientobject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

import com.vci.corba.common.VCIError;
import com.vci.mw.client.ClientContextVariable;
import com.vci.mw.client.InvocationUtility;
import com.vci.mw.client.LaunchModeEnum;

import plm.vo.omd.btm.common.BtmProvider;

public class CreateAndCloneTest extends LoggedOnTest {

	@Test
	public void createGivesNewIdsFirstRevisionVersionStartStateAndDefaults() throws VCIError {
		ClientBusinessObject part = operation.createBusinessObject("part");
		// The oid is 36 characters long, and oid, revisionid and nameoid are three separate
		// values.
		assertEquals(36, part.getOid().length());
		assertNotEquals(part.getOid(), part.getRevisionid());
		assertNotEquals(part.getRevisionid(), part.getNameoid());
		assertEquals("part", part.getBtmName());
		assertEquals("alice", part.getCreator());
		assertEquals("alice", part.getOwner());
		assertEquals(1, part.getIsLastR());
		assertEquals(1, part.getIsFirstV());
		assertEquals("1", part.getRevisionValue());
		assertEquals(1, part.getRevisionSeq());
		assertEquals("1", part.getVersionValue());
		assertEquals("partLC", part.getLctId());
		assertEquals("Editing", part.getLcStatus());
		assertEquals("1", part.getAttributeValue("quantity"));
		assertEquals("0", part.getAttributeValue("weight"));
		// code has no default and reads as empty, while creation already puts four entries in the
		// attribute list.
		assertEquals("", part.getAttributeValue("code"));
		assertEquals(4, part.getBusinessObject().newAttrValList.length);
	}

	@Test
	public void firstRevisionAndVersionValuesFollowTheType() throws VCIError {
		// The second argument names the creator in place of the logged-on user, and the first
		// revision value, version value and state follow the type.
		ClientBusinessObject change = operation.createBusinessObject("ChangeClsf", "bob");
		assertEquals("bob", change.getCreator());
		assertEquals("-", change.getRevisionValue());
		assertEquals("0", change.getVersionValue());
		assertEquals("Created", change.getLcStatus());
		ClientBusinessObject document = operation.createBusinessObject("Document");
		assertEquals("A", document.getRevisionValue());
		assertEquals("a", document.getVersionValue());
		assertEquals("", operation.createBusinessObject("folder").getRevisionValue());
		assertThrows(VCIError.class, () -> operation.createBusinessObject("nosuchtype"));
	}

	@Test
	public void webAppTakesTheInvocationUserAndFallsBackToTheLoggedOnUser() throws VCIError {
		// Outside WebApp mode the invocation user is ignored, and the logged-on user alice is
		// creator.
		InvocationUtility.initInvocationInfo().userName = "webuser";
		assertEquals("alice", operation.createBusinessObject("part").getCreator());
		ClientContextVariable.setClientLanuchMode(LaunchModeEnum.WebApp);
		assertEquals("webuser", operation.createBusinessObject("part").getCreator());
		assertEquals("webuser", linkOperation.createLinkObject("EBOM").getCreator());
		// An empty invocation user falls back to the logged-on user, for objects and links alike.
		InvocationUtility.initInvocationInfo().userName = "";
		assertEquals("alice", operation.createBusinessObject("part").getCreator());
		assertEquals("alice", linkOperation.createLinkObject("EBOM").getCreator());
	}

	/**
	 * The creator, revision and state of this unsaved part differ from the defaults, so the clones
	 * show which values are copied.
	 */
	private ClientBusinessObject releasedPart() throws VCIError {
		ClientBusinessObject from = operation.createBusinessObject("part", "carol");
		from.setAttributeValue("name", "bolt", true);
		from.setAttributeValue("code", "P-1");
		from.setRevisionValue("3");
		from.setLcStatus("Released");
		return from;
	}

	@Test
	public void cloneIsANewFirstRevisionWithTheSameValues() throws VCIError {
		ClientBusinessObject from = releasedPart();
		// A plain clone gets a new oid and nameoid and the current user as creator. It copies the
		// name and attributes and restarts at revision 1 in Editing.
		ClientBusinessObject clone = operation.cloneBusinessObject(from);
		assertNotEquals(from.getOid(), clone.getOid());
		assertNotEquals(from.getNameoid(), clone.getNameoid());
		assertEquals("alice", clone.getCreator());
		assertEquals("bolt", clone.getName());
		assertEquals("P-1", clone.getAttributeValue("code"));
		assertEquals("1", clone.getRevisionValue());
		assertEquals("Editing", clone.getLcStatus());
	}

	@Test
	public void cloneAsNewKeepsCreatorRevisionStateAndCopiesTheAttributes() throws VCIError {
		ClientBusinessObject from = releasedPart();
		ClientBusinessObject clone = operation.cloneBusinessObject(from, BtmProvider.getInstance().getBtmItemByName("part"),
				BtmProvider.getInstance().getBtAbItems("part"), true, "bob");
		assertEquals("carol", clone.getCreator());
		assertEquals("3", clone.getRevisionValue());
		assertEquals("Released", clone.getLcStatus());
		// The attributes are copied, not shared: changing the clone's code leaves the source at
		// P-1.
		clone.setAttributeValue("code", "P-2");
		assertEquals("P-1", from.getAttributeValue("code"));
	}

	@Test
	public void cloneNotAsNewStartsAFirstRevisionForTheGivenUser() throws VCIError {
		ClientBusinessObject from = releasedPart();
		ClientBusinessObject clone = operation.cloneBusinessObject(from, BtmProvider.getInstance().getBtmItemByName("part"),
				BtmProvider.getInstance().getBtAbItems("part"), false, "bob");
		assertEquals("bob", clone.getCreator());
		assertEquals("1", clone.getRevisionValue());
		assertEquals("Editing", clone.getLcStatus());
		assertEquals("P-1", clone.getAttributeValue("code"));
		// A blank user name falls back to the creator of the source, carol, not to the logged-on
		// user.
		assertEquals("carol", operation.cloneBusinessObject(from, BtmProvider.getInstance().getBtmItemByName("part"),
				BtmProvider.getInstance().getBtAbItems("part"), false, " ").getCreator());
	}

	@Test
	public void testMainPrintsTheColumnCountAndList() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			// The class is named in full because Test alone means the imported JUnit annotation.
			plm.bs.bom.clientobject.Test.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		assertEquals("1" + System.lineSeparator() + "abc" + System.lineSeparator(), printed.toString());
	}
}
