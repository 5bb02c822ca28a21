package com.welrador.bt.app.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Limits typed amounts to integer and decimal digit counts.
 */
public class DecimalInputFilter implements InputFilter{
        Pattern pattern ;

    public DecimalInputFilter(int maxIntegers, int decimals) {
        // Digit bounds are one less than the arguments. For (5, 3) the integer part allows {0,4}
        // and the fraction {0,2}. The "||" alternation adds an empty match.
        pattern = Pattern.compile("[0-9]{0,"+(maxIntegers-1)+"}+((\\.[0-9]{0,"+(decimals-1)+"})?)||(\\.)?");
    }

    // Validates the text as it was before the edit; rejects the edit when it no longer fits
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
            int dend) {

        // Matching runs against dest, the text before this edit. Returning "" drops the new input,
        // and null keeps it unchanged.
        Matcher matcher= pattern.matcher(dest);
          if(!matcher.matches())
            return "";

        return null;

    }

    }
