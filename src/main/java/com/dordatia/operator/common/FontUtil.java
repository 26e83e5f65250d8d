package com.dordatia.operator.common;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Applies the app's two font families to text views: Font Awesome (icon glyphs such as
 * R.string.fa_cloud, from assets/fontawesome-webfont.ttf) and FZLT, the body text family, which
 * here is the system sans-serif.
 */
public class FontUtil {

    public static final String FONTAWESOME_ASSET = "fontawesome-webfont.ttf";

    private static Typeface sFontawesome;
    private static Typeface sFzlt;

    /**
     * Loaded once and shared. Text the icon font has no glyph for falls back to the system fonts,
     * so a view with this family still shows plain letters and digits. Without the asset the view
     * keeps its typeface.
     */
    public static void setFontFamilyFontawesome(TextView textView) {
        if (textView == null) {
            return;
        }
        Typeface typeface = getFontawesome(textView.getContext());
        if (typeface != null) {
            // Keeps a bold or italic style set on the view.
            Typeface old = textView.getTypeface();
            textView.setTypeface(typeface, old != null ? old.getStyle() : Typeface.NORMAL);
        }
    }

    public static void setFontFamilyFzlt(TextView textView) {
        if (textView == null) {
            return;
        }
        if (sFzlt == null) {
            sFzlt = Typeface.create("sans-serif", Typeface.NORMAL);
        }
        Typeface old = textView.getTypeface();
        textView.setTypeface(sFzlt, old != null ? old.getStyle() : Typeface.NORMAL);
    }

    static synchronized Typeface getFontawesome(Context context) {
        if (sFontawesome == null) {
            try {
                sFontawesome = Typeface.createFromAsset(context.getAssets(), FONTAWESOME_ASSET);
            } catch (RuntimeException e) {
                return null;
            }
        }
        return sFontawesome;
    }
}
