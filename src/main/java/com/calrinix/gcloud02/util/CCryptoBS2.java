package com.calrinix.gcloud02.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES with a 128-bit key made of the key string's UTF-8 bytes, zero-padded or cut to 16 bytes.
 * The cipher text travels as one line of Base64 (no line breaks).
 */
public class CCryptoBS2
{
	SecretKeySpec m_Key;
	String m_strTransformation;

	/** strTransformation null means "AES/ECB/PKCS5Padding". */
	public CCryptoBS2(String strKey, String strTransformation)
	{
		// Arrays.copyOf pads a shorter key with zero bytes and cuts a longer one to its first 16
		// bytes, so two keys that share those 16 bytes encrypt alike.
		m_Key = new SecretKeySpec(Arrays.copyOf(strKey.getBytes(StandardCharsets.UTF_8), 16), "AES");
		if (strTransformation == null) strTransformation = "AES/ECB/PKCS5Padding";
		// PKCS7 and PKCS5 padding are the same for AES's 16-byte blocks; a plain JVM knows only the PKCS5 name.
		m_strTransformation = strTransformation.replace("PKCS7Padding", "PKCS5Padding");
	}

	public String encrypt(String strText) throws Exception
	{
		// A new Cipher is made on every call because a Cipher keeps state between init and doFinal
		// and must not be shared between threads.
		Cipher c = Cipher.getInstance(m_strTransformation);
		c.init(Cipher.ENCRYPT_MODE, m_Key);
		return Base64.encodeToString(c.doFinal(strText.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
	}

	public String decrypt(String strEnc) throws Exception
	{
		Cipher c = Cipher.getInstance(m_strTransformation);
		c.init(Cipher.DECRYPT_MODE, m_Key);
		// doFinal throws on bad padding, for example on text made with another key or
		// transformation.
		return new String(c.doFinal(Base64.decode(strEnc, Base64.NO_WRAP)), StandardCharsets.UTF_8);
	}
}
