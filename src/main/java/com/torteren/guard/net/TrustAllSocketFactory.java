/*
 * Supplies Apache HttpClient with TLS sockets from its own SSLContext, whose only trust manager is
 * a TrustAllX509Manager, so server certificates are judged by that manager. Both createSocket
 * overrides, the layered one and the plain one, take sockets from that context's factory rather
 * than from the superclass setup built from the truststore argument.
 */
package com.torteren.guard.net;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class TrustAllSocketFactory extends SSLSocketFactory {

	/**
	 * Field initializers run after super(truststore) and before the constructor body, so the
	 * context exists when init is called; a NoSuchAlgorithmException here propagates out of the
	 * constructor.
	 */
	SSLContext sslContext = SSLContext.getInstance("TLS");

	public TrustAllSocketFactory(KeyStore truststore)
			throws NoSuchAlgorithmException, KeyManagementException,
			KeyStoreException, UnrecoverableKeyException {
		super(truststore);

		TrustManager tm = new TrustAllX509Manager(this);

		// Null key managers mean no client certificate is offered, and a null SecureRandom uses
		// the default source.
		sslContext.init(null, new TrustManager[] { tm }, null);
	}

	@Override
	public Socket createSocket(Socket socket, String host, int port,
			boolean autoClose) throws IOException {
		return sslContext.getSocketFactory().createSocket(socket, host, port,
				autoClose);
	}

	@Override
	public Socket createSocket() throws IOException {
		return sslContext.getSocketFactory().createSocket();
	}

}
