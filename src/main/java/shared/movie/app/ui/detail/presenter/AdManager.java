/*
 * Tracks the episode chosen with selectItem and turns it into a play request in slot 10 of the
 * shared EventMessage. Direct-link groups post the item's own URL at once. Sniff-type groups open
 * MiniSnifferWebActivity and wait for handleEvent to find a result at KEY_SNIFF_RESULT or an error
 * at KEY_SNIFF_ERROR. It then asks the window to close through KEY_CLOSE_SNIFFER and either posts
 * the URL or shows a toast. sniffing makes sure only a result for a pending request is posted, and
 * release clears it along with the activity reference.
 */
package shared.movie.app.ui.detail.presenter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.MotionEvent;

import com.movie.heaven.been.ChoicePlayerEventBean;
import com.movie.heaven.been.MyWebSetting;
import com.movie.heaven.been.base.EventMessage;
import com.movie.heaven.been.detail_adpter.PlayerGroupBeen;
import com.movie.heaven.been.detail_adpter.PlayerItemBean;
import com.movie.heaven.event.bus.util.EventBusHelper;
import com.movie.heaven.ui.detail_player.mini_sniffer.MiniSnifferWebActivity;
import com.sniffer.xwebview.util.webutil.XWebSetting;

import app.core.common.util.StrUtil;
import app.core.common.util.ToastUtil;

/**
 * 详情页播放控制：记录选中的剧集，网页源通过隐藏的嗅探窗口取得播放地址，
 * 取到后以“内置播放器”的 ChoicePlayerEventBean 放在 EventMessage 的10号位
 */
public class AdManager {
    //嗅探窗口找到视频后放结果的位置
    public static final int KEY_SNIFF_RESULT = 105;
    /**
     * The same slot that MiniSnifferProFragment fills with its failure text.
     */
    public static final int KEY_SNIFF_ERROR = 103;
    public static final int KEY_CLOSE_SNIFFER = 106;
    /**
     * Holds a MotionEvent to be passed on to the activity.
     */
    public static final int KEY_SNIFFER_TOUCH = 107;
    private Activity activity;
    private final String title;
    /**
     * Set by selectItem; sniff and post assume group is non-null whenever item is.
     */
    private PlayerGroupBeen group;
    private PlayerItemBean item;
    private ProgressDialog loading;
    /**
     * True from opening the sniffer until the first result or error; a result that arrives later
     * is removed but not posted.
     */
    private boolean sniffing;

    public AdManager(Activity activity, String title) {
        this.activity = activity;
        this.title = title;
    }

    public static String formatTitle(String title) {
        return title == null ? "" : title.trim();
    }

    public static String buildTitle(String title, String groupTitle, String itemTitle) {
        // Example: (" Film ", null, "Ep 1") gives "Film  Ep 1", with two spaces because null
        // becomes empty.
        return formatTitle(title) + " " + formatTitle(groupTitle) + " " + formatTitle(itemTitle);
    }

    public void selectItem(PlayerGroupBeen group, PlayerItemBean item) {
        this.group = group;
        this.item = item;
    }

    public void showLoading(String message) {
        // One dialog is created lazily and reused on later calls.
        if (loading == null) loading = new ProgressDialog(activity);
        loading.setMessage(message);
        loading.show();
    }

    private void hideLoading() {
        if (loading != null) loading.dismiss();
    }

    //重新嗅探，不沿用上次的解析接口
    public void startSniff() {
        sniff(null);
    }

    //重新获取地址，优先用上次成功的解析接口
    public void reloadSniff() {
        // Passes the API URL that worked last time so the sniffer can try it first.
        sniff(item == null ? null : item.getApiUrl());
    }

    private void sniff(String apiUrl) {
        if (item == null) return;
        // Only TYPE_SNIFF groups open the web window; every other type posts straight away.
        if (group.getType() != PlayerGroupBeen.TYPE_SNIFF) {
            //直链没有可嗅探的网页，原地址即结果
            post(item.getVideoUrl(), item.getVideoFormat(), item.getApiUrl());
            return;
        }
        sniffing = true;
        //上次的关闭消息可能没有窗口取走，不能让它关掉新窗口
        EventMessage.getInstance().removeMessage(KEY_CLOSE_SNIFFER);
        MiniSnifferWebActivity.invoke(activity, new XWebSetting(), new MyWebSetting(),
                item.getSourceUrl(), "", apiUrl, true);
    }

    private void post(String videoUrl, String videoFormat, String apiUrl) {
        hideLoading();
        EventMessage.getInstance().putMessage(10, new ChoicePlayerEventBean("内置播放器",
                buildTitle(title, group.getGroupTitle(), item.getTitle()), videoUrl, videoFormat, apiUrl));
        EventBusHelper.post(EventMessage.getInstance());
    }

    public void handleEvent(EventMessage msg) {
        // All three slots are read first, then only one is handled per call, in the order result,
        // error, touch.
        Object result = msg.getMsgList().get(KEY_SNIFF_RESULT);
        Object error = msg.getMsgList().get(KEY_SNIFF_ERROR);
        Object touch = msg.getMsgList().get(KEY_SNIFFER_TOUCH);
        if (result instanceof ChoicePlayerEventBean) {
            // Removed even when no sniff is pending, so a stale result is not picked up by the
            // next request.
            msg.removeMessage(KEY_SNIFF_RESULT);
            if (sniffing) {
                sniffing = false;
                ChoicePlayerEventBean found = (ChoicePlayerEventBean) result;
                // The close flag is put on msg before post sends the singleton, so the close
                // request goes out with the play request.
                msg.putMessage(KEY_CLOSE_SNIFFER, true);
                post(found.getVideoUrl(), found.getVideoFormat(), found.getApiUrl());
            }
        } else if (error != null) {
            msg.removeMessage(KEY_SNIFF_ERROR);
            sniffing = false;
            hideLoading();
            msg.putMessage(KEY_CLOSE_SNIFFER, true);
            // Posted again so the sniffer window receives the close request.
            EventBusHelper.post(msg);
            // Falls back to a generic text when the error message is empty.
            ToastUtil.show(StrUtil.isEmpty(error.toString()) ? "获取播放源失败" : error.toString());
        } else if (touch instanceof MotionEvent && activity != null) {
            //嗅探窗口盖住的触摸交给详情页
            msg.removeMessage(KEY_SNIFFER_TOUCH);
            // After release the activity is null, so touches are left in the message.
            activity.dispatchTouchEvent((MotionEvent) touch);
        }
    }

    public void release() {
        // Clearing sniffing means any result that arrives later is ignored.
        sniffing = false;
        hideLoading();
        activity = null;
    }
}
