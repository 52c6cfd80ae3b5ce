// Replacement for the support library's activity by the name the app calls it: AppCompatActivity,
// with f() handing on to its support action bar (none when the screen asked for no title).
package android.support.v7.a;

import android.graphics.drawable.Drawable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

public class d extends AppCompatActivity {

	public a f() {
		return new a(getSupportActionBar());
	}

	public static class a {
		final ActionBar bar;

		a(ActionBar bar) {
			this.bar = bar;
		}

		public void b() {
			if (bar != null)
				bar.hide();
		}

		public void a(CharSequence title) {
			if (bar != null)
				bar.setTitle(title);
		}

		public void a(Drawable background) {
			if (bar != null)
				bar.setBackgroundDrawable(background);
		}

		public void a(boolean homeAsUp) {
			if (bar != null)
				bar.setDisplayHomeAsUpEnabled(homeAsUp);
		}
	}
}
