package com.evlato.sdk.loaddex;

public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 2131296257;

        public static final int jk_error_html = 2131296258;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static final int webview_real_close = 2131230727;
    }

    public static final class layout {
        private layout() {
        }

        public static final int real_why_webiew = 2131165211;
    }

    public static final class id {
        private id() {
        }

        /**
         * WebView ID
         */
        public static final int LawWebView = 2131034112;

        /**
         * WebView顶部状态条的高度
         */
        public static final int LawWebView_PhoneBangHeight = 2131034113;

        /**
         * WebView Close Btn
         */
        public static final int WebViewClose = 2131034114;

        /**
         * WebView Loading View
         */
        public static final int WebViewLoading = 2131034115;

        /**
         * 无网络提示lay
         */
        public static final int noNetWorkTipLy = 2131034171;

        /**
         * 刷新按钮
         */
        public static final int refreshBtn = 2131034178;
    }
}
