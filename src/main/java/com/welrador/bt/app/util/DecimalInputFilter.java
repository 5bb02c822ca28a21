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
        // For (5, 3) the integer part allows {0,5} and the fraction {0,3}. The "||" alternation
        // adds an empty match.
        pattern = Pattern.compile("[0-9]{0,"+maxIntegers+"}+((\\.[0-9]{0,"+decimals+"})?)||(\\.)?");
    }

    // Validates the text as it would be after the edit; rejects the edit when it no longer fits
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
            int dend) {

        // Matching runs against dest with the new input in place. Returning "" drops the new input,
        // and null keeps it unchanged.
        Matcher matcher= pattern.matcher(dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                + dest.subSequence(dend, dest.length()));
          if(!matcher.matches())
            return "";

        return null;

    }

    }
