// Replacement for the image loader, by the names the app calls it: it shows the placeholder,
// fetches the URL off the main thread, decodes it and sets it on the main thread, then calls the
// listener's ready form; on a failure the placeholder stays and the exception form is called.
package com.b.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.b.a.h.b.j;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class g_2 {
	String url;
	int placeholder;
	com.b.a.h.d<String, com.b.a.d.d.b.b> listener;

	public static g_2 a(Context context) {
		return new g_2();
	}

	public g_2 a(String url) {
		this.url = url;
		return this;
	}

	public g_2 a(int placeholder) {
		this.placeholder = placeholder;
		return this;
	}

	public g_2 a(com.b.a.h.d<String, com.b.a.d.d.b.b> listener) {
		this.listener = listener;
		return this;
	}

	public void a(final ImageView view) {
		view.setImageResource(placeholder);
		final j<com.b.a.d.d.b.b> target = new j<com.b.a.d.d.b.b>();
		new AsyncTask<Void, Void, Object>() {
			@Override
			protected Object doInBackground(Void... params) {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					try {
						Bitmap bitmap = BitmapFactory.decodeStream(conn.getInputStream());
						return bitmap != null ? bitmap : new IOException("no image at " + url);
					} finally {
						conn.disconnect();
					}
				} catch (Exception e) {
					return e;
				}
			}

			@Override
			protected void onPostExecute(Object result) {
				if (result instanceof Exception) {
					if (listener != null)
						listener.a((Exception) result, url, target, true);
					return;
				}
				com.b.a.d.d.b.b drawable = new com.b.a.d.d.b.b(view.getResources(), (Bitmap) result);
				view.setImageDrawable(drawable);
				if (listener != null)
					listener.a(drawable, url, target, false, true);
			}
		}.execute();
	}
}
