/*
 * Defines only two integer type constants for tagging an entry kind, and holds no state.
 */
package com.calrinix.gcloud02.server;

public class DMobileFile
{
	public static final int TYPE_FOLDER	= 1;	// 디렉토리
	public static final int TYPE_FILE	= 2;	// 파일

	public DMobileFile ()
	{
	}
}
