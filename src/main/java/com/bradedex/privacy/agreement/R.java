package com.bradedex.privacy.agreement;

public final class R {
   private R() {
   }

   public static final class color {
      // 协议弹窗的颜色
      public static final int Jk_AgreementcolorTransparent = 2130837504;

      private color() {
      }
   }

   // 协议弹窗的尺寸
   public static final class dimen {
      // top关闭按钮的边距
      public static final int jk_agreement_close = 2130903047;
      // top标题字体大小
      public static final int jk_agreement_title = 2130903048;
      // top的高度
      public static final int jk_agreement_title_layout = 2130903049;

      private dimen() {
      }
   }

   // 协议弹窗背景图
   public static final class drawable {
      // 背景图布局
      public static final int jk_privacy_agreement_bg_1 = 2130968594;
      public static final int jk_privacy_agreement_bg_2 = 2130968595;
      // 同意按钮背景图
      public static final int jk_show_protocol_conetnt_agree_btn_bg = 2130968596;
      //上下协议弹窗背景图
      public static final int jk_show_protocol_content_dialog_bg = 2130968597;
      // top背景图
      public static final int jk_show_protocol_content_top_bg = 2130968598;
      // 不同意按键背景图
      public static final int jk_show_protocol_content_unagree_btn_bg = 2130968599;

      private drawable() {
      }
   }

   public static final class id {
      public static final int LawWebView = 2131034112;
      public static final int LawWebView_PhoneBangHeight = 2131034113;
      public static final int WebViewClose = 2131034114;
      public static final int WebViewLoading = 2131034115;
      // 同意按钮
      public static final int btn_jk_agree = 2131034126;
      // 不同意按钮
      public static final int btn_jk_unagree = 2131034127;
      
      public static final int btn_know = 2131034128;
      // 同意协议按钮
      public static final int jk_agreement_accept = 2131034155;
      // 查看详细协议按钮
      public static final int jk_agreement_details = 2131034156;
      // 拒绝协议按钮
      public static final int jk_agreement_refused_to = 2131034157;
      // top标题栏
      public static final int jk_agreement_title_layout = 2131034158;
      // top整体布局
      public static final int jk_agreement_top = 2131034159;
      // 底部整体布局
      public static final int ll_jk_show_protocol_bottom = 2131034166;
      // 整体布局
      public static final int ll_jk_show_protocol_content = 2131034167;
      // 没有网显示布局
      public static final int noNetWorkTipLy = 2131034171;
      // 刷新按钮
      public static final int refreshBtn = 2131034178;
      // 中间布局
      public static final int sv_jk_show_protocol_center = 2131034187;
      // 标题
      public static final int tv_jk_show_protocol_top = 2131034200;
      // 权限
      public static final int tv_permission_desc = 2131034202;
      // 底部协议
      public static final int tv_protocol_desc = 2131034203;
      // 协议模式
      public static final int tv_protocol_style = 2131034204;

      private id() {
      }
   }

   public static final class layout {
      public static final int activity_first = 2131165184;
      // 协议弹窗
      public static final int jk_agreement_layout = 2131165189;
      // 协议中的权限
      public static final int jk_dialog_layout_permission = 2131165191;
      // 详细协议
      public static final int jk_show_protocol_content_layout = 2131165193;
      public static final int the_law_webviewa = 2131165213;

      private layout() {
      }
   }

   public static final class mipmap {
      // 同意
      public static final int jk_agreement_accept = 2131230721;
      // 协议弹窗
      public static final int jk_agreement_background_bottom = 2131230722;
      public static final int jk_agreement_background_top = 2131230723;
      // top的关闭按钮
      public static final int jk_agreement_close = 2131230724;
      // 拒绝
      public static final int jk_agreement_refused_to = 2131230725;
      // 关闭按钮
      public static final int webview_close = 2131230726;

      private mipmap() {
      }
   }

   public static final class string {
      public static final int app_name = 2131296257;
      public static final int jk_error_html = 2131296258;
      public static final int jk_permission_desc = 2131296260;
      public static final int jk_permission_dialog_btn_text = 2131296261;
      public static final int jk_permission_dialog_title_text = 2131296262;
      public static final int jk_protocol_default_content = 2131296263;

      private string() {
      }
   }

   public static final class style {
      public static final int Jk_Agreement_Transparent = 2131361793;
      public static final int JK_PermissionTipsDialog = 2131361792;

      private style() {
      }
   }
}
