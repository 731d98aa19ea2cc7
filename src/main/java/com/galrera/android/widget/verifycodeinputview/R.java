package com.galrera.android.widget.verifycodeinputview;

public final class R {
	private R() {}

	public static final class attr {
		private attr() {}

		public static final int vciv_code_amount=0x7f040733;

		public static final int vciv_code_background=0x7f040734;

		public static final int vciv_code_cursor_color=0x7f040735;

		public static final int vciv_code_cursor_height=0x7f040736;

		public static final int vciv_code_cursor_stroke_size=0x7f040737;

		public static final int vciv_code_foucs_background=0x7f040738;

		public static final int vciv_code_height=0x7f040739;

		public static final int vciv_code_spacing=0x7f04073a;

		public static final int vciv_code_text_bold=0x7f04073b;

		public static final int vciv_code_text_color=0x7f04073c;

		public static final int vciv_code_text_size=0x7f04073d;

		public static final int vciv_code_type=0x7f04073e;

		public static final int vciv_code_underline_focus_color=0x7f04073f;

		public static final int vciv_code_underline_normal_color=0x7f040740;

		public static final int vciv_code_underline_show=0x7f040741;

		public static final int vciv_code_underline_stroke_size=0x7f040742;

		public static final int vciv_code_width=0x7f040743;
	}
	public static final class color {
		private color() {}

		public static final int vciv_code_background=0x7f060563;

		public static final int vciv_code_focused_background=0x7f060564;
	}
	public static final class dimen {
		private dimen() {}

		public static final int vciv_code_cursor_height=0x7f0708e0;

		public static final int vciv_code_cursor_stroke_size=0x7f0708e1;

		public static final int vciv_code_height=0x7f0708e2;

		public static final int vciv_code_text_size=0x7f0708e3;

		public static final int vciv_code_width=0x7f0708e4;

		public static final int vciv_under_line_stroke_size=0x7f0708e5;
	}
	public static final class id {
		private id() {}

		public static final int number=0x7f0a0b31;

		public static final int numberPassword=0x7f0a0b32;

		public static final int text=0x7f0a0d41;

		public static final int textPassword=0x7f0a0d44;
	}
	public static final class styleable {
		private styleable() {}

		public static final int[] VerifyCodeInputView = {
			0x7f040733, 0x7f040734, 0x7f040735, 0x7f040736,
			0x7f040737, 0x7f040738, 0x7f040739, 0x7f04073a,
			0x7f04073b, 0x7f04073c, 0x7f04073d, 0x7f04073e,
			0x7f04073f, 0x7f040740, 0x7f040741, 0x7f040742,
			0x7f040743
		};

		public static final int VerifyCodeInputView_vciv_code_amount=0;

		public static final int VerifyCodeInputView_vciv_code_background=1;

		public static final int VerifyCodeInputView_vciv_code_cursor_color=2;

		public static final int VerifyCodeInputView_vciv_code_cursor_height=3;

		public static final int VerifyCodeInputView_vciv_code_cursor_stroke_size=4;

		public static final int VerifyCodeInputView_vciv_code_foucs_background=5;

		public static final int VerifyCodeInputView_vciv_code_height=6;

		public static final int VerifyCodeInputView_vciv_code_spacing=7;

		public static final int VerifyCodeInputView_vciv_code_text_bold=8;

		public static final int VerifyCodeInputView_vciv_code_text_color=9;

		public static final int VerifyCodeInputView_vciv_code_text_size=10;

		public static final int VerifyCodeInputView_vciv_code_type=11;

		public static final int VerifyCodeInputView_vciv_code_underline_focus_color=12;

		public static final int VerifyCodeInputView_vciv_code_underline_normal_color=13;

		public static final int VerifyCodeInputView_vciv_code_underline_show=14;

		public static final int VerifyCodeInputView_vciv_code_underline_stroke_size=15;

		public static final int VerifyCodeInputView_vciv_code_width=16;
	}
}
