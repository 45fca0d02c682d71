// Stand-in for a DLNA media renderer on the Wi-Fi network (a device: not rebuilt). It offers one
// renderer that takes what is cast to it and logs it.
package dlna;

import android.util.Log;

import java.util.Collections;
import java.util.List;

public class DlnaRenderer {
    private final String name;

    private DlnaRenderer(String name) {
        this.name = name;
    }

    public static List<DlnaRenderer> search() {
        return Collections.singletonList(new DlnaRenderer("DLNA stand-in renderer"));
    }

    public String getName() {
        return name;
    }

    public boolean play(String url, String title) {
        Log.i("DlnaRenderer", name + " plays " + title + ": " + url);
        return true;
    }
}
