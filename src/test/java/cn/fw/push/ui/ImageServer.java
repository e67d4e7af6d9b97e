/*
 * Runs a loopback HTTP server on a free port for the push UI tests. Every path except /missing
 * answers 200 with the bytes of the asset push/35.png, and /missing answers 404 with no body.
 * Every request, including 404s, increments hits, so tests can count downloads. message builds a
 * PushMessage whose image list points at this server; each test must call stop.
 */
package cn.fw.push.ui;

import cn.fw.push.entity.PushMessage;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.RuntimeEnvironment;

/** Serves a PNG on 127.0.0.1 at every path but /missing (404), counting requests. */
final class ImageServer {
	final AtomicInteger hits = new AtomicInteger();
	private final HttpServer http;

	ImageServer() throws IOException {
		InputStream in = RuntimeEnvironment.getApplication().getAssets().open("push/35.png");
		final byte[] png = in.readAllBytes();
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/", ex -> {
			hits.incrementAndGet();
			boolean found = !ex.getRequestURI().getPath().equals("/missing");
			// A length of -1 tells HttpServer the 404 has no body.
			ex.sendResponseHeaders(found ? 200 : 404, found ? png.length : -1);
			if (found)
				ex.getResponseBody().write(png);
			ex.close();
		});
		http.start();
	}

	String url(String name) {
		return "http://127.0.0.1:" + http.getAddress().getPort() + "/" + name;
	}

	/** A message whose images are the named ones, saved under dir. */
	PushMessage message(File dir, String... names) {
		PushMessage m = new PushMessage();
		m.imageDir = dir.getPath();
		m.imageUrls = "";
		for (String n : names)
			m.imageUrls += url(n) + ";";
		return m;
	}

	void stop() {
		http.stop(0);
	}
}
