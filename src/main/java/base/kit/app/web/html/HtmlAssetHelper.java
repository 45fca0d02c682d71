/*
 * Fills an HTML template from the assets with a title and a video URL, then writes the result as
 * index.html in the and_service directory under the app's files directory.
 */
package base.kit.app.web.html;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/**
 * 把网页模板填好后写入本地服务器的网站目录（index.html）
 */
public class HtmlAssetHelper {

    public static File getWebDir(Context context) {
        return new File(context.getFilesDir(), "and_service");
    }

    //模板中的 {{title}} 和 {{url}} 换成标题和视频地址；读写失败返回false
    public static boolean prepare(Activity activity, String asset, String title, String url) {
        File dir = getWebDir(activity);
        // The result is ignored: if the directory cannot be made, opening the output file throws
        // and prepare returns false.
        dir.mkdirs();
        try (InputStream in = activity.getAssets().open(asset);
             FileOutputStream out = new FileOutputStream(new File(dir, "index.html"))) {
            // The \A delimiter makes next return the whole stream as one token. htmlEncode escapes
            // characters such as < and & in the title and URL so they cannot break the markup, and
            // replace changes every occurrence of each placeholder.
            String html = new Scanner(in, "UTF-8").useDelimiter("\\A").next()
                    .replace("{{title}}", TextUtils.htmlEncode(title))
                    .replace("{{url}}", TextUtils.htmlEncode(url));
            // Each call overwrites the previous index.html.
            out.write(html.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
