/* Stand-in for the lljjcoder city picker's CityConfig and its Builder (with the library's spellings
 * confirTextColor and setLineHeigh): the picker dialog's title, buttons and rows. */
package com.lljjcoder.citywheel;

public class CityConfig {
    public String title;
    public int titleTextSize;
    public String titleTextColor;
    public String titleBackgroundColor;
    public String confirmText;
    public String confirmTextColor;
    public int confirmTextSize;
    public String cancelText;
    public String cancelTextColor;
    public int cancelTextSize;
    public int lineHeight;
    public int visibleItems;

    /** Province, city and district columns. */
    public enum WheelType {
        PRO_CITY_DIS
    }

    public static class Builder {
        private final CityConfig config = new CityConfig();

        public Builder title(String title) {
            config.title = title;
            return this;
        }

        public Builder titleTextSize(int size) {
            config.titleTextSize = size;
            return this;
        }

        public Builder titleTextColor(String color) {
            config.titleTextColor = color;
            return this;
        }

        public Builder titleBackgroundColor(String color) {
            config.titleBackgroundColor = color;
            return this;
        }

        public Builder confirTextColor(String color) {
            config.confirmTextColor = color;
            return this;
        }

        public Builder confirmText(String text) {
            config.confirmText = text;
            return this;
        }

        public Builder confirmTextSize(int size) {
            config.confirmTextSize = size;
            return this;
        }

        public Builder cancelTextColor(String color) {
            config.cancelTextColor = color;
            return this;
        }

        public Builder cancelText(String text) {
            config.cancelText = text;
            return this;
        }

        public Builder cancelTextSize(int size) {
            config.cancelTextSize = size;
            return this;
        }

        public Builder setLineHeigh(int height) {
            config.lineHeight = height;
            return this;
        }

        public Builder visibleItemsCount(int count) {
            config.visibleItems = count;
            return this;
        }

        /**
         * The wheel type is dropped here, unlike the library's builder, which stores it;
         * CityPickerView in these stubs always shows province, city and district columns.
         */
        public Builder setCityWheelType(WheelType type) {
            return this;
        }

        public CityConfig build() {
            return config;
        }
    }
}
