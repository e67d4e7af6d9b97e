package com.torteren.guard.net;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.torteren.guard.TestHost;

import java.io.File;
import java.io.FileInputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class NetTest {

	/** Run in a second JVM: starts one watcher per (dir, url, sdk) and prints each status. */
	public static void main(String[] a) {
		for (int i = 0; i < a.length; i += 3)
			System.out.println(UninstallObserver.startWork(a[i], a[i + 1], Integer.parseInt(a[i + 2])));
	}

	/** state, ppid, pgrp, session of a live process; null once it is gone or a zombie. */
	public static String[] stat(long pid) {
		try {
			String s = new String(Files.readAllBytes(new File("/proc/" + pid + "/stat").toPath()));
			String[] f = s.substring(s.lastIndexOf(')') + 2).split(" ");
			return f[0].equals("Z") ? null : f;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * A key for 127.0.0.1 that the JVM's default trust store trusts: the server's TLS context. It also
	 * names 127.0.0.1 as this machine's reverse lookup does, the name httpclient's adaptor checks.
	 */
	static SSLContext trustedServer(Path dir) throws Exception {
		String ks = dir.resolve("ks.p12").toString(), name = InetAddress.getByName("127.0.0.1").getHostName();
		assertEquals(0, new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keyalg", "RSA",
				"-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1" + (name.equals("127.0.0.1") ? "" : ",dns:" + name),
				"-keystore", ks, "-storetype", "PKCS12",
				"-storepass", "secret").inheritIO().start().waitFor());
		System.setProperty("javax.net.ssl.trustStore", ks);
		System.setProperty("javax.net.ssl.trustStorePassword", "secret");
		KeyStore k = KeyStore.getInstance("PKCS12");
		k.load(new FileInputStream(ks), "secret".toCharArray());
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(k, "secret".toCharArray());
		SSLContext ctx = SSLContext.getInstance("TLS");
		ctx.init(kmf.getKeyManagers(), null, null);
		return ctx;
	}

	@Test
	public void reportIsSentWhenOnlineAndAFailureIsLoggedAndDropped() throws Exception {
		Context c = RuntimeEnvironment.getApplication();
		List<String> got = new ArrayList<String>();
		Path dir = Files.createTempDirectory("tls");
		HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		HttpsServer tls = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		tls.setHttpsConfigurator(new HttpsConfigurator(trustedServer(dir)));
		for (HttpServer each : new HttpServer[] { s, tls }) {
			each.createContext("/app/collect", x -> {
				got.add(x.getRequestMethod() + " " + x.getRequestURI().getRawQuery());
				x.sendResponseHeaders(204, -1);
				x.close();
			});
			each.start();
		}
		String url = "http://127.0.0.1:" + s.getAddress().getPort() + "/app/collect?a=7&p=2";
		try {
			Thread t = new BackgroundTaskThread(url, c);
			t.start();
			t.join(10000);
			assertEquals(204, RequestSender.send("https://127.0.0.1:" + tls.getAddress().getPort() + "/app/collect?a=7&p=3"));
			shadowOf((ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
			new BackgroundTaskThread(url, c).run(); // offline: dropped
		} finally {
			s.stop(0);
			tls.stop(0);
			System.clearProperty("javax.net.ssl.trustStore");
			System.clearProperty("javax.net.ssl.trustStorePassword");
			Files.walk(dir).sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
		}
		assertEquals(Arrays.asList("GET a=7&p=2", "GET a=7&p=3"), got);
		assertEquals(-1, RequestSender.send(url)); // no server any more
		assertTrue(ShadowLog.getLogsForTag("RequestSender").get(0).msg.contains(url));
	}

	@Test
	public void watcherOpensTheUrlOnceTheFolderIsDeletedAndLeavesNoProcess() throws Exception {
		Path t = Files.createTempDirectory("watch");
		File bin = t.resolve("bin").toFile(), out = t.resolve("am.out").toFile();
		bin.mkdir();
		File am = new File(bin, "am");
		Files.write(am.toPath(), ("#!/bin/sh\necho \"$*\" >> " + out + "\n").getBytes());
		am.setExecutable(true);
		File[] d = { t.resolve("d1").toFile(), t.resolve("d2").toFile(), t.resolve("d3").toFile() };
		for (File f : d)
			f.mkdir();
		try {
			ProcessBuilder pb = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
					System.getProperty("java.class.path"), "-Djava.library.path=" + System.getProperty("java.library.path"),
					NetTest.class.getName(), d[0].getPath(), "http://u/1", "19", d[1].getPath(), "http://u/2", "16",
					d[2].getPath(), "http://u/3", "19", t + "/none", "http://u/4", "19", d[0].getPath(), "http://u/1", "19");
			pb.environment().put("PATH", bin + ":" + System.getenv("PATH"));
			File status = t.resolve("status").toFile();
			pb.redirectErrorStream(true).redirectOutput(status);
			assertEquals(0, pb.start().waitFor());
			List<String> lines = Files.readAllLines(status.toPath());
			assertTrue(lines.get(3), lines.get(3).startsWith("error"));
			assertEquals("already watched", lines.get(4)); // one watcher per folder
			long[] pids = new long[3];
			for (int i = 0; i < 3; i++) {
				pids[i] = Long.parseLong(lines.get(i).substring("watching ".length()));
				// outlives the JVM that started it, in a session of its own, stdio on /dev/null
				assertNotEquals(stat(ProcessHandle.current().pid())[3], stat(pids[i])[3]);
				assertEquals("/dev/null", Files.readSymbolicLink(new File("/proc/" + pids[i] + "/fd/1").toPath()).toString());
			}
			Files.delete(d[0].toPath());
			Files.delete(d[1].toPath());
			Files.move(d[2].toPath(), t.resolve("moved"));
			assertTrue(TestHost.waitFor(() -> stat(pids[0]) == null && stat(pids[1]) == null && stat(pids[2]) == null, 10000));
			List<String> ran = Files.readAllLines(out.toPath());
			ran.sort(null);
			assertEquals(Arrays.asList("start --user 0 -a android.intent.action.VIEW -d http://u/1",
					"start -a android.intent.action.VIEW -d http://u/2"), ran);
		} finally { // a failed run ends its watchers too
			Files.walk(t).sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
		}
	}
}
