package jp.co.ralsafen.nsdev.nsdevStdAdLibrary2;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Static helpers for string emptiness, lenient number parsing and resource conversion.
 */
public class Nsdev_stdCommon {
	/**
	 * 文字列
	 */
	public static class NSDStr {
		// null または空文字の場合は true
		public static boolean isNull(String str) {
			// Only null and "" count as empty; " " does not.
			return (str == null) || str.isEmpty();
		}
	}

	/**
	 * 数値変換 (変換できない場合は 0)
	 */
	public static class NSDNumeric {
		public static int ToInt(String str) {
			try {
				// Null, blank, non-numeric and out-of-range text such as "2147483648" all end in
				// the catch and give 0, the same result as "0".
				return Integer.parseInt(str.trim());
			} catch (Exception e) {
				return 0;
			}
		}

		public static long ToLong(String str) {
			try {
				return Long.parseLong(str.trim());
			} catch (Exception e) {
				return 0L;
			}
		}
	}

	/**
	 * リソース
	 */
	public static class NSDResource {
		public static int getColor(Context context, int colorId) {
			return ContextCompat.getColor(context, colorId);
		}

		public static int convertDpToPx(Context context, int dp) {
			// For example, 50 dp at density 2.625 gives 131.25, which rounds to 131 px.
			return Math.round(dp * context.getResources().getDisplayMetrics().density);
		}
	}
}
