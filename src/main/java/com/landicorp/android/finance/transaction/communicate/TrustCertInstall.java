/*
 * Builds a KeyStore that trusts one CA certificate, read from the file path that CertInfo gives.
 * The constructor's init call finds hasLoad false and creates an empty in-memory store of the
 * platform default type. install then parses the X.509 file, adds it under the alias "FinanceCA"
 * and sets hasLoad, so later calls return the same store. Errors are printed rather than thrown,
 * and install and saveToFile return null when they fail. Both the file-loading path in init and
 * saveToFile use the CA password from CertInfo, or null when it has none.
 */
package com.landicorp.android.finance.transaction.communicate;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public class TrustCertInstall {
	
	private static final String TAG = "TrustCertInstall";

	private String mytruststore = "/mnt/sdcard/keystore/mytruststore";
	private File truststoreFile = new File(mytruststore);
	/**
	 * Shared by every method; it is always created in init and filled by install or by the file
	 * load.
	 */
	private KeyStore keystore = null;
	private List<String> listAliase = new ArrayList<String>();
	private boolean hasLoad;
	private String trustPasswprd = null;
	private CertInfo mcertInfo;
	
	public TrustCertInstall(CertInfo certInfo) {
		trustPasswprd = certInfo.getCAPassword();
		mcertInfo = certInfo;
		init();
	}
	
	private void init() {

		if (hasLoad == false) {
			try {
				keystore = KeyStore.getInstance(KeyStore.getDefaultType());
				// A KeyStore must be loaded before use; loading with a null stream creates an
				// empty store.
				keystore.load(null, null);//必须要调用load
			} catch (Exception e) {
				e.printStackTrace();
			}
			return;
		}
		// Reached only when hasLoad is already set; it reads the store file at the fixed path,
		// using the password as a char array or null.
		FileInputStream fis = null;
		try {
			keystore = KeyStore.getInstance(KeyStore.getDefaultType());
			fis = new FileInputStream(truststoreFile);
			// Load the keystore file contents from disk into our KeyStore
			keystore.load(fis, (trustPasswprd == null)?null:trustPasswprd.toCharArray());
			fis.close();
			Log.d(TAG, "init mytruststore from a file");
			hasLoad = true;
			Log.d(TAG, "myks size="
					+ Integer.toString(keystore.size()));
			// Enumerate our keystore and get the aliases
			KeyStore.ProtectionParameter protParam = null;

			Enumeration<String> aliases = keystore.aliases();
			if (aliases.hasMoreElements() == false) {
				Log.d(TAG, "no any aliases");
				return;
			}

			// Each entry is read with the same password protection, and every alias is recorded in
			// listAliase.
			protParam = new KeyStore.PasswordProtection(
					(trustPasswprd == null)?null:trustPasswprd.toCharArray());
			String alias;
			while (aliases.hasMoreElements()) {
				alias = aliases.nextElement();
				listAliase.add(alias);
				KeyStore.Entry entry = keystore.getEntry(alias, protParam);
				Log.d(TAG, "extracted alias = " + alias + ", entry="
						+ entry.getClass());
				if (entry instanceof KeyStore.TrustedCertificateEntry) {
					Log.d(TAG, "is trustEntry!");
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	public KeyStore install() {
		// After one successful install or file load, the CA file is not read again.
		if(hasLoad){
			return keystore;
		}
		InputStream caInput = null;
		try {
			caInput = new FileInputStream(mcertInfo.getCAFilePath());
			CertificateFactory cf = CertificateFactory.getInstance("X.509");
			Certificate ca = cf.generateCertificate(caInput);
			// Trusted certificate entries take a null protection parameter; an existing
			// "FinanceCA" entry would be replaced.
			keystore.setEntry("FinanceCA",
					new KeyStore.TrustedCertificateEntry(
							(X509Certificate) ca), null);

			listAliase.add("FinanceCA");

			hasLoad = true;
			return keystore;
		} catch (CertificateException e) {
			e.printStackTrace();
		} catch (KeyStoreException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}finally {
			if (caInput != null) {
				try {
					caInput.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}
	
	/**
	 * 保存证书信息到本地文件
	 * 
	 * @param mytruststore
	 *            外部存储的路径
	 */
	private KeyStore saveToFile(String mytruststore) {
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(mytruststore);
			// Written with the same password used for loading, so the file can be read back by the
			// file-loading path in init.
			keystore.store(fos, (trustPasswprd == null)?null:trustPasswprd.toCharArray());
			Log.d(TAG, "save mytruststore:" + mytruststore);
			fos.flush();
			fos.close();
			return keystore;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
