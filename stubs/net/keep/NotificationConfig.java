package net.keep;

/** Stand-in for the keep-alive library's notification config: holds what the app sets. */
public class NotificationConfig {
    private final String content;
    private final int icon;

    private NotificationConfig(Builder builder) {
        content = builder.content;
        icon = builder.icon;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String content;
        private int icon;

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder icon(int icon) {
            this.icon = icon;
            return this;
        }

        public NotificationConfig build() {
            return new NotificationConfig(this);
        }
    }
}
