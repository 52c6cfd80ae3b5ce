// Replacement for the support library's notification builder by the names the app calls it,
// handing on to NotificationCompat.Builder.
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public class ae {

	public static class d {
		final NotificationCompat.Builder builder;

		public d(Context context) {
			builder = new NotificationCompat.Builder(context);
		}

		public d a(CharSequence title) {
			builder.setContentTitle(title);
			return this;
		}

		public d b(CharSequence text) {
			builder.setContentText(text);
			return this;
		}

		public d c(CharSequence ticker) {
			builder.setTicker(ticker);
			return this;
		}

		public d a(int smallIcon) {
			builder.setSmallIcon(smallIcon);
			return this;
		}

		public d a(PendingIntent contentIntent) {
			builder.setContentIntent(contentIntent);
			return this;
		}

		public Notification a() {
			return builder.build();
		}
	}
}
