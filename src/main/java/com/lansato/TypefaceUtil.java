package com.lansato;

import android.content.Context;
import android.graphics.Typeface;

import com.belneto.pepmerchant.Global;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * The app font (fonts/vazir.ttf in the assets), loaded once. When the asset cannot be loaded the
 * platform's default typeface is used, so screens still show.
 */
public class TypefaceUtil {

	public static final String FONT_PATH = "fonts/vazir.ttf";

	private static Typeface typeface;

	/**
	 * Makes the font in customFontFileNameInAssets stand in for the platform typeface named
	 * defaultFontNameToOverride (e.g. "SERIF"), so views whose theme uses that family draw with
	 * it. Does nothing when the font cannot be loaded or replaced.
	 */
	public static void overrideFont(Context context, String defaultFontNameToOverride, String customFontFileNameInAssets) {
		Typeface customFont = FONT_PATH.equals(customFontFileNameInAssets) ? GetTypeFace(context)
				: load(context, customFontFileNameInAssets);
		if (customFont == null || customFont == Typeface.DEFAULT || defaultFontNameToOverride == null)
			return;
		try {
			Field field = Typeface.class.getDeclaredField("sSystemFontMap");
			field.setAccessible(true);
			@SuppressWarnings("unchecked")
			Map<String, Typeface> fontMap = (Map<String, Typeface>) field.get(null);
			if (fontMap != null)
				fontMap.put(defaultFontNameToOverride.toLowerCase(java.util.Locale.ENGLISH), customFont);
		} catch (Exception ex) {
			// The platform does not allow replacing it; the default font stays.
		}
	}

	/**
	 * The app font, or Typeface.DEFAULT when the asset cannot be loaded.
	 */
	public static synchronized Typeface GetTypeFace(Context context) {
		if (typeface == null)
			typeface = load(context, FONT_PATH);
		return typeface != null ? typeface : Typeface.DEFAULT;
	}

	private static Typeface load(Context context, String assetPath) {
		Context ctx = context != null ? context : Global.context;
		if (ctx == null || assetPath == null)
			return null;
		try {
			return Typeface.createFromAsset(ctx.getAssets(), assetPath);
		} catch (RuntimeException ex) {
			return null;
		}
	}
}
