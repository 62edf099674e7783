/*
 * Stand-in for com.ms.banner.Transformer of wenchaosong/Banner 2.3.17 (not served here): the page
 * animations passed to Banner.setBannerAnimation.
 */
package com.ms.banner;

import androidx.viewpager.widget.ViewPager.PageTransformer;

import com.ms.banner.transformer.AccordionTransformer;
import com.ms.banner.transformer.ScaleRightTransformer;

public class Transformer {

    public static Class<? extends PageTransformer> Accordion = AccordionTransformer.class;
    public static Class<? extends PageTransformer> ScaleRight = ScaleRightTransformer.class;
}
