/*
 * An X509TrustManager that looks up the platform's default X509 trust manager once, at
 * construction, and forwards each client check, server check and accepted-issuer query to it. A
 * chain is therefore accepted or rejected just as the default manager decides.
 */
package com.torteren.guard.net;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class TrustAllX509Manager implements X509TrustManager {

	final TrustAllSocketFactory socketFactory;

	// Certificate checks are delegated to the platform's default trust store
	private final X509TrustManager defaultTrustManager;

	TrustAllX509Manager(TrustAllSocketFactory factory)
			throws NoSuchAlgorithmException, KeyStoreException {
		socketFactory = factory;
		TrustManagerFactory tmf = TrustManagerFactory
				.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		// A null KeyStore makes the factory load the system's default trusted certificates.
		tmf.init((KeyStore) null);
		X509TrustManager found = null;
		// The first X509TrustManager in the array is used and any later ones are ignored.
		for (TrustManager manager : tmf.getTrustManagers()) {
			if (manager instanceof X509TrustManager) {
				found = (X509TrustManager) manager;
				break;
			}
		}
		if (found == null) {
			// Throwing here aborts construction, so no instance exists without a delegate.
			throw new KeyStoreException("No X509TrustManager available");
		}
		defaultTrustManager = found;
	}

	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType)
			throws CertificateException {
		defaultTrustManager.checkClientTrusted(chain, authType);
	}

	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType)
			throws CertificateException {
		// Throws CertificateException when the default manager rejects the chain, which makes the
		// TLS handshake fail.
		defaultTrustManager.checkServerTrusted(chain, authType);
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		return defaultTrustManager.getAcceptedIssuers();
	}

}
