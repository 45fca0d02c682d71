package base.kit.app.web.html;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * 把网页模板填好后写入本地服务器的网站目录（index.html）
 */
public class HtmlAssetHelper {

    public static File getWebDir(Context context) {
        return new File(context.getFilesDir(), "and_service");
    }

    /**
     * 模板中的 {{title}} 和 {{url}} 分别替换为标题和视频地址；读写失败返回false
     */
    public static boolean prepare(Activity activity, String asset, String title, String url) {
        try (InputStream in = activity.getAssets().open(asset)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            String html = out.toString("UTF-8")
                    .replace("{{title}}", TextUtils.htmlEncode(String.valueOf(title)))
                    .replace("{{url}}", TextUtils.htmlEncode(String.valueOf(url)));
            File dir = getWebDir(activity);
            if (!dir.exists() && !dir.mkdirs()) {
                return false;
            }
            try (FileOutputStream fos = new FileOutputStream(new File(dir, "index.html"))) {
                fos.write(html.getBytes(StandardCharsets.UTF_8));
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
