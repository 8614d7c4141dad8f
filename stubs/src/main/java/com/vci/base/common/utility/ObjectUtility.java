/*
 * Stand-in for the platform's id maker: a new 36-character object id, an upper-case UUID.
 */
package com.vci.base.common.utility;

import java.util.UUID;

public class ObjectUtility {
	public String getNewObjectID36() {
		return UUID.randomUUID().toString().toUpperCase();
	}
}
