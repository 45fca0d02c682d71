// Stand-in for a DLNA media renderer on the Wi-Fi network (a device: not rebuilt). It offers one
// renderer that takes what is cast to it and logs it.
package dlna;

import android.util.Log;

import java.util.Collections;
import java.util.List;

public class DlnaRenderer {
    /**
     * This always returns exactly one renderer and does none of the network discovery DLNA uses.
     */
    public static List<DlnaRenderer> search() {
        return Collections.singletonList(new DlnaRenderer());
    }

    public void play(String url, String title) {
        Log.i("DlnaRenderer", this + " plays " + title + ": " + url);
    }

    @Override
    public String toString() {
        return "DLNA stand-in renderer";
    }
}
