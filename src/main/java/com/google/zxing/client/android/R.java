package com.google.zxing.client.android;

public final class R {
    public static final class id {
        public static final int contents_text_view = 2131361928;
        public static final int mapsimage = 2131361944;
        public static final int result_button_view = 2131361929;
    }
    public static final class layout {
        public static final int capture = 2130903052;
        public static final int mapsqr = 2130903096;
    }
}
