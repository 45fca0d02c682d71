/*
 * Holds one enabled flag, true until setEnabled changes it.
 */
package shared.movie.app.base.page;

public class PageConfig {
    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
