/*
 * Stand-in for the platform's naming service client. No naming service or ORB is here: a name
 * is looked up among the services bound in this JVM, "bofFactoryService" being the in-memory
 * BOFactory service, one per JVM.
 */
package com.vci.base.common.corbautil;

import java.util.HashMap;
import java.util.Map;

import plm.bs.bom.common.InMemoryBOFactoryService;

public class NameServiceUtility {
	private static final Map<String, Object> BOUND = new HashMap<String, Object>();

	static {
		BOUND.put("bofFactoryService", new InMemoryBOFactoryService());
	}

	public NameServiceUtility(boolean secure) {
	}

	public void InitORBEnv() {
	}

	public void InitORB() {
	}

	public void InitNameContext() {
	}

	public String getNameContextIOR() {
		return "in-process naming context " + BOUND.keySet();
	}

	public Object getObjectByName(String name) {
		Object object = BOUND.get(name);
		if (object == null) {
			throw new IllegalStateException(name + " is not bound in the naming context");
		}
		return object;
	}
}
