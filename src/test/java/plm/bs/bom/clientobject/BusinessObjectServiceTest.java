/*
 * Exercises the service calls of ClientBusinessObjectOperation on stored part, Document, folder,
 * ChangeClsf and datamodule objects. These cover saving and reading, revising and versioning on
 * the client or the server, updating, deleting at three scopes, check-out and check-in, lifecycle
 * transfer and change of owner. Most cases start from saved(), which stores an object with code
 * C-1, and confirm each effect by reading a fresh copy with read(). assertGone shows a deletion by
 * expecting that read to throw. The check-in cases switch the acting user through
 * InvocationUtility, so the user name set there decides who may check in.
 */
package plm.bs.bom.clientobject;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.vci.corba.common.VCIError;
import com.vci.mw.client.InvocationUtility;
import com.vci.rmip.framework.client.systemConfig.object.UserObject;

import plm.corba.lifecycle.TransitionVO;

public class BusinessObjectServiceTest extends LoggedOnTest {

	/**
	 * Creates an object, sets its code to C-1 and stores it, returning the stored copy with its
	 * identifiers.
	 */
	private ClientBusinessObject saved(String type) throws VCIError {
		ClientBusinessObject cbo = operation.createBusinessObject(type);
		cbo.setAttributeValue("code", "C-1");
		return operation.saveCreateBuinessObject(cbo);
	}

	private ClientBusinessObject read(ClientBusinessObject cbo) throws VCIError {
		return operation.readBusinessObjectById(cbo.getOid(), cbo.getBtmName());
	}

	/**
	 * A deletion shows as a read that throws VCIError.
	 */
	private void assertGone(ClientBusinessObject cbo) {
		assertThrows(VCIError.class, () -> read(cbo));
	}

	/**
	 * Builds a transition from source to destination with an empty id.
	 */
	private static TransitionVO transition(String source, String destination) {
		TransitionVO vo = new TransitionVO();
		vo.id = "";
		vo.source = source;
		vo.destination = destination;
		return vo;
	}

	@Test
	public void savedObjectsReadBack() throws VCIError {
		ClientBusinessObject part = saved("part");
		assertEquals("C-1", read(part).getAttributeValue("code"));
		assertEquals("1", read(part).getAttributeValue("quantity"));
		// Saving returns the stored object, so its timestamp equals the one a fresh read gives.
		assertEquals(part.getTs(), read(part).getTs());

		ClientBusinessObject[] batch = operation.batchSaveCreateBuinessObject(new ClientBusinessObject[] {
				operation.createBusinessObject("part"), operation.createBusinessObject("part") });
		// Objects come back in the order of the ids asked for, not in saving order.
		ClientBusinessObject[] many = operation.readBusinessObjectById(new String[] { batch[1].getOid(), part.getOid() }, "part");
		assertEquals(batch[1].getOid(), many[0].getOid());
		assertEquals("C-1", many[1].getAttributeValue("code"));
		// An empty batch returns null, not an empty array.
		assertNull(operation.batchSaveCreateBuinessObject(new ClientBusinessObject[0]));

		// A single saved object is the last revision of its master, found by its nameoid.
		assertEquals(part.getOid(), operation.getLastRevisionBusinessObject(part.getNameoid(), "part")[0].getOid());
		ClientBusinessObject init = operation.initBusinessObject("part");
		assertEquals("Editing", init.getLcStatus());
		assertEquals("1", init.getAttributeValue("quantity"));

		// An unknown oid, a type that does not match the stored object and saving an object that
		// is already stored are each refused with VCIError.
		assertThrows(VCIError.class, () -> operation.readBusinessObjectById("NO-SUCH-OID", "part"));
		assertThrows(VCIError.class, () -> operation.readBusinessObjectById(part.getOid(), "Document"));
		assertThrows(VCIError.class, () -> operation.saveCreateBuinessObject(read(part)));
	}

	@Test
	public void aClientRevisionTakesTheNextValueAndBecomesTheLast() throws VCIError {
		ClientBusinessObject first = saved("Document");
		// The state list names the lifecycle states that allow a revision, and the empty revision
		// value lets the Document rule pick the next value: A becomes B, with sequence 2.
		ClientBusinessObject second = operation.saveRevisionBuinessObject(
				operation.reviseBusinessObject(first, "", new String[] { "Editing", "Released" }));
		assertEquals("B", second.getRevisionValue());
		assertEquals(2, second.getRevisionSeq());
		assertEquals(first.getNameoid(), second.getNameoid());
		// The new revision shares the master nameoid, points back to the oid it was copied from
		// and carries the copied attributes, and the isLastR flag moves to it.
		assertEquals(first.getOid(), second.getCopyFromVersion());
		assertEquals("C-1", second.getAttributeValue("code"));
		assertEquals(0, read(first).getIsLastR());
		assertEquals(1, read(second).getIsLastR());

		ClientBusinessObject[] third = operation.batchSaveRevisionBuinessObject(
				new ClientBusinessObject[] { operation.reviseBusinessObject(second, "", "bob") });
		assertEquals("C", third[0].getRevisionValue());
		assertEquals("bob", third[0].getCreator());
		assertEquals(0, read(second).getIsLastR());
		assertEquals(third[0].getOid(), operation.getLastRevisionBusinessObject(first.getNameoid(), "Document")[0].getOid());
	}

	@Test
	public void aRevisionIsRefusedForATypeWithoutRevisionsOrInAStateNotListed() throws VCIError {
		ClientBusinessObject change = saved("ChangeClsf");
		// ChangeClsf objects cannot be revised at all. A Document in Editing cannot be revised
		// when only Released is listed.
		assertEquals("The business type of the object cannot be revised or versioned.",
				assertThrows(VCIError.class, () -> operation.reviseBusinessObject(change, "")).error_code);
		ClientBusinessObject document = saved("Document");
		assertEquals("The lifecycle state of the object does not allow a revision.",
				assertThrows(VCIError.class, () -> operation.reviseBusinessObject(document, "", new String[] { "Released" })).error_code);
		// An empty state list puts no limit on the state, and the revision starts in Editing.
		assertEquals("Editing", operation.reviseBusinessObject(document, "", new String[0]).getLcStatus());
	}

	@Test
	public void aTypedRevisionValueIsTakenAsGiven() throws VCIError {
		ClientBusinessObject folder = saved("folder");
		// The first revision value of a folder is empty, so a given value such as R7 is taken as
		// it is, while the sequence still counts up to 2.
		ClientBusinessObject revised = operation.reviseBusinessObject(folder, "R7");
		assertEquals("R7", revised.getRevisionValue());
		assertEquals(2, revised.getRevisionSeq());
	}

	@Test
	public void eachNewVersionTakesTheNextNumber() throws VCIError {
		ClientBusinessObject first = saved("part");
		// A new version keeps the revisionid of its source and takes over isLastV, and part
		// versions count 1, 2, 3.
		ClientBusinessObject second = operation.saveVersionBuinessObject(operation.createBusinessObjectVersion(first));
		assertEquals("2", second.getVersionValue());
		assertEquals(first.getRevisionid(), second.getRevisionid());
		assertEquals(0, read(first).getIsLastV());
		ClientBusinessObject[] third = operation.batchSaveVersionBuinessObject(
				new ClientBusinessObject[] { operation.createBusinessObjectVersion(second, "bob") });
		assertEquals("3", third[0].getVersionValue());
		assertEquals(3, third[0].getVersionSeq());
		assertEquals(0, read(second).getIsLastV());

		ClientBusinessObject letters = saved("datamodule");
		// datamodule versions run in letters, so the version made from the first is b.
		assertEquals("b", operation.createBusinessObjectVersion(letters).getVersionValue());
		ClientBusinessObject document = saved("Document");
		// Document objects are refused a new version here, although they carry the first version
		// value a.
		assertThrows(VCIError.class, () -> operation.createBusinessObjectVersion(document));
	}

	@Test
	public void theServerRevisesAndVersionsSavedOrNot() throws VCIError {
		ClientBusinessObject part = saved("part");
		// As these cases use the flags, the first picks a revision (true) or a version (false),
		// the second decides whether the result is stored, and the third and fourth decide whether
		// links on the from and to side are copied. Here nothing is stored, so the returned object
		// cannot be read.
		ClientBusinessObject unsaved = operation.revisionBusinessObject(part, new ClientLinkObject[0], true, false, true, true);
		assertEquals("2", unsaved.getRevisionValue());
		assertGone(unsaved);

		// This form names link types instead of link objects, and the stored revision starts its
		// version at 1 with a new revisionid.
		ClientBusinessObject revision = operation.revisionBusinessObject(part, new String[0], true, true, true, true);
		assertEquals("2", revision.getRevisionValue());
		assertEquals("1", revision.getVersionValue());
		assertEquals("C-1", read(revision).getAttributeValue("code"));
		assertNotEquals(part.getRevisionid(), revision.getRevisionid());
		assertEquals(0, read(part).getIsLastR());

		// A version made this way stays in the same revision and takes over isLastV.
		ClientBusinessObject version = operation.revisionBusinessObject(revision, new ClientLinkObject[0], false, true, false, false);
		assertEquals("2", version.getVersionValue());
		assertEquals(revision.getRevisionid(), version.getRevisionid());
		assertEquals(0, read(revision).getIsLastV());

		ClientBusinessObject document = saved("Document");
		// A batch revision by oid moves a Document from A to B.
		assertTrue(operation.batchRevisonBusinessObject(new String[] { document.getOid() }, "Document"));
		assertEquals("B", operation.getLastRevisionBusinessObject(document.getNameoid(), "Document")[0].getRevisionValue());
		// ChangeClsf is refused a revision on the server as well.
		assertThrows(VCIError.class, () -> operation.revisionBusinessObject(saved("ChangeClsf"), new String[0], true, true, false, false));
	}

	@Test
	public void nextRevisionValuesCountUpByTheirKind() throws VCIError {
		// numberRule counts in decimal: 9 becomes 10, with sequence 10.
		assertEquals("10", operation.getNextRevision("9", 9, "numberRule").getRevisionVal());
		assertEquals(10, operation.getNextRevision("9", 9, "numberRule").getRevisionSeq());
		assertEquals("B", operation.getNextRevision("A", 1, "letterRule").getRevisionVal());
		// letterRule counts like spreadsheet columns: Z rolls over to AA, and AZ carries into the
		// first letter, giving BA.
		assertEquals("AA", operation.getNextRevision("Z", 26, "letterRule").getRevisionVal());
		assertEquals("BA", operation.getNextRevision("AZ", 52, "letterRule").getRevisionVal());
		// A current value the number rule cannot read is refused.
		assertThrows(VCIError.class, () -> operation.getNextRevision("-", 1, "numberRule"));
	}

	@Test
	public void updatedValuesReadBack() throws VCIError {
		// Updates work on a read copy, which holds the stored values.
		ClientBusinessObject part = read(saved("part"));
		part.setAttributeValue("code", "C-2");
		part.setName("washer");
		assertTrue(operation.updateBuinessObject(part));
		assertEquals("C-2", read(part).getAttributeValue("code"));
		// Values the update did not touch, such as quantity, stay as stored.
		assertEquals("1", read(part).getAttributeValue("quantity"));
		assertEquals("washer", read(part).getName());

		ClientBusinessObject other = read(saved("part"));
		other.setAttributeValue("quantity", "5");
		part.setAttributeValue("QUANTITY", "7");
		assertTrue(operation.batchUpdateBuinessObject(new ClientBusinessObject[] { part, other }));
		assertEquals("7", read(part).getAttributeValue("quantity"));
		assertEquals("5", read(other).getAttributeValue("quantity"));
		// QUANTITY replaced the quantity entry, so the stored list still has the four entries a
		// new part starts with.
		assertEquals(4, read(part).getBusinessObject().hisAttrValList.length);
	}

	@Test
	public void deleteRemovesTheObjectItsRevisionOrItsMaster() throws VCIError {
		ClientBusinessObject first = saved("part");
		ClientBusinessObject version = operation.saveVersionBuinessObject(operation.createBusinessObjectVersion(first));
		ClientBusinessObject revision = operation.saveRevisionBuinessObject(operation.reviseBusinessObject(version, ""));
		// Deleting one version leaves the other version of the same revision readable.
		assertTrue(operation.deleteBuinessObject(version));
		assertGone(version);
		read(first);
		ClientBusinessObject version2 = operation.saveVersionBuinessObject(operation.createBusinessObjectVersion(first));
		// Deleting a revision removes all its versions, here first and version2, but not the later
		// revision.
		assertTrue(operation.deleteBuinessObjectRevision(first));
		assertGone(first);
		assertGone(version2);
		read(revision);
		ClientBusinessObject revision3 = operation.saveRevisionBuinessObject(operation.reviseBusinessObject(revision, ""));
		// Deleting the master removes every revision, revision3 included, and first, already gone,
		// cannot be deleted again.
		assertTrue(operation.deleteBuinessObjectMaster(revision));
		assertGone(revision3);
		assertThrows(VCIError.class, () -> operation.deleteBuinessObject(first));

		// The batch forms act like the single forms on each object of the array.
		ClientBusinessObject[] a = { saved("part"), saved("part") };
		assertTrue(operation.batchDeleteBuinessObject(a));
		assertGone(a[1]);
		ClientBusinessObject[] b = { saved("part") };
		assertTrue(operation.batchDeleteBuinessObjectRevision(b));
		assertGone(b[0]);
		ClientBusinessObject[] c = { saved("Document") };
		ClientBusinessObject cRevision = operation.saveRevisionBuinessObject(operation.reviseBusinessObject(c[0], ""));
		assertTrue(operation.batchDeleteBuinessObjectMaster(c));
		assertGone(cRevision);
	}

	@Test
	public void checkOutUndoAndCheckIn() throws VCIError {
		ClientBusinessObject part = saved("part");
		// Check-out records the acting user. A second check-out is refused, and so are undo and
		// check-in on an object that is not checked out.
		assertTrue(operation.checkoutBusinessObject(part));
		assertEquals("alice", read(part).getCheckoutBy());
		assertThrows(VCIError.class, () -> operation.checkoutBusinessObject(part));
		assertTrue(operation.undoCheckOutBusinessObject(part));
		assertEquals("", read(part).getCheckoutBy());
		assertThrows(VCIError.class, () -> operation.undoCheckOutBusinessObject(part));
		assertThrows(VCIError.class, () -> operation.checkinBusinessObject(part));

		operation.checkoutBusinessObject(part);
		// The invocation user decides who checks in, so bob cannot check in alice's check-out.
		InvocationUtility.initInvocationInfo().userName = "bob";
		assertThrows(VCIError.class, () -> operation.checkinBusinessObject(part));
		InvocationUtility.initInvocationInfo().userName = "alice";
		assertTrue(operation.checkinBusinessObject(part));
		assertEquals("alice", read(part).getCheckinBy());
		assertEquals("", read(part).getCheckoutBy());

		ClientBusinessObject[] parts = { saved("part"), saved("part") };
		assertTrue(operation.batchCheckoutBusinessObject(parts));
		assertEquals("alice", read(parts[1]).getCheckoutBy());
		assertTrue(operation.batchUndoCheckOutBusinessObject(parts));
		assertEquals("", read(parts[1]).getCheckoutBy());
		operation.batchCheckoutBusinessObject(parts);
		InvocationUtility.initInvocationInfo().userName = "bob";
		assertThrows(VCIError.class, () -> operation.batchCheckinBusinessObject(parts));
		// After this call, which sets no name, the batch check-in is accepted and recorded for
		// alice.
		InvocationUtility.initInvocationInfo();
		assertTrue(operation.batchCheckinBusinessObject(parts));
		assertEquals("alice", read(parts[0]).getCheckinBy());
	}

	@Test
	public void transferMovesFromTheSourceStateOnly() throws VCIError {
		ClientBusinessObject part = saved("part");
		// A transfer succeeds only when the stored state equals the source of the transition, so
		// repeating it from Auditing fails.
		assertTrue(operation.transferBusinessObject(part, transition("Editing", "Auditing")));
		assertEquals("Auditing", read(part).getLcStatus());
		assertThrows(VCIError.class, () -> operation.transferBusinessObject(part, transition("Editing", "Auditing")));
		// The third argument may be null.
		assertTrue(operation.transferBusinessObject(part, transition("Auditing", "Published"), null));
		assertEquals("Published", read(part).getLcStatus());

		ClientBusinessObject[] parts = { saved("part"), saved("part") };
		TransitionVO[] toAuditing = { transition("Editing", "Auditing"), transition("Editing", "Auditing") };
		// With a one-entry array for two parts, the batch returns false instead of throwing and
		// leaves even the first part in Editing. With one entry per part, null included, it
		// succeeds.
		assertFalse(operation.batchTransferBusinessObject(parts, toAuditing, new String[] { "Released" }));
		assertEquals("Editing", read(parts[0]).getLcStatus());
		assertTrue(operation.batchTransferBusinessObject(parts, toAuditing, new String[] { "Released", null }));
		assertEquals("Auditing", read(parts[1]).getLcStatus());
	}

	/**
	 * Builds a UserObject with only its id set, and that id is what reads back as owner.
	 */
	private static UserObject user(String id) {
		UserObject user = new UserObject();
		user.setId(id);
		return user;
	}

	@Test
	public void theNewOwnerReadsBack() throws VCIError {
		ClientBusinessObject part = saved("part");
		assertTrue(operation.changeBusinessObjectOwner(part, user("bob")));
		assertEquals("bob", read(part).getOwner());
		ClientBusinessObject[] parts = { part, saved("part") };
		// Users are paired with objects by position.
		assertTrue(operation.batchChangeBusinessObjectOwner(parts, new UserObject[] { user("carol"), user("dave") }));
		assertArrayEquals(new String[] { "carol", "dave" }, new String[] { read(parts[0]).getOwner(), read(parts[1]).getOwner() });
	}
}
