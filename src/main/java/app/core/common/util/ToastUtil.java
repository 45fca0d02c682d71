/*
 * Shows a short toast using the application context, so no activity is needed.
 */
package app.core.common.util;

import android.widget.Toast;

import com.movie.heaven.app.MyApp;

public class ToastUtil {
    public static void show(String msg) {
        Toast.makeText(MyApp.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
