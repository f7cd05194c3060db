// Stand-in for android.support.v4.app.NotificationCompat (support library): builds platform Notifications.
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class NotificationCompat {
    public static final int PRIORITY_DEFAULT = 0, PRIORITY_LOW = -1, PRIORITY_MIN = -2, PRIORITY_HIGH = 1, PRIORITY_MAX = 2;
    public static final int DEFAULT_ALL = -1, DEFAULT_SOUND = 1, DEFAULT_VIBRATE = 2, DEFAULT_LIGHTS = 4;
    public static final int VISIBILITY_PUBLIC = 1, VISIBILITY_PRIVATE = 0, VISIBILITY_SECRET = -1;
    public static final String CATEGORY_STATUS = "status", CATEGORY_MESSAGE = "msg", CATEGORY_ERROR = "err";

    public interface Extender {
        Builder extend(Builder builder);
    }

    public abstract static class Style {
        abstract Notification.Style toPlatform();
    }

    public static class BigTextStyle extends Style {
        private CharSequence bigText, title, summary;

        public BigTextStyle() {}
        /**
         * setStyle turns the style into a platform style at once, so text set after this
         * constructor never reaches the notification. The library reads the style when the
         * notification is built.
         */
        public BigTextStyle(Builder builder) { builder.setStyle(this); }
        public BigTextStyle bigText(CharSequence cs) { bigText = cs; return this; }
        public BigTextStyle setBigContentTitle(CharSequence t) { title = t; return this; }
        public BigTextStyle setSummaryText(CharSequence s) { summary = s; return this; }

        @Override
        Notification.Style toPlatform() {
            Notification.BigTextStyle s = new Notification.BigTextStyle().bigText(bigText);
            if (title != null) s.setBigContentTitle(title);
            if (summary != null) s.setSummaryText(summary);
            return s;
        }
    }

    public static class InboxStyle extends Style {
        private final List<CharSequence> lines = new ArrayList<>();
        private CharSequence title, summary;

        public InboxStyle() {}
        /**
         * The same holds here: lines, title or summary added after this constructor are lost,
         * unlike in the library.
         */
        public InboxStyle(Builder builder) { builder.setStyle(this); }
        public InboxStyle addLine(CharSequence cs) { lines.add(cs); return this; }
        public InboxStyle setBigContentTitle(CharSequence t) { title = t; return this; }
        public InboxStyle setSummaryText(CharSequence s) { summary = s; return this; }

        @Override
        Notification.Style toPlatform() {
            Notification.InboxStyle s = new Notification.InboxStyle();
            for (CharSequence l : lines) s.addLine(l);
            if (title != null) s.setBigContentTitle(title);
            if (summary != null) s.setSummaryText(summary);
            return s;
        }
    }

    public static class Action {
        public int icon;
        public CharSequence title;
        public PendingIntent actionIntent;
        final Bundle extras;

        public Action(int icon, CharSequence title, PendingIntent intent) {
            this(icon, title, intent, new Bundle());
        }

        Action(int icon, CharSequence title, PendingIntent intent, Bundle extras) {
            this.icon = icon;
            this.title = title;
            this.actionIntent = intent;
            this.extras = extras;
        }

        public int getIcon() { return icon; }
        public CharSequence getTitle() { return title; }
        public PendingIntent getActionIntent() { return actionIntent; }
        public Bundle getExtras() { return extras; }

        public static final class Builder {
            private final int icon;
            private final CharSequence title;
            private final PendingIntent intent;
            private final Bundle extras = new Bundle();

            public Builder(int icon, CharSequence title, PendingIntent intent) {
                this.icon = icon;
                this.title = title;
                this.intent = intent;
            }

            public Builder addExtras(Bundle b) { extras.putAll(b); return this; }
            /**
             * The extender is ignored and never called, unlike the library, where extend runs the
             * extender on this builder.
             */
            public Builder extend(Extender extender) { return this; }
            public Action build() { return new Action(icon, title, intent, extras); }
        }
    }

    /** Options for wearables; kept on the builder (no wearable here). */
    public static final class WearableExtender implements Extender {
        private final List<Action> actions = new ArrayList<>();
        private Bitmap background;
        private boolean hintHideIcon;

        public WearableExtender addAction(Action action) { actions.add(action); return this; }
        public WearableExtender setBackground(Bitmap b) { background = b; return this; }
        public WearableExtender setHintHideIcon(boolean h) { hintHideIcon = h; return this; }
        public List<Action> getActions() { return actions; }

        @Override
        public Builder extend(Builder builder) {
            // Only the actions are copied, into a list that Builder.build never reads, and
            // background and hintHideIcon are dropped. The library writes all these wearable
            // options into the notification's extras.
            builder.wearableActions.addAll(actions);
            return builder;
        }
    }

    public static class Builder {
        private final Notification.Builder platform;
        final List<Action> wearableActions = new ArrayList<>();

        public Builder(Context context, String channelId) {
            platform = channelId == null ? new Notification.Builder(context) : new Notification.Builder(context, channelId);
        }

        @Deprecated
        public Builder(Context context) {
            this(context, null);
        }

        public Builder setWhen(long when) { platform.setWhen(when); return this; }
        public Builder setShowWhen(boolean show) { platform.setShowWhen(show); return this; }
        public Builder setSmallIcon(int icon) { platform.setSmallIcon(icon); return this; }
        public Builder setLargeIcon(Bitmap icon) { platform.setLargeIcon(icon); return this; }
        public Builder setContentTitle(CharSequence title) { platform.setContentTitle(title); return this; }
        public Builder setContentText(CharSequence text) { platform.setContentText(text); return this; }
        public Builder setSubText(CharSequence text) { platform.setSubText(text); return this; }
        public Builder setContentInfo(CharSequence info) { platform.setContentInfo(info); return this; }
        public Builder setNumber(int number) { platform.setNumber(number); return this; }
        public Builder setTicker(CharSequence tickerText) { platform.setTicker(tickerText); return this; }
        public Builder setContentIntent(PendingIntent intent) { platform.setContentIntent(intent); return this; }
        public Builder setDeleteIntent(PendingIntent intent) { platform.setDeleteIntent(intent); return this; }
        public Builder setAutoCancel(boolean autoCancel) { platform.setAutoCancel(autoCancel); return this; }
        public Builder setOngoing(boolean ongoing) { platform.setOngoing(ongoing); return this; }
        public Builder setOnlyAlertOnce(boolean onlyAlertOnce) { platform.setOnlyAlertOnce(onlyAlertOnce); return this; }
        public Builder setPriority(int pri) { platform.setPriority(pri); return this; }
        public Builder setCategory(String category) { platform.setCategory(category); return this; }
        public Builder setColor(int argb) { platform.setColor(argb); return this; }
        public Builder setVisibility(int visibility) { platform.setVisibility(visibility); return this; }
        public Builder setVibrate(long[] pattern) { platform.setVibrate(pattern); return this; }
        public Builder setSound(Uri sound) { platform.setSound(sound); return this; }
        public Builder setLights(int argb, int onMs, int offMs) { platform.setLights(argb, onMs, offMs); return this; }
        public Builder setDefaults(int defaults) { platform.setDefaults(defaults); return this; }
        public Builder setGroup(String groupKey) { platform.setGroup(groupKey); return this; }
        public Builder setGroupSummary(boolean isGroupSummary) { platform.setGroupSummary(isGroupSummary); return this; }
        public Builder setChannelId(String channelId) { platform.setChannelId(channelId); return this; }
        /**
         * A null style leaves any earlier style on the platform builder in place, whereas the
         * library clears it. A style is also converted here, not at build time, so later changes
         * to it are lost.
         */
        public Builder setStyle(Style style) { if (style != null) platform.setStyle(style.toPlatform()); return this; }
        public Builder extend(Extender extender) { return extender.extend(this); }

        public Builder addAction(int icon, CharSequence title, PendingIntent intent) {
            return addAction(new Action(icon, title, intent));
        }

        @SuppressWarnings("deprecation")
        public Builder addAction(Action action) {
            platform.addAction(new Notification.Action.Builder(action.icon, action.title, action.actionIntent).addExtras(action.extras).build());
            return this;
        }

        public Notification build() { return platform.build(); }
    }
}
