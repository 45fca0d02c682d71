/*
 * Loads an image into an ImageView with Glide, passing the URL through ApiClient.route first.
 */
package shared.movie.app.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import app.core.common.net.ApiClient;

public class ImageUtil {
    public static void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(ApiClient.route(url)).into(imageView);
    }
}
