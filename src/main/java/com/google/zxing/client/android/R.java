package com.google.zxing.client.android;

public final class R {
    public static final class id {
        public static final int mapsimage = 2131361944;
    }
    public static final class layout {
        public static final int mapsqr = 2130903096;
    }
}
