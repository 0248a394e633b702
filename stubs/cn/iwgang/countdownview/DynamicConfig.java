// Stand-in for the CountdownView library's DynamicConfig (cn.iwgang.countdownview): which time fields
// a CountdownView shows, set under the names the app calls.
package cn.iwgang.countdownview;

public class DynamicConfig {
    boolean showDay;
    boolean showHour;
    boolean showMinute;
    boolean showSecond;
    boolean showMillisecond;

    public static class Builder {
        private final DynamicConfig config = new DynamicConfig();

        public Builder 堏効偶慍亁隇黑(boolean show) {
            config.showDay = show;
            return this;
        }

        public Builder 撎钒(boolean show) {
            config.showHour = show;
            return this;
        }

        public Builder 岍裏貪曹敹琵晛棼欆镀镔旍(boolean show) {
            config.showMinute = show;
            return this;
        }

        public Builder 衆沔熩罜恱珕嚥蔪渟檡溩湲(boolean show) {
            config.showSecond = show;
            return this;
        }

        public Builder 箟艞兓廧彶(boolean show) {
            config.showMillisecond = show;
            return this;
        }

        public DynamicConfig build() {
            return config;
        }
    }
}
