// Stand-in for uk.co.chrisjenx.calligraphy.CalligraphyConfig: the app-wide default font settings.
package uk.co.chrisjenx.calligraphy;

public class CalligraphyConfig {
    private static CalligraphyConfig sInstance = new CalligraphyConfig(new Builder());

    private final String fontPath;
    private final int attrId;

    private CalligraphyConfig(Builder builder) {
        this.fontPath = builder.fontPath;
        this.attrId = builder.attrId;
    }

    public static void initDefault(CalligraphyConfig config) { sInstance = config; }

    public static CalligraphyConfig get() { return sInstance; }

    public String getFontPath() { return fontPath; }

    public int getAttrId() { return attrId; }

    public boolean isFontSet() { return fontPath != null && !fontPath.isEmpty(); }

    public static class Builder {
        private String fontPath;
        private int attrId;

        public Builder setDefaultFontPath(String defaultFontAssetPath) { fontPath = defaultFontAssetPath; return this; }

        public Builder setFontAttrId(int fontAssetAttrId) { attrId = fontAssetAttrId; return this; }

        /**
         * This method and the next do nothing here; in Calligraphy each one turns a setting off.
         */
        public Builder disablePrivateFactoryInjection() { return this; }

        public Builder disableCustomViewInflation() { return this; }

        public CalligraphyConfig build() { return new CalligraphyConfig(this); }
    }
}
