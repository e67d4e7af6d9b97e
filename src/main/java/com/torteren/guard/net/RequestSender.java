/*
 * Builds a new Apache HttpClient on each call, with http on port 80 and https on port 443, and
 * sends one GET. It returns the status code, or logs any exception and returns -1. Once the client
 * exists, its connection manager is shut down after the request, on both success and failure.
 */
package com.torteren.guard.net;

import android.util.Log;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;

import java.security.KeyStore;

/**
 * Sends a GET to the stats address; https goes through TrustAllSocketFactory. A failure is logged
 * and dropped. Keeps to the calls that Android's own org.apache.http has.
 */
@SuppressWarnings("deprecation")
public class RequestSender {

	public static int send(String url) {
		try {
			KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
			// Loading with a null stream and password gives an empty key store, and the socket
			// factory is built on it.
			trustStore.load(null, null);
			SSLSocketFactory sf = new TrustAllSocketFactory(trustStore);
			SchemeRegistry registry = new SchemeRegistry();
			registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			registry.register(new Scheme("https", sf, 443));
			HttpParams params = new BasicHttpParams();
			// SingleClientConnManager holds one connection, which covers the single request each
			// client makes.
			DefaultHttpClient client = new DefaultHttpClient(new SingleClientConnManager(params, registry), params);
			try {
				HttpResponse response = client.execute(new HttpGet(url));
				// Only the status code is read from the response before the shutdown.
				return response.getStatusLine().getStatusCode();
			} finally {
				client.getConnectionManager().shutdown();
			}
		} catch (Exception e) {
			Log.e("RequestSender", "send " + url, e);
			// -1 can't be confused with a real HTTP status code, since those are positive.
			return -1;
		}
	}
}
