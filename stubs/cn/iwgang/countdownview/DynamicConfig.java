// Stand-in for the CountdownView library's DynamicConfig (cn.iwgang.countdownview): which time fields
// a CountdownView shows.
package cn.iwgang.countdownview;

public class DynamicConfig {
    /**
     * Fields the builder was not given stay false and so are hidden; the library's config leaves
     * such a field as the view already had it.
     */
    boolean showDay;
    boolean showHour;
    boolean showMinute;
    boolean showSecond;
    boolean showMillisecond;

    public static class Builder {
        private final DynamicConfig config = new DynamicConfig();

        public Builder setShowDay(boolean show) {
            config.showDay = show;
            return this;
        }

        public Builder setShowHour(boolean show) {
            config.showHour = show;
            return this;
        }

        public Builder setShowMinute(boolean show) {
            config.showMinute = show;
            return this;
        }

        public Builder setShowSecond(boolean show) {
            config.showSecond = show;
            return this;
        }

        public Builder setShowMillisecond(boolean show) {
            config.showMillisecond = show;
            return this;
        }

        public DynamicConfig build() {
            return config;
        }
    }
}
