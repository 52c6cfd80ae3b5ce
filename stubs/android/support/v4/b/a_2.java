// Replacement for the support library's context helper by the name the app calls it.
package android.support.v4.b;

import android.content.Context;
import android.support.v4.content.ContextCompat;

public class a_2 {

	public static int c(Context context, int colorId) {
		return ContextCompat.getColor(context, colorId);
	}
}
