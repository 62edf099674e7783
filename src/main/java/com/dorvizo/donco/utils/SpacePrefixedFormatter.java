package com.dorvizo.donco.utils;

import unnamed.fc;
import unnamed.lb;

public class SpacePrefixedFormatter extends lb {
    // Prefixes a non-empty result with a space and fc.a
    @Override
    public String a(String[] parts) {
        String joined = super.a(parts);
        // An empty join is returned unchanged, with no prefix.
        return joined.length() > 0 ?  " " + fc.a + joined : joined;
    }
}
