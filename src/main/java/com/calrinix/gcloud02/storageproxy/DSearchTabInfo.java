/*
 * Search tab state whose empty finalize skips the base class's clearing of both lists.
 */
package com.calrinix.gcloud02.storageproxy;

public class DSearchTabInfo extends DSearchTabHeader {
	
	@Override
	protected void finalize() {
	}
}
