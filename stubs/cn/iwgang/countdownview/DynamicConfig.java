// Stand-in for CountdownView (cn.iwgang.countdownview): which time fields a CountdownView shows, changed at run time.
package cn.iwgang.countdownview;

public class DynamicConfig {
    final Boolean isShowDay;
    final Boolean isShowHour;
    final Boolean isShowMillisecond;

    private DynamicConfig(Builder builder) {
        isShowDay = builder.isShowDay;
        isShowHour = builder.isShowHour;
        isShowMillisecond = builder.isShowMillisecond;
    }

    /** A field left unset (null) keeps what the view shows now. */
    public static class Builder {
        private Boolean isShowDay;
        private Boolean isShowHour;
        private Boolean isShowMillisecond;

        public Builder setShowDay(Boolean isShowDay) {
            this.isShowDay = isShowDay;
            return this;
        }

        public Builder setShowHour(Boolean isShowHour) {
            this.isShowHour = isShowHour;
            return this;
        }

        public Builder setShowMillisecond(Boolean isShowMillisecond) {
            this.isShowMillisecond = isShowMillisecond;
            return this;
        }

        public DynamicConfig build() {
            return new DynamicConfig(this);
        }
    }
}
