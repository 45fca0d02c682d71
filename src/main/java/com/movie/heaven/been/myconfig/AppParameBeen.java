/*
 * Holds general app parameters: client id fields, download and share texts, an announcement with
 * its text, code, display flags and confirm link, a forced-splash switch and a reward counter.
 * Fields with initializers start from placeholders or defaults. The rest start as null, 0 or
 * false. Getters and setters read and write the fields directly, and no field is kept in step with
 * another after construction.
 */
package com.movie.heaven.been.myconfig;

public class AppParameBeen {
    /**
     * Both client fields default to placeholder text rather than null, so a null check cannot tell
     * an unset value from a real one.
     */
    private String client_id = "YOUR_CLIENT_ID";
    private String client_secret = "YOUR_CLIENT_SECRET";
    private String download_url = "";
    /**
     * Worked out once at construction from download_url, which is still the empty string at that
     * point. So share_text starts as the label alone, and a later setDownload_url does not change
     * it.
     */
    private String share_text = "下载地址："+download_url;
    //公告的文本信息
    private String notice_text;
    /**
     * Has no initializer, so an unset notice_code reads as 0 and both notice flags below start as
     * false. notice_text and confirm_url start as null.
     */
    private int notice_code;
    private boolean notice_always;//每次都显示公告
    private boolean hide_cancel;//隐藏取消按钮
    private String confirm_url;
    private boolean force_ad_splash = false;//强制开启开屏广告

    private int reward_first_ignore = 0;//激励广告首次忽略

    public String getClient_id() {
        return client_id;
    }

    public String getClient_secret() {
        return client_secret;
    }

    public String getConfirm_url() {
        return confirm_url;
    }

    public String getDownload_url() {
        return download_url;
    }

    public int getNotice_code() {
        return notice_code;
    }

    public String getNotice_text() {
        return notice_text;
    }

    public int getReward_first_ignore() {
        return reward_first_ignore;
    }

    public String getShare_text() {
        return share_text;
    }

    public boolean isForce_ad_splash() {
        return force_ad_splash;
    }

    public boolean isHide_cancel() {
        return hide_cancel;
    }

    public boolean isNotice_always() {
        return notice_always;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public void setClient_secret(String client_secret) {
        this.client_secret = client_secret;
    }

    public void setConfirm_url(String confirm_url) {
        this.confirm_url = confirm_url;
    }

    /**
     * Changes only this field. share_text keeps whatever it already held.
     */
    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public void setForce_ad_splash(boolean force_ad_splash) {
        this.force_ad_splash = force_ad_splash;
    }

    public void setHide_cancel(boolean hide_cancel) {
        this.hide_cancel = hide_cancel;
    }

    public void setNotice_always(boolean notice_always) {
        this.notice_always = notice_always;
    }

    public void setNotice_code(int notice_code) {
        this.notice_code = notice_code;
    }

    public void setNotice_text(String notice_text) {
        this.notice_text = notice_text;
    }

    public void setReward_first_ignore(int reward_first_ignore) {
        this.reward_first_ignore = reward_first_ignore;
    }

    /**
     * Replaces the text built at construction in full. Any download link wanted in it must be part
     * of the given string.
     */
    public void setShare_text(String share_text) {
        this.share_text = share_text;
    }

    @Override
    public String toString() {
        // Lists all eleven fields in declaration order.
        return "AppParameBeen{" +
                "client_id='" + client_id + '\'' +
                ", client_secret='" + client_secret + '\'' +
                ", download_url='" + download_url + '\'' +
                ", share_text='" + share_text + '\'' +
                ", notice_text='" + notice_text + '\'' +
                ", notice_code=" + notice_code +
                ", notice_always=" + notice_always +
                ", hide_cancel=" + hide_cancel +
                ", confirm_url='" + confirm_url + '\'' +
                ", force_ad_splash=" + force_ad_splash +
                ", reward_first_ignore=" + reward_first_ignore +
                '}';
    }

}
