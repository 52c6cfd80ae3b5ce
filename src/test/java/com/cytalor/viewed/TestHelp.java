package com.cytalor.viewed;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.Signature;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.StubServer;

/**
 * What the tests share: the app's fixed hosts pointed at the stubs/ server or at a canned answer,
 * a signed LoginActivity, and waiting for background work.
 */
class TestHelp {

	/**
	 * Stays 0 until the first stubServer call and is then kept, so every later test in the same
	 * JVM reuses that stub server, which is never stopped.
	 */
	static int stubPort;

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	static void stubServer() throws Exception {
		if (stubPort == 0)
			stubPort = StubServer.start(0);
		// Called every time, because serve or proxyTo(9) may have pointed the port elsewhere
		// since.
		proxyTo(stubPort);
	}

	/** A server that answers every request with this body. */
	static void serve(final String body) throws Exception {
		// Port 0 lets the OS pick a free port. The server is never stopped, so each call leaves
		// one running for the rest of the run.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] bytes = body.getBytes("UTF-8");
			// The exact length is announced first, so the whole body must be written before close.
			exchange.sendResponseHeaders(200, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		server.start();
		proxyTo(server.getAddress().getPort());
	}

	/** Port 9 has no server here: no answer. */
	static void proxyTo(int port) {
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	/** An installed app is signed, and LoginActivity logs its signatures: Robolectric's package has none. */
	static void sign() {
		// Writes into the package info Robolectric keeps, so later lookups for this package see
		// one signature made of the single byte 1.
		shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).signatures = new Signature[] { new Signature(new byte[] { 1 }) };
	}

	static ActivityController<LoginActivity> login() {
		sign();
		// setup runs create, start, postCreate, resume and visible in one go, so signing has to
		// happen before it.
		return Robolectric.buildActivity(LoginActivity.class).setup();
	}

	/** Runs the main looper until the condition holds, while background work goes on. */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		// Each of the 600 rounds idles the looper and then sleeps 10 ms, which gives at least six
		// seconds before failing. The sleep lets background threads progress, and the next idle
		// runs what they posted to the main thread.
		for (int i = 0; i < 600; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call())
				return;
			Thread.sleep(10);
		}
		fail("timed out");
	}
}
