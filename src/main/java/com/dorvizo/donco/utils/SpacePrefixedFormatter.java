package com.dorvizo.donco.utils;

import com.elvishew.xlog.formatter.border.DefaultBorderFormatter;
import com.elvishew.xlog.internal.SystemCompat;

public class SpacePrefixedFormatter extends DefaultBorderFormatter {
    // Prefixes a non-empty result with a space and the line separator
    @Override
    public String format(String[] parts) {
        String joined = super.format(parts);
        // An empty join is returned unchanged, with no prefix.
        return joined.length() > 0 ?  " " + SystemCompat.lineSeparator + joined : joined;
    }
}
