package shared.movie.app.base.page;

/**
 * 分页配置：关闭后不再加载更多
 */
public class PageConfig {
    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
