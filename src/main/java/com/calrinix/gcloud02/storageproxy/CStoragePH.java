/*
 * Declares an empty public class with no fields or methods.
 */
package com.calrinix.gcloud02.storageproxy;

public class CStoragePH{
}
